/*
 * Searches a Lucene index of contacts on a background thread and reports the matches to a
 * DataCallback, tagged with the request id. search picks the fields to query from the form of the
 * key and keeps only documents of type user_contact. It returns their stored id, number and name,
 * or a SuccessResult when nothing matches and an ExceptionResult on failure. deliverResult then
 * runs on the UI thread: it looks up each hit through the content resolver and sends the contact
 * rows, or the non-content result unchanged, to the callback.
 */
package com.tellatia.search;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.os.AsyncTask;
import android.provider.ContactsContract;
import android.util.Log;

import com.tellatia.analysis.PinyinAnalyzer;
import com.tellatia.adapter.ContactListItem;
import com.tellatia.http.ContentResult;
import com.tellatia.http.ExceptionResult;
import com.tellatia.http.HttpResult;
import com.tellatia.http.SuccessResult;
import com.tellatia.service.DataCallback;
import com.tellatia.utils.ErrorHandler;
import com.tellatia.utils.StringUtils;
import com.tellatia.utils.contactList.ContactsProjection;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.lucene.analysis.Analyzer;
import org.apache.lucene.analysis.core.KeywordAnalyzer;
import org.apache.lucene.analysis.miscellaneous.PerFieldAnalyzerWrapper;
import org.apache.lucene.document.Document;
import org.apache.lucene.index.DirectoryReader;
import org.apache.lucene.index.IndexReader;
import org.apache.lucene.index.IndexWriter;
import org.apache.lucene.index.Term;
import org.apache.lucene.queryparser.classic.MultiFieldQueryParser;
import org.apache.lucene.queryparser.classic.QueryParser;
import org.apache.lucene.search.BooleanClause;
import org.apache.lucene.search.BooleanQuery;
import org.apache.lucene.search.IndexSearcher;
import org.apache.lucene.search.MatchAllDocsQuery;
import org.apache.lucene.search.Query;
import org.apache.lucene.search.ScoreDoc;
import org.apache.lucene.search.TermQuery;
import org.apache.lucene.search.TopDocs;
import org.apache.lucene.util.Version;

public class ContactSearchTask extends AsyncTask
{
    private static final String TAG=ContactSearchTask.class.getName();
    private IndexWriter indexWriter;
    private Context context;
    private int maxResults;
    private int requestId;

    private DataCallback service;
    /**
     * The IndexWriter is only read from: each search opens a reader on it. At most 30 hits are
     * kept.
     */
    public ContactSearchTask(int requestId,Context context,IndexWriter indexWriter,DataCallback service)
    {
        super();
        this.requestId=requestId;
        this.service=service;
        this.context=context;
        this.indexWriter=indexWriter;

        maxResults=30;
    }

    /**
     * Only key[0] is searched, and any further keys are ignored.
     */
    protected HttpResult search(String... key) {
        long t=System.currentTimeMillis();
        String queryKey = key[0];
        HttpResult result=null;
        Map<String,Float> fieldBoost=new HashMap<String, Float>();
        if (!StringUtils.isEmpty(queryKey)) {
            // Chooses fields from the first character and the key's digits. A first character in
            // these CJK ranges searches name only. Otherwise pinyin is searched when the key is
            // shorter than three characters and does not start with '1', or contains neither '0'
            // nor '1'. 'zs' gives pinyin, '23' and '2345' give pinyin plus number, and '5' gives
            // pinyin alone. Keys such as '13' or '1385' search number only.
            if (queryKey.charAt(0) >= 0x4E00 && queryKey.charAt(0) <= 0x9FA5||queryKey.charAt(0) >= 0xF900 && queryKey.charAt(0) <= 0xFA2D) {//中文搜索
                fieldBoost.put("name",4f);
            } else if ((queryKey.length() < 3 && queryKey.charAt(0) != '1') || (queryKey.indexOf('0') == -1 && queryKey.indexOf('1') == -1)) {//拼音或字母搜索
                if(Character.isLetter(queryKey.charAt(0))){
                    fieldBoost.put("pinyin",4f);
                }else{
                    fieldBoost.put("pinyin",4f);
                    if (queryKey.length()>=2) {
                        fieldBoost.put("number", 1f);
                    }
                }

            } else {//号码搜索
                fieldBoost.put("number",1f);
            }
        }
        Query query;
        Map<String,Analyzer> fieldAnalyzerMap=new HashMap<String, Analyzer>();
        fieldAnalyzerMap.put("pinyin", new PinyinAnalyzer(Version.LUCENE_40));//拼音分析器
        // Only pinyin is tokenized by PinyinAnalyzer; name and number keep the whole key as one
        // term.
        Analyzer analyzer=new PerFieldAnalyzerWrapper(new KeywordAnalyzer(),fieldAnalyzerMap);
        // The parser searches each chosen field and scales that field's score by its boost.
        MultiFieldQueryParser parser=new MultiFieldQueryParser(Version.LUCENE_40,fieldBoost.keySet().toArray(new String[0]),analyzer,fieldBoost);
        parser.setAllowLeadingWildcard(false);
        // With AND, every term of the parsed key must match, so typing more characters narrows the
        // result.
        parser.setDefaultOperator(QueryParser.Operator.AND);
        IndexReader reader = null;
        try {
            // An empty key leaves no fields, so it matches all documents, still limited by the
            // type clause and the hit limit.
            if (fieldBoost.isEmpty()) {
                query = new MatchAllDocsQuery();
            } else {
                query = parser.parse(queryKey);
            }
            BooleanQuery bQuery=new BooleanQuery();
            bQuery.add(query, BooleanClause.Occur.MUST);
            Query typeQuery = new TermQuery(new Term("type","user_contact"));
            bQuery.add(typeQuery, BooleanClause.Occur.MUST);
            // The reader is opened from the writer, so documents added but not yet committed are
            // searched too; false does not require pending deletes to be applied.
            reader = DirectoryReader.open(indexWriter, false);
            IndexSearcher indexSearcher = new IndexSearcher(reader);
            TopDocs topDocs = indexSearcher.search(bQuery, maxResults);
            ScoreDoc[] scores=topDocs.scoreDocs;
            List<Map<String, String>> list = new ArrayList<Map<String, String>>(maxResults);
            Document doc;
            for (ScoreDoc score: scores) {
                Map<String, String> map=new HashMap<String, String>();
                doc=reader.document(score.doc);
                map.put("id",doc.get("id"));
                map.put("number",doc.get("number"));
                map.put("name",doc.get("name"));
                list.add(map);
            }
            long t1=System.currentTimeMillis();
            Log.i(TAG, "搜索用时:" + Long.toString(t1 - t) + "ms");
            // With no hits the result is a plain SuccessResult, so deliverResult skips the contact
            // lookup.
            if(list.size()==0){
                result=new SuccessResult();
            }else{
                result=new ContentResult(list);
            }
        } catch (Exception e) {
            // Any failure, including a parse error on the key, becomes an ExceptionResult instead
            // of escaping the background thread.
            result=new ExceptionResult(e);
        } finally {
            // The reader is closed on every path, and a failure to close it is only logged.
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                    Log.w(TAG, e);
                }
            }
        }
        return result;
    }

    /**
     * Runs on the UI thread. ErrorHandler sees every result first; only a ContentResult is swapped
     * for ContactListItem rows.
     */
    protected void deliverResult(HttpResult result)
    {
        super.onPostExecute(result);
        ErrorHandler.handleError(context, result);
        if(result!=null) {
            if(result instanceof ContentResult){
                //查询联系人详细信息
                List<ContactListItem> contacts = new ArrayList<ContactListItem>();
                ContentResolver contentResolver = context.getContentResolver();
                Cursor cursor;
                List<Map<String, String>> ids=(List<Map<String, String>>) ((ContentResult) result).getContent();
                for(Map<String,String> idMap:ids) {
                    // Runs one query per hit, using the index's id. The has_phone_number filter
                    // can drop contacts, so fewer rows than hits may come back. Columns are read
                    // by position: 0 contact id, 1 lookup key, 2 display name and 3 photo key.
                    cursor = contentResolver.query(ContactsProjection.contentUri,
                            ContactsProjection.projection, "has_phone_number=1 AND _id=?",new String[]{ idMap.get("id").toString()}, null);
                    while (cursor.moveToNext()) {
                        ContactListItem c = new ContactListItem();
                        c.photoUri = ContactsContract.Contacts.getLookupUri(cursor.getLong(0), cursor.getString(1));
                        c.id = cursor.getLong(0);
                        c.displayName = cursor.getString(2);
                        c.photoKey = cursor.getString(3);
                        c.indexKey = "";
                        contacts.add(c);
                    }
                    cursor.close();
                }
                // The callback gets a new ContentResult of contact rows, which may be empty, under
                // the same request id.
                service.onData(requestId, new ContentResult(contacts));
            }else {
                service.onData(requestId, result);
            }
        }
    }

    @Override
    protected Object doInBackground(Object[] objects) {
        return search((String[])objects);
    }

    @Override
    protected void onPostExecute(Object o) {
        deliverResult((HttpResult)o);
    }
}
