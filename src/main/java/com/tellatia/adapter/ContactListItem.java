/*
 * One contact's data, read by ContactAdapter for its rows, its index keys and photo loading.
 */
package com.tellatia.adapter;

import android.net.Uri;

public class ContactListItem  {
    public long id;
    public String displayName;
    public String indexKey;
    public String photoKey;
    public Uri photoUri;
    public Uri lookupUri;

}
