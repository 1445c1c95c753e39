/*
 * Rebuilds the common_contact documents of a shared Lucene index from the bundled asset
 * common_contact.json, on a background thread. Each line of the asset is read as one JSON object
 * with name and phone. doInBackground hands off to indexCommonContacts, which deletes the earlier
 * documents of this type, adds one document per line, commits and sets the IS_INDEX_COMMON flag.
 * onPostExecute then passes the outcome to ErrorHandler. The IndexWriter comes from the caller and
 * is never closed here.
 */
package com.tellatia.search;

import android.content.Context;
import android.os.AsyncTask;

import com.tellatia.app.BaseApplication;
import com.tellatia.app.PreferenceKey;
import com.tellatia.http.ContentResult;
import com.tellatia.http.ExceptionResult;
import com.tellatia.http.HttpResult;
import com.tellatia.utils.ErrorHandler;
import com.tellatia.utils.PinyinHelper;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;

import org.apache.lucene.document.Document;
import org.apache.lucene.document.Field;
import org.apache.lucene.document.StringField;
import org.apache.lucene.document.TextField;
import org.apache.lucene.index.IndexWriter;
import org.apache.lucene.index.Term;
import org.json.JSONObject;

public class CommonContactIndexTask extends AsyncTask<Object, Void, HttpResult> {
    private Context context;
    PinyinHelper pinyinHelper;
    private IndexWriter indexWriter;
    private static final String TAG = CommonContactIndexTask.class.getName();
    private BaseApplication app;

    public CommonContactIndexTask(Context context, IndexWriter indexWriter) {
        this.context = context;
        this.indexWriter = indexWriter;
        this.pinyinHelper = PinyinHelper.getInstance(this.context);
        this.app = (BaseApplication) this.context.getApplicationContext();
    }

    /**
     * The params are ignored. On success the ContentResult holds numDocs of the whole writer, so
     * the count includes documents of every type kept in the same index, not only the ones added
     * here.
     */
    protected HttpResult indexCommonContacts(Object... params) {
        // One Document and its four fields are built once and refilled for every line. This works
        // because addDocument reads the field values during the call.
        Document doc = new Document();
        Field fType = new StringField("type", "", Field.Store.YES);
        Field fName = new TextField("name", "", Field.Store.YES);
        Field fNumber = new TextField("number", "", Field.Store.YES);
        Field fPinyin = new TextField("pinyin", "", Field.Store.YES);
        doc.add(fPinyin);
        doc.add(fName);
        doc.add(fNumber);
        doc.add(fType);
        HttpResult result;
        try {
            // Deleting by the exact type term first keeps a rerun from doubling the entries. The
            // term matches because type is a StringField, which is indexed as one untokenized
            // value.
            this.indexWriter.deleteDocuments(new Term("type", "common_contact"));
            InputStream inputStream = this.context.getAssets().open("common_contact.json");
            InputStreamReader reader = new InputStreamReader(inputStream);
            BufferedReader bufferedReader = new BufferedReader(reader);
            String line;
            JSONObject json;
            while ((line = bufferedReader.readLine()) != null) {
                // Invalid JSON on a line throws here, outside the inner try, and ends the whole
                // run as an ExceptionResult without a commit. A missing name or phone only skips
                // that one line through the inner catch.
                json = new JSONObject(line);
                try {
                    String name = json.getString("name");
                    String phone = json.getString("phone");
                    String pinyin = pinyinHelper.getPinyin(name, true);
                    fType.setStringValue("common_contact");
                    fNumber.setStringValue(phone);
                    fName.setStringValue(name);
                    fPinyin.setStringValue(pinyin);
                    // Pinyin and number get half weight, below the boost of 1 that firm contacts
                    // use, so for equal matches common contacts rank lower.
                    fPinyin.setBoost(0.5f);
                    fNumber.setBoost(0.5f);
                    indexWriter.addDocument(doc);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            inputStream.close();
            bufferedReader.close();
            this.indexWriter.commit();
            // The flag is written only after commit succeeds, so any earlier failure leaves it
            // unset.
            this.app.putIntSetting(PreferenceKey.IS_INDEX_COMMON, 1);

            result = new ContentResult(this.indexWriter.numDocs());
        } catch (Exception e) {
            result = new ExceptionResult(e);
        }
        return result;
    }

    /**
     * The value returned by handleError is not used here, and nothing is forwarded beyond the
     * error handling.
     */
    protected void deliverResult(HttpResult result) {
        super.onPostExecute(result);
        ErrorHandler.handleError(context, result);
    }

    @Override
    protected HttpResult doInBackground(Object[] objects) {
        return indexCommonContacts(objects);
    }

    @Override
    protected void onPostExecute(HttpResult result) {
        this.deliverResult(result);
    }
}
