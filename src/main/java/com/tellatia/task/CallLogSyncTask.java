/*
 * Mirrors the device call log into the app's own provider on a background thread. syncCallLogs
 * queries both sources ordered by _id descending and passes the cursors to compareCursors.
 * compareCursors merge-walks them, collecting call rows missing from the backup and backup ids no
 * longer in the system log. applyToSystem then looks up a contact for each new call, inserts it
 * through insertCallLog and deletes the stale ids in one batch.
 */
package com.tellatia.task;

import android.content.ContentProviderOperation;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.OperationApplicationException;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.RemoteException;
import android.provider.CallLog;
import android.provider.ContactsContract;
import android.util.Log;

import com.tellatia.app.BaseApplication;
import com.tellatia.domain.CallLogPlus;
import com.tellatia.provider.ContactProvider;

import java.util.ArrayList;

public class CallLogSyncTask extends AsyncTask<Void,Integer,Void>{

    /**
     * Shared by all instances. It is set when a sync starts and cleared in the finally block, so a
     * sync that throws still releases it.
     */
    private static boolean running = false;
    private ContentResolver resolver;
    private static final String TAG=CallLogSyncTask.class.getName();
    private ArrayList<CallLogPlus> localCallLogs;
    private ArrayList<Integer> deleteIds;
    private BaseApplication app;

    public CallLogSyncTask(Context context){
        this.resolver=context.getContentResolver();
        localCallLogs=new ArrayList<>();
        deleteIds=new ArrayList<>();
        app=(BaseApplication)context.getApplicationContext();
    }


    /**
     * 比较两个Cursor:系统通话记录Cursor和通话记录备份provider
     * @param systemCursor 系统通话记录
     * @param backupCursor 备份
     */
    private void compareCursors(Cursor systemCursor,Cursor backupCursor){
        long start=System.currentTimeMillis();
        boolean stopBackup=false,stopSystem=false;
        boolean forward=false;

        // Merge walk over two id-descending cursors. When forward is false both cursors advance
        // together; after an unequal pair one cursor has already moved, so forward skips the
        // paired advance. An exhausted cursor reports id -1, below any real id, so leftovers on
        // the other side fall into the delete or add branch. Example: system 9,7,5 against backup
        // 9,8,5 gives 9=9, then 7<8 deletes 8, then 7>5 adds 7, then 5=5, then both stop.
        while (true) {

            if (!forward) {
                stopSystem = !systemCursor.moveToNext();
                stopBackup = !backupCursor.moveToNext();
            }

            if (stopBackup&&stopSystem)break;

            int systemId,backupId;

            if(stopSystem)systemId=-1;
            else systemId=systemCursor.getInt(0);

            if(stopBackup)backupId=-1;
            else backupId=backupCursor.getInt(0);

            if(systemId==backupId){
                forward=false;
            }else if(systemId<backupId){
                deleteIds.add(backupId);
                stopBackup=!backupCursor.moveToNext();
                forward=true;
            }else if(systemId>backupId){
                String number = systemCursor.getString(1);
                long date = systemCursor.getLong(2);
                long duration = systemCursor.getLong(3);
                int type = systemCursor.getInt(4);
                String name = systemCursor.getString(5);

                CallLogPlus newLog=new CallLogPlus();
                newLog.setId(systemId);
                newLog.setNumber(number);
                newLog.setDate(date);
                newLog.setDuration(duration);
                newLog.setType(type);
                newLog.setName(name);

                localCallLogs.add(newLog);
                stopSystem=!systemCursor.moveToNext();
                forward=true;
            }

        }


        long end=System.currentTimeMillis();
        Log.i(TAG,"CursorCompare: "+(end-start)+"ms");
        // Applying happens here, inside the caller's try block and before the cursors are closed.
        applyToSystem(localCallLogs, deleteIds);

    }

    private void applyToSystem(ArrayList<CallLogPlus> newLogs, ArrayList<Integer> delIds){
        long insertStart=System.currentTimeMillis();

        for(CallLogPlus callLog:newLogs){
            String number = callLog.getNumber();
            String name = null;
            long contactId = 0;
            // Spaces and hyphens are stripped only for the contact lookup; the record keeps its
            // original number.
            number=number.replace(" ","").replace("-","");
            Uri filerUri= Uri.withAppendedPath(ContactsContract.PhoneLookup.CONTENT_FILTER_URI, Uri.encode(number));
            Cursor cursor=resolver.query(filerUri, new String[]{ContactsContract.Contacts._ID, ContactsContract.Contacts.DISPLAY_NAME}, null, null, null);
            if(cursor.moveToNext()){
                contactId = cursor.getLong(0);
                name = cursor.getString(1);
            }
            cursor.close();
            // With no contact match, contactId stays 0 and the name cached in the call log is
            // used.
            if(name==null)name=callLog.getName();
            callLog.setContactId(contactId);
            callLog.setName(name);

            insertCallLog(callLog);
        }

        long insertEnd=System.currentTimeMillis();
        Log.i(TAG, "AddToSystem:" + (insertEnd - insertStart) + "ms");



        long deleteStart=System.currentTimeMillis();
        // All deletions go into one applyBatch call. A failure there is printed, and the method
        // still returns normally.
        ArrayList<ContentProviderOperation> deleteOperation=new ArrayList<>();
        for(int id:delIds){
            deleteOperation.add(
                    ContentProviderOperation
                            .newDelete(ContactProvider.contactUri)
                            .withSelection("_id=?", new String[]{String.valueOf(id)})
                            .build()
            );
        }

        try {
            resolver.applyBatch("com.tellatia.contacts",deleteOperation);
        } catch (RemoteException | OperationApplicationException e) {
            e.printStackTrace();
        }


        long deleteEnd=System.currentTimeMillis();
        Log.i(TAG, "DeleteTime:" + (deleteEnd - deleteStart) + "ms");
    }



    protected Void syncCallLogs(Void... voids){
        // Returns at once while another sync is still running.
        if(running)return null;
        Cursor systemCursor=null;
        Cursor backupCursor=null;
        try{

            running=true;
            //获取系统通话记录
            systemCursor=resolver.query(
                    CallLog.Calls.CONTENT_URI,
                    new String[]{CallLog.Calls._ID,CallLog.Calls.NUMBER,CallLog.Calls.DATE,CallLog.Calls.DURATION,CallLog.Calls.TYPE,CallLog.Calls.CACHED_NAME},
                    null,null,CallLog.Calls._ID+" DESC"
            );
            //通话记录备份
            backupCursor=resolver.query(
                    ContactProvider.contactUri,
                    new String[]{"_id","name","number"},
                    null,null,
                    "_id DESC"
            );

            // compareCursors relies on both cursors being sorted by _id descending, as queried
            // above. Any exception from the walk or the writes is only logged.
            compareCursors(systemCursor, backupCursor);

        }catch(Exception e){
            Log.e(TAG,e.toString());
        }finally{
            if(systemCursor!=null)systemCursor.close();
            if(backupCursor!=null)backupCursor.close();
            //修改同步状态
            running=false;
        }
        return null;
    }


    public void insertCallLog(CallLogPlus callLogPlus){
        ContentValues contentValues=new ContentValues();
        // The system call id is stored as the backup row's _id, so later compareCursors runs can
        // match the two sources.
        contentValues.put(CallLog.Calls._ID, callLogPlus.getId());
        contentValues.put(CallLog.Calls.NUMBER,callLogPlus.getNumber());
        contentValues.put(CallLog.Calls.TYPE,callLogPlus.getType());
        contentValues.put(CallLog.Calls.DURATION,callLogPlus.getDuration());
        contentValues.put(CallLog.Calls.DATE,callLogPlus.getDate());
        contentValues.put("contact_id", callLogPlus.getContactId());
        contentValues.put(CallLog.Calls.CACHED_NAME,callLogPlus.getName());

        resolver.insert(ContactProvider.contactUri, contentValues);

        // A call that matched no contact gets a MarkQueryTask for its number, which runs only when
        // queryIfUnknown returns one.
        if(callLogPlus.getContactId()==0){
            MarkQueryTask markQueryTask=MarkQueryTask.queryIfUnknown(callLogPlus.getNumber());
            if(markQueryTask!=null){
                markQueryTask.execute();
            }
        }
    }

    @Override
    protected Void doInBackground(Void... params) {
        return this.syncCallLogs(params);
    }

}
