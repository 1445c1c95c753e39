package com.tellatia.adapter;

import android.widget.TextView;

/**
 * Row views used by GroupContactCursorAdapter, tied to the adapter that created the holder.
 */
class TextHolder {

	TextView title;
	TextView subtitle;

	final GroupContactCursorAdapter owner;

	TextHolder(final GroupContactCursorAdapter owner) {
		this.owner = owner;
	}
}
