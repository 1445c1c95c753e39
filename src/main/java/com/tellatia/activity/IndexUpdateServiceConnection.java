/*
 * When the splash screen binds to the Lucene service, this decides from stored settings whether to
 * rebuild the search index and the common index. Only after that does it mark the service bound.
 */
package com.tellatia.activity;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.tellatia.app.BaseApplication;
import com.tellatia.app.PreferenceKey;
import com.tellatia.service.LuceneBinder;

import java.util.Date;

class IndexUpdateServiceConnection implements ServiceConnection {
        final SplashActivity activity;

        IndexUpdateServiceConnection(SplashActivity splashActivity) {
            this.activity = splashActivity;
        }

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            BaseApplication app = (BaseApplication)BaseApplication.getAppContext();
            activity.luceneService = ((LuceneBinder)service).getService();
            
            // A stored time of 0, which is also the default, takes the first branch below.
            long updateTime = app.getLongSetting(PreferenceKey.INDEX_UPDATE_TIME, 0L);
            // The default interval is 24 × 60 × 60 × 1000 = 86,400,000 ms, one day.
            long updateInterval = app.getLongSetting(PreferenceKey.INDEX_UPDATE_INTERVAL, 24 * 60 * 60 * 1000L);
            
            if (updateTime == 0) {
                // 如果更新时间是0，则说明未进行过索引创建，需要进行创建操作
                activity.luceneService.updateIndex();
            }
            else {
                long currentTime = (new Date()).getTime();
                // Example: a last update at 1,000 ms and a current time of 86,401,000 ms give a
                // difference of exactly 86,400,000. That meets the default interval and triggers a
                // rebuild.
                if ((currentTime - updateTime) >= updateInterval) {
                    activity.luceneService.updateIndex();
                }
            }
            
            int isIndexCommon = app.getIntSetting(PreferenceKey.IS_INDEX_COMMON, 0);
            // indexCommon runs whenever IS_INDEX_COMMON reads 0, including when the setting was
            // never stored.
            if (isIndexCommon == 0) {
                activity.luceneService.indexCommon();
            }
            
            // luceneBound turns true only after the update calls above return.
            activity.luceneBound = true;
        }
        
        @Override
        public void onServiceDisconnected(ComponentName name) {
            activity.luceneBound = false;
        }
    }
