package com.tellatia.yellow;

import static com.tellatia.college.Screens.icon;
import static com.tellatia.college.Screens.icons;
import static com.tellatia.college.Screens.rows;
import static com.tellatia.college.Screens.shows;
import static com.tellatia.college.Screens.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.tellatia.AppTestBase;
import com.tellatia.R;
import com.tellatia.activity.CategoryActivity;
import com.tellatia.activity.MainActivity;
import com.tellatia.activity.NemtActivity;
import com.tellatia.activity.SubMenuActivity;
import com.tellatia.activity.WebActivity;
import com.tellatia.activity.YellowPageListActivity;
import com.tellatia.adapter.LabelAdapter;
import com.tellatia.app.PreferenceKey;
import com.tellatia.college.Screens;
import com.tellatia.domain.Label;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.Arrays;

import stubs.android.CityGeocoder;

@RunWith(RobolectricTestRunner.class)
public class YellowPagesTest extends AppTestBase {

    @Before
    public void registeredUser() {
        Screens.registered();
    }

    private static ListView list(Activity a, int id) {
        return ((PullToRefreshListView) a.findViewById(id)).getRefreshableView();
    }

    /** The row view of the n-th item a list shows (headers left out). */
    private static View row(ListView list, int n) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (list.getAdapter().getItem(i) != null && n-- == 0) {
                return list.getAdapter().getView(i, null, list);
            }
        }
        throw new AssertionError("no row");
    }

    private static void tapGrid(GridView grid, int position) {
        grid.performItemClick(grid.getAdapter().getView(position, null, grid), position, grid.getAdapter().getItemId(position));
    }

    private static String url(WebActivity web) {
        return shadowOf((WebView) web.findViewById(R.id.webView)).getLastLoadedUrl();
    }

    /** I1: the 黄页 tab (tapped straight from 拨号) lists the categories; one opens its sub-menu and then its labels, one without a sub-menu opens its labels at once. */
    @Test
    public void browsesTheYellowPageCategories() throws Exception {
        MainActivity main = Screens.home();
        GridView grid = main.findViewById(R.id.gv_nearby);
        tapGrid(grid, 0);
        SubMenuActivity menu = startNext();
        ListView subMenus = menu.findViewById(R.id.lv_main);
        shows("中餐|快餐小吃|咖啡甜品", subMenus, R.id.tv_name);
        assertEquals("餐饮美食", menu.getTitle());
        tap(subMenus, R.id.tv_name, "快餐小吃");
        CategoryActivity category = startNext();
        shows("示例快递客服", list(category, R.id.lv_label), R.id.tv_title);
        assertEquals("快餐小吃", category.getTitle());

        tapGrid(grid, 9);
        startNext();
        waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        CategoryActivity express = startNext();
        shows("顺丰速运", list(express, R.id.lv_label), R.id.tv_title);
        assertEquals("快递物流", express.getTitle());

        Screens.app().putBooleanSetting(PreferenceKey.IS_CONNECTED, false);
        tapGrid(grid, 0);
        assertEquals("没有网络，无法使用该功能", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    /** I2: a label calls its phone and shows the route to it in the app; 二度人脉 cannot be called, 一度人脉 opens no map, no phone says so. */
    @Test
    public void actsOnALabel() throws Exception {
        Intent intent = new Intent(app, CategoryActivity.class).putExtra("catagory_id", 3L).putExtra("catagory_name", "快递物流");
        CategoryActivity category = Robolectric.buildActivity(CategoryActivity.class, intent).setup().visible().get();
        ListView labels = list(category, R.id.lv_label);
        shows("顺丰速运", labels, R.id.tv_title);
        View row = row(labels, 0);
        assertEquals("互联网 60.3KM", text(row, R.id.tv_stage) + " " + text(row, R.id.tv_distance));
        row.findViewById(R.id.ll_call).performClick();
        Intent call = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL + " tel:95338", call.getAction() + " " + call.getData());
        row.findViewById(R.id.ll_detail).performClick();
        WebActivity map = startNext();
        assertEquals("http://m.amap.com/?from=31,118&to=32.006,118.73(顺丰速运)&type=1", url(map));
        assertEquals("顺丰速运", map.getSupportActionBar().getTitle());

        LabelAdapter people = new LabelAdapter(category, Arrays.asList(new Label(new JSONObject("{id:1,title:A,phone:'13800000002',stage:1}")),
                new Label(new JSONObject("{id:2,title:B,phone:'',stage:2}"))));
        assertEquals(View.GONE, people.getView(0, null, labels).findViewById(R.id.ll_call).getVisibility());
        View first = people.getView(1, null, labels);
        first.findViewById(R.id.ll_detail).performClick();
        first.findViewById(R.id.ll_call).performClick();
        assertEquals("没有号码", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    private static String text(View row, int id) {
        return ((android.widget.TextView) row.findViewById(id)).getText().toString();
    }

    /** I3: the home icons open the partner services inside the app, with the URL the code gives; a page's location request asks the user. */
    @Test
    public void homeIconsOpenPartnerServicesInTheApp() throws Exception {
        MainActivity main = Screens.home();
        icon(main, "快递查询");
        WebActivity web = startNext();
        assertEquals("http://m.kuaidi100.com/ucdaohang/", url(web));
        assertEquals("快递查询", web.getSupportActionBar().getTitle());
        boolean[] allowed = {false};
        ((WebChromeClient) shadowOf((WebView) web.findViewById(R.id.webView)).getWebChromeClient())
                .onGeolocationPermissionsShowPrompt("http://m.kuaidi100.com", (origin, allow, retain) -> allowed[0] = allow);
        AlertDialog prompt = (AlertDialog) ShadowDialog.getLatestDialog();
        prompt.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> allowed[0]);
        web.onOptionsItemSelected(new RoboMenuItem(R.id.action_close));
        assertTrue(web.isFinishing());

        icon(main, "租房");
        assertEquals("http://jump.luna.58.com/i/269U?lon=118.0&lat=31.0", url(startNext()));
    }

    /** I4: icon 设置 reorders and hides home icons; the home shows the new order, and a new start of the app keeps it. */
    @Test
    public void homeIconsAreReorderedAndTheOrderIsKept() throws Exception {
        MainActivity main = Screens.home();
        assertEquals("校友录|充话费|快递查询|扫码操作|暑假兼职|票务查询|代驾服务|看电影|选大学|蛋糕预定|鲜花预定|礼物|租房|打车|设置", icons(main));
        icon(main, "设置");
        YellowPageListActivity settings = startNext();
        com.mobeta.android.dslv.DragSortListView list = settings.getListView();
        tap(list, R.id.item_name, "充话费");
        list.moveItem(8, 0);
        settings.onBackPressed();
        Intent request = shadowOf(main).getNextStartedActivityForResult().intent;
        shadowOf(main).receiveResult(request, shadowOf(settings).getResultCode(), shadowOf(settings).getResultIntent());
        String order = "选大学|校友录|快递查询|扫码操作|暑假兼职|票务查询|代驾服务|看电影|蛋糕预定|鲜花预定|礼物|租房|打车|设置";
        waitFor(() -> order.equals(icons(main)));

        MainActivity again = Screens.home();
        assertEquals(order, icons(again));
        icon(again, "设置");
        YellowPageListActivity reopened = startNext();
        assertEquals("选大学|校友录|充话费|快递查询|扫码操作|暑假兼职|票务查询|代驾服务|看电影|蛋糕预定|鲜花预定|礼物|租房|打车",
                rows(reopened.getListView(), R.id.item_name));
        assertFalse(reopened.getListView().isItemChecked(2));
        assertTrue(reopened.getListView().isItemChecked(0));
    }

    /** I5: the banner opens the enterprise cloud page; offline it says so. */
    @Test
    public void bannerOpensTheEnterpriseCloudPage() throws Exception {
        MainActivity main = Screens.home();
        main.findViewById(R.id.ll_subjet).performClick();
        WebActivity cloud = startNext();
        assertEquals("http://cloud.example/index.html", url(cloud));
        assertEquals("企业云", cloud.getSupportActionBar().getTitle());

        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        main.findViewById(R.id.ll_subjet).performClick();
        assertEquals("没有网络，无法使用该功能", ShadowToast.getTextOfLatestToast());
    }

    private void fix(double latitude, double longitude) {
        LocationManager manager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        for (String provider : manager.getAllProviders()) {
            Location location = new Location(provider);
            location.setLatitude(latitude);
            location.setLongitude(longitude);
            shadowOf(manager).setLastKnownLocation(provider, location);
        }
    }

    /** I6: an old location is refreshed when the 黄页 page opens, and again on tapping the city. */
    @Test
    @Config(shadows = CityGeocoder.class)
    public void refreshesTheCurrentLocation() throws Exception {
        Screens.app().putLongSetting(PreferenceKey.LOCATION_UPDATE_TIME, 0);
        fix(32.05, 118.78);
        MainActivity main = Screens.home();
        waitFor(() -> "南京市".equals(Screens.text(main, R.id.tv_location)));
        assertEquals("定位成功：南京市", ShadowToast.getTextOfLatestToast());
        assertEquals("江苏省 320100 32.05", Screens.app().getStringSetting(PreferenceKey.CURRENT_PROVINCE, "") + " "
                + Screens.app().getIntSetting(PreferenceKey.CURRENT_CITY_CODE, 0) + " "
                + Screens.app().getStringSetting(PreferenceKey.LOCATION_LAST_LAT, ""));
        assertTrue(Screens.app().getLongSetting(PreferenceKey.LOCATION_UPDATE_TIME, 0) > 0);

        fix(39.91, 116.40);
        main.findViewById(R.id.tv_location).performClick();
        waitFor(() -> "北京市".equals(Screens.text(main, R.id.tv_location)));
    }

    private ResolveInfo shareTarget(String packageName, String activity) {
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = packageName;
        info.activityInfo.name = activity;
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_SEND).setType("image/*"), info);
        return info;
    }

    /** I7: the share menu sends the app's image with the server's text to WeChat and the like; with none of them installed it says so. */
    @Test
    public void sharesTheApp() throws Exception {
        NemtActivity nemt = Robolectric.buildActivity(NemtActivity.class).setup().visible().get();
        shareTarget("com.example.gallery", "com.example.gallery.EditActivity");
        nemt.onOptionsItemSelected(new RoboMenuItem(R.id.action_share));
        waitFor(() -> "找不到可以分享的应用".equals(ShadowToast.getTextOfLatestToast()));

        shareTarget("com.tencent.mm", "com.tencent.mm.ui.tools.ShareToTimeLineUI");
        nemt.onOptionsItemSelected(new RoboMenuItem(R.id.action_share));
        waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent chooser = shadowOf(app).getNextStartedActivity();
        Intent wechat = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_CHOOSER + " com.tencent.mm.ui.tools.ShareToTimeLineUI", chooser.getAction() + " " + wechat.getComponent().getClassName());
        assertTrue(wechat.getStringExtra(Intent.EXTRA_TEXT), wechat.getStringExtra(Intent.EXTRA_TEXT).contains("已有 2 次分享"));
        assertTrue(new File(((Uri) wechat.getParcelableExtra(Intent.EXTRA_STREAM)).getPath()).length() > 0);
    }
}
