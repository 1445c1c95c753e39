package com.tellatia.firm;

import static com.tellatia.firm.Office.text;
import static com.tellatia.firm.Office.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.tellatia.AppTestBase;
import com.tellatia.R;
import com.tellatia.activity.firm.FirmActivity;
import com.tellatia.activity.firm.approve.FirmApproveMainActivity;
import com.tellatia.activity.firm.bulletins.FirmBulletinsListActivity;
import com.tellatia.activity.firm.bulletins.FirmBulletinsModifyActivity;
import com.tellatia.activity.firm.report.FirmReportDetailActivity;
import com.tellatia.activity.firm.report.FirmReportMainActivity;
import com.tellatia.activity.firm.report.FirmReportResultActivity;
import com.tellatia.activity.firm.report.FirmReportWriteActivity;
import com.tellatia.college.Screens;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FirmWorkTest extends AppTestBase {

    private static void tap(AdapterView<?> list, int position) {
        list.performItemClick(null, position, list.getAdapter().getItemId(position));
    }

    /** The view a screen without a layout file set as its content. */
    private static View content(Activity activity) {
        return ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
    }

    private static List<View> rows(PullToRefreshListView list) throws Exception {
        return Office.rows(list.getRefreshableView());
    }

    /** F4: the work menu has nine entries; 公告, 日志 and 审批 open their screens for the firm, the others are in development. */
    @Test
    public void workMenuOpensBulletinsReportsAndApprovals() throws Exception {
        FirmActivity firm = Office.openFirm(app, Office.WANG);
        GridView menu = firm.findViewById(R.id.gv_firm_menu);
        assertEquals(9, menu.getCount());
        Class<?>[] opened = {FirmBulletinsListActivity.class, FirmReportMainActivity.class, FirmApproveMainActivity.class};
        for (int i = 0; i < 3; i++) {
            tap(menu, i);
            Activity next = startNext();
            assertEquals(opened[i], next.getClass());
            assertEquals(1, next.getIntent().getIntExtra("organ_id", 0));
        }
        tap(menu, 3);
        assertEquals("正在开发", ShadowToast.getTextOfLatestToast());
    }

    /** F5: a department manager adds a bulletin (title and content are required), it shows in the list, and he edits it. */
    @Test
    public void managerAddsAndEditsABulletin() throws Exception {
        FirmActivity firm = Office.openFirm(app, Office.WANG);
        tap((GridView) firm.findViewById(R.id.gv_firm_menu), 0);
        FirmBulletinsListActivity list = startNext();
        waitFor(() -> "暂时没有更多公告".equals(ShadowToast.getTextOfLatestToast()));

        shadowOf(list).clickMenuItem(R.id.add);
        FirmBulletinsModifyActivity add = startNext();
        assertEquals("添加公告 技术部", add.getTitle() + " " + ((TextView) ((Spinner) add.findViewById(R.id.sp_dept)).getSelectedView()).getText());
        shadowOf(add).clickMenuItem(R.id.action_submit);
        assertEquals("标题不能为空", ShadowToast.getTextOfLatestToast());
        type(add, R.id.tv_title, "周五停电通知");
        shadowOf(add).clickMenuItem(R.id.action_submit);
        assertEquals("内容不能为空", ShadowToast.getTextOfLatestToast());
        type(add, R.id.tv_content, "周五下午三点起停电两小时");
        ((RadioButton) add.findViewById(R.id.rb_1)).setChecked(true);
        shadowOf(add).clickMenuItem(R.id.action_submit);
        waitFor(add::isFinishing);
        assertEquals("添加成功", ShadowToast.getTextOfLatestToast());

        Office.returnResult(list, add);
        PullToRefreshListView bulletins = list.findViewById(R.id.lv_label);
        waitFor(() -> rows(bulletins).size() == 1);
        assertEquals("周五停电通知 周五下午三点起停电两小时", text(rows(bulletins).get(0), R.id.tv_title) + " " + text(rows(bulletins).get(0), R.id.tv_content));

        bulletins.getRefreshableView().performItemClick(rows(bulletins).get(0), 1, 1);
        FirmBulletinsModifyActivity edit = startNext();
        assertEquals("修改公告 周五停电通知", edit.getTitle() + " " + ((EditText) edit.findViewById(R.id.tv_title)).getText());
        type(edit, R.id.tv_title, "周五停电通知（改期）");
        shadowOf(edit).clickMenuItem(R.id.action_submit);
        waitFor(edit::isFinishing);
        assertEquals("更新成功", ShadowToast.getTextOfLatestToast());
        Office.returnResult(list, edit);
        waitFor(() -> text(rows(bulletins).get(0), R.id.tv_title).equals("周五停电通知（改期）"));

        JSONObject seen = Office.ask(Office.LI, "/organ/findBulletins", new JSONObject().put("organ_id", 1));
        assertEquals("周五停电通知（改期） 1", seen.getJSONArray("content").getJSONObject(0).getString("title") + " "
                + seen.getJSONArray("content").getJSONObject(0).getInt("is_visible"));
    }

    /** F5: someone who manages no department is told so. */
    @Test
    public void nonManagerCannotAddABulletin() throws Exception {
        FirmActivity firm = Office.openFirm(app, Office.LI);
        tap((GridView) firm.findViewById(R.id.gv_firm_menu), 0);
        FirmBulletinsListActivity list = startNext();
        shadowOf(list).clickMenuItem(R.id.add);
        FirmBulletinsModifyActivity add = startNext();
        type(add, R.id.tv_title, "通知");
        type(add, R.id.tv_content, "内容");
        shadowOf(add).clickMenuItem(R.id.action_submit);
        waitFor(() -> "你不是任何部门主管，请联系管理员进行操作".equals(ShadowToast.getTextOfLatestToast()));
    }

    /** F5: pulling up loads the next ten bulletins; after a pull that fails, the next pull asks for that page again. */
    @Test
    public void pullUpAfterAFailureLoadsTheNextPage() throws Exception {
        for (int i = 1; i <= 11; i++) {
            Office.ask(Office.WANG, "/organ/insertBulletin", new JSONObject().put("dept_id", 1).put("title", "通知" + i).put("content", "内容"));
        }
        FirmActivity firm = Office.openFirm(app, Office.WANG);
        tap((GridView) firm.findViewById(R.id.gv_firm_menu), 0);
        FirmBulletinsListActivity list = startNext();
        Screens.pullsTheNextPageAfterAFailedPull(list.findViewById(R.id.lv_label));
    }

    /** F6: a list of reports, after a pull-up that failed, pulls the page it missed. */
    @Test
    public void reportsPullTheirNextPageAfterAFailedPull() throws Exception {
        for (int i = 0; i < 11; i++) {
            Office.ask(Office.WANG, "/organ/insertReport", new JSONObject().put("dept_id", 1).put("report_type", 1).put("plan", "计划" + i));
        }
        FirmActivity firm = Office.openFirm(app, Office.WANG);
        tap((GridView) firm.findViewById(R.id.gv_firm_menu), 1);
        FirmReportMainActivity main = startNext();
        tap((ListView) content(main), 1);
        FirmReportResultActivity weekly = startNext();
        Screens.pullsTheNextPageAfterAFailedPull(tab(weekly, 0));
    }

    private static PullToRefreshListView tab(Activity result, int position) {
        return Office.page(result, position).findViewById(R.id.lv_report);
    }

    /** F6: writing a weekly report (the fields are checked in order), reading it in the list and the detail, and editing it. */
    @Test
    public void writesReadsAndEditsAReport() throws Exception {
        FirmActivity firm = Office.openFirm(app, Office.WANG);
        tap((GridView) firm.findViewById(R.id.gv_firm_menu), 1);
        FirmReportMainActivity main = startNext();
        ListView entries = (ListView) content(main);
        tap(entries, 3);
        FirmReportWriteActivity write = startNext();
        assertEquals("无法获取定位，请手动填写", ((EditText) write.findViewById(R.id.et_addr)).getHint().toString());
        String[] names = {"完成项", "未完成项", "需要完成项", "计划", "地址"};
        int[] fields = {R.id.et_complete, R.id.et_uncompleted, R.id.et_require, R.id.et_plan, R.id.et_addr};
        String[] values = {"接口联调", "性能测试", "测试环境", "下周上线", "南京"};
        for (int i = 0; i < fields.length; i++) {
            shadowOf(write).clickMenuItem(R.id.action_submit);
            assertEquals(names[i] + "不能为空", ShadowToast.getTextOfLatestToast());
            type(write, fields[i], values[i]);
        }
        ((RadioButton) write.findViewById(R.id.rb_week)).setChecked(true);
        ((Spinner) write.findViewById(R.id.sp_range)).setSelection(1);
        waitFor(() -> true);
        shadowOf(write).clickMenuItem(R.id.action_submit);
        waitFor(write::isFinishing);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());

        tap(entries, 1);
        FirmReportResultActivity weekly = startNext();
        assertEquals("周报", weekly.getTitle().toString());
        waitFor(() -> rows(tab(weekly, 0)).size() == 1);
        View row = rows(tab(weekly, 0)).get(0);
        assertEquals("王建国 技术部 本部门可见 南京", text(row, R.id.tv_name) + " " + text(row, R.id.tv_dept) + " "
                + text(row, R.id.tv_visible) + " " + text(row, R.id.tv_content));
        assertTrue(text(row, R.id.tv_create_at).matches("批次：\\d+ 年 \\d+ 周"));

        ((ViewPager) weekly.findViewById(R.id.pager)).setCurrentItem(1);
        waitFor(() -> rows(tab(weekly, 1)).size() == 1);
        tab(weekly, 1).getRefreshableView().performItemClick(rows(tab(weekly, 1)).get(0), 1, 0);
        FirmReportDetailActivity detail = startNext();
        waitFor(() -> detailText(detail).contains("计划：\n下周上线"));
        assertTrue(detailText(detail).startsWith("王建国 · 技术部\n批次："));

        shadowOf(detail).clickMenuItem(1);
        FirmReportWriteActivity edit = startNext();
        assertEquals("修改日志", edit.getTitle().toString());
        assertTrue(((RadioButton) edit.findViewById(R.id.rb_week)).isChecked());
        type(edit, R.id.et_plan, "下周二上线");
        shadowOf(edit).clickMenuItem(R.id.action_submit);
        waitFor(edit::isFinishing);
        Office.returnResult(detail, edit);
        waitFor(() -> detailText(detail).contains("计划：\n下周二上线"));
        assertEquals(Activity.RESULT_OK, shadowOf(detail).getResultCode());
        JSONObject own = Office.ask(Office.WANG, "/organ/findOwnReports", new JSONObject().put("organ_id", 1).put("report_type", 1));
        assertEquals(1, own.getJSONArray("content").length());
    }

    private static String detailText(FirmReportDetailActivity detail) {
        return ((TextView) ((ScrollView) content(detail)).getChildAt(0)).getText().toString();
    }

    private static void report(String imei, int type, int visible, String addr) throws Exception {
        JSONObject r = Office.ask(imei, "/organ/insertReport", new JSONObject().put("dept_id", 1).put("report_type", type)
                .put("is_visible", visible).put("addr", addr).put("completed", "c").put("uncompleted", "u").put("plan", "p").put("required", "r"));
        assertEquals(200, r.getInt("code"));
    }

    /** F6: the lists show one type at a time; 全部 holds the colleagues' reports one may see (here: for managers, not her private one), 我的 only one's own. */
    @Test
    public void reportListsFilterByTypeVisibilityAndAuthor() throws Exception {
        report(Office.LI, 0, 2, "日报给主管");
        report(Office.LI, 0, 3, "日报仅自己");
        report(Office.LI, 1, 0, "周报给所有人");
        FirmActivity firm = Office.openFirm(app, Office.WANG);
        tap((GridView) firm.findViewById(R.id.gv_firm_menu), 1);
        FirmReportMainActivity main = startNext();
        ListView entries = (ListView) content(main);

        tap(entries, 0);
        FirmReportResultActivity daily = startNext();
        waitFor(() -> rows(tab(daily, 0)).size() == 1);
        assertEquals("李晓梅 日报给主管", text(rows(tab(daily, 0)).get(0), R.id.tv_name) + " " + text(rows(tab(daily, 0)).get(0), R.id.tv_content));
        waitFor(() -> "没有日志".equals(((TextView) Office.page(daily, 1).findViewById(R.id.tv_empty)).getText().toString()));

        tap(entries, 1);
        FirmReportResultActivity weekly = startNext();
        waitFor(() -> rows(tab(weekly, 0)).size() == 1);
        assertEquals("周报给所有人", text(rows(tab(weekly, 0)).get(0), R.id.tv_content));
    }
}
