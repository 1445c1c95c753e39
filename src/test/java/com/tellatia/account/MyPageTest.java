package com.tellatia.account;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.tellatia.AppTestBase;
import com.tellatia.R;
import com.tellatia.activity.ChangePhoneActivity;
import com.tellatia.activity.MyActivity;
import com.tellatia.activity.MyProfileActivity;
import com.tellatia.activity.ValidatePhoneActivity;
import com.tellatia.app.BaseApplication;
import com.tellatia.app.PreferenceKey;
import com.tellatia.domain.UserProfile;
import com.tellatia.fragment.MyFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MyPageTest extends AppTestBase {

    @Before
    public void thisDeviceIsWangsPhone() {
        Phone.imei(app, "860000000000001");
    }

    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private MyActivity openMyPage() throws Exception {
        MyActivity my = Robolectric.buildActivity(MyActivity.class).setup().visible().get();
        waitFor(() -> text(my, R.id.tv_user).equals("王建国"));
        return my;
    }

    /** A5: the profile of this device's user, the counters, the avatar from the avatar host, and sharing one's card. */
    @Test
    public void showsProfileCountersAvatarAndSharesCard() throws Exception {
        ((BaseApplication) app).putIntSetting(PreferenceKey.COUNT_CONTACT, 12);
        ((BaseApplication) app).putIntSetting(PreferenceKey.COUNT_LABEL, 3);
        MyActivity my = openMyPage();
        assertEquals("男 13800000001", text(my, R.id.tv_gender));
        assertEquals("12 3", text(my, R.id.tv_count_contact) + " " + text(my, R.id.tv_count_label));
        ImageView avatar = my.findViewById(R.id.iv_avatar);
        // the avatar host serves a grey square (#BDBDBD) to a user who never uploaded one; the built-in default is
        // blue-grey. Volley hands images over in batches 100 ms apart, so the clock moves on while waiting.
        waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Drawable d = avatar.getDrawable();
            return d instanceof BitmapDrawable && Color.blue(((BitmapDrawable) d).getBitmap().getPixel(48, 48)) == 0xBD;
        });

        shadowOf(my).clickMenuItem(R.id.action_share);
        Intent share = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("姓名: 王建国 号码: 13800000001 ", share.getStringExtra(Intent.EXTRA_TEXT));
    }

    /** A4: from my page, the bound number is changed after both the old and the new number are verified by SMS; a number the server refuses leaves the old one. */
    @Test
    public void changesTheBoundNumber() throws Exception {
        MyActivity my = openMyPage();
        changeNumber(my, "13800000002");
        assertEquals("提交不成功，请稍后再试", ShadowToast.getTextOfLatestToast());
        assertEquals("男 13800000001", text(my, R.id.tv_gender));

        changeNumber(my, "13900000010");
        assertEquals("新号码提交成功", ShadowToast.getTextOfLatestToast());
        assertEquals("男 13900000010", text(my, R.id.tv_gender));
        assertEquals("13900000010", Phone.profileOf("860000000000001").getString("phone"));
    }

    /** 更换号码 from my page: the bound number, then the new one, each verified by a typed SMS code; my page gets the result. */
    private void changeNumber(MyActivity my, String newPhone) throws Exception {
        GridView menu = my.findViewById(R.id.gv_menu);
        menu.performItemClick(null, 2, 1004L);
        ChangePhoneActivity change = startNext();
        ValidatePhoneActivity oldNumber = startNext();
        assertEquals("13800000001", text(oldNumber, R.id.et_phone));
        Phone.verifyByTypedCode(oldNumber);
        Phone.returnResult(change, oldNumber);
        assertEquals("验证原号码成功，请输入新号码", ShadowToast.getTextOfLatestToast());

        ((EditText) change.findViewById(R.id.et_new_phone)).setText(newPhone);
        change.findViewById(R.id.btn_submit).performClick();
        ValidatePhoneActivity newNumber = startNext();
        assertEquals(newPhone, text(newNumber, R.id.et_phone));
        Phone.verifyByTypedCode(newNumber);
        Phone.returnResult(change, newNumber);
        waitFor(change::isFinishing);
        Phone.returnResult(my, change);
    }

    /** A5, older screens: MyFragment shows this device's user and opens MyProfileActivity with the profile. */
    @Test
    public void myFragmentOpensMyProfile() throws Exception {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new MyFragment()).commitNow();
        TextView user = host.findViewById(R.id.tv_user);
        waitFor(() -> user.getText().toString().equals("王建国 13800000001"));

        user.performClick();
        MyProfileActivity profile = startNext();
        assertEquals("王建国 13800000001 男", text(profile, R.id.tv_name) + " " + text(profile, R.id.tv_phone) + " "
                + text(profile, R.id.tv_gender));

        ((View) profile.findViewById(R.id.tv_phone).getParent()).performClick();
        Intent change = shadowOf(app).getNextStartedActivity();
        assertEquals(ChangePhoneActivity.class.getName(), change.getComponent().getClassName());
        assertEquals("13800000001", ((UserProfile) change.getParcelableExtra("origin_data")).getPhone());
    }

    /** A5 checks: on a device nobody registered, my page offers registration and asks to log in before sharing or changing the number. */
    @Test
    public void unregisteredDeviceIsAskedToLogIn() throws Exception {
        Phone.imei(app, "860000000000099");
        MyActivity my = Robolectric.buildActivity(MyActivity.class).setup().visible().get();
        waitFor(() -> text(my, R.id.tv_user).equals("用户注册"));
        shadowOf(my).clickMenuItem(R.id.action_share);
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        ShadowToast.reset();
        ((GridView) my.findViewById(R.id.gv_menu)).performItemClick(null, 2, 1004L);
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
    }
}
