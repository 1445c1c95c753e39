/*
 * Read-only list adapter over BatchRemoveActivity's selectedContacts that shows only each
 * contact's name. It holds no copy of the data, so refresh must be called after the activity
 * changes the selection to redraw the list.
 */
package com.tellatia.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.tellatia.R;
import com.tellatia.adapter.PhoneSelectAdapterNew.Contact;

class ContactSelectAdapter extends BaseAdapter {

		final BatchRemoveActivity activity;

		ContactSelectAdapter(BatchRemoveActivity batchRemoveActivity) {
		    this.activity = batchRemoveActivity;
		}

		public Contact getContact(int position) {
            // Reads the live list on each call, so positions follow the activity's current
            // selection.
            return this.activity.selectedContacts.get(position);
        }
        
        public void refresh() {
            notifyDataSetChanged();
        }
        
        @Override
        public int getCount() {
            return this.activity.selectedContacts.size();
        }

        @Override
        public Object getItem(int position) {
            return getContact(position);
        }

        @Override
        public long getItemId(int position) {
            // Contact ids must be numeric strings; any other id throws NumberFormatException.
            return Long.parseLong(this.activity.selectedContacts.get(position).getId());
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = LayoutInflater.from(this.activity).inflate(R.layout.item_contact_select, parent, false);
            }
            
            // The shared row layout also has number, checkbox and letter views. They are hidden on
            // every call, not only on inflation, so a recycled row never shows them.
            convertView.findViewById(R.id.tv_number).setVisibility(View.GONE);
            convertView.findViewById(R.id.cb_selected).setVisibility(View.GONE);
            convertView.findViewById(R.id.tv_letter).setVisibility(View.GONE);
            
            TextView nameView = (TextView)convertView.findViewById(R.id.tv_name);
            nameView.setText(getContact(position).getName());
            
            return convertView;
        }
        
    }
