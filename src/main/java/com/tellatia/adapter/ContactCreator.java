/*
 * Parcelable creator for PhoneSelectAdapterNew.Contact. createFromParcel builds one through its
 * Parcel constructor, and newArray returns a typed array of the requested size.
 */
package com.tellatia.adapter;

import android.os.Parcel;
import android.os.Parcelable;

final class ContactCreator implements Parcelable.Creator
{

    public PhoneSelectAdapterNew.Contact newContact(Parcel parcel)
    {
        return new PhoneSelectAdapterNew.Contact(parcel);
    }

    public PhoneSelectAdapterNew.Contact[] newContactArray(int i)
    {
        return new PhoneSelectAdapterNew.Contact[i];
    }

    public Object createFromParcel(Parcel parcel)
    {
        return newContact(parcel);
    }

    public Object[] newArray(int i)
    {
        return newContactArray(i);
    }
}
