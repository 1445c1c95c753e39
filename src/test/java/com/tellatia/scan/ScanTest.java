package com.tellatia.scan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.provider.ContactsContract;
import android.telephony.TelephonyManager;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.tellatia.AppTestBase;
import com.tellatia.R;
import com.tellatia.activity.BarcodeActivity;
import com.tellatia.activity.RegActivity;
import com.tellatia.activity.ScanResultActivity;
import com.tellatia.activity.ScannerContactResultActivity;
import com.tellatia.activity.ScannerLoadActivity;
import com.tellatia.android.scanner.CaptureActivity;
import com.tellatia.domain.Contact;
import com.tellatia.utils.IntentNavigator;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import stubs.camera.ImageFileCamera;

@RunWith(RobolectricTestRunner.class)
public class ScanTest extends AppTestBase {

    /** Also lets ButterKnife's click debouncing (a static flag re-armed by a posted task) re-arm for the next test. */
    @After
    public void cameraOff() throws Exception {
        System.clearProperty(ImageFileCamera.IMAGE_PROPERTY);
        waitFor(() -> true);
    }

    /** Opens the scanner as the home screen's "扫码操作" does, lets the camera read the code and hands the text back. */
    private ScannerLoadActivity scan(String text) throws Exception {
        QrCodes.showToCamera(text);
        IntentNavigator.startScannerLoad(app);
        ScannerLoadActivity load = startNext();
        CaptureActivity capture = startNext();
        waitFor(capture::isFinishing);
        shadowOf(load).receiveResult(capture.getIntent(), shadowOf(capture).getResultCode(), shadowOf(capture).getResultIntent());
        return load;
    }

    private static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        } else if (view instanceof TextView && view.getId() == R.id.tv_content) {
            texts.add(((TextView) view).getText().toString());
        }
        return texts;
    }

    /** J1: a web address in a QR code opens in the browser. */
    @Test
    public void scannedWebAddressOpensInBrowser() throws Exception {
        ScannerLoadActivity load = scan("http://www.example.com/news?id=7");
        Intent view = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(Uri.parse("http://www.example.com/news?id=7"), view.getData());
        assertTrue(load.isFinishing());
    }

    /** J2: a contact card, encoded by the app's own Contact JSON and QR encoder, is shown and saved to the phone's contacts. */
    @Test
    public void scannedContactCardIsShownAndSaved() throws Exception {
        Contact card = new Contact();
        card.addDetail(-1L, -1, "周明");
        card.addDetail(-1L, 0, "13912345678");
        card.addDetail(-1L, 1, "zhou@example.com");
        scan(QrCodes.card(card.toJSONObject().toString()));

        ScannerContactResultActivity result = startNext();
        assertEquals(List.of("周明", "13912345678", "zhou@example.com"), texts(result.findViewById(R.id.ll_barcode_results)));
        result.findViewById(R.id.btn_save).performClick();
        assertTrue(result.isFinishing());

        Cursor c = app.getContentResolver().query(ContactsContract.Data.CONTENT_URI,
                new String[]{ContactsContract.Data.DISPLAY_NAME, ContactsContract.CommonDataKinds.Phone.NUMBER},
                ContactsContract.Data.MIMETYPE + "=?", new String[]{ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE}, null);
        assertTrue(c.moveToFirst());
        assertEquals("周明 13912345678", c.getString(0) + " " + c.getString(1));
        c.close();
    }

    /** J3: a session code (e.g. a check-in) is confirmed on the server for this device's user; the screen then closes. */
    @Test
    public void scannedSessionIsConfirmedOnTheServer() throws Exception {
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId("860000000000001");
        JSONObject session = new JSONObject().put("session", "meeting-42").put("action", "checkin").put("create_at", 1420070400000L);
        scan(QrCodes.card(session.toString()));

        ScanResultActivity result = startNext();
        TextView shown = result.findViewById(R.id.tv_scan_result);
        waitFor(() -> shown.getText().toString().startsWith("扫描成功"));
        assertEquals("扫描成功\n王建国，签到成功，本场第 1 位", shown.getText().toString());
        waitFor(result::isFinishing);
    }

    /** J4: my card as a QR code holds the card, and is shared as an image. */
    @Test
    public void myCardIsShownAsQrCodeAndShared() throws Exception {
        Contact me = new Contact();
        me.addDetail(-1L, -1, "王建国");
        me.addDetail(-1L, 0, "13800000001");
        Intent intent = new Intent(app, ScannerLoadActivity.class).putExtra("operation_code", 1002).putExtra("mFirmContact", me);
        Robolectric.buildActivity(ScannerLoadActivity.class, intent).setup();
        BarcodeActivity barcode = startNext();

        ImageView qr = barcode.findViewById(R.id.iv_barcode);
        String text = QrCodes.read(((BitmapDrawable) qr.getDrawable()).getBitmap());
        String prefix = "http://apk.tellatia.com/findLastApk?apk_id=28&hash=";
        assertTrue(text, text.startsWith(prefix));
        Contact read = new Contact(new JSONObject(new String(Base64.decode(text.substring(prefix.length()), Base64.DEFAULT))));
        assertEquals("王建国 13800000001", read.getDetails().get(0).getData() + " " + read.getDetails().get(1).getData());

        barcode.findViewById(R.id.btn_share).performClick();
        Intent chooser = shadowOf(app).getNextStartedActivity();
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/*", send.getType());
    }

    /** Checks on the way: a card of our host that holds no card, a scan from a device nobody registered, no card to show. */
    @Test
    public void unknownContentAndUnregisteredDeviceShowTheCodesMessages() throws Exception {
        ScannerLoadActivity load = scan(QrCodes.card("你好，这不是名片"));
        assertEquals("二维码中不含有可识别信息信息", ShadowToast.getTextOfLatestToast());
        assertTrue(load.isFinishing());

        JSONObject session = new JSONObject().put("session", "meeting-42").put("action", "checkin").put("create_at", 1L);
        scan(QrCodes.card(session.toString()));
        ScanResultActivity result = startNext();
        waitFor(result::isFinishing);
        assertEquals("用户未注册\n", ((TextView) result.findViewById(R.id.tv_scan_result)).getText().toString());
        assertEquals(RegActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        Intent noCard = new Intent(app, ScannerLoadActivity.class).putExtra("operation_code", 1002);
        Robolectric.buildActivity(ScannerLoadActivity.class, noCard).setup();
        assertEquals("联系人信息有误", ShadowToast.getTextOfLatestToast());
    }
}
