/*
 * Worker that deletes each selected contact's raw contact record one at a time and reports
 * progress to the activity's handler. When the loop ends it finishes the activity.
 */
package com.tellatia.activity;

import android.os.Message;

import com.tellatia.adapter.PhoneSelectAdapterNew.Contact;
import com.tellatia.utils.ContactsUtil;

import java.util.Iterator;

class DeleteContactsRunnable implements Runnable {
		final BatchDeleteClickListener listener;

		DeleteContactsRunnable(BatchDeleteClickListener batchDeleteClickListener) {
			this.listener = batchDeleteClickListener;
		}

		@Override
        public void run() {
	        ContactsUtil contactsUtil = ContactsUtil.from(this.listener.activity);
	        int position = 0;
	        for (Iterator<Contact> iterator = this.listener.activity.selectedContacts.iterator(); iterator.hasNext();) {
	            Contact contact = iterator.next();
	            contactsUtil.deleteRawContact(contact.getId());
	            
	            // A fresh Message per contact carries code 1002 and the zero-based index in arg1,
	            // so 3 contacts send 0, 1 and 2.
	            Message msg = new Message();
	            msg.what = 1002;
	            msg.arg1 = position;
	            this.listener.activity.handler.sendMessage(msg);
	            
	            position++;
	        }
	        // Code 1003 is sent once after the loop, even when the selection is empty.
	        this.listener.activity.handler.sendEmptyMessage(1003);
	        this.listener.activity.finish();
	    }
	}
