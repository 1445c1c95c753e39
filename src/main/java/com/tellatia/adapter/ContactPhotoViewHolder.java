/*
 * Looks up one contact row's photo, name and header views once per inflated row and makes the
 * photo view's text white. ContactAdapter keeps that row's pending thumbnail load in loadTask, so
 * a rebind can cancel it before binding another contact.
 */
package com.tellatia.adapter;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.tellatia.R;
import com.tellatia.utils.contactList.CircularContactView;
import com.tellatia.utils.contactList.task.CustomAsyncTask;

class ContactPhotoViewHolder {
    CustomAsyncTask<Void, Void, Bitmap> loadTask;
    CircularContactView photoView;
    TextView headerView;
    TextView nameView;

    public ContactPhotoViewHolder(View view) {
        super();
        this.photoView = (CircularContactView) view.findViewById(R.id.listview_item__friendPhotoImageView);
        this.photoView.getTextView().setTextColor(Color.WHITE);
        this.nameView = (TextView) view.findViewById(R.id.listview_item__friendNameTextView);
        this.headerView = (TextView) view.findViewById(R.id.header_text);
    }
}
