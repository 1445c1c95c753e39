/*
 * Runs a contact search over the shared Lucene index off the UI thread and reports the hits to a
 * DataCallback. search chooses the fields to query from the shape of the phrase, parses it with a
 * per-field analyzer and reads from a near-real-time reader opened on the IndexWriter. It turns up
 * to 50 top hits into maps of number, type, name and HTML-highlighted variants, built by
 * highlightName and highlightNumber. deliverResult passes the outcome through ErrorHandler and
 * forwards any non-null result to the dispatcher with callbackId.
 */
package com.tellatia.search;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.tellatia.analysis.PinyinAnalyzer;
import com.tellatia.http.ContentResult;
import com.tellatia.http.ExceptionResult;
import com.tellatia.http.HttpResult;
import com.tellatia.http.SuccessResult;
import com.tellatia.service.DataCallback;
import com.tellatia.utils.ErrorHandler;
import com.tellatia.utils.PinyinHelper;
import com.tellatia.utils.StringUtils;
import com.tellatia.utils.T9Encoder;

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
import org.apache.lucene.queryparser.classic.MultiFieldQueryParser;
import org.apache.lucene.queryparser.classic.QueryParser;
import org.apache.lucene.search.IndexSearcher;
import org.apache.lucene.search.MatchAllDocsQuery;
import org.apache.lucene.search.Query;
import org.apache.lucene.search.ScoreDoc;
import org.apache.lucene.search.TopDocs;
import org.apache.lucene.util.Version;

public class SearchTask extends AsyncTask<String, Void, HttpResult> {
    private Context context;
    private DataCallback dispatcher;
    private IndexWriter indexWriter;
    private int maxResults;
    private int callbackId;
    private static final String TAG = SearchTask.class.getName();

    public SearchTask(int callbackId, Context context, IndexWriter indexWriter, DataCallback dispatcher) {
        this.callbackId = callbackId;
        this.dispatcher = dispatcher;
        this.context = context;
        this.indexWriter = indexWriter;
        // Fifty is both the number of top hits asked from the searcher and the starting capacity
        // of the result list.
        this.maxResults = 50;
    }

    protected HttpResult search(String... params) {
        long start = System.currentTimeMillis();
        Map<String, Float> queryFields = new HashMap<String, Float>();
        // Only the first argument is used, and it is read before the try, so execute must be given
        // at least one string.
        String phrase = params[0];
        //pinyin与number需要至少有一个字段
        if (!StringUtils.isBlank(phrase)) {
            // && binds tighter than ||, so the phrase takes this branch when it is shorter than 3
            // and does not start with 1, or when it has neither 0 nor 1. Examples: ab searches
            // pinyin only; 23 and 456 search pinyin and number; 138 and 10 fall to the number-only
            // branch. A blank phrase leaves queryFields empty.
            if (phrase.length() < 3 && phrase.charAt(0) != '1'
                    || phrase.indexOf('0') == -1
                    && phrase.indexOf('1') == -1) {
                if (Character.isLetter(phrase.charAt(0))) {
                    queryFields.put("pinyin", 4f);
                } else {
                    //搜索pinyin与number
                    queryFields.put("pinyin", 4f);
                    // A single non-letter character is matched against pinyin only, since one
                    // digit would hit too many numbers.
                    if (phrase.length() >= 2) {
                        queryFields.put("number", 1f);
                    }
                }
            } else {
                //含0或1时只搜索number
                queryFields.put("number", 1f);
            }
        }

        //默认不分析
        KeywordAnalyzer defaultAnalyzer = new KeywordAnalyzer();
        // Fields without an entry in this map, such as number, use the KeywordAnalyzer, so the
        // phrase is matched there as one whole term.
        Map<String, Analyzer> map = new HashMap<String, Analyzer>();
        //对pinyin使用自定义的analyzer
        map.put("pinyin", new PinyinAnalyzer(Version.LUCENE_40));
        PerFieldAnalyzerWrapper wrapper = new PerFieldAnalyzerWrapper(defaultAnalyzer, map);
        // The map's keys are the fields to search and its values are their query boosts, so a
        // pinyin match weighs four times a number match.
        MultiFieldQueryParser parser = new MultiFieldQueryParser(Version.LUCENE_40, queryFields.keySet().toArray(new String[0]), wrapper, queryFields);
        //不允许通配符开头
        parser.setAllowLeadingWildcard(false);
        // With AND as the default, every term the parser produces must match.
        parser.setDefaultOperator(QueryParser.Operator.AND);

        HttpResult result;
        IndexReader reader = null;
        try {
            // An empty field map means the phrase was blank, so every document matches and the
            // first 50 are returned. A ParseException from a malformed phrase ends up as an
            // ExceptionResult.
            Query query = queryFields.isEmpty() ? new MatchAllDocsQuery() : parser.parse(phrase);
            // A reader opened from the writer sees added documents without a commit. With
            // applyAllDeletes set to false, buffered deletions do not have to be reflected in it.
            reader = DirectoryReader.open(this.indexWriter, false);
            IndexSearcher searcher = new IndexSearcher(reader);
            TopDocs docs = searcher.search(query, maxResults);
            ScoreDoc[] hits = docs.scoreDocs;
            List<Map<String, String>> targets = new ArrayList<Map<String, String>>(
                    maxResults);
            for (ScoreDoc hit : hits) {
                Map<String, String> target = new HashMap<String, String>();
                Document doc = reader.document(hit.doc);
                String name = doc.get("name");
                String number = doc.get("number");
                String type = doc.get("type");
                target.put("number", number);
                target.put("type", type);
                //hl
                String hl_number = highlightNumber(number, phrase);
                if (hl_number != null) {
                    target.put("hl_number", hl_number);
                }
                String hl_name = null;
                if (name != null) {
                    hl_name = highlightName(name, phrase);
                    if (hl_name != null) {
                        name = hl_name;
                    }
                    // Firm contacts get their department from extra, appended after any highlight
                    // has already been applied to the name.
                    if (type.equals("firm_contact")) {
                        name = name + " [ <font color='gray'>" + doc.get("extra") + "</font> ]";
                    }
                    target.put("name", name);
                }
                //去掉未匹配结果
                if (!(hl_number == null && number == null && hl_name == null)) {
                    target.put("type", doc.get("type"));
                    targets.add(target);
                }
            }
            long end = System.currentTimeMillis();
            Log.i(TAG, "搜索用时:" + Long.toString(end - start) + "ms");
            // No hits gives a bare SuccessResult. Otherwise the list of maps is wrapped in a
            // ContentResult.
            result = targets.size() == 0 ? new SuccessResult() : new ContentResult(targets);
        } catch (Exception e) {
            result = new ExceptionResult(e);
        } finally {
            // The reader is closed on every path, and a failure while closing is only logged, so
            // it cannot replace the search result.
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
     * Returns the name with HTML font tags around the matched part, or null when nothing can be
     * marked. Only a search word whose first character is not a letter is ever highlighted. The
     * word and the lowercased pinyin are both encoded with T9Encoder, and the position found in
     * the encoding is used directly as an index into pinyin and source. This relies on the
     * encoding keeping one output character per input character.
     */
    protected String highlightName(String source, String searchWord) {
        //高亮搜索词中的拼音首字母
        String target = null;
        if (StringUtils.isEmpty(searchWord)) {
            return target;
        }
        PinyinHelper helper = PinyinHelper.getInstance(this.context);
        String pinyin = helper.getPinyin(source, true);
        String firstLetters = pinyin.toLowerCase();
        // k is the position of the last separator. Only the text before it, partToHighlight, is
        // ever wrapped in the non-Chinese branches. A match found after k is mapped back onto the
        // text before it.
        int k = firstLetters.lastIndexOf('|');
        String v = T9Encoder.encode(firstLetters);
        String kw = T9Encoder.encode(searchWord);
        String partToHighlight = k > -1 ? pinyin.substring(0, k) : pinyin;
        // lastIndexOf prefers the match furthest right, so when the same code also occurs after
        // the separator, that later occurrence is the one chosen.
        int vIndex = v.lastIndexOf(kw);
        String lowerSearchWord = searchWord.toLowerCase();
        if (pinyin.toLowerCase().equals(source.toLowerCase())) {
            //name为非中文
            if (!Character.isLetter(lowerSearchWord.charAt(0))) {
                //数字
                if (k > -1 && vIndex > k) {
                    //字母与数字
                    int j = 0;
                    String highlightPart = pinyin.substring(vIndex, vIndex + kw.length());
                    StringBuilder sb = new StringBuilder(pinyin.length() + highlightPart.length() * ("<font color='red'>".length() + 1 + "<font color='red'>".length()));
                    // Characters are marked greedily in order. For partToHighlight abca and
                    // highlightPart ac, the a at 0 and the c at 2 are wrapped, while b and the
                    // final a stay plain. The comparison is case-sensitive.
                    for (int i = 0; i < partToHighlight.length(); i ++) {
                        char ch = partToHighlight.charAt(i);
                        if (j < highlightPart.length()) {
                            if (ch != highlightPart.charAt(j)) {
                                sb.append(ch);
                                continue;
                            }
                            sb.append("<font color='red'>").append(ch).append("</font>");
                            j ++;
                        } else {
                            sb.append(ch);
                        }
                    }
                    target = sb.toString();
                } else if (vIndex > -1) {
                    //纯数字
                    int off = v.indexOf(kw);
                    target = new StringBuilder(pinyin.length() + "<font color='red'>".length() + "</font>".length())
                            .append(partToHighlight.substring(0, off))
                            .append("<font color='red'>")
                            .append(partToHighlight.substring(off, off + kw.length()))
                            .append("</font>")
                            .append(partToHighlight.substring(off + kw.length()))
                            .toString();
                }
            }
        } else {
            //name为中文
            if (!Character.isLetter(lowerSearchWord.charAt(0))) {
                //数字
                if (k > -1 && vIndex > k) {
                    //字母与数字
                    StringBuilder tmp = new StringBuilder();
                    // The part after the separator is treated as one character per source
                    // character, so vIndex - k - 1 is the offset inside source. For k = 5 and
                    // vIndex = 7, source characters 1 and 2 are wrapped when the search code has
                    // length 2.
                    tmp.append(source.substring(0, vIndex - k - 1))
                            .append("<font color='red'>")
                            .append(source.substring(vIndex - k - 1, vIndex - k - 1 + kw.length()))
                            .append("</font>")
                            .append(source.substring(vIndex - k - 1 + kw.length()));

                    target = tmp.toString();
                } else if (vIndex > -1) {
                    //纯数字
                    int start = 0;
                    int end = 0;
                    // Each uppercase letter in the pinyin starts one syllable, so counting
                    // capitals up to the match gives character indexes in source. For AbcDef with
                    // vIndex 3 and a code of length 3, start counts 2 and end counts 2. After the
                    // adjustment below, source.substring(1, 2), the second character, is wrapped.
                    for (int i = 0; i < partToHighlight.length(); i ++) {
                        if (Character.isUpperCase(partToHighlight.charAt(i))) {
                            if (i <= vIndex) {
                                start ++;
                            }
                            if (i < vIndex + kw.length()) {
                                end ++;
                            }
                        }
                    }
                    if (start != 0) {
                        start -= 1; //带偏移的大写转换为实际从零转换的index
                    }
                    target = new StringBuilder()
                            .append(source.substring(0, start)).append("<font color='red'>").append(source.substring(start, end)).append("</font>").append(source.substring(end))
                            .toString();
                }
            }
        }
        return target;
    }

    /**
     * Wraps the first occurrence of kw in target in a red font tag. For target 5550102 and kw 010
     * the result is 555, the tagged 010, then 2. It returns null when kw is empty or not found.
     */
    protected String highlightNumber(String target, String kw) {
        String highlighted = null;
        if (!StringUtils.isEmpty(kw)) {
            int kwIndex = target.indexOf(kw);
            if (kwIndex != -1) {
                StringBuilder sb = new StringBuilder();
                sb.append(target.substring(0, kwIndex));
                sb.append("<font color='red'>").append(kw).append("</font>")
                        .append(target.substring(kwIndex + kw.length()));
                highlighted = sb.toString();
            }
        }
        return highlighted;
    }

    protected void deliverResult(HttpResult result) {
        super.onPostExecute(result);
        HttpResult result2 = ErrorHandler.handleError(context, result);
        // handleError can return null, and then the dispatcher is not called at all.
        if (result2 != null) {
            this.dispatcher.onData(callbackId, result2);
        }
    }

    @Override
    protected HttpResult doInBackground(String... strings) {
        return search(strings);
    }

    @Override
    protected void onPostExecute(HttpResult result) {
        deliverResult(result);
    }
}
