/*
 * Receives the list position of a clicked row item.
 */
package com.tellatia.adapter;

public  interface ItemClickListener {

    void onItemClick(int position);
}
