/*
 * Counts down from 60 on a worker thread. Each second it sends the handler a message with what 1
 * and arg1 set to the seconds left, then sends what 2 when done.
 */
package com.tellatia.activity;

class CountdownRunnable implements Runnable {
	final ValidatePhoneActivity activity;

	CountdownRunnable(ValidatePhoneActivity ValidatePhoneActivity) {
	    this.activity = ValidatePhoneActivity;
	}

	@Override
	public void run() {
	    int countdown = 60;
	    while (countdown > 0) {
	        try {
	            Thread.sleep(1000);
	        }
	        catch (InterruptedException e) {
	            e.printStackTrace();
	        }
	        
	        // The first message, after about one second, carries 60 and the last carries 1. An
	        // interrupt only cuts that one sleep short.
	        activity.handler.sendMessage(activity.handler.obtainMessage(1, countdown, 0));
	        countdown--;
	    }
	    
	    activity.handler.sendEmptyMessage(2);
	}
}
