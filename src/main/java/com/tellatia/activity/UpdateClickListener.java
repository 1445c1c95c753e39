package com.tellatia.activity;

import android.view.View;

class UpdateClickListener implements android.view.View.OnClickListener {
                
        final UpdateActivity activity;
        final String first;
        final String second;

        /**
         * first is the download URL and second its md5. download receives them in that order.
         */
        UpdateClickListener(UpdateActivity updateActivity, String url, String md5) {
            this.activity = updateActivity;
            this.first = url;
            this.second = md5;
        }

        @Override
        public void onClick(View v) {
            if (activity.mainService == null) {
                return;
            }
            activity.mainService.download(this.first, this.second);
        }
    }
