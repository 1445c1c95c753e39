/*
 * Keeps the app's contact sync state and call-log backup in step with the phone's contacts.
 * doInBackground reads phone data rows and saved state rows, both ordered by contact_id
 * descending. compareContacts merge-walks them into three lists: new contacts, removed ids and
 * contacts whose version rose. applyChanges then writes those lists to the sync state table and
 * links or unlinks call-log backup rows by number or contact id.
 */
package com.tellatia.task;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.os.AsyncTask;
import android.provider.ContactsContract;
import android.util.Log;

import com.tellatia.app.BaseApplication;
import com.tellatia.provider.ContactProvider;

import java.util.ArrayList;

/**
 * 同步手机联系人数据
 */
public class ContactsSyncTask extends AsyncTask<Void,Void,Void> {

    private ArrayList<ContactRecord> newContacts;
    private ArrayList<ContactRecord> changedContacts;
    private ArrayList<Long> removedIds;
    private ContentResolver resolver;


    public ContactsSyncTask(){
        resolver= BaseApplication.getAppContext().getContentResolver();
        newContacts=new ArrayList<>();
        removedIds=new ArrayList<>();
        changedContacts=new ArrayList<>();

    }

    /**
     * 比较手机联系人和联系人备份数据
     * 联系人备份数据存在provider中
     * @param contactsCursor 手机联系人
     * @param stateCursor 联系人备份数据
     */
    private void compareContacts(Cursor contactsCursor,Cursor stateCursor){
        long s=System.currentTimeMillis();

        boolean stopState,stopContacts;
        stopState=stopContacts=false;
        boolean forward=false;

        while(true){

            // Same merge walk as the call-log sync. forward skips the paired advance after only
            // one cursor moved, and an exhausted cursor reports id -1, so the other side's
            // leftovers become new or removed entries. The phone cursor has one row per phone
            // number, so a contact id can appear on several rows.
            if(!forward){
                stopContacts=!contactsCursor.moveToNext();
                stopState = !stateCursor.moveToNext();
            }


            if(stopState && stopContacts)break;


            long contactsId,stateId;

            if(stopContacts)contactsId=-1;
            else contactsId=contactsCursor.getInt(0);

            if(stopState)stateId=-1;
            else stateId=stateCursor.getInt(0);

            if(contactsId==stateId){
                forward=false;

                // For a matching id the current version comes from the first RawContacts row of
                // that contact, or 0 if there is none, and is compared with the saved version in
                // state column 1. Example: saved 3 and current 5 records a change carrying version
                // 5, while saved 5 and current 5 records nothing.
                Cursor versionCur = resolver.query(
                        ContactsContract.RawContacts.CONTENT_URI,
                        new String[]{ContactsContract.RawContacts.VERSION},
                        ContactsContract.RawContacts.CONTACT_ID + "=" + contactsId,
                        null, null
                );
                int curVersion = 0;
                if(versionCur.moveToNext()){
                    curVersion = versionCur.getInt(0);
                }
                int newVersion = stateCursor.getInt(1);
                versionCur.close();

                if(curVersion>newVersion){
                    String displayName=contactsCursor.getString(1);
                    String number=contactsCursor.getString(3);
                    ContactRecord change=new ContactRecord();
                    change.setContactId(contactsId);
                    change.setVersion(curVersion);
                    change.setDisplayName(displayName);
                    change.setNumber(number);
                    changedContacts.add(change);
                }

            }else if(contactsId<stateId){
                removedIds.add(stateId);
                stopState=!stateCursor.moveToNext();
                forward=true;
            }else if(contactsId>stateId){

                // A larger phone id has no state row yet. Its version here is the data row's
                // DATA_VERSION from column 2.
                long contactId=contactsCursor.getLong(0);
                String displayName=contactsCursor.getString(1);
                int version = contactsCursor.getInt(2);
                String number=contactsCursor.getString(3);

                ContactRecord newContact=new ContactRecord();
                newContact.setContactId(contactId);
                newContact.setDisplayName(displayName);
                newContact.setVersion(version);
                newContact.setNumber(number);
                newContacts.add(newContact);

                stopContacts=!contactsCursor.moveToNext();
                forward=true;
            }
        }

        long e=System.currentTimeMillis();
        Log.i("ContactsSyncTask", "[Compare Time => " + (e - s) + "ms ]");
        applyChanges(newContacts, removedIds, changedContacts);
    }

    private void applyChanges(ArrayList<ContactRecord> newContacts, ArrayList<Long> removedIds,ArrayList<ContactRecord> changedContacts){
        // Each new contact gets a state row. Then every backup row whose number equals the contact
        // number with spaces removed gets this contact id and name; the match is exact string
        // equality.
        for(ContactRecord c:newContacts){
            ContentValues contentValues=new ContentValues();
            contentValues.put("contact_id",c.getContactId());
            contentValues.put("version", c.getVersion());
            resolver.insert(ContactProvider.syncStateUri,contentValues);

            ContentValues luckContact=new ContentValues();
            luckContact.put("contact_id",c.getContactId());
            luckContact.put("name",c.getDisplayName());
            resolver.update(ContactProvider.contactUri,luckContact,"number=?",new String[]{c.getNumber().replace(" ","")});
        }

        // A removed contact loses its state row, and its backup rows are unlinked by resetting
        // contact_id to 0 and name to empty.
        for(Long id:removedIds){
            resolver.delete(ContactProvider.syncStateUri, "contact_id=" + id, null);

            ContentValues values = new ContentValues();
            values.put("contact_id", 0);
            values.put("name", "");
            resolver.update(ContactProvider.contactUri, values, "contact_id=" + id, null);

        }

        // A changed contact has its new version saved, and its backup rows are relinked by number
        // as for new contacts.
        for(ContactRecord change:changedContacts){
            ContentValues curState = new ContentValues();
            curState.put("version", change.getVersion());
            resolver.update(ContactProvider.syncStateUri, curState, "contact_id=" + change.getContactId(), null);

            ContentValues values= new ContentValues();
            values.put("contact_id",change.getContactId());
            values.put("name",change.getDisplayName());
            resolver.update(ContactProvider.contactUri,values,"number=?",
                    new String[]{change.getNumber().replace(" ","")});

            Log.i("ContactsSyncTask", "update calls: [" + change.getNumber() + "] " + "=> [contact id: " + change.getContactId() + ", version: " + change.getVersion() + "]");
        }

    }


    @Override
    protected Void doInBackground(Void... params) {
        Cursor curContacts=null;
        Cursor savedState=null;
        // Exceptions from the queries, the walk or the writes are printed, and both cursors are
        // closed either way.
        try{
            curContacts=resolver.query(
                    ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                    new String[]{
                            ContactsContract.CommonDataKinds.Phone.CONTACT_ID,
                            ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
                            ContactsContract.CommonDataKinds.Phone.DATA_VERSION,
                            ContactsContract.CommonDataKinds.Phone.NUMBER
                    }, null, null, "contact_id DESC");
            savedState=resolver.query(
                    ContactProvider.syncStateUri,
                    new String[]{"contact_id","version"},null,null,"contact_id DESC"
            );
            compareContacts(curContacts, savedState);
        }catch(Exception e){
            e.printStackTrace();
        }finally{
            if(curContacts!=null)curContacts.close();
            if(savedState!=null)savedState.close();
        }
        return null;
    }
}
