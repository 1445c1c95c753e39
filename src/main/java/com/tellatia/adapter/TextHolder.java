package com.tellatia.adapter;

import android.widget.TextView;

/**
 * Row views used by ContactCursorAdapter2, tied to the adapter that created the holder.
 */
class TextHolder {

	TextView title;
	TextView subtitle;

	final ContactCursorAdapter2 owner;

	TextHolder(final ContactCursorAdapter2 owner) {
		this.owner = owner;
	}
}
