/*
 * Builds one editable line per contact field for a contact edit screen, using the detail view's
 * field codes (-1 name, 0 phone, 1 email, 2 address, 3 website) plus 5 for a number without length
 * limits. Each line wires two listeners from this package: FocusVisibilityListener shows the
 * delete icon while the field has focus, and DeleteLineClickListener clears the line and reports
 * it through the shared callback. Instances come only from create, which supplies that callback.
 */
package com.tellatia.widget.contact;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.tellatia.R;
import com.tellatia.service.OnResultListener;
import com.tellatia.utils.ValidationPatterns;
import com.tellatia.widget.FontIconView;
import com.tellatia.widget.MaterialEditText;

public class ContactEditLineFactory {
    private Context context;
    /**
     * Package-visible so DeleteLineClickListener can report removed lines through it, with result
     * code 3.
     */
    OnResultListener callback;

    private ContactEditLineFactory(Context context, OnResultListener callback) {
        this.context = context;
        this.callback = callback;
    }

    public static ContactEditLineFactory create(Context context, OnResultListener listener) {
        return new ContactEditLineFactory(context, listener);
    }

    /**
     * Passes color 0, which only takes effect when content is non-empty.
     */
    public View createLine(long contactBookId, int type, @Nullable String content) {
        return createLineWithColor(contactBookId, type, content, 0);
    }

    /**
     * contactBookId is not used to build the line; it is handed to the delete listener and
     * reported back when the line is removed.
     */
    public View createLineWithColor(long contactBookId, int type, @Nullable String content, int color) {
        View rootView = View.inflate(context, R.layout.item_contact_edit_line, null);
        MaterialEditText et_content = (MaterialEditText) rootView.findViewById(R.id.et_content);
        FontIconView iv_icon = (FontIconView) rootView.findViewById(R.id.iv_icon);
        TextView tv_delete_icon = (TextView) rootView.findViewById(R.id.tv_delete_icon);
        et_content.setOnFocusChangeListener(new FocusVisibilityListener(this, type, tv_delete_icon));
        tv_delete_icon.setOnClickListener(new DeleteLineClickListener(this,rootView, contactBookId));
        // Color and text are applied only for existing content, so an empty or null content leaves
        // the field blank with its default base color.
        if (!TextUtils.isEmpty(content)) {
            et_content.setBaseColor(color);
            et_content.setText(content);
        }
        // Each code sets the icon, hint, floating label, input type and, for most codes, character
        // bounds; unknown codes keep the bare layout.
        switch (type) {
            case -1: // name
                iv_icon.setText(context.getResources().getString(R.string.font_icon_name));
                et_content.setHint("请输入姓名");
                et_content.setFloatingLabelText("联系人姓名");
                et_content.setInputType(InputType.TYPE_CLASS_TEXT);
                // Names take 2 to 20 characters.
                et_content.setMinCharacters(2);
                et_content.setMaxCharacters(20);
                break;
            case 2: // address
                iv_icon.setText(context.getResources().getString(R.string.font_icon_locate_material));
                et_content.setHint("请输入联系人地址");
                et_content.setFloatingLabelText("联系人地址");
                et_content.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_POSTAL_ADDRESS);
                et_content.setMinCharacters(5);
                et_content.setMaxCharacters(200);
                break;
            case 1: // email
                iv_icon.setText(context.getResources().getString(R.string.font_icon_mail));
                et_content.setHint("请输入 Email");
                et_content.setFloatingLabelText("联系人 Email");
                // Email gets a validator and a minimum of 5 characters but no maximum.
                et_content.addValidator(ValidationPatterns.emailRule);
                et_content.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
                et_content.setMinCharacters(5);
                break;
            case 0: // phone
                iv_icon.setText(context.getResources().getString(R.string.font_icon_call));
                et_content.setHint("请输入手机号");
                et_content.setFloatingLabelText("联系人号码");
                et_content.setInputType(InputType.TYPE_CLASS_PHONE);
                et_content.setMinCharacters(3);
                et_content.setMaxCharacters(12);
                // Phone takes 3 to 12 characters and must also pass the phone pattern rule.
                et_content.addValidator(ValidationPatterns.phoneRule);
                break;
            case 3: // website
                iv_icon.setText(context.getResources().getString(R.string.font_icon_locate_material));
                et_content.setHint("请输入联系人网址");
                et_content.setFloatingLabelText("网址");
                et_content.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_URI);
                et_content.setMinCharacters(5);
                et_content.setMaxCharacters(200);
                break;
            // Uses the same icon, hint and label as phone, but numeric input with no length bounds
            // or validator.
            case 5: // number without length limits
                iv_icon.setText(context.getResources().getString(R.string.font_icon_call));
                et_content.setHint("请输入手机号");
                et_content.setFloatingLabelText("联系人号码");
                et_content.setInputType(InputType.TYPE_CLASS_NUMBER);
                break;
            // Unknown codes return the line with only the shared listeners and any content set.
            default:
                break;
        }
        return rootView;
    }

}
