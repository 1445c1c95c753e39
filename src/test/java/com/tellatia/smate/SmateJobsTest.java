package com.tellatia.smate;

import static com.tellatia.smate.Classmates.LI;
import static com.tellatia.smate.Classmates.WANG;
import static com.tellatia.smate.Classmates.ask;
import static com.tellatia.smate.Classmates.rows;
import static com.tellatia.smate.Classmates.tap;
import static com.tellatia.smate.Classmates.text;
import static com.tellatia.smate.Classmates.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.tellatia.AppTestBase;
import com.tellatia.R;
import com.tellatia.activity.MainActivity;
import com.tellatia.activity.smate.SmateDetailActivity;
import com.tellatia.activity.smate.SmateJoinActivity;
import com.tellatia.activity.smate.SmateMainActivity;
import com.tellatia.activity.smate.SmateManageActivity;
import com.tellatia.activity.smate.SmateMyActivity;
import com.tellatia.activity.smate.SmateProfileActivity;
import com.tellatia.activity.smate.SmateUpdateDataActivity;
import com.tellatia.app.PreferenceKey;
import com.tellatia.domain.SchoolMate;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SmateJobsTest extends AppTestBase {

    private <T extends Activity> T open(Class<T> type, Object... extras) {
        Intent intent = new Intent(app, type);
        for (int i = 0; i < extras.length; i += 2) {
            if (extras[i + 1] instanceof Boolean) {
                intent.putExtra((String) extras[i], (Boolean) extras[i + 1]);
            } else {
                intent.putExtra((String) extras[i], (String) extras[i + 1]);
            }
        }
        return Robolectric.buildActivity(type, intent).setup().visible().get();
    }

    /** The screen the app just started: its class and the extras named, as "Class a b". */
    private String started(String... extras) {
        Intent next = shadowOf(app).getNextStartedActivity();
        StringBuilder sb = new StringBuilder(next.getComponent().getShortClassName().replaceAll(".*\\.", ""));
        for (String key : extras) {
            sb.append(' ').append(next.getExtras().get(key));
        }
        return sb.toString();
    }

    private static void defaultClass(String id, String name) {
        Classmates.app().putStringSetting(PreferenceKey.DEFAULT_CLAZZ, id);
        Classmates.app().putStringSetting(PreferenceKey.DEFAULT_CLAZZ_NAME, name);
    }

    private static String classesOf(String imei) throws Exception {
        return String.valueOf(ask("findSmate", imei).optJSONArray("content"));
    }

    private static void confirm(int button) {
        ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
    }

    private static String lastDialogMessage() {
        return String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
    }

    private static String profileRow(ViewGroup items, int i) {
        View row = items.getChildAt(i);
        return ((TextView) row.findViewById(R.id.tv_label)).getText() + " " + ((TextView) row.findViewById(R.id.tv_content)).getText();
    }

    /** G1: from the app's start (黄页 tab, icon 校友录) the home shows the default class and its members; its parts open G7, G8, G4, G2 and G5. */
    @Test
    public void homeFromTheAppsStartShowsTheDefaultClass() throws Exception {
        Classmates.phoneOf(WANG);
        defaultClass("2", "南京市第一中学 2009届 高三(5)班");
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Robolectric.buildActivity(Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup();
        waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        MainActivity main = startNext();
        waitFor(() -> !Classmates.pref(PreferenceKey.LAST_PHONE).isEmpty());
        ((TabLayout) main.findViewById(R.id.tabHost)).getTabAt(2).select();
        waitFor(() -> main.findViewById(R.id.fiv_01) != null);
        assertEquals("校友录", text(main, R.id.tv_01));
        main.findViewById(R.id.fiv_01).performClick();
        SmateMainActivity home = startNext();

        ListView members = home.findViewById(R.id.lv_classmates);
        waitFor(() -> members.getAdapter().getCount() == 2);
        assertEquals("南京市第一中学 2009届 高三(5)班", text(home, R.id.tv_joined));
        assertEquals("王建国|李晓梅", rows(members, R.id.tv_content));
        tap(members, 1);
        assertEquals("SmateProfileActivity 2 false", started("user_id", "is_my_profile"));
        home.findViewById(R.id.ll_my_class).performClick();
        assertEquals("SmateProfileActivity 1 true", started("user_id", "is_my_profile"));
        home.findViewById(R.id.ll_my_profile).performClick();
        assertEquals("SmateMyActivity " + WANG, started("imei"));
        home.findViewById(R.id.ll_search).performClick();
        assertEquals("SmateSearchActivity", started());
        home.findViewById(R.id.rl_clazz_name).performClick();
        assertEquals("SmateDetailActivity 2 true", started("smate_id", "is_joined"));
    }

    /** G3: applying to a class found by the search; a second application is refused; no class: the code's message. */
    @Test
    public void appliesToJoinAClass() throws Exception {
        Classmates.phoneOf(LI);
        SchoolMate mate = new SchoolMate(new JSONObject("{id:1,school:南京市第一中学,session:'2008',clazz:'高三(2)班',operator:王建国}"));
        Intent intent = new Intent(app, SmateJoinActivity.class).putExtra("smate", mate);
        SmateJoinActivity join = Robolectric.buildActivity(SmateJoinActivity.class, intent).setup().visible().get();
        assertEquals("南京市第一中学 2008 高三(2)班 王建国", text(join, R.id.tv_school) + " " + text(join, R.id.tv_session) + " "
                + text(join, R.id.tv_clazz) + " " + text(join, R.id.tv_operator));
        join.findViewById(R.id.btn_join_smate).performClick();
        waitFor(join::isFinishing);
        assertEquals("已申请", text(join, R.id.btn_join_smate));
        assertEquals(Activity.RESULT_OK, shadowOf(join).getResultCode());
        assertTrue(classesOf(LI).contains("{\"smate_id\":1,\"is_check\":0"));

        SmateJoinActivity again = Robolectric.buildActivity(SmateJoinActivity.class, intent).setup().visible().get();
        again.findViewById(R.id.btn_join_smate).performClick();
        waitFor(() -> "已申请或已加入，不能重复操作".equals(text(again, R.id.btn_join_smate)));
        assertFalse(again.findViewById(R.id.btn_join_smate).isEnabled());
        waitFor(again::isFinishing);

        open(SmateJoinActivity.class);
        assertEquals("校友录信息有误", ShadowToast.getTextOfLatestToast());
    }

    /** G4: my classes, joined and pending; a pending one opens its detail, a joined one becomes the home's default class. No user id yet: no own profile. */
    @Test
    public void choosesTheDefaultClassAmongMine() throws Exception {
        Classmates.phoneOf(LI);
        ask("apply", LI, "smate_id", 1);
        SmateMainActivity home = open(SmateMainActivity.class);
        assertEquals("请选择班级", text(home, R.id.tv_joined));
        home.findViewById(R.id.ll_my_class).performClick();
        assertEquals("无校友录资料", ShadowToast.getTextOfLatestToast());
        home.findViewById(R.id.ll_my_profile).performClick();
        SmateMyActivity my = startNext();
        ListView joined = my.findViewById(R.id.lv_joined);
        ListView pending = my.findViewById(R.id.lv_on_checking);
        waitFor(() -> joined.getAdapter().getCount() == 2);
        assertEquals("苏州中学 2010届 高三(1)班|南京市第一中学 2009届 高三(5)班", rows(joined, R.id.tv_content));
        assertEquals("南京市第一中学 2008届 高三(2)班", rows(pending, R.id.tv_content));
        tap(pending, 0);
        assertEquals("SmateDetailActivity 1 false", started("smate_id", "is_joined"));
        shadowOf(my).getNextStartedActivityForResult();

        tap(joined, 1);
        assertTrue(my.isFinishing());
        Classmates.returnResult(home, my);
        ListView members = home.findViewById(R.id.lv_classmates);
        waitFor(() -> members.getAdapter().getCount() == 2);
        assertEquals("南京市第一中学 2009届 高三(5)班", text(home, R.id.tv_joined));
        assertEquals("2 南京市第一中学 2009届 高三(5)班",
                Classmates.pref(PreferenceKey.DEFAULT_CLAZZ) + " " + Classmates.pref(PreferenceKey.DEFAULT_CLAZZ_NAME));
    }

    /** G5: from the home, leaving the default class clears it there (my own profile still opens); a pending application is withdrawn. */
    @Test
    public void leavesAClassAndWithdrawsAnApplication() throws Exception {
        Classmates.phoneOf(LI);
        Classmates.app().putIntSetting(PreferenceKey.SMATE_ID, 2);
        defaultClass("2", "南京市第一中学 2009届 高三(5)班");
        SmateMainActivity home = open(SmateMainActivity.class);
        home.findViewById(R.id.rl_clazz_name).performClick();
        SmateDetailActivity detail = startNext();
        waitFor(() -> "王建国".equals(text(detail, R.id.tv_operator)));
        assertEquals("南京市第一中学 2009 高三(5)班", text(detail, R.id.tv_school) + " " + text(detail, R.id.tv_session) + " "
                + text(detail, R.id.tv_clazz));
        assertEquals("退出班级", text(detail, R.id.btn_remove));
        detail.findViewById(R.id.btn_remove).performClick();
        assertEquals("确认退出该班级吗？", lastDialogMessage());
        confirm(DialogInterface.BUTTON_POSITIVE);
        waitFor(detail::isFinishing);
        assertEquals("已退出", text(detail, R.id.btn_remove));
        Classmates.returnResult(home, detail);
        assertEquals("请选择加入的班级", text(home, R.id.tv_joined));
        assertEquals("", Classmates.pref(PreferenceKey.DEFAULT_CLAZZ));
        assertFalse(classesOf(LI).contains("\"smate_id\":2"));
        home.findViewById(R.id.ll_my_class).performClick();
        assertEquals("SmateProfileActivity 2", started("user_id"));

        ask("apply", LI, "smate_id", 1);
        SmateDetailActivity pending = open(SmateDetailActivity.class, "smate_id", "1", "is_joined", false);
        assertEquals("撤销审核", text(pending, R.id.btn_remove));
        pending.findViewById(R.id.btn_remove).performClick();
        assertEquals("确定撤销审核吗？", lastDialogMessage());
        confirm(DialogInterface.BUTTON_POSITIVE);
        waitFor(pending::isFinishing);
        assertEquals("[{\"smate_id\":3,\"is_check\":1,\"display_name\":\"苏州中学 2010届 高三(1)班\"}]", classesOf(LI));
    }

    /** The detail screen offers managing to the creator and an admin only, not to a member or an applicant; no class id: the code's messages. */
    @Test
    public void onlyTheCreatorAndAdminsMayManage() throws Exception {
        Classmates.phoneOf(WANG);
        assertEquals(View.VISIBLE, manageButton("1", true));
        assertEquals(View.VISIBLE, manageButton("3", true));
        Classmates.phoneOf(LI);
        assertEquals(View.GONE, manageButton("2", true));
        ask("apply", LI, "smate_id", 1);
        assertEquals(View.GONE, manageButton("1", false));

        SmateDetailActivity noClass = open(SmateDetailActivity.class);
        assertEquals("班级不存在", ShadowToast.getTextOfLatestToast());
        assertTrue(noClass.isFinishing());
        SmateManageActivity noManage = open(SmateManageActivity.class);
        assertEquals("无法打开管理界面：缺少参数", ShadowToast.getTextOfLatestToast());
        assertTrue(noManage.isFinishing());
    }

    private int manageButton(String smateId, boolean joined) throws Exception {
        SmateDetailActivity detail = open(SmateDetailActivity.class, "smate_id", smateId, "is_joined", joined);
        waitFor(() -> !text(detail, R.id.tv_operator).isEmpty());
        return detail.findViewById(R.id.btn_manage).getVisibility();
    }

    /** G6: from the detail, the creator rejects and accepts applications and removes a member; the creator can't be removed. */
    @Test
    public void managesTheMembers() throws Exception {
        Classmates.phoneOf(WANG);
        ask("apply", LI, "smate_id", 1);
        SmateDetailActivity detail = open(SmateDetailActivity.class, "smate_id", "1", "is_joined", true);
        waitFor(() -> detail.findViewById(R.id.btn_manage).getVisibility() == View.VISIBLE);
        detail.findViewById(R.id.btn_manage).performClick();
        SmateManageActivity manage = startNext();
        ListView joined = manage.findViewById(R.id.lv_joined);
        ListView pending = manage.findViewById(R.id.lv_on_checking);
        waitFor(() -> pending.getAdapter().getCount() == 1 && joined.getAdapter().getCount() == 1);
        assertEquals("王建国 李晓梅", rows(joined, R.id.tv_content) + " " + rows(pending, R.id.tv_content));

        tap(pending, 0);
        assertEquals("姓名: 李晓梅", lastDialogMessage());
        confirm(DialogInterface.BUTTON_NEGATIVE);
        waitFor(() -> "没有正在审核的成员".equals(text(manage, R.id.tv_on_checking)));
        assertEquals("移除成功", ShadowToast.getTextOfLatestToast());
        assertFalse(classesOf(LI).contains("\"smate_id\":1"));

        ask("apply", LI, "smate_id", 1);
        SmateManageActivity again = open(SmateManageActivity.class, "smate_id", "1");
        ListView joined2 = again.findViewById(R.id.lv_joined);
        ListView pending2 = again.findViewById(R.id.lv_on_checking);
        waitFor(() -> pending2.getAdapter().getCount() == 1);
        tap(pending2, 0);
        confirm(DialogInterface.BUTTON_POSITIVE);
        waitFor(() -> joined2.getAdapter().getCount() == 2 && pending2.getAdapter().getCount() == 0);
        assertEquals("审批成功", ShadowToast.getTextOfLatestToast());
        assertEquals("王建国|李晓梅", rows(joined2, R.id.tv_content));

        tap(joined2, 1);
        assertEquals("姓名: 李晓梅\n电话: 13800000002", lastDialogMessage());
        confirm(DialogInterface.BUTTON_NEGATIVE);
        waitFor(() -> joined2.getAdapter().getCount() == 1);
        assertEquals("移除成功", ShadowToast.getTextOfLatestToast());
        tap(joined2, 0);
        confirm(DialogInterface.BUTTON_NEGATIVE);
        waitFor(() -> "不能移除班级创建者".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, joined2.getAdapter().getCount());
    }

    /** A phone not registered is sent to registration by the home and by my classes, each with its message. */
    @Test
    public void anUnregisteredPhoneIsSentToRegistration() throws Exception {
        Classmates.phoneOf("860000000000099");
        defaultClass("1", "南京市第一中学 2008届 高三(2)班");
        SmateMainActivity home = open(SmateMainActivity.class);
        waitFor(home::isFinishing);
        assertEquals("该功能需要注册使用 RegActivity", ShadowToast.getTextOfLatestToast() + " " + started());
        open(SmateMyActivity.class);
        waitFor(() -> "没有注册".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("RegActivity", started());
    }

    /** G7: a classmate's profile: the name as title, the phone first (call, SMS), other items are copied. */
    @Test
    public void showsAClassmatesProfile() throws Exception {
        Classmates.phoneOf(LI);
        SmateProfileActivity profile = open(SmateProfileActivity.class, "user_id", "1", "is_my_profile", false);
        ViewGroup items = profile.findViewById(R.id.lv_profile);
        waitFor(() -> items.getChildCount() == 2);
        assertEquals("王建国", String.valueOf(((CollapsingToolbarLayout) profile.findViewById(R.id.collapsing_toolbar)).getTitle()));
        assertEquals("手机 13800000001|邮箱 wangjianguo@example.com", profileRow(items, 0) + "|" + profileRow(items, 1));
        assertNull(profile.findViewById(R.id.btn_add));

        items.getChildAt(0).findViewById(R.id.iv_icon).performClick();
        Intent call = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL + " tel:13800000001", call.getAction() + " " + call.getData());
        items.getChildAt(0).findViewById(R.id.fiv_edit).performClick();
        Intent sms = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO + " smsto:13800000001", sms.getAction() + " " + sms.getData());
        items.getChildAt(1).findViewById(R.id.iv_icon).performClick();
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("wangjianguo@example.com", String.valueOf(clipboard.getPrimaryClip().getItemAt(0).getText()));
    }

    /** G8: my own profile: name and phone can't be changed; items are added, changed and deleted on the server, and the list reloads. */
    @Test
    public void editsMyOwnProfileData() throws Exception {
        Classmates.phoneOf(WANG);
        SmateProfileActivity profile = open(SmateProfileActivity.class, "user_id", "1", "is_my_profile", true);
        ViewGroup items = profile.findViewById(R.id.lv_profile);
        waitFor(() -> items.getChildCount() == 2);
        items.getChildAt(0).findViewById(R.id.iv_icon).performClick();
        assertEquals("姓名和电话不能修改", ShadowToast.getTextOfLatestToast());

        profile.findViewById(R.id.btn_add).performClick();
        SmateUpdateDataActivity add = startNext();
        assertEquals("添加数据", text(add, R.id.btn_submit));
        assertEquals(View.GONE, add.findViewById(R.id.btn_batch_remove).getVisibility());
        add.findViewById(R.id.btn_submit).performClick();
        assertEquals("至少输入 1 个字符", ((EditText) add.findViewById(R.id.et_data)).getError().toString());
        save(profile, add, "QQ", "10001", R.id.btn_submit, "操作成功");
        waitFor(() -> items.getChildCount() == 3);
        assertEquals("QQ 10001", profileRow(items, 2));

        items.getChildAt(1).findViewById(R.id.iv_icon).performClick();
        SmateUpdateDataActivity edit = startNext();
        assertEquals("邮箱 wangjianguo@example.com 提交修改", text(edit, R.id.et_key) + " " + text(edit, R.id.et_data) + " "
                + text(edit, R.id.btn_submit));
        save(profile, edit, "邮箱", "wjg@example.com", R.id.btn_submit, "操作成功");
        waitFor(() -> profileRow(items, 1).equals("邮箱 wjg@example.com"));

        items.getChildAt(2).findViewById(R.id.iv_icon).performClick();
        save(profile, startNext(), "QQ", "10001", R.id.btn_batch_remove, "删除成功");
        waitFor(() -> items.getChildCount() == 2);
        assertEquals("{\"-1\":{\"姓名\":\"王建国\"},\"-2\":{\"手机\":\"13800000001\"},\"1\":{\"邮箱\":\"wjg@example.com\"}}",
                String.valueOf(ask("findContactData", WANG, "user_id", 1).get("content")));
    }

    private static void save(Activity profile, Activity form, String key, String value, int button, String done) throws Exception {
        ((EditText) form.findViewById(R.id.et_key)).setText(key);
        ((EditText) form.findViewById(R.id.et_data)).setText(value);
        form.findViewById(button).performClick();
        waitFor(form::isFinishing);
        assertEquals(done, text(form, button));
        Classmates.returnResult(profile, form);
    }
}
