/*
 * Validates and saves one blacklist entry from an add dialog. On click it reads the number and
 * name fields, rejects an empty number with a toast, and otherwise stores the pair in the
 * activity's blacklist and redraws the list.
 */
package com.tellatia.activity;

import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.tellatia.utils.CommonUtil;

class AddBlacklistClickListener implements View.OnClickListener {
                
        final BlacklistActivity activity;
        final EditText numberInput;
        final EditText nameInput;
        final AlertDialog dialog;

        AddBlacklistClickListener(BlacklistActivity blacklistActivity, EditText numInput, EditText nameInput, AlertDialog dialog) {
            this.activity = blacklistActivity;
            this.numberInput = numInput;
            this.nameInput = nameInput;
            this.dialog = dialog;
        }

        @Override
        public void onClick(View v) {
            // Only the number is required, and an empty name is stored as an empty string. On
            // rejection the dialog stays open so the input can be corrected.
            if (TextUtils.isEmpty(this.numberInput.getText().toString())) {
                CommonUtil.showToast(this.activity, "号码不能为空");
            }
            else {
                this.activity.blacklist.put(this.numberInput.getText().toString(), this.nameInput.getText().toString());
                // Hands the whole blacklist back to the adapter so the new entry appears.
                this.activity.adapter.setItems(this.activity.blacklist);
                this.dialog.dismiss();
            }
        }
    }
