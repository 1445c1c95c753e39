package com.tellatia.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.os.IBinder;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tellatia.R;
import com.tellatia.app.BaseApplication;
import com.tellatia.app.PreferenceKey;
import com.tellatia.domain.FirmContact;
import com.tellatia.provider.ContactProvider;
import com.tellatia.utils.ContactsUtil;
import com.tellatia.widget.MoveRelativeLayout;

import java.util.List;

/**
 * 归属地来电显示服务
 * 来电振铃时显示可拖动的悬浮窗：联系人姓名(或企业联系人、陌生号码标记)和号码归属地。
 * 由CallerReceiver启动和停止，号码通过静态字段传入。
 */
public class CallerShowService extends Service {

    public static Context appContext;
    public static String phoneNumber;

    private WindowManager windowManager;
    private CallerView callerView;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // 每次电话状态变化都会启动一次，悬浮窗只添加一次
        if (callerView == null && !TextUtils.isEmpty(phoneNumber)) {
            showCaller(phoneNumber);
        }
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (callerView != null) {
            windowManager.removeView(callerView.root);
            callerView = null;
        }
    }

    private void showCaller(String number) {
        BaseApplication app = (BaseApplication) getApplication();
        windowManager = (WindowManager) getApplicationContext().getSystemService(Context.WINDOW_SERVICE);

        CallerView view = new CallerView(this);
        view.tvName.setText(findCallerName(number));
        String location = ContactsUtil.from(this).getPhoneLocation(number);
        view.tvLocation.setText(TextUtils.isEmpty(location) ? "归属地未知" : location);

        // MoveRelativeLayout拖动时修改同一个LayoutParams，并保存高度CallerShowHeigh
        WindowManager.LayoutParams params = app.getWindowParams();
        params.type = WindowManager.LayoutParams.TYPE_PHONE;
        params.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
        params.format = PixelFormat.TRANSLUCENT;
        params.gravity = Gravity.TOP | Gravity.LEFT;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.x = 0;
        params.y = app.getIntSetting(PreferenceKey.CallerShowHeigh, 300);
        windowManager.addView(view.root, params);
        callerView = view;
    }

    /**
     * 联系人姓名 > 企业联系人 > 陌生号码标记 > 号码本身
     */
    private String findCallerName(String number) {
        String name = ContactsUtil.lookupNameByPhone(number);
        if (!TextUtils.isEmpty(name)) {
            return name;
        }
        List<FirmContact> firmContacts = ContactsUtil.findFirmContactsByPhone(number);
        if (!firmContacts.isEmpty()) {
            FirmContact contact = firmContacts.get(0);
            return contact.getDisplayName() + " [" + contact.getOrganName() + " " + contact.getDeptName() + "]";
        }
        // 陌生号码标记(MarkQueryTask保存的号码不含+、空格、-)
        String pure = number.replace("+", "").replace(" ", "").replace("-", "");
        Cursor cursor = getContentResolver().query(ContactProvider.strangersUri,
                new String[]{"display_name", "mark", "num"}, "number=?", new String[]{pure}, null);
        if (cursor != null) {
            try {
                if (cursor.moveToNext()) {
                    int mark = cursor.getInt(1);
                    if (mark == 20) {
                        name = cursor.getString(0);
                    } else if (mark >= 10 && mark <= 14) {
                        name = getResources().getStringArray(R.array.stranger_type)[mark - 10]
                                + " (" + cursor.getInt(2) + "人标记)";
                    }
                }
            } finally {
                cursor.close();
            }
        }
        return TextUtils.isEmpty(name) ? number : name + "  " + number;
    }

    /**
     * 悬浮窗视图：可拖动的根布局，姓名和归属地两行文字
     */
    private static class CallerView {
        final MoveRelativeLayout root;
        final TextView tvName;
        final TextView tvLocation;

        CallerView(Context context) {
            root = new MoveRelativeLayout(context);
            root.setBackgroundColor(Color.argb(0xCC, 0x33, 0x33, 0x33));
            int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
            root.setPadding(padding, padding, padding, padding);

            LinearLayout content = new LinearLayout(context);
            content.setOrientation(LinearLayout.VERTICAL);
            tvName = new TextView(context);
            tvName.setTextColor(Color.WHITE);
            tvName.setTextSize(18);
            tvLocation = new TextView(context);
            tvLocation.setTextColor(Color.LTGRAY);
            tvLocation.setTextSize(14);
            content.addView(tvName);
            content.addView(tvLocation);
            root.addView(content);
        }
    }
}
