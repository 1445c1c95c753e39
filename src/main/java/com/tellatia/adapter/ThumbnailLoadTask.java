/*
 * Loads one contact's photo off the main thread for a ContactAdapter row. doInBackground reads the
 * photo at the adapter's imageSize and crops it to a square thumbnail. onPostExecute caches it
 * under the contact's photoKey and sets it on the holder's photo view.
 */
package com.tellatia.adapter;

import android.graphics.Bitmap;
import android.media.ThumbnailUtils;

import com.tellatia.utils.contactList.ContactImageCache;
import com.tellatia.utils.contactList.ContactPhotoUtils;
import com.tellatia.utils.contactList.task.CustomAsyncTask;

class ThumbnailLoadTask extends CustomAsyncTask<Void, Void, Bitmap> {

    final ContactAdapter adapter;
    final ContactListItem contact;
    final ContactPhotoViewHolder holder;

    ThumbnailLoadTask(ContactAdapter adapter, ContactListItem contact, ContactPhotoViewHolder holder) {
        this.adapter = adapter;
        this.contact = contact;
        this.holder = holder;
    }

    @Override
    public Bitmap doInBackground(Void... params) {
        // A task cancelled before it runs skips the load, and a photo that fails to load also
        // yields null; either way the placeholder stays.
        if (!isCancelled()) {
            Bitmap bitmap =  ContactPhotoUtils.loadContactPhoto(adapter.context, contact.photoKey, adapter.imageSize);
            if (bitmap != null) {
               // Scales and centers the bitmap into an imageSize by imageSize square.
               return ThumbnailUtils.extractThumbnail(bitmap, adapter.imageSize, adapter.imageSize);
            }
        }
        return null;
    }

    @Override
    public void onPostExecute(Bitmap bitmap)
    {
        super.onPostExecute(bitmap);
        if (bitmap != null) {
            // Caching it lets later binds of this contact skip the load.
            ContactImageCache.instance.put(contact.photoKey, bitmap);
            holder.photoView.setImageBitmap(bitmap);
        }
    }
}
