/*
 * Pairs an edit text with an integer type; FormValidator stores one per id, but its validate reads
 * only the edit text.
 */
package com.tellatia.utils;

import com.tellatia.widget.MaterialEditText;

public class ValidatedField {
    private int type;
    private MaterialEditText editText;
    public ValidatedField(int type, MaterialEditText editText) {
        this.type = type;
        this.editText = editText;
    }
    public int getType() {
        return type;
    }
    public MaterialEditText getEditText() {
        return editText;
    }
}
