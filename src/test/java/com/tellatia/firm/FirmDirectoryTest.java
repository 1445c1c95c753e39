package com.tellatia.firm;

import static com.tellatia.firm.Office.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.tellatia.AppTestBase;
import com.tellatia.R;
import com.tellatia.activity.MainActivity;
import com.tellatia.activity.firm.FirmActivity;
import com.tellatia.activity.firm.FirmActivityOld;
import com.tellatia.activity.firm.FirmContactDetailActivity;
import com.tellatia.activity.firm.FirmContactDetailActivityOld;
import com.tellatia.adapter.FirmContactAdapter;
import com.tellatia.app.BaseApplication;
import com.tellatia.app.PreferenceKey;
import com.tellatia.domain.FirmContact;
import com.tellatia.provider.FirmProvider;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
public class FirmDirectoryTest extends AppTestBase {

    /** F1: the app's start fetches the firm directory; the contacts tab's firm row opens the firm with its two tabs. */
    @Test
    public void opensTheFirmFromTheContactsTab() throws Exception {
        Office.startApp(app, Office.WANG);
        MainActivity main = startNext();
        ((ViewPager) main.findViewById(R.id.pager)).setCurrentItem(1);
        View cloud = Office.rows((ListView) main.findViewById(R.id.listview)).get(0);
        View row = Office.rows((ListView) cloud.findViewById(R.id.lv_firms)).get(0);
        assertEquals("示例科技有限公司 4 个联系人", text(row, R.id.tv_content) + " " + text(row, R.id.tv_sub_title));

        row.performClick();
        FirmActivity firm = startNext();
        assertEquals("示例科技有限公司", firm.getTitle().toString());
        ViewPager pager = firm.findViewById(R.id.pager);
        assertEquals("工作 通讯录", pager.getAdapter().getPageTitle(0) + " " + pager.getAdapter().getPageTitle(1));
    }

    private static String directory(FirmContactAdapter adapter) {
        StringBuilder shown = new StringBuilder();
        for (int g = 0; g < adapter.getGroupCount(); g++) {
            shown.append(adapter.getGroup(g)).append(':');
            for (int c = 0; c < adapter.getChildrenCount(g); c++) {
                shown.append(' ').append(adapter.getContact(g, c).getDisplayName());
            }
            shown.append("; ");
        }
        return shown.toString();
    }

    /** F2: departments with their members, managers first; a member opens the detail (marked as one's own or not), and
     * coming back shows the same list; pull to refresh fetches again. */
    @Test
    public void listsDepartmentsAndOpensAMember() throws Exception {
        FirmActivity firm = Office.openFirm(app, Office.WANG);
        ExpandableListView list = firm.findViewById(R.id.elv_firm_contact);
        FirmContactAdapter adapter = (FirmContactAdapter) list.getExpandableListAdapter();
        assertEquals("技术部: 王建国 李晓梅; 市场部: 张伟 赵敏; ", directory(adapter));

        list.expandGroup(0);
        list.performItemClick(null, 2, 2);
        FirmContactDetailActivity li = startNext();
        assertEquals("李晓梅", ((FirmContact) li.getIntent().getParcelableExtra("firm_contact")).getDisplayName());
        assertFalse(li.getIntent().getBooleanExtra("is_self", true));
        list.performItemClick(null, 1, 1);
        assertTrue(shadowOf(app).getNextStartedActivity().getBooleanExtra("is_self", false));
        Office.firm.pause().stop().restart().start().resume();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("技术部: 王建国 李晓梅; 市场部: 张伟 赵敏; ", directory(adapter));

        ((BaseApplication) app).putLongSetting(PreferenceKey.FIRM_UPDATE_TIME, 0);
        SwipeRefreshLayout refresh = firm.findViewById(R.id.srl_refresh);
        refresh.setRefreshing(true);
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(refresh)).onRefresh();
        waitFor(() -> !refresh.isRefreshing());
        assertTrue(((BaseApplication) app).getLongSetting(PreferenceKey.FIRM_UPDATE_TIME, 0) > 0);
        assertEquals("技术部: 王建国 李晓梅; 市场部: 张伟 赵敏; ", directory(adapter));
    }

    private static String details(FirmContactDetailActivity detail) {
        LinearLayout rows = detail.findViewById(R.id.ll_detail);
        StringBuilder shown = new StringBuilder();
        for (int i = 0; i < rows.getChildCount(); i++) {
            shown.append(text(rows.getChildAt(i), R.id.tv_label)).append('=').append(text(rows.getChildAt(i), R.id.tv_content)).append(' ');
        }
        return shown.toString();
    }

    /** F3: one's own detail shows every item (empty ones as <空白>) and edits one; a colleague's shows only the filled ones, to copy. */
    @Test
    public void showsContactDataAndEditsOnesOwn() throws Exception {
        FirmActivity firm = Office.openFirm(app, Office.WANG);
        ExpandableListView list = firm.findViewById(R.id.elv_firm_contact);
        list.expandGroup(0);
        list.performItemClick(null, 1, 1);
        FirmContactDetailActivity own = startNext();
        waitFor(() -> ((LinearLayout) own.findViewById(R.id.ll_detail)).getChildCount() == 3);
        assertEquals("职位=技术总监 邮箱=<空白> 办公电话=<空白> ", details(own));

        ((LinearLayout) own.findViewById(R.id.ll_detail)).getChildAt(1).findViewById(R.id.fiv_edit).performClick();
        Office.answerDialog("wjg@example.com", DialogInterface.BUTTON_POSITIVE);
        waitFor(() -> "修改成功".equals(ShadowToast.getTextOfLatestToast()));
        waitFor(() -> details(own).contains("邮箱=wjg@example.com"));
        JSONObject stored = Office.ask(Office.LI, "/organ/findContactData", new JSONObject().put("contact_id", 1).put("dept_id", 1));
        assertEquals("wjg@example.com", stored.getJSONArray("content").getJSONObject(1).getString("data_value"));

        list.collapseGroup(0);
        list.expandGroup(1);
        list.performItemClick(null, 2, 2);
        FirmContactDetailActivity other = startNext();
        waitFor(() -> ((LinearLayout) other.findViewById(R.id.ll_detail)).getChildCount() == 1);
        assertEquals("职位=市场经理 ", details(other));
        View row = ((LinearLayout) other.findViewById(R.id.ll_detail)).getChildAt(0);
        assertEquals(View.GONE, row.findViewById(R.id.fiv_edit).getVisibility());
        row.findViewById(R.id.iv_icon).performClick();
        assertEquals("已经复制到剪切板", ShadowToast.getTextOfLatestToast());
        assertEquals("市场经理", ((ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE)).getPrimaryClip().getItemAt(0).getText().toString());
    }

    /** F3: opened without a contact the screen says so and closes. */
    @Test
    public void detailWithoutAContactCloses() {
        FirmContactDetailActivity detail = Robolectric.buildActivity(FirmContactDetailActivity.class).setup().get();
        assertEquals("查询出现了问题...", ShadowToast.getTextOfLatestToast());
        assertTrue(detail.isFinishing());
    }

    /** F11: the old directory lists the departments of its own database in the drawer; a department lists its members, a member opens the old detail. */
    @Test
    public void oldDirectoryListsItsDatabase() throws Exception {
        ContentValues dept = new ContentValues();
        dept.put("_id", 7);
        dept.put("name", "研发部");
        dept.put("firm_id", 3);
        dept.put("firm_name", "旧公司");
        app.getContentResolver().insert(FirmProvider.firmDeptUri, dept);
        ContentValues member = new ContentValues();
        member.put("_id", 70);
        member.put("dept_id", 7);
        member.put("name", "钱多多");
        member.put("position", "工程师");
        member.put("phone", "13900000070");
        member.put("email", "qdd@example.com");
        app.getContentResolver().insert(FirmProvider.firmContactUri, member);

        FirmActivityOld old = Robolectric.buildActivity(FirmActivityOld.class).setup().visible().get();
        ListView depts = old.findViewById(R.id.lv_firm);
        View row = Office.rows(depts).get(0);
        assertEquals("旧公司 研发部", text(row, R.id.tv_firm) + " " + text(row, R.id.tv_name));

        depts.performItemClick(row, 0, 7);
        waitFor(() -> old.findViewById(R.id.lv_contact) != null && ((ListView) old.findViewById(R.id.lv_contact)).getCount() == 1);
        ListView members = old.findViewById(R.id.lv_contact);
        assertEquals("旧公司 研发部", text(old.getWindow().getDecorView(), R.id.tv_firm) + " " + text(old.getWindow().getDecorView(), R.id.tv_dept));
        members.performItemClick(Office.rows(members).get(0), 0, 70);
        FirmContactDetailActivityOld detail = startNext();
        waitFor(() -> text(detail.getWindow().getDecorView(), R.id.tv_name).length() > 0);
        assertEquals("钱多多 工程师 13900000070 邮箱:qdd@example.com", text(detail.getWindow().getDecorView(), R.id.tv_name) + " "
                + text(detail.getWindow().getDecorView(), R.id.tv_position) + " " + text(detail.getWindow().getDecorView(), R.id.tv_number)
                + " " + text(detail.getWindow().getDecorView(), R.id.tv_email));
        assertEquals(View.GONE, detail.findViewById(R.id.tv_qq).getVisibility());
        detail.findViewById(R.id.ll_dial_01).performClick();
        assertEquals("tel:13900000070", shadowOf(app).getNextStartedActivity().getDataString());
    }
}
