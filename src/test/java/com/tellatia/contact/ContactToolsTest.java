package com.tellatia.contact;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.tellatia.AppTestBase;
import com.tellatia.R;
import com.tellatia.activity.BatchRemoveActivity;
import com.tellatia.activity.BulkSMSActivity;
import com.tellatia.activity.ContactActivity;
import com.tellatia.activity.MergeContactActivity;
import com.tellatia.activity.MyActivity;
import com.tellatia.activity.PhoneSelectActivityNew;
import com.tellatia.adapter.NameList;
import com.tellatia.domain.Result;
import com.tellatia.search.SearchTask;
import com.tellatia.service.OnResultListener;
import com.tellatia.task.FindDuplicateContactsTask;
import com.tellatia.utils.PinyinHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ContactToolsTest extends AppTestBase {

    /** Ticks rows of the contact picker the caller opened, confirms, and hands the choice back. */
    private PhoneSelectActivityNew choose(Activity caller, int... rows) throws Exception {
        PhoneSelectActivityNew picker = startNext();
        ListView list = picker.findViewById(R.id.lv_contact);
        for (int row : rows) {
            list.performItemClick(list.getChildAt(row), row, row);
        }
        Button confirm = picker.findViewById(R.id.btn_confirm);
        if (rows.length > 0) {
            assertEquals("选择该" + rows.length + "人", confirm.getText().toString());
            confirm.performClick();
        } else {
            picker.onBackPressed();
        }
        shadowOf(caller).receiveResult(picker.getIntent(), shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        return picker;
    }

    /** Taps the entry of the "my" screen's menu grid, as a user reaches the batch tools. */
    private <T extends Activity> T openFromMy(long menuId) throws Exception {
        MyActivity my = Robolectric.buildActivity(MyActivity.class).setup().visible().get();
        GridView menu = my.findViewById(R.id.gv_menu);
        for (int i = 0; i < menu.getAdapter().getCount(); i++) {
            if (menu.getAdapter().getItemId(i) == menuId) {
                menu.performItemClick(menu.getChildAt(i), i, menuId);
            }
        }
        return startNext();
    }

    /** B9: the picker opens at once; the two chosen contacts are deleted, the third stays. */
    @Test
    public void batchRemoveDeletesTheChosenContacts() throws Exception {
        Phonebook.add(app.getContentResolver(), "张三", "13800000001");
        Phonebook.add(app.getContentResolver(), "Bob", "13800000002");
        Phonebook.add(app.getContentResolver(), "阿明", "13800000003");
        BatchRemoveActivity remove = openFromMy(1005L);
        assertEquals("请先选择联系人", ShadowToast.getTextOfLatestToast());
        PhoneSelectActivityNew picker = choose(remove, 0, 2);
        assertEquals(3, ((ListView) picker.findViewById(R.id.lv_contact)).getAdapter().getCount());
        assertEquals("选择了 2 个联系人", ((TextView) remove.findViewById(R.id.tv_info)).getText().toString());

        remove.findViewById(R.id.btn_confirm).performClick();
        waitFor(() -> "删除成功，共删除2个联系人".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(remove.isFinishing());
        assertEquals(Collections.singletonList("Bob"), Phonebook.names(app.getContentResolver()));
    }

    /** B9 branches: an empty pick closes the screen; the picker refuses to open without a mode. */
    @Test
    public void batchRemoveEmptyPickClosesAndPickerNeedsMode() throws Exception {
        Phonebook.add(app.getContentResolver(), "张三", "13800000001");
        BatchRemoveActivity remove = openFromMy(1005L);
        choose(remove);
        assertTrue(remove.isFinishing());
        assertEquals(1, Phonebook.names(app.getContentResolver()).size());

        PhoneSelectActivityNew bare = Robolectric.buildActivity(PhoneSelectActivityNew.class).setup().get();
        assertEquals("非法调用", ShadowToast.getTextOfLatestToast());
        assertTrue(bare.isFinishing());
    }

    /** B10: the guide's button finds 张三 twice, the merge joins them, and the guide tells the result. */
    @Test
    public void mergeJoinsContactsWithTheSameName() throws Exception {
        Phonebook.add(app.getContentResolver(), "张三", "13800000001");
        Phonebook.add(app.getContentResolver(), "李四", "13800000004");
        Phonebook.add(app.getContentResolver(), "张三", "13800000002");
        MergeContactActivity merge = openFromMy(1007L);
        merge.findViewById(R.id.btn_search).performClick();
        waitFor(() -> "1个联系人".contentEquals(merge.getTitle()));
        ListView groups = merge.findViewById(R.id.lv_merge);
        assertEquals("张三", ((NameList) groups.getAdapter().getItem(0)).getName());

        merge.findViewById(R.id.btn_start).performClick();
        TextView guide = merge.findViewById(R.id.tv_guide);
        waitFor(() -> "联系人合并完成".contentEquals(guide.getText()));
        assertEquals(Arrays.asList("张三", "李四"), Phonebook.names(app.getContentResolver()));
        Button done = merge.findViewById(R.id.btn_search);
        assertEquals("完成", done.getText().toString());
        done.performClick();
        assertTrue(merge.isFinishing());
    }

    /** The duplicate finder: without repeats the guide says so; else the total first, then one id set per repeated name. */
    @Test
    public void duplicateFinderGroupsRepeatedNames() throws Exception {
        Phonebook.add(app.getContentResolver(), "李四", "13800000004");
        MergeContactActivity merge = Robolectric.buildActivity(MergeContactActivity.class).setup().visible().get();
        merge.findViewById(R.id.btn_search).performClick();
        TextView guide = merge.findViewById(R.id.tv_guide);
        waitFor(() -> "没有重复的联系人".contentEquals(guide.getText()));
        assertEquals("确定", ((Button) merge.findViewById(R.id.btn_search)).getText().toString());

        long a = Phonebook.add(app.getContentResolver(), "张三", "13800000001");
        long b = Phonebook.add(app.getContentResolver(), "张三");
        long c = Phonebook.add(app.getContentResolver(), "Bob", "13800000002");
        long d = Phonebook.add(app.getContentResolver(), "Bob", "13800000003");
        List<Object> results = new ArrayList<>();
        new FindDuplicateContactsTask(1001, app, new OnResultListener() {
            @Override
            public void onResult(int code, Result result) {
                results.add(result.getContent());
            }
        }).execute();
        waitFor(() -> !results.isEmpty() && results.get(results.size() - 1) instanceof List);
        assertEquals(5, results.get(0));
        assertEquals(new HashSet<>(Arrays.asList(new HashSet<>(Arrays.asList(a, b)), new HashSet<>(Arrays.asList(c, d)))),
                new HashSet<>((List<?>) results.get(results.size() - 1)));
    }

    /** B11: the list's bulk SMS button; two chosen numbers get one text through the SMS app. */
    @Test
    public void bulkSmsSendsOneTextToTheChosenNumbers() throws Exception {
        Phonebook.add(app.getContentResolver(), "张三", "13800000001");
        Phonebook.add(app.getContentResolver(), "Bob", "13800000002");
        Phonebook.add(app.getContentResolver(), "总机", "02584000000");
        ContactActivity list = Robolectric.buildActivity(ContactActivity.class).setup().visible().get();
        list.findViewById(R.id.btn_batch_sms).performClick();
        BulkSMSActivity sms = startNext();
        PhoneSelectActivityNew picker = choose(sms, 0, 1);
        assertEquals(2, ((ListView) picker.findViewById(R.id.lv_contact)).getAdapter().getCount());
        assertEquals("Bob，张三", ((TextView) sms.findViewById(R.id.tv_recipients)).getText().toString());

        ((EditText) sms.findViewById(R.id.et_content)).setText("周末聚餐");
        sms.findViewById(R.id.btn_send).performClick();
        Intent send = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, send.getAction());
        assertEquals("smsto:13800000002;13800000001", send.getDataString());
        assertEquals("周末聚餐", send.getStringExtra("sms_body"));
    }

    /** The pinyin form the search index stores, as the dialer's highlighting reads it back. */
    @Test
    public void pinyinFormatServesHighlighting() {
        PinyinHelper pinyin = PinyinHelper.getInstance(app);
        assertEquals("ZhangSan|ZS", pinyin.getPinyin("张三", true));
        assertEquals("OuYangNaNa|OYNN", pinyin.getPinyin("欧阳娜娜", true));
        assertEquals("ZhangA|ZA", pinyin.getPinyin("张A", true));
        assertEquals("Bob", pinyin.getPinyin("Bob", true));
        assertEquals("#", pinyin.toPinyin(""));
        assertEquals("#8", pinyin.toPinyin("8"));

        new SearchTask(0, app, null, null) {
            {
                assertEquals("<font color='red'>张</font>三", highlightName("张三", "9426"));
                assertEquals("<font color='red'>张三</font>", highlightName("张三", "97"));
                assertEquals("欧阳<font color='red'>娜娜</font>", highlightName("欧阳娜娜", "66"));
                assertEquals("<font color='red'>Bo</font>b", highlightName("Bob", "26"));
            }
        };
    }
}
