/*
 * Query constants for reading contacts from the contacts provider: the content and filter URIs, a
 * version-dependent sort column and the projection array.
 */
package com.tellatia.utils.contactList;

import android.annotation.SuppressLint;
import android.net.Uri;
import android.os.Build;
import android.provider.ContactsContract.Contacts;

public interface ContactsProjection {

    public static final Uri contentUri = Contacts.CONTENT_URI;
    public static final Uri contentFilterUri = Contacts.CONTENT_FILTER_URI;

    /*
     * Sort by the primary sort key where available, else by display name.
     */
    @SuppressLint("InlinedApi")
    public static final String sortKey = Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB ? Contacts.SORT_KEY_PRIMARY : Contacts.DISPLAY_NAME;

    /**
     * Interface fields initialize in declaration order, so sortKey must stay above this line or
     * buildProjection would read it as null.
     */
    @SuppressLint("InlinedApi")
    public static final String[] projection = buildProjection();

    /*
     * Columns queried from the contacts provider.
     */
    public static String[] buildProjection() {
        // Before API 11 the fourth slot repeats _ID in place of the thumbnail URI, and
        // ContactPhotoUtils builds the photo path from that id.
        String[] temp =  {

                Contacts._ID,
                Contacts.LOOKUP_KEY,
                Contacts.DISPLAY_NAME,
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB ? Contacts.PHOTO_THUMBNAIL_URI : Contacts._ID,
                sortKey
        };
        return temp;

    }


}
