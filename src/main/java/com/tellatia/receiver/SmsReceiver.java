package com.tellatia.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.telephony.SmsMessage;

import com.tellatia.domain.Result;
import com.tellatia.service.OnResultListener;

/**
 * 短信广播接收器：收到验证码短信后交给回调
 */
public class SmsReceiver extends BroadcastReceiver {

    private static final String CODE_MARKER = "短信验证码：";
    private OnResultListener listener;

    public SmsReceiver(OnResultListener listener) {
        this.listener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle bundle = intent.getExtras();
        if (bundle == null) {
            return;
        }
        Object[] pdus = (Object[]) bundle.get("pdus");
        if (pdus == null) {
            return;
        }
        // 长短信分成多个pdu，拼接成完整内容
        StringBuilder body = new StringBuilder();
        for (Object pdu : pdus) {
            SmsMessage message = SmsMessage.createFromPdu((byte[]) pdu);
            body.append(message.getMessageBody());
        }
        String text = body.toString();
        if (text.contains(CODE_MARKER)) {
            listener.onResult(1023, new Result(true, null, text));
        }
    }
}
