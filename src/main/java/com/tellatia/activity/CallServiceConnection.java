/*
 * Binds CallActivity to the Lucene search service. On connect it stores the service, marks it
 * bound, and fills the search box from the launching intent's data. On disconnect it clears the
 * bound flag.
 */
package com.tellatia.activity;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.net.Uri;
import android.os.IBinder;

import com.tellatia.service.LuceneBinder;

class CallServiceConnection implements ServiceConnection {
		final CallActivity activity;

		CallServiceConnection(CallActivity callActivity) {
		    this.activity = callActivity;
		}

		@Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // The service is stored before luceneBound is set, so code that checks the flag finds
            // a usable service.
            this.activity.luceneService = ((LuceneBinder)service).getService();
            
            this.activity.luceneBound = true;
            
            // a tel: URI that started the activity prefills the search box
            Uri uri = this.activity.getIntent().getData();
            if (uri != null) {
                // For tel:12345 the scheme-specific part is 12345.
                String number = uri.getSchemeSpecificPart();
                this.activity.et_search.setText(number);
            }
        }
        
        @Override
        public void onServiceDisconnected(ComponentName name) {
            this.activity.luceneBound = false;
        }
    }
