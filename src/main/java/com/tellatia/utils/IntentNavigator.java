/*
 * Builds and fires intents that open the app's screens, the system mail, SMS, MMS and dialer apps,
 * share targets and launcher shortcuts; each method is a one-shot helper and none shares state.
 * Screen launches pass their inputs as string-keyed extras, and the opened screen must read the
 * same keys. Most methods that take a plain Context add FLAG_ACTIVITY_NEW_TASK; those that take an
 * Activity use startActivityForResult, so the reply reaches the caller's onActivityResult under
 * the request code. shareImage alone touches storage: it stages a bundled image in the cache
 * directory before sharing it.
 */
package com.tellatia.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Parcelable;
import android.support.annotation.Nullable;
import android.util.Log;
import android.widget.Toast;

import com.tellatia.R;
import com.tellatia.activity.AboutActivity;
import com.tellatia.activity.AvatarEditorActivity;
import com.tellatia.activity.BatchRemoveActivity;
import com.tellatia.activity.BulkSMSActivity;
import com.tellatia.activity.CallActivity;
import com.tellatia.activity.CategoryActivity;
import com.tellatia.activity.ContactActivity;
import com.tellatia.activity.ContactAddActivity;
import com.tellatia.activity.ContactDetailActivity;
import com.tellatia.activity.ContactEditorActivity;
import com.tellatia.activity.ContactSearchActivity;
import com.tellatia.activity.GroupBaseActivity;
import com.tellatia.activity.LabelSearchActivity;
import com.tellatia.activity.MainActivity;
import com.tellatia.activity.MyActivity;
import com.tellatia.activity.MyLabelActivity;
import com.tellatia.activity.MyProfileActivity;
import com.tellatia.activity.RegActivity;
import com.tellatia.activity.ScanResultActivity;
import com.tellatia.activity.ScannerLoadActivity;
import com.tellatia.activity.SettingsActivity;
import com.tellatia.activity.ValidatePhoneActivity;
import com.tellatia.activity.WebActivity;
import com.tellatia.activity.firm.FirmActivity;
import com.tellatia.activity.firm.FirmContactDetailActivity;
import com.tellatia.activity.firm.FirmContactDetailActivityOld;
import com.tellatia.activity.smate.SmateDetailActivity;
import com.tellatia.activity.smate.SmateJoinActivity;
import com.tellatia.activity.smate.SmateMainActivity;
import com.tellatia.activity.smate.SmateManageActivity;
import com.tellatia.activity.smate.SmateProfileActivity;
import com.tellatia.activity.smate.SmateSearchActivity;
import com.tellatia.activity.smate.SmateUpdateDataActivity;
import com.tellatia.domain.Contact;
import com.tellatia.domain.FirmContact;
import com.tellatia.domain.SchoolMate;
import com.tellatia.domain.UserProfile;

import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * 封装的页面跳转工具类
 */
public class IntentNavigator {
    /**
     * Start my activity
     *
     * @param context
     */
    public static void startMy(Context context) {
        // FLAG_ACTIVITY_NEW_TASK lets a non-Activity context such as the application start this
        // screen, and FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS keeps a newly created task out of the
        // recent-apps list. setFlags replaces any earlier flags, and most launchers below use this
        // same pair.
        Intent intent = new Intent(context, MyActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
        context.startActivity(intent);
    }

    /**
     * Start my label activity
     *
     * @param context
     */
    public static void startMyLabel(Context context) {
        Intent intent = new Intent(context, MyLabelActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
        context.startActivity(intent);
    }

    /**
     * Start category activity
     *
     * @param context
     */
    public static void startCategory(Context context, long id, String name) {
        Intent intent = new Intent(context, CategoryActivity.class);
        // id goes in as a long extra, so it must be read back as a long.
        intent.putExtra("catagory_id", id);
        intent.putExtra("catagory_name", name);
        intent.putExtra("is_fixed_catagory", true);  //分组一律是固定的
        // No flags are set, so the context is expected to be an Activity; Android rejects a start
        // from a non-Activity context without FLAG_ACTIVITY_NEW_TASK on most versions.
        context.startActivity(intent);
    }

    /**
     * Start about activity 开始关于页面
     *
     * @param context
     */
    public static void startAbout(Context context) {
        Intent intent = new Intent(context, AboutActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
        context.startActivity(intent);
    }

    /**
     * Start settings activity
     *
     * @param context
     */
    public static void startSettings(Context context) {
        Intent intent = new Intent(context, SettingsActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
        context.startActivity(intent);
    }

    /**
     * Start reg activity
     *
     * @param context
     */
    public static void startReg(Context context) {
        // ErrorHandler calls this with whatever context it holds; the NEW_TASK flag lets that work
        // even when the context is not an Activity.
        Intent intent = new Intent(context, RegActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
        context.startActivity(intent);
    }

    /**
     * Start web activity 带着title和url，跳转到网页界面
     */
    public static void startWeb(Context context, String url, String title) {
        Intent intent = new Intent(context, WebActivity.class);
        // The URL and title travel as the webURL and actionBarTitle extras with no checks here, so
        // a null url is passed on as is.
        intent.putExtra("webURL", url);
        intent.putExtra("actionBarTitle", title);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
        context.startActivity(intent);
    }

    /**
     * Start main activity 开始app的主页面
     *
     * @param context
     */
    public static void startMain(Context context) {
        Intent intent = new Intent(context, MainActivity.class);
        // Unlike most launchers here, only EXCLUDE_FROM_RECENTS is set, so the caller must be an
        // Activity context.
        intent.setFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
        context.startActivity(intent);
    }

    /**
     * Start smate main activity 进入smate主页面
     *
     * @param context
     */
    public static void startSmateMain(Context context) {
        Intent intent = new Intent(context, SmateMainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
        context.startActivity(intent);
    }

    /**
     * Start my profile activity
     *
     * @param context
     */
    public static void startMyProfile(Context context, UserProfile profile) {
        Intent intent = new Intent(context, MyProfileActivity.class);
        // There is no putExtra overload for plain objects, so UserProfile must be Parcelable or
        // Serializable for this call to compile.
        intent.putExtra("profile", profile);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
        context.startActivity(intent);
    }

    /**
     * Start scanner load activity
     *
     * @param context
     */
    public static void startScannerLoad(Context context) {
        Intent intent = new Intent(context, ScannerLoadActivity.class);
        // This method and startFirmContactScan both open ScannerLoadActivity; the operation_code
        // extra, 1001 here and 1002 there, is what tells the two entry points apart.
        intent.putExtra("operation_code", 1001);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
        context.startActivity(intent);
    }

    /**
     * Start firm contact scan activity
     *
     * @param context
     */
    public static void startFirmContactScan(Context context, Contact firmContact) {
        Intent intent = new Intent(context, ScannerLoadActivity.class);
        intent.putExtra("operation_code", 1002);
        // The contact goes under mFirmContact and no flags are set, so this must be called from an
        // Activity.
        intent.putExtra("mFirmContact", firmContact);
        context.startActivity(intent);
    }

    /**
     * Start contact add activity 跳到add界面，参数为空
     *
     * @param context
     */

    public static void startContactAdd(Context context) {
        Intent intent = new Intent(context, ContactAddActivity.class);
        // Opens the add screen with no extras, unlike startContactAddWithNumber, and with the
        // NEW_TASK flag pair.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
        context.startActivity(intent);
    }


    /**
     * Start contact add activity 跳到add界面，带着号码
     *
     * @param context
     * @param number
     */
    public static void startContactAddWithNumber(Context context, String number) {
        Intent intent = new Intent(context, ContactAddActivity.class);
        // Uses the same number key as the editor launchers but sets no flags, so the context must
        // be an Activity.
        intent.putExtra("number", number);
        context.startActivity(intent);
    }

    /**
     * Start contact editor by id activity 通过id跳转到ContactEditor界面，即打开一个联系人，并开始编辑
     *
     * @param context
     * @param contactId
     */
    public static void startContactEditorById(Context context, String contactId) {
        Intent intent = new Intent(context, ContactEditorActivity.class);
        // startContactEditorById and startContactEditor both target ContactEditorActivity with
        // contact_id; only the second adds number, so a string read of number gives null when the
        // screen is opened through this method.
        intent.putExtra("contact_id", contactId);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
        context.startActivity(intent);
    }

    /**
     * Start contact editor activity 开始编辑联系人
     *
     * @param context
     * @param contactId
     * @param number
     */
    public static void startContactEditor(Context context, String contactId, String number) {
        Intent intent = new Intent(context, ContactEditorActivity.class);
        intent.putExtra("contact_id", contactId);
        intent.putExtra("number", number);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
        context.startActivity(intent);
    }

    /**
     * Start contact detail activity 开始查看ContactDetail
     *
     * @param context
     * @param contactId
     * @param displayName
     * @param fragment
     */
    public static void startContactDetail(Context context, String contactId, String
        displayName, int fragment) {
        Intent intent = new Intent(context, ContactDetailActivity.class);
        // All three extras pass through unchecked; contactId and displayName may be null.
        intent.putExtra("contact_id", contactId);
        intent.putExtra("display_name", displayName);
        intent.putExtra("fragment_type", fragment);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
        context.startActivity(intent);
    }

    /**
     * Start smate profile activity
     *
     * @param context
     * @param userId
     */
    public static void startSmateProfile(Context context, String userId,
                                         boolean isMyProfile) {
        Intent intent = new Intent(context, SmateProfileActivity.class);
        intent.putExtra("user_id", userId);
        intent.putExtra("is_my_profile", isMyProfile);
        // user_id and is_my_profile are sent with no flags, so the context must be an Activity.
        context.startActivity(intent);
    }

    /**
     * Start smate manage activity 跳到smate管理界面
     *
     * @param context
     * @param smateId
     */
    public static void startSmateManage(Context context, String smateId) {
        Intent intent = new Intent(context, SmateManageActivity.class);
        intent.putExtra("smate_id", smateId);
        context.startActivity(intent);
    }

    /**
     * Start smate update activity
     *
     * @param activity
     * @param flag
     */
    public static void startSmateUpdate(Activity activity, int flag) {
        Intent intent = new Intent(activity, SmateUpdateDataActivity.class);
        // Only the request code is set; the result arrives in the calling activity's
        // onActivityResult under flag.
        activity.startActivityForResult(intent, flag);
    }

    /**
     * Start smate update activity with origin
     *
     * @param activity
     * @param flag
     */
    public static void startSmateUpdateWithOrigin(Activity activity, int flag, String smateId,
                                                  String originName, String origin) {
        Intent intent = new Intent(activity, SmateUpdateDataActivity.class);
        // Adds the data id and an origin key/value pair to the screen that startSmateUpdate opens
        // bare; through that method these extras are absent.
        intent.putExtra("smate_data_id", smateId);
        intent.putExtra("origin_key", originName);
        intent.putExtra("origin_value", origin);
        activity.startActivityForResult(intent, flag);
    }

    /**
     * Start smate search activity
     *
     * @param context
     */
    public static void startSmateSearch(Context context) {
        Intent intent = new Intent(context, SmateSearchActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
        context.startActivity(intent);
    }

    /**
     * Start smate detail activity
     *
     * @param activity
     * @param smateId
     * @param isJoined
     */
    public static void startSmateDetail(Activity activity, String smateId,
                                        boolean isJoined) {
        Intent intent = new Intent(activity, SmateDetailActivity.class);
        intent.putExtra("smate_id", smateId);
        intent.putExtra("is_joined", isJoined);
        // The request code is fixed at 1002 rather than passed in, so the caller's
        // onActivityResult has to check for that value.
        activity.startActivityForResult(intent, 1002);
    }

    /**
     * Start smate join activity
     *
     * @param context
     * @param smate
     */
    public static void startSmateJoin(Context context, SchoolMate smate) {
        Intent intent = new Intent(context, SmateJoinActivity.class);
        // The smate object is passed as an extra and no flags are set, so an Activity context is
        // needed.
        intent.putExtra("smate", smate);
        context.startActivity(intent);
    }

    /**
     * Share contact
     *
     * @param context
     * @param contact
     */
    public static void shareContact(Context context, Contact contact) {
        Intent intent = new Intent(Intent.ACTION_SEND);// 启动分享发送的属性
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
        intent.setType("text/plain");// 分享发送的数据类型
        ArrayList<Contact.Detail> details = contact.getDetails();
        StringBuilder builder = new StringBuilder();
        // Only detail types -1, 0, 1 and 2 are written, as name, number, email and address; other
        // types are skipped. Each entry ends with a space, so a name A and a number 123 give 姓名: A
        // 号码: 123 followed by a space.
        for (Contact.Detail detail : details) {
            if (detail.getType() == -1) {
                builder.append("姓名: ").append(detail.getData()).append(" ");
            }
            if (detail.getType() == 0) {
                builder.append("号码: ").append(detail.getData()).append(" ");
            }
            if (detail.getType() == 1) {
                builder.append("邮件: ").append(detail.getData()).append(" ");
            }
            if (detail.getType() == 2) {
                builder.append("地址: ").append(detail.getData()).append(" ");
            }
        }

        // 分享出去的内容
        intent.putExtra(Intent.EXTRA_TEXT, builder.toString());
        // ACTION_SEND with text/plain and no package leaves the choice of receiving app to the
        // system.
        context.startActivity(intent);// 启动分享
    }

    /**
     * Start avatar editor activity
     *
     * @param context
     * @param contactId
     * @param color
     * @param rawContactId
     */
    public static void startAvatarEditor(Context context, String contactId, int color, long
        rawContactId) {
        Intent intent = new Intent(context, AvatarEditorActivity.class);
        // Extras carry an operation_ prefix; rawContactId is a long and color an int, so the
        // receiver has to read them as those types.
        intent.putExtra("operation_contact_id", contactId);
        intent.putExtra("operation_color", color);
        intent.putExtra("operation_raw_contact_id", rawContactId);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
        context.startActivity(intent);
    }

    /**
     * 直接开始编辑头像
     *
     * @param activity
     * @param requestCode
     */
    public static void startAvatarCrop(Activity activity, int requestCode) {
        Intent intent = new Intent(activity, AvatarEditorActivity.class);
        // Sets operation_type 1002 and none of the contact extras, which separates this crop
        // launch from startAvatarEditor; the result comes back under requestCode.
        intent.putExtra("operation_type", 1002);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Start search activity 开始搜索Activity
     *
     * @param context
     * @param addToContact : 是否添加到联系人
     * @param number       : 当前的电话号码
     */
    public static void startContactSearch(Context context, Boolean addToContact, String number) {
        Intent intent = new Intent(context, ContactSearchActivity.class);
        // addToContact is a Boolean object, so Java picks the Serializable overload of putExtra,
        // and a null value is stored without error.
        intent.putExtra("isAddToContact", addToContact);
        intent.putExtra("number", number);
        context.startActivity(intent);
    }


    /**
     * Start firm activity
     *
     * @param context
     * @param organId
     */
    public static void startFirmActivity(Context context, int organId, String name) {
        Intent intent = new Intent(context, FirmActivity.class);
        intent.putExtra("organ_id", organId);
        intent.putExtra("organ_name", name);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
        context.startActivity(intent);
    }

    /**
     * Start firm contact detail activity
     * <p>
     * 跳转到FirmContactDetailActivity界面，即企业联系人界面
     *
     * @param context
     * @param contact
     * @param isSelf
     */
    public static void startFirmContactDetail(Context context, FirmContact contact, boolean
        isSelf) {
        Intent intent = new Intent(context, FirmContactDetailActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
        // The contact object is passed whole under firm_contact, whereas startFirmContactDetailOld
        // passes only a long _id to the older screen.
        intent.putExtra("firm_contact", contact);
        intent.putExtra("is_self", isSelf);
        context.startActivity(intent);
    }

    /**
     * @param context
     * @param _id     : FirmContact _id字段
     */
    public static void startFirmContactDetailOld(Context context, long _id) {
        Intent intent = new Intent(context, FirmContactDetailActivityOld.class);
        intent.putExtra("_id", _id);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
        context.startActivity(intent);
    }

    /**
     * Start contact detail by data activity
     *
     * @param context
     * @param keyword
     */
    public static void startContactDetailByData(Context context, String keyword) {
        Intent intent = new Intent(context, ContactDetailActivity.class);
        // Reuses ContactDetailActivity with a data1 keyword in place of contact_id and forces
        // fragment_type 0.
        intent.putExtra("data1", keyword);
        intent.putExtra("fragment_type", 0);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
        context.startActivity(intent);
    }

    /**
     * Start label search activity 进入标签搜索
     *
     * @param context
     */
    public static void startLabelSearch(Context context) {
        Intent intent = new Intent(context, LabelSearchActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
        context.startActivity(intent);
    }

    /**
     * Send email 发送邮件
     *
     * @param context
     * @param email
     */
    public static void sendEmail(Context context, String email) {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_SENDTO);
        // The mailto: scheme with ACTION_SENDTO limits matches to apps that handle email
        // addresses; the address is appended as is, without encoding.
        intent.setData(Uri.parse("mailto:" + email));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
        context.startActivity(intent);
    }

    /**
     * Send sms 开启调用系统短信应用
     *
     * @param context
     * @param number
     */
    public static void sendSms(Context context, String number) {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_SENDTO);
        // The smsto: scheme with ACTION_SENDTO opens a messaging app already addressed to number.
        intent.setData(Uri.parse("smsto:" + number));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
        context.startActivity(intent);
    }

    /**
     * Send mms  发送彩信
     *
     * @param context
     * @param number
     */
    public static void sendMms(Context context, String number) {
        // Uses ACTION_VIEW with the vnd.android-dir/mms-sms type and an address extra rather than
        // a URI. No flags are set, so the context must be an Activity.
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.putExtra("address", number);
        intent.setType("vnd.android-dir/mms-sms");
        context.startActivity(intent);
    }

    /**
     * Call 拨打电话
     *
     * @param context
     * @param number
     */
    public static void call(Context context, String number) {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_CALL);
        // Hyphens are stripped before the tel: URI is built, e.g. 12-34-56 becomes 123456, and a
        // null number throws NullPointerException. ACTION_CALL places the call directly and needs
        // the CALL_PHONE permission.
        Uri data = Uri.parse("tel:" + number.replace("-", ""));
        intent.setData(data);
        context.startActivity(intent);
    }

    /**
     * Start bulk sms 开启批量发送短信
     */
    public static void startBulkSms(Context context) {
        Intent intent = new Intent(context, BulkSMSActivity.class);
        // Bulk SMS and batch remove launch with no flags or extras, so they need an Activity
        // context.
        context.startActivity(intent);
    }

    /**
     * Start batch remove 开始批量删除
     */
    public static void startBatchRemove(Context context) {
        Intent intent = new Intent(context, BatchRemoveActivity.class);
        context.startActivity(intent);
    }

    /**
     * Start group base
     *
     * @param context
     */
    public static void startGroupBase(Context context) {
        Intent intent = new Intent(context, GroupBaseActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
        context.startActivity(intent);
    }

    /**
     * 创建底部栏活动的快捷方式(拨号按钮和联系人按钮)
     *
     * @param context
     */
    public static void createShortcut(Context context, int homeIconType) {
        Intent shortcutIntent = new Intent("com.android.launcher.action.INSTALL_SHORTCUT");
        // homeIconType indexes icons and names directly, so only 0 (dial) and 1 (contacts) work;
        // any other value throws ArrayIndexOutOfBoundsException at names[homeIconType] before
        // anything is sent.
        int[] icons =
            {R.mipmap.ic_dial_home, R.mipmap.ic_contact_home};
        String[] names = {"拨号", "联系人"};
        shortcutIntent.putExtra(Intent.EXTRA_SHORTCUT_NAME, names[homeIconType]);
        // duplicate false asks the launcher not to add a second copy of an existing shortcut.
        shortcutIntent.putExtra("duplicate", false);
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        if (homeIconType == 0) {
            intent.setClass(context, CallActivity.class);
        }
        if (homeIconType == 1) {
            intent.setClass(context, ContactActivity.class);
        }

        // SINGLE_TOP keeps an instance already on top from being recreated when the shortcut is
        // tapped, and home_icon_type records which of the two shortcuts was used.
        intent.setFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT |
            Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("home_icon_type", homeIconType);
        shortcutIntent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, intent);
        Intent.ShortcutIconResource iconRes =
            Intent.ShortcutIconResource.fromContext(context, icons[homeIconType]);
        shortcutIntent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, iconRes);
        // The shortcut is requested by the INSTALL_SHORTCUT broadcast; a launcher that does not
        // listen for it ignores it, and no error reaches this method.
        context.sendBroadcast(shortcutIntent);
    }

    /**
     * Share image 分享图片
     *
     * @param context
     * @param defaultText
     */
    public static void shareImage(Context context, String defaultText) {
        Intent shareImg = new Intent(Intent.ACTION_SEND);
        shareImg.setType("image/*");// 分享图片的类型
        // Substrings matched against each candidate activity's class name; only activities whose
        // name contains one of them reach the chooser.
        String[] targets = {
            "com.tencent.mm.ui.tools.ShareToTimeLineUI",// 微信
            "com.tencent.mobileqq",// qq
            "com.qzonex.module.operation.ui.QZonePublishMoodActivity",// qq空间
            "weibo"};// 新浪微博

        // External cache is preferred, and internal cache is the fallback when external storage is
        // unavailable; the copy is named share.png.
        File cacheDir = context.getExternalCacheDir();
        if (cacheDir == null) {
            cacheDir = context.getCacheDir();
        }
        File file = new File(cacheDir, "share.png");
        // 如果文件不存在，写入文件
        if (!file.exists()) {
            // The copy runs only when share.png is missing, so an existing file is reused on later
            // calls and the raw resource is not copied again.
            if (!file.getParentFile().exists()) {
                boolean flag = file.getParentFile().mkdir();
                if (!flag) {
                    Log.e("File", "创建文件夹失败");
                }
            }
            InputStream inputStream = null;
            OutputStream outputStream = null;
            try {
                inputStream =
                    context.getResources().openRawResource(R.raw.share);
                outputStream = new FileOutputStream(file);
                int read;
                byte[] buffer = new byte[1024];
                // Copies the raw resource in 1 KB chunks; read returns -1 at end of stream, which
                // ends the loop.
                while ((read = inputStream.read(buffer)) > 0) {
                    outputStream.write(buffer, 0, read);
                }
                inputStream.close();
                outputStream.close();
            } catch (Exception e) {
                // On any copy failure the partial file is deleted, so the next call retries the
                // copy, and the method returns without sharing.
                e.printStackTrace();
                closeQuietly(outputStream);
                file.delete();
                return;
            } finally {
                // closeQuietly accepts null, which covers a failure before either stream was
                // opened.
                closeQuietly(inputStream);
                closeQuietly(outputStream);
            }
        }
        PackageManager packageManager = context.getPackageManager();
        List<ResolveInfo> resInfo = packageManager.queryIntentActivities(shareImg,
            0);
        if (!resInfo.isEmpty()) {
            List<Intent> targetedShareIntents = new ArrayList<Intent>();
            for (ResolveInfo info : resInfo) {
                Intent targeted = new Intent(Intent.ACTION_SEND);
                targeted.setType("image/*");
                targeted.putExtra(Intent.EXTRA_TEXT, defaultText);
                targeted.putExtra(Intent.EXTRA_SUBJECT, defaultText);
                targeted.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(file));
                ActivityInfo activityInfo = info.activityInfo;
                // 如果activityInfo.name的值包含上面的微信，qq等包
                for (String target : targets) {
                    if (activityInfo.name.contains(target)) {
                        targeted.setPackage(activityInfo.packageName);
                        targeted.setClassName(activityInfo.packageName, activityInfo.name);
                        targetedShareIntents.add(targeted);
                    }
                }
            }
            // If no candidate matched a target, the user gets a short toast instead of a chooser.
            if (targetedShareIntents.size() == 0) {
                Toast.makeText(context, "找不到可以分享的应用", Toast.LENGTH_SHORT).show();
            } else {
                // 弹出对话框，选择分享方式
                Intent chooserIntent = Intent.createChooser(targetedShareIntents.remove(0),
                    "选择分享方式");
                try {
                    chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, targetedShareIntents
                        .toArray(new Parcelable[]{}));
                    context.startActivity(chooserIntent);
                } catch (ActivityNotFoundException ex) {
                    // A failed chooser launch shows the same no-app toast.
                    Toast.makeText(context, "找不到可以分享的应用", Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    /**
     * Closes a non-null stream and logs an IOException instead of rethrowing it, so cleanup paths
     * do not throw.
     */
    private static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 显示二维码扫描结果
     *
     * @param requestCode
     * @param context
     */
    public static void startScanResult(int requestCode, Activity context, String data) {
        Intent intent = new Intent(context, ScanResultActivity.class);
        intent.putExtra("decode_data", data);
        // The decoded text goes under decode_data; the result returns to the activity's
        // onActivityResult under requestCode.
        context.startActivityForResult(intent, requestCode);

    }

    /**
     * 验证手机号
     *
     * @param activity
     * @param type        验证类型
     * @param requestCode
     * @param data1       附带的数据
     */
    public static void startValidatePhone(Activity activity, int type, int requestCode, @Nullable String
        data1) {
        Intent intent = new Intent(activity, ValidatePhoneActivity.class);
        intent.putExtra("verify_type", type);
        // data1 may be null and is passed through as is, beside verify_type as an int extra.
        intent.putExtra("data1", data1);
        activity.startActivityForResult(intent, requestCode);
    }
}
