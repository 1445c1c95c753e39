/*
 * Rebuilds the firm_contact documents of the shared Lucene index from ContactProvider's firm
 * contact table, off the UI thread. indexFirmContacts queries id, name, phone, department and
 * manager flag for every row except the one whose phone equals the stored LAST_PHONE. It deletes
 * the earlier firm documents, adds one reused document per row, commits and logs the timing. The
 * cursor is closed in finally. The resulting SuccessResult or ExceptionResult reaches ErrorHandler
 * on the UI thread.
 */
package com.tellatia.search;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.os.AsyncTask;
import android.util.Log;

import com.tellatia.app.BaseApplication;
import com.tellatia.app.PreferenceKey;
import com.tellatia.http.ExceptionResult;
import com.tellatia.http.HttpResult;
import com.tellatia.http.SuccessResult;
import com.tellatia.provider.ContactProvider;
import com.tellatia.utils.ErrorHandler;
import com.tellatia.utils.PinyinHelper;

import java.util.regex.Pattern;

import org.apache.lucene.document.Document;
import org.apache.lucene.document.Field;
import org.apache.lucene.document.StringField;
import org.apache.lucene.document.TextField;
import org.apache.lucene.index.IndexWriter;
import org.apache.lucene.index.Term;

public class FirmContactIndexTask extends AsyncTask<Object, Void, HttpResult> {
    private Context context;
    PinyinHelper pinyinHelper;
    private IndexWriter indexWriter;
    private static final String TAG = FirmContactIndexTask.class.getName();

    public FirmContactIndexTask(Context context, IndexWriter indexWriter) {
        this.context = context;
        this.indexWriter = indexWriter;
        this.pinyinHelper = PinyinHelper.getInstance(this.context);
    }

    protected HttpResult indexFirmContacts(Object... params) {
        long start = System.currentTimeMillis();
        ContentResolver resolver = this.context.getContentResolver();
        // The context is cast straight to BaseApplication here, so the task must be built with the
        // application object itself. The query also runs before the try, so an exception from it
        // is not turned into an ExceptionResult.
        Cursor c = resolver.query(ContactProvider.firmContactUri, new String[]{"id", "display_name", "phone", "dept_name", "is_manager"}, "phone<>?", new String[]{((BaseApplication) this.context).getStringSetting(PreferenceKey.LAST_PHONE, "")}, null);//电话为本地用户的不用索引 (未注册时为空串：null不能作为查询参数)
        Document doc = new Document();
        Field fId = new StringField("id", "", Field.Store.YES);
        Field fType = new StringField("type", "", Field.Store.YES);
        // Unlike the other index tasks, name is a StringField here, so a firm contact's whole name
        // is one untokenized term. Matching by pinyin or number is still possible.
        Field fName = new StringField("name", "", Field.Store.YES);
        // extra holds the department name plus an optional suffix, and SearchTask shows it in gray
        // after the name of each firm hit.
        Field fExtra = new StringField("extra", "", Field.Store.YES);
        Field fNumber = new TextField("number", "", Field.Store.YES);
        Field fPinyin = new TextField("pinyin", "", Field.Store.YES);
        doc.add(fPinyin);
        doc.add(fName);
        doc.add(fExtra);
        doc.add(fNumber);
        doc.add(fType);
        doc.add(fId);
        HttpResult result;
        try {
            this.indexWriter.deleteDocuments(new Term("type", "firm_contact"));
            long t1 = System.currentTimeMillis();
            while (c.moveToNext()) {
                fId.setStringValue(c.getString(0));
                fType.setStringValue("firm_contact");
                // The suffix is added only when is_manager is exactly 1. A value of 0 or anything
                // else adds nothing.
                String addon = c.getInt(4) == 1 ? "主管" : "";
                fName.setStringValue(c.getString(1));
                // A null dept_name becomes the text null through string concatenation.
                fExtra.setStringValue(c.getString(3) + addon);
                fPinyin.setStringValue(pinyinHelper.getPinyin(c.getString(1), true));
                // The pattern removes every character that is neither a digit nor a plus sign. For
                // example, +1 (555) 010-2000 becomes +15550102000, so a number search matches no
                // matter how the stored phone was formatted. A null phone makes matcher throw,
                // which ends the run as an ExceptionResult.
                Pattern pattern = Pattern.compile("[^+\\d]");
                String numberPure = pattern.matcher(c.getString(2)).replaceAll("");
                fNumber.setStringValue(numberPure);
                // A boost of 1 on both searchable fields places firm contacts above common
                // contacts, which are boosted 0.5.
                fPinyin.setBoost(1f);
                fNumber.setBoost(1f);
                this.indexWriter.addDocument(doc);
            }
            this.indexWriter.commit();
            long end = System.currentTimeMillis();
            // numDocs counts every live document in the shared index, so the logged figure also
            // includes other contact types.
            Log.i(TAG, "索引企业通讯录用时:" + Long.toString(end - start) + "ms，共" + indexWriter.numDocs() + "个联系人");
            result = new SuccessResult();
        } catch (Exception e) {
            result = new ExceptionResult(e);
        } finally {
            // c is checked for null because a null cursor fails at moveToNext and still reaches
            // finally.
            if (c != null) {
                c.close();
            }
        }
        return result;
    }

    protected void deliverResult(HttpResult result) {
        super.onPostExecute(result);
        ErrorHandler.handleError(context, result);
    }

    @Override
    protected HttpResult doInBackground(Object[] objects) {
        return indexFirmContacts(objects);
    }

    @Override
    protected void onPostExecute(HttpResult result) {
        this.deliverResult(result);
    }
}
