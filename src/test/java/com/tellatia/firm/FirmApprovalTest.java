package com.tellatia.firm;

import static com.tellatia.firm.Office.text;
import static com.tellatia.firm.Office.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.GridView;
import android.widget.Spinner;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.tellatia.AppTestBase;
import com.tellatia.R;
import com.tellatia.activity.firm.FirmActivity;
import com.tellatia.activity.firm.approve.BaseFirmApproveListActivity;
import com.tellatia.activity.firm.approve.FirmApproveMainActivity;
import com.tellatia.college.Screens;
import com.tellatia.fragment.firm.approve.FirmApproveListFundFragment;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FirmApprovalTest extends AppTestBase {

    /** The approval screen, from the firm's work menu. */
    private FirmApproveMainActivity approvals(String imei) throws Exception {
        FirmActivity firm = Office.openFirm(app, imei);
        GridView menu = firm.findViewById(R.id.gv_firm_menu);
        menu.performItemClick(null, 2, 1003);
        return startNext();
    }

    private static List<View> rows(Activity screen) throws Exception {
        return Office.rows(((PullToRefreshListView) screen.findViewById(R.id.lv_items)).getRefreshableView());
    }

    private static String row(View row, int... ids) {
        StringBuilder shown = new StringBuilder();
        for (int id : ids) {
            shown.append(shown.length() > 0 ? " " : "").append(text(row, id));
        }
        return shown.toString();
    }

    /** Adds a request on the add screen the FAB opens, then hands its result back to the list. */
    private Activity add(Activity list, int button, int[] fields, String... values) throws Exception {
        list.findViewById(button).performClick();
        Activity add = startNext();
        for (int i = 0; i < fields.length; i++) {
            type(add, fields[i], values[i]);
        }
        shadowOf(add).clickMenuItem(R.id.action_submit);
        waitFor(add::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(add).getResultCode());
        Office.returnResult(list, add);
        waitFor(() -> rows(list).size() == 1);
        return add;
    }

    /** F7: a manager's trip requests: empty at first, one added (no checks on the form), then withdrawn without confirmation. */
    @Test
    public void myTripRequestIsAddedAndWithdrawn() throws Exception {
        Activity trips = approvals(Office.WANG);
        trips.findViewById(R.id.fiv_item1).performClick();
        trips = startNext();
        waitFor(() -> "暂时没有更多出差审批".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.VISIBLE, trips.findViewById(R.id.fam_menu).getVisibility());
        assertEquals(View.GONE, trips.findViewById(R.id.btn_add).getVisibility());

        add(trips, R.id.btn_add_approve, new int[]{R.id.et_destination, R.id.et_description}, "上海", "客户拜访");
        View request = rows(trips).get(0);
        assertEquals("上海 技术部 客户拜访 撤销", row(request, R.id.tv_destination, R.id.tv_dept, R.id.tv_description, R.id.btn_remove));
        assertTrue(text(request, R.id.tv_date), text(request, R.id.tv_date).matches("\\d{4}-\\d\\d-\\d\\d至\\d{4}-\\d\\d-\\d\\d"));

        request.findViewById(R.id.btn_remove).performClick();
        waitFor(() -> "撤销成功".equals(ShadowToast.getTextOfLatestToast()));
        Activity shown = trips;
        waitFor(() -> rows(shown).isEmpty());
        assertEquals(200, Office.ask(Office.WANG, "/organ/findApproveTrips", new JSONObject().put("organ_id", 1)).getInt("code"));
    }

    /** F8: a member (no FAB menu, a single add button) asks for sick leave. */
    @Test
    public void myLeaveRequestIsAdded() throws Exception {
        Activity leaves = approvals(Office.LI);
        leaves.findViewById(R.id.fiv_item2).performClick();
        leaves = startNext();
        assertEquals(View.GONE, leaves.findViewById(R.id.fam_menu).getVisibility());
        assertEquals(View.VISIBLE, leaves.findViewById(R.id.btn_add).getVisibility());

        leaves.findViewById(R.id.btn_add).performClick();
        Activity add = startNext();
        ((Spinner) add.findViewById(R.id.sp_leave_type)).setSelection(1);
        waitFor(() -> true);
        type(add, R.id.et_description, "发烧");
        shadowOf(add).clickMenuItem(R.id.action_submit);
        waitFor(add::isFinishing);
        Office.returnResult(leaves, add);
        Activity shown = leaves;
        waitFor(() -> rows(shown).size() == 1);
        assertEquals("病假 技术部 发烧 撤销", row(rows(leaves).get(0), R.id.tv_leave_type, R.id.tv_dept, R.id.tv_description, R.id.btn_remove));
    }

    /** F9: a member files an expense; an empty cost is refused. */
    @Test
    public void myExpenseRequestIsAdded() throws Exception {
        Activity funds = approvals(Office.LI);
        funds.findViewById(R.id.fiv_item3).performClick();
        funds = startNext();
        funds.findViewById(R.id.btn_add).performClick();
        shadowOf((Activity) startNext()).clickMenuItem(R.id.action_submit);
        assertEquals("请输入正确的金额", ShadowToast.getTextOfLatestToast());
        add(funds, R.id.btn_add, new int[]{R.id.et_title, R.id.et_cost, R.id.et_description}, "打车费", "35.5", "客户拜访");
        assertEquals("打车费 35.5 技术部 客户拜访 撤销", row(rows(funds).get(0), R.id.tv_title, R.id.tv_cost, R.id.tv_dept, R.id.tv_description, R.id.btn_remove));
    }

    private static PullToRefreshListView tab(Activity review, int position) {
        return Office.page(review, position).findViewById(R.id.lv_items);
    }

    /** Opens the manager's review from one "my requests" screen and decides the one pending request. */
    private Activity review(FirmApproveMainActivity approvals, int item, String comment, int decision) throws Exception {
        approvals.findViewById(item).performClick();
        Activity mine = startNext();
        mine.findViewById(R.id.btn_find_approved).performClick();
        Activity review = startNext();
        waitFor(() -> Office.rows(tab(review, 0).getRefreshableView()).size() == 1);
        View pending = Office.rows(tab(review, 0).getRefreshableView()).get(0);
        assertEquals("审批", text(pending, R.id.btn_remove));
        pending.findViewById(R.id.btn_remove).performClick();
        Office.answerDialog(comment, decision);
        waitFor(() -> ShadowToast.showedToast("审批通过"));
        waitFor(() -> Office.rows(tab(review, 0).getRefreshableView()).isEmpty());
        return review;
    }

    /** F7-F10: each list of requests and of reviews, after a pull-up that failed, pulls the page it missed. */
    @Test
    public void listsPullTheirNextPageAfterAFailedPull() throws Exception {
        for (int i = 0; i < 11; i++) {
            file("/organ/insertApproveTrip", new JSONObject().put("destination", "北京").put("depart_at", 1).put("back_at", 2));
            file("/organ/insertApproveLeave", new JSONObject().put("leave_type", 0).put("start_at", 1).put("end_at", 2));
            file("/organ/insertApproveFund", new JSONObject().put("title", "办公用品").put("cost", 120));
        }
        FirmApproveMainActivity approvals = approvals(Office.LI);
        for (int item : new int[]{R.id.fiv_item1, R.id.fiv_item2, R.id.fiv_item3}) {
            approvals.findViewById(item).performClick();
            Screens.pullsTheNextPageAfterAFailedPull(((Activity) startNext()).findViewById(R.id.lv_items));
        }
        shadowOf(app).clearNextStartedActivities();
        approvals = approvals(Office.WANG);
        for (int item : new int[]{R.id.fiv_item1, R.id.fiv_item2}) {
            approvals.findViewById(item).performClick();
            ((Activity) startNext()).findViewById(R.id.btn_find_approved).performClick();
            Screens.pullsTheNextPageAfterAFailedPull(tab(startNext(), 0));
        }
        Activity funds = Robolectric.buildActivity(FundReview.class, new Intent().putExtra("organ_id", 1)).setup().visible().get();
        Screens.pullsTheNextPageAfterAFailedPull(funds.findViewById(R.id.lv_items));
    }

    private static void file(String path, JSONObject request) throws Exception {
        assertEquals(200, Office.ask(Office.LI, path, request.put("dept_id", 1).put("description", "李晓梅的申请")).getInt("code"));
    }

    /** The expense review (FirmApproveListFundFragment) has no screen in the app: it is started directly. */
    public static class FundReview extends BaseFirmApproveListActivity {
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            FirmApproveListFundFragment fragment = new FirmApproveListFundFragment();
            fragment.setIsApprove(-1);
            getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        }
    }

    /** F10: the manager reviews his department's pending trips, leaves and expenses ("审批通过" is shown after a refusal too). */
    @Test
    public void managerReviewsPendingRequests() throws Exception {
        file("/organ/insertApproveTrip", new JSONObject().put("destination", "北京").put("depart_at", 1).put("back_at", 2));
        file("/organ/insertApproveLeave", new JSONObject().put("leave_type", 0).put("start_at", 1).put("end_at", 2));
        file("/organ/insertApproveFund", new JSONObject().put("title", "办公用品").put("cost", 120));
        FirmApproveMainActivity approvals = approvals(Office.WANG);

        Activity trips = review(approvals, R.id.fiv_item1, "同意出差", DialogInterface.BUTTON_POSITIVE);
        assertEquals("出差审批", trips.getTitle().toString());
        review(approvals, R.id.fiv_item2, "人手不足", DialogInterface.BUTTON_NEGATIVE);
        Activity funds = Robolectric.buildActivity(FundReview.class, new Intent().putExtra("organ_id", 1)).setup().visible().get();
        PullToRefreshListView fundList = funds.findViewById(R.id.lv_items);
        waitFor(() -> Office.rows(fundList.getRefreshableView()).size() == 1);
        Office.rows(fundList.getRefreshableView()).get(0).findViewById(R.id.btn_remove).performClick();
        Office.answerDialog("", DialogInterface.BUTTON_POSITIVE);
        waitFor(() -> Office.rows(fundList.getRefreshableView()).isEmpty());

        JSONObject trip = Office.ask(Office.LI, "/organ/findApproveTrips", new JSONObject()).getJSONArray("content").getJSONObject(0);
        JSONObject leave = Office.ask(Office.LI, "/organ/findApproveLeaves", new JSONObject()).getJSONArray("content").getJSONObject(0);
        JSONObject fund = Office.ask(Office.LI, "/organ/findApproveFunds", new JSONObject()).getJSONArray("content").getJSONObject(0);
        assertEquals("1 同意出差 0 人手不足 1", trip.getInt("is_approve") + " " + trip.getString("approve_comment") + " "
                + leave.getInt("is_approve") + " " + leave.getString("approve_comment") + " " + fund.getInt("is_approve"));
    }

    /** The states as each side sees them: decided requests show the decision and comment and can no longer be withdrawn. */
    @Test
    public void decidedRequestsShowTheirState() throws Exception {
        file("/organ/insertApproveTrip", new JSONObject().put("destination", "北京").put("depart_at", 1).put("back_at", 2));
        file("/organ/insertApproveTrip", new JSONObject().put("destination", "广州").put("depart_at", 3).put("back_at", 4));
        JSONObject filed = Office.ask(Office.LI, "/organ/findApproveTrips", new JSONObject());
        int guangzhou = filed.getJSONArray("content").getJSONObject(0).getInt("id");
        int beijing = filed.getJSONArray("content").getJSONObject(1).getInt("id");
        Office.ask(Office.WANG, "/organ/updateApproveTrip", new JSONObject().put("id", beijing).put("is_approve", 1).put("approve_comment", "好"));
        Office.ask(Office.WANG, "/organ/updateApproveTrip", new JSONObject().put("id", guangzhou).put("is_approve", 0).put("approve_comment", "预算不足"));

        FirmApproveMainActivity approvals = approvals(Office.WANG);
        approvals.findViewById(R.id.fiv_item1).performClick();
        Activity mine = startNext();
        mine.findViewById(R.id.btn_find_approved).performClick();
        Activity review = startNext();
        waitFor(() -> "暂时没有更多审批".equals(ShadowToast.getTextOfLatestToast()));
        waitFor(() -> Office.rows(tab(review, 1).getRefreshableView()).size() == 1);
        View approved = Office.rows(tab(review, 1).getRefreshableView()).get(0);
        assertEquals("北京 李晓梅技术部|已同意 好", row(approved, R.id.tv_destination, R.id.tv_dept, R.id.tv_approve_comment));
        assertEquals(View.GONE, approved.findViewById(R.id.btn_remove).getVisibility());

        shadowOf(app).clearNextStartedActivities();
        Activity lis = approvals(Office.LI);
        lis.findViewById(R.id.fiv_item1).performClick();
        Activity her = startNext();
        waitFor(() -> rows(her).size() == 2);
        assertEquals("广州 技术部|已拒绝 预算不足", row(rows(her).get(0), R.id.tv_destination, R.id.tv_dept, R.id.tv_approve_comment));
        assertEquals("北京 技术部|已同意 好", row(rows(her).get(1), R.id.tv_destination, R.id.tv_dept, R.id.tv_approve_comment));
        assertEquals(View.GONE, rows(her).get(0).findViewById(R.id.btn_remove).getVisibility());
        assertEquals(View.VISIBLE, rows(her).get(0).findViewById(R.id.tv_approve_comment).getVisibility());
    }
}
