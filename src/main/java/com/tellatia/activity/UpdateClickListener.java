package com.tellatia.activity;

import android.view.View;

class UpdateClickListener implements android.view.View.OnClickListener {
                
        final UpdateActivity activity;
        final String first;
        final String second;

        /**
         * first is the apk's name and second its download URL. download receives them in that order.
         */
        UpdateClickListener(UpdateActivity updateActivity, String apkName, String url) {
            this.activity = updateActivity;
            this.first = apkName;
            this.second = url;
        }

        @Override
        public void onClick(View v) {
            if (activity.mainService == null) {
                return;
            }
            activity.mainService.download(this.first, this.second);
        }
    }
