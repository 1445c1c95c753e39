/*
 * Rebuilds the user_contact documents of the shared index from the device address book, one
 * document per phone row. A contact with several numbers therefore gives several documents with
 * the same id. onPreExecute shows a starting toast. indexUserContacts queries the phone rows,
 * stores their count, deletes the old user documents, and adds each row with a boost taken from
 * starred state, contact count and recency. It then commits and records the finishing time.
 * deliverResult toasts the indexed count when ErrorHandler returns a ContentResult.
 */
package com.tellatia.search;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.os.AsyncTask;
import android.provider.ContactsContract;
import android.util.Log;

import com.tellatia.app.BaseApplication;
import com.tellatia.app.PreferenceKey;
import com.tellatia.http.ContentResult;
import com.tellatia.http.ExceptionResult;
import com.tellatia.http.HttpResult;
import com.tellatia.utils.CommonUtil;
import com.tellatia.utils.ErrorHandler;
import com.tellatia.utils.PinyinHelper;

import java.util.regex.Pattern;

import org.apache.lucene.document.Document;
import org.apache.lucene.document.Field;
import org.apache.lucene.document.StringField;
import org.apache.lucene.document.TextField;
import org.apache.lucene.index.IndexWriter;
import org.apache.lucene.index.Term;

public class UserContactIndexTask extends AsyncTask<Object, Void, HttpResult> {
    private Context context;
    PinyinHelper pinyinHelper;
    private IndexWriter indexWriter;
    private static final String TAG = UserContactIndexTask.class.getName();
    private BaseApplication app;

    public UserContactIndexTask(Context context, IndexWriter indexWriter) {
        this.context = context;
        this.indexWriter = indexWriter;
        this.pinyinHelper = PinyinHelper.getInstance(this.context);
        this.app = (BaseApplication) this.context.getApplicationContext();
    }

    protected HttpResult indexUserContacts(Object... params) {
        long start = System.currentTimeMillis();

        ContentResolver resolver = this.context.getContentResolver();
        // The sort order, starred first and then most recent and most contacted, only decides the
        // order in which documents are added, not their scores.
        Cursor c = resolver.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, new String[]{
                ContactsContract.CommonDataKinds.Phone.CONTACT_ID,
                ContactsContract.Contacts.DISPLAY_NAME,
                ContactsContract.CommonDataKinds.Phone.NUMBER, ContactsContract.Contacts.STARRED,
                ContactsContract.Contacts.TIMES_CONTACTED,
                ContactsContract.Contacts.LAST_TIME_CONTACTED}, null, null, String.format("%s DESC, %s DESC, %s DESC", ContactsContract.Contacts.STARRED, ContactsContract.Contacts.LAST_TIME_CONTACTED, ContactsContract.Contacts.TIMES_CONTACTED));

        // This stores the number of phone rows, not distinct contacts, and it is written before
        // indexing starts, so it is kept even if indexing later fails.
        this.app.putIntSetting(PreferenceKey.COUNT_CONTACT, c.getCount());

        Document doc = new Document();
        Field fId = new StringField("id", "", Field.Store.YES);
        Field fType = new StringField("type", "", Field.Store.YES);
        // name is a TextField here, so individual tokens of a device contact's name are
        // searchable.
        Field fName = new TextField("name", "", Field.Store.YES);
        Field fNumber = new TextField("number", "", Field.Store.YES);
        Field fPinyin = new TextField("pinyin", "", Field.Store.YES);
        doc.add(fPinyin);
        doc.add(fName);
        doc.add(fNumber);
        doc.add(fType);
        doc.add(fId);

        HttpResult result;
        try {
            this.indexWriter.deleteDocuments(new Term("type", "user_contact"));
            long t1 = System.currentTimeMillis();
            float a;
            float b;
            //one week in milliseconds
            long m = 604800000;
            int indexed = 0;
            while (c.moveToNext()) {
                fId.setStringValue(c.getString(0));
                fType.setStringValue("user_contact");
                fName.setStringValue(c.getString(1));
                fPinyin.setStringValue(pinyinHelper.getPinyin(c.getString(1), true));
                Pattern pattern = Pattern.compile("[^+\\d]");
                String numberPure = pattern.matcher(c.getString(2)).replaceAll("");
                fNumber.setStringValue(numberPure);
                // A starred contact starts from a base of 5, and any other from 1.
                a = c.getInt(3) != 0 ? 5f : 1f;
                // b is how many weeks ago the last contact was, measured from t1. A contact never
                // reached, with a last time of 0, gives a very large b, so the contact-count term
                // shrinks to almost nothing.
                b = (t1 - c.getLong(5)) / (float) m; //[0,+∞]
                // Example: a starred contact reached 6 times, last 2 weeks ago, gets 5 + 6 / (1 +
                // 2) = 7. An unstarred contact never called gets 1.
                float boost = a + c.getInt(4) / (1 + b);
                fPinyin.setBoost(boost);
                fNumber.setBoost(boost);
                this.indexWriter.addDocument(doc);
                indexed++;
            }
            this.indexWriter.commit();
            long end = System.currentTimeMillis();
            Log.i(TAG, "索引通讯录用时:" + Long.toString(end - start) + "ms");
            // The update time is saved only after a successful commit.
            this.app.putLongSetting(PreferenceKey.INDEX_UPDATE_TIME, end);
            // Unlike the other index tasks, the result counts the rows added in this run, not
            // numDocs of the whole index.
            result = new ContentResult(indexed);
        } catch (Exception e) {
            result = new ExceptionResult(e);
        } finally {
            // c is closed without a null check because it was already used at getCount above.
            c.close();
        }
        return result;
    }

    protected void deliverResult(HttpResult result) {
        super.onPostExecute(result);
        result = ErrorHandler.handleError(context, result);
        // handleError's return value replaces result, so the toast appears only when the handler
        // hands back a ContentResult.
        if (result instanceof ContentResult) {
            CommonUtil.showToast(this.context, "成功索引" + ((ContentResult) result).getContent().toString() + "个联系人");
        }
    }

    @Override
    protected HttpResult doInBackground(Object[] objects) {
        return indexUserContacts(objects);
    }

    @Override
    protected void onPostExecute(HttpResult result) {
        this.deliverResult(result);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        CommonUtil.showToast(this.context, "正在构建索引，可能需要一点点时间");
    }
}
