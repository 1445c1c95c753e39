/*
 * Rebuilds GalleryItem objects from a Parcel through the item's Parcel constructor. The untyped
 * createFromParcel and newArray that Parcelable.Creator requires just delegate to the typed
 * methods.
 */
package com.tellatia.fragment;

import android.os.Parcel;
import android.os.Parcelable;

import com.tellatia.fragment.GalleryPagerAdapter.GalleryItem;

final class GalleryItemCreator implements Parcelable.Creator {

	public GalleryItem createItemFromParcel(Parcel source) {
		return new GalleryItem(source);
	}

	public GalleryItem[] newItemArray(int size) {
		return new GalleryItem[size];
	}

	@Override
	public Object createFromParcel(Parcel source) {
		return createItemFromParcel(source);
	}

	@Override
	public Object[] newArray(int size) {
		return newItemArray(size);
	}

}
