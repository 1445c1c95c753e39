/*
 * Plain click handler that forwards a tap to ValidatePhoneActivity.submitVerify. Unlike the
 * ButterKnife-based listeners, it does no debouncing.
 */
package com.tellatia.activity;

import android.view.View;

class SendCodeClickListener implements android.view.View.OnClickListener {
                final ValidatePhoneActivity activity;
                        

                SendCodeClickListener(ValidatePhoneActivity ValidatePhoneActivity) {
                    this.activity= ValidatePhoneActivity;
                }
                

                @Override
                public void onClick(View v) {
                    activity.submitVerify();
                }
            }
