package com.tellatia.groups;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.widget.Adapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.tellatia.AppTestBase;
import com.tellatia.R;
import com.tellatia.activity.LabelAddActivity;
import com.tellatia.activity.LabelSearchActivity;
import com.tellatia.activity.MyLabelActivity;
import com.tellatia.activity.PhoneSelectActivity;
import com.tellatia.app.BaseApplication;
import com.tellatia.app.PreferenceKey;
import com.tellatia.college.Screens;
import com.tellatia.domain.Label;
import com.tellatia.fragment.CategoryListFragment;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.time.Duration;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LabelsTest extends AppTestBase {
    private static final String WANG = "860000000000001";   // 王建国 13800000001
    private static final String LI = "860000000000002";     // 李晓梅 13800000002

    @Before
    public void phone() {
        Device.imei(app, WANG);
    }

    private static List<String> titles(PullToRefreshListView view) {
        List<String> titles = new ArrayList<>();
        Adapter adapter = view.getRefreshableView().getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            if (adapter.getItem(i) instanceof Label) {
                titles.add(((Label) adapter.getItem(i)).getTitle());
            }
        }
        return titles;
    }

    private static List<String> searchAs(String imei, String keyword) throws Exception {
        JSONObject reply = Device.post("/label/search", "imei", imei, "page", "0", "size", "10", "keyword", keyword);
        List<String> titles = new ArrayList<>();
        JSONArray rows = reply.optJSONArray("content");
        for (int i = 0; rows != null && i < rows.length(); i++) {
            titles.add(rows.getJSONObject(i).getString("title"));
        }
        return titles;
    }

    /** D7: my labels, newest first, ten a page; pulling up loads the next page, also after a pull that failed. */
    @Test
    public void myLabelsArePaged() throws Exception {
        for (int i = 1; i <= 11; i++) {
            Device.post("/label/insert", "imei", WANG, "title", "标签" + i, "content", "内容", "scope", 0);
        }
        Device.post("/label/insert", "imei", LI, "title", "别人的", "content", "内容", "scope", 0);

        MyLabelActivity my = Robolectric.buildActivity(MyLabelActivity.class).setup().visible().get();
        PullToRefreshListView list = my.findViewById(R.id.lv_label);
        waitFor(() -> titles(list).size() == 10);
        assertEquals("标签11", titles(list).get(0));
        assertEquals(10, ((BaseApplication) app).getIntSetting(PreferenceKey.COUNT_LABEL, 0));

        Screens.pullsTheNextPageAfterAFailedPull(list);
        waitFor(() -> titles(list).size() == 11);
        assertEquals("标签1", titles(list).get(10));
    }

    /** D8: a label checked, hidden from a picked contact, published; the server keeps it from that person. */
    @Test
    public void labelIsPublishedHiddenFromPickedContact() throws Exception {
        Device.contact(app.getContentResolver(), "李晓梅", "13800000002");
        MyLabelActivity my = Robolectric.buildActivity(MyLabelActivity.class).setup().visible().get();
        my.onOptionsItemSelected(new RoboMenuItem(R.id.add));
        LabelAddActivity add = startNext();
        waitFor(() -> true);
        EditText title = add.findViewById(R.id.et_title);
        EditText content = add.findViewById(R.id.et_content);
        add.onOptionsItemSelected(new RoboMenuItem(R.id.publish));
        assertEquals("标题不能为空, 最多 20 个字", title.getError().toString());
        title.setText("家常菜馆");
        add.onOptionsItemSelected(new RoboMenuItem(R.id.publish));
        assertEquals("内容不能为空, 最多 200 个字", content.getError().toString());
        content.setText("江宁路口，晚上营业");

        // scope 3: all picked and unpicked again, then all
        add.findViewById(R.id.rb_3).performClick();
        int request = shadowOf(add).peekNextStartedActivityForResult().requestCode;
        PhoneSelectActivity pick = Robolectric.buildActivity(PhoneSelectActivity.class,
                Device.parceled(shadowOf(app).getNextStartedActivity())).setup().visible().get();
        ListView contacts = pick.findViewById(R.id.lv_contact);
        waitFor(() -> contacts.getChildCount() == 1);
        pick.onOptionsItemSelected(new RoboMenuItem(R.id.action_select_all));
        assertEquals("选中 1", pick.getTitle().toString());
        pick.onOptionsItemSelected(new RoboMenuItem(R.id.action_cancel_all));
        assertEquals("选中 0", pick.getTitle().toString());
        pick.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
        shadowOf(add).callOnActivityResult(request, Activity.RESULT_OK, Device.parceled(shadowOf(pick).getResultIntent()));
        assertEquals("没有指定任何人不可见", ShadowToast.getTextOfLatestToast());

        // more contacts than the screen shows: 全选 takes the rows off screen too
        for (int i = 10; i < 30; i++) {
            Device.contact(app.getContentResolver(), "同事" + i, "139000000" + i);
        }
        add.findViewById(R.id.rb_3).performClick();
        pick = Robolectric.buildActivity(PhoneSelectActivity.class,
                Device.parceled(shadowOf(app).getNextStartedActivity())).setup().visible().get();
        ListView all = pick.findViewById(R.id.lv_contact);
        waitFor(() -> all.getAdapter().getCount() == 21);
        pick.onOptionsItemSelected(new RoboMenuItem(R.id.action_select_all));
        pick.onBackPressed();
        PhoneSelectActivity picked = pick;
        waitFor(picked::isFinishing);
        shadowOf(add).callOnActivityResult(request, Activity.RESULT_OK, Device.parceled(shadowOf(pick).getResultIntent()));
        assertTrue(((TextView) add.findViewById(R.id.tv_tip)).getText().toString().endsWith("等21人不可见"));

        add.onOptionsItemSelected(new RoboMenuItem(R.id.publish));
        waitFor(add::isFinishing);
        assertEquals(Arrays.asList("家常菜馆"), searchAs(WANG, "菜馆"));
        assertTrue(searchAs(LI, "菜馆").isEmpty());
    }

    /** E3: the cloud-label search finds labels and directory businesses by keyword, and by category. */
    @Test
    public void labelsAreSearchedByKeywordAndCategory() throws Exception {
        Device.post("/label/insert", "imei", LI, "title", "酒店代订", "content", "全城酒店", "scope", 0);
        LabelSearchActivity search = Robolectric.buildActivity(LabelSearchActivity.class).setup().visible().get();
        waitFor(() -> true);
        EditText keyword = search.findViewById(R.id.et_search);
        PullToRefreshListView labels = search.findViewById(R.id.lv_label);

        search.findViewById(R.id.tv_search).performClick();
        assertTrue(titles(labels).isEmpty());
        keyword.setText("酒店");
        search.findViewById(R.id.tv_search).performClick();
        waitFor(() -> titles(labels).equals(Arrays.asList("酒店代订", "金陵大酒店")));

        search.findViewById(R.id.rl_clear).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        ListView categories = null;
        for (Fragment fragment : search.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof CategoryListFragment) {
                categories = ((CategoryListFragment) fragment).getListView();
            }
        }
        assertEquals("餐饮美食", ((TextView) categories.getChildAt(0).findViewById(R.id.tv_name)).getText().toString());
        categories.performItemClick(categories.getChildAt(0), 0, categories.getAdapter().getItemId(0));
        waitFor(() -> titles(labels).equals(Arrays.asList("淮扬人家", "示例快递客服")));
    }
}
