/*
 * Finds contacts that share a display name and reports progress and the final grouping to an
 * OnResultListener under one request id. doInBackground groups contact ids by name into
 * ContactIdSet objects and keeps only the groups with more than one id. Progress values and the
 * final Result both arrive through the same onResult callback on the UI thread.
 */
package com.tellatia.task;

import android.content.Context;
import android.database.Cursor;
import android.os.AsyncTask;
import android.provider.ContactsContract;

import com.tellatia.service.OnResultListener;

import java.util.ArrayList;
import java.util.HashMap;

public class FindDuplicateContactsTask extends AsyncTask<Void,Integer,com.tellatia.domain.Result> {

    private int requestId;
    private Context context;
    private OnResultListener callback;

    public FindDuplicateContactsTask(int requestId,Context context,OnResultListener callback){
        this.requestId=requestId;
        this.context=context;
        this.callback=callback;
    }

    protected com.tellatia.domain.Result findDuplicates(Void... params){
        com.tellatia.domain.Result result;

        Cursor cursor=null;

        // Any exception, such as a missing column, yields a Result with status false and the
        // exception text as info instead of the groups.
        try{
            cursor=context.getContentResolver()
                    .query(
                            ContactsContract.Contacts.CONTENT_URI,
                            new String[]{ContactsContract.Contacts._ID,ContactsContract.Contacts.DISPLAY_NAME},
                            null,null,null
                    );

            // Names are used as keys exactly as returned, so only equal strings group together.
            // HashMap also accepts a null key, so all contacts without a name form one group.
            HashMap<String,ContactIdSet> nameContactSetHashMap=new HashMap<>();
            ArrayList<ContactIdSet> sameNames=new ArrayList<>();

            int total=cursor.getCount();
            // The first progress value is the total row count and later values are 0-based
            // positions, so three contacts report 3, 0, 1, 2. The listener can tell them apart
            // only by order.
            publishProgress(total);

            while(cursor.moveToNext()){
                int current=cursor.getPosition();
                publishProgress(current);
                String name=cursor.getString(cursor.getColumnIndexOrThrow(ContactsContract.Contacts.DISPLAY_NAME));
                Long id=cursor.getLong(cursor.getColumnIndexOrThrow(ContactsContract.Contacts._ID));
                if(!nameContactSetHashMap.keySet().contains(name)){
                    nameContactSetHashMap.put(name,new ContactIdSet(this,id));
                }else{
                    nameContactSetHashMap.get(name).add(id);
                }
            }

            for(String key:nameContactSetHashMap.keySet()){
                ContactIdSet idSet=nameContactSetHashMap.get(key);
                if(idSet.size()>1)sameNames.add(idSet);
            }

            result=new com.tellatia.domain.Result();
            result.setStatus(true);
            result.setContent(sameNames);
        }catch (Exception e){
            result=new com.tellatia.domain.Result();
            result.setStatus(false);
            result.setInfo(e.toString());
        }
        finally {
            if(cursor!=null) cursor.close();
        }
        return result;
    }

    /**
     * 分析结果处理
     */
    protected void deliverResult(com.tellatia.domain.Result result){
        super.onPostExecute(result);
        this.callback.onResult(this.requestId, result);
    }

    protected void reportProgress(Integer... progress){
        super.onProgressUpdate(progress);
        // Each progress value is sent as its own Result with status true, separate from the final
        // result that deliverResult sends.
        this.callback.onResult(this.requestId, new com.tellatia.domain.Result(true, null, progress[0]));
    }

    @Override
    protected com.tellatia.domain.Result doInBackground(Void... params) {
        return this.findDuplicates(params);
    }

    @Override
    protected void onPostExecute(com.tellatia.domain.Result result) {
        this.deliverResult(result);
    }

    @Override
    protected void onProgressUpdate(Integer... values) {
        this.reportProgress(values);
    }
}
