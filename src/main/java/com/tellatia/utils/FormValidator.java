/*
 * Collects MaterialEditText inputs under numeric ids and checks them together. add and remove edit
 * the id-to-field map. validate walks that map and stops at the first input that is blank after
 * trimming, or that fails its own validate().
 */
package com.tellatia.utils;

import android.text.TextUtils;

import com.tellatia.widget.MaterialEditText;

import java.util.HashMap;
import java.util.Map;

public class FormValidator {

    private Map<Long, ValidatedField> fields;

    private FormValidator() {
        fields = new HashMap<Long, ValidatedField>();
    }

    public static FormValidator create() {
        return new FormValidator();
    }

    public void remove(long fieldId) {
        fields.remove(fieldId);
    }

    /**
     * An id that is already present is replaced, not duplicated.
     */
    public void add(long fieldId, int type, MaterialEditText editText)  {
        fields.put(fieldId, new ValidatedField(type, editText));
    }

    public boolean validate() {
        boolean isValid = true;

        // HashMap order is unspecified, so the field flagged first need not be the first one
        // added; an empty map yields true.
        for (ValidatedField field: fields.values()) {
            MaterialEditText editText = field.getEditText();
            String content = editText.getText().toString().trim();
            if(TextUtils.isEmpty(content)){
                isValid = false;
                editText.setError("输入不能为空");
                break;
            }
            isValid = editText.validate();
            if (!isValid){
                break;
            }
        }
        return isValid;
    }

    public Map<Long, ValidatedField> getFields() {
        return fields;
    }
}
