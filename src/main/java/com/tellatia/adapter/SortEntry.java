/*
 * Pairs a sort key with a row index of the wrapped cursor in SortedCursor.
 */
package com.tellatia.adapter;

public class SortEntry {
    public String sortKey;
    public int cursorIndex;

}
