package com.tellatia.groups;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.widget.EditText;
import android.widget.ListView;

import com.tellatia.AppTestBase;
import com.tellatia.R;
import com.tellatia.activity.ContactActivity;
import com.tellatia.activity.ContactDetailActivity;
import com.tellatia.activity.ContactSearchActivity;
import com.tellatia.activity.SplashActivity;
import com.tellatia.adapter.ContactListItem;
import com.tellatia.analysis.PinyinAnalyzer;
import com.tellatia.app.BaseApplication;
import com.tellatia.app.PreferenceKey;
import com.tellatia.http.ContentResult;
import com.tellatia.http.HttpResult;
import com.tellatia.provider.ContactProvider;
import com.tellatia.service.LuceneBinder;
import com.tellatia.service.LuceneService;

import org.apache.lucene.analysis.TokenStream;
import org.apache.lucene.analysis.tokenattributes.CharTermAttribute;
import org.apache.lucene.util.Version;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class SearchTest extends AppTestBase {

    private BaseApplication settings() {
        return (BaseApplication) app;
    }

    /** The app's start: the splash binds the search service, which indexes contacts and the common numbers. */
    private void startApp() throws Exception {
        Robolectric.buildActivity(SplashActivity.class).setup();
        waitFor(() -> settings().getIntSetting(PreferenceKey.IS_INDEX_COMMON, 0) == 1
                && settings().getLongSetting(PreferenceKey.INDEX_UPDATE_TIME, 0L) != 0L);
    }

    private LuceneService lucene() throws Exception {
        LuceneService[] bound = new LuceneService[1];
        app.bindService(new Intent(app, LuceneService.class), new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
                bound[0] = ((LuceneBinder) service).getService();
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
            }
        }, Context.BIND_AUTO_CREATE);
        waitFor(() -> bound[0] != null);
        return bound[0];
    }

    /** The dialer search as LuceneService answers it: "name number" per hit, highlights kept. */
    @SuppressWarnings("unchecked")
    private static List<String> dial(LuceneService lucene, String text) throws Exception {
        HttpResult[] answer = new HttpResult[1];
        lucene.searchByNumber(1001, text, (id, result) -> answer[0] = result);
        waitFor(() -> answer[0] != null);
        List<String> hits = new ArrayList<>();
        if (answer[0] instanceof ContentResult) {
            for (Map<String, String> hit : (List<Map<String, String>>) ((ContentResult) answer[0]).getContent()) {
                hits.add(hit.get("name") + " " + (hit.containsKey("hl_number") ? hit.get("hl_number") : hit.get("number")));
            }
        }
        return hits;
    }

    private static String red(String s) {
        return "<font color='red'>" + s + "</font>";
    }

    /** L1: at the start the contacts and the bundled common numbers are indexed; firm contacts when the directory is refreshed. */
    @Test
    public void indexIsBuiltAtStart() throws Exception {
        Device.contact(app.getContentResolver(), "张三", "138-0000-0011");
        Device.contact(app.getContentResolver(), "Bob", "13900000022");
        for (String[] member : new String[][]{{"1", "王建国", "13800000001", "1"}, {"2", "李晓梅", "13800000002", "0"}}) {
            ContentValues values = new ContentValues();
            values.put("id", member[0]);
            values.put("display_name", member[1]);
            values.put("phone", member[2]);
            values.put("dept_name", "技术部");
            values.put("is_manager", member[3]);
            app.getContentResolver().insert(ContactProvider.firmContactUri, values);
        }

        startApp();
        assertEquals("成功索引2个联系人", ShadowToast.getTextOfLatestToast());
        assertEquals(2, settings().getIntSetting(PreferenceKey.COUNT_CONTACT, 0));
        LuceneService lucene = lucene();
        assertEquals(Arrays.asList("报警电话 " + red("110")), dial(lucene, "110"));

        // not registered yet: every firm contact; then all but my own number
        lucene.clearIndex();
        waitFor(() -> !dial(lucene, "926454").isEmpty());
        assertEquals(Arrays.asList(red("王建") + "国 [ <font color='gray'>技术部主管</font> ] 13800000001"), dial(lucene, "926454"));
        settings().putStringSetting(PreferenceKey.LAST_PHONE, "13800000001");
        lucene.clearIndex();
        waitFor(() -> dial(lucene, "926454").isEmpty());
        assertEquals(Arrays.asList(red("李晓") + "梅 [ <font color='gray'>技术部</font> ] 13800000002"), dial(lucene, "5494"));
        assertEquals(Arrays.asList("张三 1" + red("380000001") + "1"), dial(lucene, "380000001"));
    }

    /** SearchTask's fields: letters search the pinyin; digits the pinyin and, from two of them, the number; 0 and 1 the number only. */
    @Test
    public void searchFieldRulesAndHighlights() throws Exception {
        Device.contact(app.getContentResolver(), "张三", "13800000011");
        startApp();
        LuceneService lucene = lucene();
        assertEquals(Arrays.asList("张三 13800000011"), dial(lucene, "zhangs"));
        assertTrue(!dial(lucene, "3").isEmpty() && !dial(lucene, "3").contains("张三 13800000011"));
        assertTrue(dial(lucene, "38").contains("张三 1" + red("38") + "00000011"));
        assertTrue(dial(lucene, "0").isEmpty());
        assertTrue(dial(lucene, "1").contains("张三 " + red("1") + "3800000011"));
    }

    /** The pinyin analyzer: every substring of the letter form, then of the dial-pad form, of the full pinyin and of the initials. */
    @Test
    public void pinyinAnalyzerTokens() throws Exception {
        TokenStream stream = new PinyinAnalyzer(Version.LUCENE_40).tokenStream("pinyin", new StringReader("Li|L"));
        CharTermAttribute term = stream.addAttribute(CharTermAttribute.class);
        List<String> tokens = new ArrayList<>();
        stream.reset();
        while (stream.incrementToken()) {
            tokens.add(term.toString());
        }
        stream.close();
        assertEquals(Arrays.asList("l", "li", "i", "l", "5", "54", "4", "5"), tokens);
    }

    /** E1: the contact list's search button finds contacts by pinyin (letters match letters), Chinese name or number; a hit opens its details. */
    @Test
    public void contactsAreSearched() throws Exception {
        long zhang = Device.contact(app.getContentResolver(), "张三", "13800000011")[0];
        Device.contact(app.getContentResolver(), "李四", "13900000022");
        startApp();
        Intent shortcut = new Intent(Intent.ACTION_MAIN).setClass(app, ContactActivity.class).putExtra("home_icon_type", 1);
        Activity contacts = Robolectric.buildActivity(ContactActivity.class, shortcut).setup().visible().get();
        contacts.findViewById(R.id.btn_search).performClick();
        ContactSearchActivity search = startNext();
        ListView list = search.findViewById(R.id.lv_contact);
        waitFor(() -> names(list).size() == 2);

        EditText field = search.findViewById(R.id.et_search);
        field.setText("zs");
        waitFor(() -> names(list).equals(Arrays.asList("张三")));
        field.setText("wr");
        waitFor(() -> names(list).isEmpty());
        field.setText("四");
        waitFor(() -> names(list).equals(Arrays.asList("李四")));
        field.setText("139000");
        waitFor(() -> names(list).equals(Arrays.asList("李四")));
        field.setText("zs*");
        waitFor(() -> true);
        assertEquals(Arrays.asList("李四"), names(list));
        field.setText("138");
        waitFor(() -> names(list).equals(Arrays.asList("张三")));

        list.performItemClick(null, 0, 0);
        ContactDetailActivity detail = startNext();
        assertEquals(String.valueOf(zhang), detail.getIntent().getStringExtra("contact_id"));
    }

    private static List<String> names(ListView list) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (list.getAdapter().getItem(i) instanceof ContactListItem) {
                names.add(((ContactListItem) list.getAdapter().getItem(i)).displayName);
            }
        }
        return names;
    }
}
