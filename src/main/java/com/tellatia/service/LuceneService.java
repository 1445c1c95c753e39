package com.tellatia.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

import com.tellatia.analysis.PinyinAnalyzer;
import com.tellatia.search.CommonContactIndexTask;
import com.tellatia.search.ContactSearchTask;
import com.tellatia.search.FirmContactIndexTask;
import com.tellatia.search.SearchTask;
import com.tellatia.search.UserContactIndexTask;

import java.io.IOException;
import java.io.Reader;
import java.util.HashMap;
import java.util.Map;

import org.apache.lucene.analysis.Analyzer;
import org.apache.lucene.analysis.miscellaneous.PerFieldAnalyzerWrapper;
import org.apache.lucene.analysis.ngram.NGramTokenizer;
import org.apache.lucene.index.IndexWriter;
import org.apache.lucene.index.IndexWriterConfig;
import org.apache.lucene.store.FSDirectory;
import org.apache.lucene.util.Version;

/**
 * 索引与搜索服务
 * 用户联系人、企业联系人、常用号码(assets/common_contact.json)共用一个索引，按type区分
 */
public class LuceneService extends Service {

    private static final String TAG = LuceneService.class.getName();
    private final LuceneBinder binder = new LuceneBinder(this);
    private IndexWriter indexWriter;

    @Override
    public void onCreate() {
        super.onCreate();
        try {
            FSDirectory directory = FSDirectory.open(getDir("index", Context.MODE_PRIVATE));
            indexWriter = new IndexWriter(directory, new IndexWriterConfig(Version.LUCENE_40, indexAnalyzer()));
        } catch (IOException e) {
            Log.e(TAG, "打开索引失败", e);
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (indexWriter != null) {
            try {
                indexWriter.close();
            } catch (IOException e) {
                Log.e(TAG, "关闭索引失败", e);
            }
            indexWriter = null;
        }
    }

    /**
     * 联系人搜索(姓名、拼音、号码)，结果交给cb.onData
     */
    public void searchContacts(int callbackId, String keyword, DataCallback cb) {
        // ContactSearchTask是raw AsyncTask，参数必须是String[]
        new ContactSearchTask(callbackId, getApplication(), indexWriter, cb).execute(new String[]{keyword});
    }

    /**
     * 拨号盘搜索(T9拼音、号码)
     */
    public void searchByNumber(int callbackId, String text, DataCallback cb) {
        new SearchTask(callbackId, getApplication(), indexWriter, cb).execute(text);
    }

    /**
     * 更新通讯录索引
     */
    public void updateIndex() {
        new UserContactIndexTask(getApplication(), indexWriter).execute();
    }

    /**
     * 索引常用号码
     */
    public void indexCommon() {
        new CommonContactIndexTask(getApplication(), indexWriter).execute();
    }

    public void rebuildContactIndex() {
        updateIndex();
    }

    /**
     * 重建其他带拼音的索引：常用号码和企业联系人
     */
    public void rebuildPinyinIndex() {
        indexCommon();
        new FirmContactIndexTask(getApplication(), indexWriter).execute();
    }

    /**
     * 企业通讯录刷新后，清除旧的企业联系人索引并重建
     */
    public void clearIndex() {
        new FirmContactIndexTask(getApplication(), indexWriter).execute();
    }

    /**
     * 建索引用的分析器：搜索时name/number整体作为一个词(KeywordAnalyzer)，所以建索引时切成所有子串(n-gram)；
     * pinyin与搜索时一样用PinyinAnalyzer(T9数字的子串)。
     */
    private static Analyzer indexAnalyzer() {
        Analyzer nGramAnalyzer = new Analyzer() {
            @Override
            protected TokenStreamComponents createComponents(String fieldName, Reader reader) {
                return new TokenStreamComponents(new NGramTokenizer(reader, 1, 32));
            }
        };
        Map<String, Analyzer> fieldAnalyzers = new HashMap<String, Analyzer>();
        fieldAnalyzers.put("pinyin", new PinyinAnalyzer(Version.LUCENE_40));
        return new PerFieldAnalyzerWrapper(nGramAnalyzer, fieldAnalyzers);
    }
}
