package com.tellatia.account;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;
import android.widget.TextView;

import com.tellatia.AppTestBase;
import com.tellatia.R;
import com.tellatia.activity.ValidatePhoneActivity;

import com.tellatia.http.HttpPoster;

import org.json.JSONObject;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;

import stubs.server.ReplacementServer;

/** The user's phone: its IMEI, an SMS arriving over the air, and what the backend holds for this device. */
final class Phone {
    private Phone() {
    }

    static void imei(Context context, String imei) {
        shadowOf((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId(imei);
    }

    /** Broadcasts SMS_RECEIVED with a GSM SMS-DELIVER PDU (UCS-2 text) per part, as the radio hands it to the system. */
    static void receiveSms(Context context, String from, String... parts) {
        Object[] pdus = new Object[parts.length];
        for (int i = 0; i < parts.length; i++) {
            pdus[i] = pdu(from, parts[i]);
        }
        Intent sms = new Intent("android.provider.Telephony.SMS_RECEIVED").putExtra("pdus", pdus).putExtra("format", "3gpp");
        context.sendOrderedBroadcast(sms, null);
    }

    private static byte[] pdu(String from, String text) {
        ByteArrayOutputStream pdu = new ByteArrayOutputStream();
        pdu.write(0x00);                                   // no SMSC address
        pdu.write(0x04);                                   // SMS-DELIVER, no more messages
        pdu.write(from.length());
        pdu.write(0x81);                                   // national number
        String digits = from.length() % 2 == 0 ? from : from + "F";
        for (int i = 0; i < digits.length(); i += 2) {
            pdu.write(Integer.parseInt("" + digits.charAt(i + 1) + digits.charAt(i), 16));
        }
        pdu.write(0x00);                                   // protocol id
        pdu.write(0x08);                                   // UCS-2
        pdu.writeBytes(new byte[]{0x51, 0x10, 0x10, 0x21, 0x43, 0x65, 0x23}); // time stamp
        byte[] body = text.getBytes(StandardCharsets.UTF_16BE);
        pdu.write(body.length);
        pdu.writeBytes(body);
        return pdu.toByteArray();
    }

    /** The profile the backend returns for an IMEI ("content"), or null. */
    static JSONObject profileOf(String imei) throws Exception {
        JSONObject q = new JSONObject().put("imei", imei);
        JSONObject reply = new JSONObject(HttpPoster.getInstance().postJson("http://203.0.113.10:3001/user/findByImei", q, "UTF-8"));
        return reply.optJSONObject("content");
    }

    /** On the validation screen: asks for the code of the number shown, types the code the SMS brought, and goes on. */
    static void verifyByTypedCode(ValidatePhoneActivity validate) throws Exception {
        String phone = ((TextView) validate.findViewById(R.id.et_phone)).getText().toString();
        int toasts = ShadowToast.shownToastCount();
        validate.findViewById(R.id.tv_verify).performClick();
        // "验证码已经发送" once the server has sent the new code
        AppTestBase.waitFor(() -> ShadowToast.shownToastCount() > toasts);
        ((TextView) validate.findViewById(R.id.et_verify)).setText(ReplacementServer.smsCode(phone));
        validate.findViewById(R.id.btn_next).performClick();
        AppTestBase.waitFor(validate::isFinishing);
    }

    /** Hands the result an activity finished with back to the one that started it for a result. */
    static void returnResult(Activity caller, Activity finished) {
        shadowOf(caller).receiveResult(finished.getIntent(), shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
    }
}
