/*
 * On each phone-state broadcast, stores the context and incoming number in CallerShowService's
 * static fields, starts that service, then stops it again unless the phone is ringing.
 * serviceIntent is assigned only in onReceive, so stopServiceIfIdle depends on onReceive having
 * run first.
 */
package com.tellatia.provider;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.telephony.TelephonyManager;

import com.tellatia.service.CallerShowService;

/**
 * @ClassName: CallerReceiver
 * @Description: 系统广播，用于监听号码状态变化消息
 */
public class CallerReceiver extends BroadcastReceiver {

	// 归属地来电显示服务
	private Intent serviceIntent = null;

	/**
	 * Idle and off-hook both stop the service, while ringing leaves it running, so it stays up
	 * only while a call rings.
	 */
	public void stopServiceIfIdle(Context context) {
		TelephonyManager teleMgr = ((TelephonyManager) context
				.getSystemService(Context.TELEPHONY_SERVICE));

		switch (teleMgr.getCallState()) {
		case TelephonyManager.CALL_STATE_IDLE:
			// 最后一刻，没有电话，停服
			context.stopService(serviceIntent);
			break;

		case TelephonyManager.CALL_STATE_RINGING:
			break;

		case TelephonyManager.CALL_STATE_OFFHOOK:
			context.stopService(serviceIntent);
			break;

		default:
			break;

		}
	}

	@Override
	public void onReceive(Context context, Intent intent) {// 重写onReceive方法

		// 呼入的电话号码
		String number = intent.getStringExtra(TelephonyManager.EXTRA_INCOMING_NUMBER);

		// 判断电话状态：拔打中、振铃中、空闲
		if (intent.getAction().equals(TelephonyManager.ACTION_PHONE_STATE_CHANGED)) {

			serviceIntent = new Intent(context, CallerShowService.class);

			CallerShowService.appContext = context;
			CallerShowService.phoneNumber = number;

			// 延迟后再启动显示服务
			SystemClock.sleep(500L);

			// The sleep above blocks the broadcast thread for 500 ms before the service is
			// started.
			context.startService(serviceIntent);

			// 根据通话状态停止服务
			stopServiceIfIdle(context);
		}
	}
}
