/*
 * Publishes the bound MainService to its LabelListFragment. service is set before bound becomes
 * true, since callers test bound and then use service; disconnection only clears bound.
 */
package com.tellatia.fragment;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.tellatia.service.MainBinder;

class LabelServiceConnection implements ServiceConnection {
	final LabelListFragment owner;
    
    LabelServiceConnection(LabelListFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onServiceConnected(ComponentName name, IBinder service) {
		owner.service = ((MainBinder)service).getService();
		owner.bound = true;
	}
	
	@Override
	public void onServiceDisconnected(ComponentName name) {
		owner.bound = false;
	}
}
