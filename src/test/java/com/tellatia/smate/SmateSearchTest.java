package com.tellatia.smate;

import static com.tellatia.smate.Classmates.WANG;
import static com.tellatia.smate.Classmates.rows;
import static com.tellatia.smate.Classmates.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.tellatia.AppTestBase;
import com.tellatia.R;
import com.tellatia.activity.smate.SmateJoinActivity;
import com.tellatia.activity.smate.SmateSearchActivity;
import com.tellatia.app.PreferenceKey;
import com.tellatia.college.Screens;
import com.tellatia.domain.SchoolMate;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class SmateSearchTest extends AppTestBase {
    private SmateSearchActivity search;
    private PullToRefreshListView results;

    private ListView list() {
        return results.getRefreshableView();
    }

    private int shown() {
        ListView l = list();
        return l.getAdapter().getCount() - l.getHeaderViewsCount() - l.getFooterViewsCount();
    }

    private void open() throws Exception {
        Classmates.phoneOf(WANG);
        search = Robolectric.buildActivity(SmateSearchActivity.class).setup().visible().get();
        results = search.findViewById(R.id.lv_search_result);
        waitFor(() -> shown() == 10);
    }

    private void searchFor(String keyword, int expected) throws Exception {
        ((EditText) search.findViewById(R.id.et_search)).setText(keyword);
        search.findViewById(R.id.tv_search).performClick();
        waitFor(() -> shown() == expected);
    }

    private ListView popupList(int id) {
        PopupWindow popup = shadowOf(app).getLatestPopupWindow();
        return popup.getContentView().findViewById(id);
    }

    /** G2: keyword, then all again, then the area (the current city's province comes up first), then the year; a row opens G3. */
    @Test
    public void searchesByKeywordAreaAndYear() throws Exception {
        Classmates.app().putStringSetting(PreferenceKey.CURRENT_CITY, "南京市");
        open();
        searchFor("苏州", 3);
        assertEquals("苏州中学|苏州中学|苏州大学", rows(list(), R.id.tv_sub_title));
        assertEquals("2010届  高三(1)班|2008届  高三(2)班|2012届  计算机1班", rows(list(), R.id.tv_title));
        search.findViewById(R.id.rl_clear).performClick();
        searchFor("", 10);

        search.findViewById(R.id.tv_area).performClick();
        ListView cities = popupList(R.id.lv_right);
        assertEquals("南京市|无锡市", rows(cities, R.id.textview).substring(0, 7));
        Classmates.tap(cities, 0);
        waitFor(() -> shown() == 6);
        assertEquals("南京市", Classmates.text(search, R.id.tv_area));
        assertEquals("南京市第一中学|南京市第一中学|南京市第一中学|南京市第一中学|金陵中学|金陵中学", rows(list(), R.id.tv_sub_title));

        search.findViewById(R.id.tv_session).performClick();
        ListView years = popupList(R.id.lv_right);
        Classmates.tap(years, Arrays.asList(rows(years, R.id.textview).split("\\|")).indexOf("2008"));
        waitFor(() -> shown() == 2);
        assertEquals("2008届  高三(2)班|2008届  高三(4)班", rows(list(), R.id.tv_title));

        Classmates.tap(list(), list().getHeaderViewsCount() + 1);
        Intent join = shadowOf(app).getNextStartedActivity();
        assertEquals(SmateJoinActivity.class.getName(), join.getComponent().getClassName());
        SchoolMate mate = join.getParcelableExtra("smate");
        assertEquals("6 金陵中学", mate.getId() + " " + mate.getSchool());
    }

    /** Pulling up loads the next page each time, also after a pull that failed; a new search starts again from its first page. */
    @Test
    public void pullUpLoadsTheNextPageOfTheCurrentSearch() throws Exception {
        open();
        Screens.pullsTheNextPageAfterAFailedPull(results);
        waitFor(() -> shown() == 12);
        waitFor(() -> !results.isRefreshing());
        assertEquals("杭州高级中学|上海中学", rows(list(), R.id.tv_sub_title).replaceAll("^(.*?\\|){10}", ""));

        searchFor("中学", 10);
        Classmates.pullUp(results);
        waitFor(() -> shown() == 11);
        assertEquals("上海中学", rows(list(), R.id.tv_sub_title).replaceAll("^(.*?\\|){10}", ""));
        assertFalse(results.isRefreshing());
    }
}
