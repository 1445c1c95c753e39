package com.tellatia.college;

import static com.tellatia.college.Screens.pick;
import static com.tellatia.college.Screens.rows;
import static com.tellatia.college.Screens.shows;
import static com.tellatia.college.Screens.tap;
import static com.tellatia.college.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.Spinner;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.tellatia.AppTestBase;
import com.tellatia.R;
import com.tellatia.activity.JobActivity;
import com.tellatia.activity.JobDetailActivity;
import com.tellatia.activity.MainActivity;
import com.tellatia.activity.SelectCollegeActivity;
import com.tellatia.activity.SelectCollegeDetailActivity;
import com.tellatia.activity.SelectCollegeMajorActivity;
import com.tellatia.activity.SelectCollegeResultActivity;
import com.tellatia.app.PreferenceKey;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class CollegeJobsTest extends AppTestBase {

    /** The recommendations for a science score of 630 in 江苏, as the entry screen sends them. */
    private SelectCollegeResultActivity results() throws Exception {
        Intent intent = new Intent(app, SelectCollegeResultActivity.class).putExtra("param_subject", "1")
                .putExtra("param_score", "630").putExtra("param_province", "320000");
        SelectCollegeResultActivity result = Robolectric.buildActivity(SelectCollegeResultActivity.class, intent).setup().visible().get();
        shows("复旦大学|南京大学|东南大学|南京师范大学", list(result, R.id.lv_search_result), R.id.tv_college_name);
        return result;
    }

    private static ListView list(android.app.Activity a, int id) {
        return ((PullToRefreshListView) a.findViewById(id)).getRefreshableView();
    }

    /** H1: from the home icon 选大学, a score in the current province lists the colleges within reach; the subject and score decide which. */
    @Test
    public void recommendsCollegesForAnExamScore() throws Exception {
        Screens.registered();
        Screens.app().putStringSetting(PreferenceKey.CURRENT_PROVINCE, "江苏省");
        MainActivity main = Screens.home();
        Screens.icon(main, "选大学");
        SelectCollegeActivity form = startNext();
        assertEquals("江苏省", ((Spinner) form.findViewById(R.id.spinner_province)).getSelectedItem());
        form.findViewById(R.id.btn_submit).performClick();
        assertEquals("请输入完整", ShadowToast.getTextOfLatestToast());

        form.<android.widget.EditText>findViewById(R.id.et_score).setText("630");
        waitFor(() -> true);
        form.findViewById(R.id.btn_submit).performClick();
        SelectCollegeResultActivity result = startNext();
        ListView colleges = list(result, R.id.lv_search_result);
        shows("复旦大学|南京大学|东南大学|南京师范大学", colleges, R.id.tv_college_name);
        assertEquals("650|640|625|596", rows(colleges, R.id.tv_2014_score));
        Screens.pullUp(result.findViewById(R.id.lv_search_result));
        waitFor(() -> "没有更多数据了".equals(ShadowToast.getTextOfLatestToast()));

        form.<android.widget.RadioButton>findViewById(R.id.rb_sub_arts).setChecked(true);
        form.<android.widget.EditText>findViewById(R.id.et_score).setText("600");
        waitFor(() -> true);
        form.findViewById(R.id.btn_submit).performClick();
        SelectCollegeResultActivity arts = startNext();
        shows("东南大学|南京师范大学", list(arts, R.id.lv_search_result), R.id.tv_college_name);

        form.findViewById(R.id.btn_reset).performClick();
        assertEquals("", text(form, R.id.et_score));
        assertTrue(form.<android.widget.RadioButton>findViewById(R.id.rb_sub_science).isChecked());
        Robolectric.buildActivity(SelectCollegeResultActivity.class).setup();
        assertEquals("查询不成功", ShadowToast.getTextOfLatestToast());
    }

    /** H1 filters: the type and area popups narrow the list; 全国 and 全部类型 widen it again. */
    @Test
    public void typeAndAreaFiltersNarrowTheList() throws Exception {
        SelectCollegeResultActivity result = results();
        ListView colleges = list(result, R.id.lv_search_result);
        result.findViewById(R.id.tv_year).performClick();
        pick("冒险型");
        shows("复旦大学|南京大学", colleges, R.id.tv_college_name);
        assertEquals("冒险型", text(result, R.id.tv_year));

        result.findViewById(R.id.tv_area).performClick();
        pick("上海市");
        shows("复旦大学", colleges, R.id.tv_college_name);
        assertEquals("上海市", text(result, R.id.tv_area));
        result.findViewById(R.id.tv_year).performClick();
        pick("保底型");
        shows("", colleges, R.id.tv_college_name);
        result.findViewById(R.id.tv_year).performClick();
        pick("冒险型");

        result.findViewById(R.id.tv_area).performClick();
        pick("全国");
        shows("复旦大学|南京大学", colleges, R.id.tv_college_name);
        result.findViewById(R.id.tv_year).performClick();
        pick("全部类型");
        shows("复旦大学|南京大学|东南大学|南京师范大学", colleges, R.id.tv_college_name);
        result.findViewById(R.id.tv_year).performClick();
        pick("保底型");
        shows("南京师范大学", colleges, R.id.tv_college_name);
    }

    /** H2: a recommended college opens its detail: badges, average scores and the server's facts. */
    @Test
    public void showsACollegesDetail() throws Exception {
        SelectCollegeResultActivity result = results();
        tap(list(result, R.id.lv_search_result), R.id.tv_college_name, "南京大学");
        SelectCollegeDetailActivity detail = startNext();
        ListView facts = detail.findViewById(R.id.lv_detail);
        waitFor(() -> facts.getAdapter() != null);
        assertEquals("南京大学 640 636 630", text(detail, R.id.tv_college_name) + " " + text(detail, R.id.tv_2014_score)
                + " " + text(detail, R.id.tv_2013_score) + " " + text(detail, R.id.tv_2012_score));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.tv_985).getVisibility());
        assertEquals("批次|类型|电话|地址|招生|微博", rows(facts, R.id.tv_title));
        assertEquals("教育部直属综合性研究型大学。|综合类|025-80000001|南京市栖霞区仙林大道163号|@南京大学招生|@南京大学",
                rows(facts, R.id.tv_content));

        tap(list(result, R.id.lv_search_result), R.id.tv_college_name, "南京师范大学");
        SelectCollegeDetailActivity other = startNext();
        assertEquals(View.GONE, other.findViewById(R.id.tv_985).getVisibility());
        assertEquals(View.VISIBLE, other.findViewById(R.id.tv_211).getVisibility());

        assertTrue(Robolectric.buildActivity(SelectCollegeDetailActivity.class).setup().get().isFinishing());
        assertEquals("查询失败: 学校参数为空", ShadowToast.getTextOfLatestToast());
    }

    /** H3: a college's majors in the province of the current city, narrowed by year from the first page after a pull-up; an area without majors says so and empties the list; 全国 lifts the area. */
    @Test
    public void listsACollegesMajors() throws Exception {
        Screens.app().putIntSetting(PreferenceKey.CURRENT_CITY_CODE, 320100);
        SelectCollegeResultActivity result = results();
        tap(list(result, R.id.lv_search_result), R.id.tv_college_name, "南京大学");
        SelectCollegeDetailActivity detail = startNext();
        detail.findViewById(R.id.tv_majors).performClick();
        SelectCollegeMajorActivity majors = startNext();
        ListView rows = list(majors, R.id.lv_majors);
        shows("计算机科学与技术|汉语言文学|计算机科学与技术", rows, R.id.tv_title);
        assertEquals("理科|文科|理科", rows(rows, R.id.tv_subject));
        assertEquals("650|633|645", rows(rows, R.id.tv_content));
        Screens.pullUp(majors.findViewById(R.id.lv_majors));
        waitFor(() -> "没有更多数据".equals(ShadowToast.getTextOfLatestToast()));

        majors.findViewById(R.id.tv_year).performClick();
        pick("2013");
        shows("645", rows, R.id.tv_content);
        assertEquals("2013", text(majors, R.id.tv_year));

        majors.findViewById(R.id.tv_area).performClick();
        pick("北京市");
        waitFor(() -> "没有数据".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("", rows(rows, R.id.tv_content));
        majors.findViewById(R.id.tv_area).performClick();
        pick("全国");
        shows("645", rows, R.id.tv_content);
    }

    /** H4: from the home icon 暑假兼职, the jobs newest first, no more on pulling up; a job opens its detail. */
    @Test
    public void browsesPartTimeJobs() throws Exception {
        Screens.registered();
        MainActivity main = Screens.home();
        Screens.icon(main, "暑假兼职");
        JobActivity jobs = startNext();
        ListView list = list(jobs, R.id.lv_majors);
        shows("软件测试实习生|暑期店员|传单派发", list, R.id.tv_content);
        assertEquals("示例科技有限公司|金陵书店|新街口快餐", rows(list, R.id.tv_city));
        assertEquals("做完结|按日结|按月结", rows(list, R.id.tv_type));
        Screens.pullUp(jobs.findViewById(R.id.lv_majors));
        waitFor(() -> "没有更多数据了".equals(ShadowToast.getTextOfLatestToast()));

        tap(list, R.id.tv_content, "软件测试实习生");
        JobDetailActivity detail = startNext();
        waitFor(() -> detail.findViewById(R.id.btn_contact).isEnabled());
        assertEquals("软件测试实习生 示例科技有限公司", detail.getTitle() + " " + text(detail, R.id.tv_city));
        assertEquals("3000元/月（做完结） 08:30 ~ 17:30 2015-07-06 ~ 2015-09-30", text(detail, R.id.tv_salary) + " "
                + text(detail, R.id.tv_time) + " " + text(detail, R.id.tv_date));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.tv_visible).getVisibility());
    }

    /** H5: applying for a job gets the employer's phone and dials it; a job the server lacks says it failed. */
    @Test
    public void appliesAndCallsTheEmployer() throws Exception {
        Screens.registered();
        Intent intent = new Intent(app, JobDetailActivity.class).putExtra("param_job_id", "1");
        JobDetailActivity detail = Robolectric.buildActivity(JobDetailActivity.class, intent).setup().visible().get();
        waitFor(() -> detail.findViewById(R.id.btn_contact).isEnabled());
        detail.findViewById(R.id.btn_contact).performClick();
        assertEquals("正在获取商家联系方式...", text(detail, R.id.btn_contact));
        waitFor(() -> "重新拨号".equals(text(detail, R.id.btn_contact)));
        Intent call = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL + " tel:02580001001", call.getAction() + " " + call.getData());

        intent.putExtra("param_job_id", "99");
        JobDetailActivity missing = Robolectric.buildActivity(JobDetailActivity.class, intent).setup().get();
        waitFor(missing::isFinishing);
        assertEquals("获取商家联系方式失败:该职位不存在", ShadowToast.getTextOfLatestToast());
    }
}
