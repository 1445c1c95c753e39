/*
 * Builds one view per contact field for a contact screen, in one of two layouts chosen by a
 * view-type code: 1001 gives an interactive detail row and 1002 a plain icon-and-text card. Both
 * layouts use the same field codes: -1 name, 0 phone, 1 email, 2 address and 3 website, plus 4
 * blacklist, which only the detail layout handles. Each interactive row gets a small listener from
 * this package that keeps a back-reference to the factory and reads its context; the blacklist
 * listeners also write the factory's blacklist map. Unknown codes yield null, so callers must
 * check the result.
 */
package com.tellatia.widget.contact;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.tellatia.R;
import com.tellatia.utils.ContactsUtil;
import com.tellatia.widget.FontIconView;

import java.util.HashMap;

public class ContactDetailFactory {
    /**
     * Package-visible so the click listeners can use it for dialogs, intents, toasts and clipboard
     * access.
     */
    Context context;
    /**
     * Not filled by this class; BlacklistConfirmListener loads it from BlacklistStore on each
     * confirm and stores it here.
     */
    HashMap<String, String> blacklist;
    /**
     * Supplies the location text shown under a number in phone detail rows; it is created once per
     * factory.
     */
    private ContactsUtil phoneLocator;


    public ContactDetailFactory(Context context) {
        this.context = context;
        phoneLocator = ContactsUtil.from(context);
    }

    /**
     * Inflates the card layout and picks the icon glyph by field code, then sets the content
     * unchanged. Code 4 has no card form and falls to the default branch.
     */
    private View createCardView(int type, @Nullable String content) {
        View rootView = View.inflate(context, R.layout.item_card_detail, null);
        FontIconView iv_icon = (FontIconView) rootView.findViewById(R.id.iv_icon);
        TextView tv_content = (TextView) rootView.findViewById(R.id.tv_content);
        switch (type) {
            case -1: // name
                iv_icon.setText(context.getResources().getString(R.string.font_icon_people));
                break;
            case 0: // phone
                iv_icon.setText(context.getResources().getString(R.string.font_icon_call));
                break;
            case 1: // email
                iv_icon.setText(context.getResources().getString(R.string.font_icon_mail));
                break;
            case 2: // address
                iv_icon.setText(context.getResources().getString(R.string.font_icon_locate_material));
                break;
            case 3: // website
                iv_icon.setText(context.getResources().getString(R.string.font_icon_about));
                break;
            // Returning here skips setting the text, and createItemView passes the null on to its
            // caller.
            default:
                Log.i("ItemTextFactory", "unknown type from [getCardView()]");
                return null;
        }
        tv_content.setText(content);
        return rootView;
    }

    public static ContactDetailFactory create(Context context) {
        return new ContactDetailFactory(context);
    }

    /**
     * Name rows use their own layout with a copy icon. Email, address and website rows share
     * item_contact_detail_01 with a tinted icon. Phone and blacklist rows each have their own
     * layout.
     */
    private View createDetailView(int type, @Nullable String content, int color) {
        View rootView = null;
        switch (type) {
            case -1: // name
                rootView = LayoutInflater.from(context).inflate(R.layout.item_contact_detail, null);
                ((TextView) rootView.findViewById(R.id.tv_content)).setText(content);
                ((TextView) rootView.findViewById(R.id.tv_label)).setText("姓名");
                ((FontIconView) rootView.findViewById(R.id.iv_icon)).setText(context.getResources().getString(R.string.font_icon_clip));
                // Name rows leave the icon untinted; tapping it copies the name to the clipboard.
                rootView.findViewById(R.id.iv_icon).setOnClickListener(new CopyContentClickListener(this, content));
                break;
            case 1: // email
                rootView = LayoutInflater.from(context).inflate(R.layout.item_contact_detail_01, null);
                ((TextView) rootView.findViewById(R.id.tv_content)).setText(content);
                ((TextView) rootView.findViewById(R.id.tv_label)).setText("邮件");
                ((FontIconView) rootView.findViewById(R.id.iv_icon)).setText(context.getResources().getString(R.string.font_icon_mail));
                ((FontIconView) rootView.findViewById(R.id.iv_icon)).setTextColor(color);
                rootView.findViewById(R.id.iv_icon).setOnClickListener(new EmailClickListener(this, content));
                break;
            case 2: // address
                rootView = LayoutInflater.from(context).inflate(R.layout.item_contact_detail_01, null);
                ((TextView) rootView.findViewById(R.id.tv_content)).setText(content);
                ((TextView) rootView.findViewById(R.id.tv_label)).setText("地址");
                ((FontIconView) rootView.findViewById(R.id.iv_icon)).setText(context.getResources().getString(R.string.font_icon_locate_material));
                ((FontIconView) rootView.findViewById(R.id.iv_icon)).setTextColor(color);
                // Tapping the address icon copies the text to the clipboard.
                rootView.findViewById(R.id.iv_icon).setOnClickListener(new CopyAddressClickListener(this, content));
                break;
            case 3: // website
                rootView = LayoutInflater.from(context).inflate(R.layout.item_contact_detail_01, null);
                ((TextView) rootView.findViewById(R.id.tv_content)).setText(content);
                ((TextView) rootView.findViewById(R.id.tv_label)).setText("网址");
                ((FontIconView) rootView.findViewById(R.id.iv_icon)).setText(context.getResources().getString(R.string.font_icon_about));
                ((FontIconView) rootView.findViewById(R.id.iv_icon)).setTextColor(color);
                rootView.findViewById(R.id.iv_icon).setOnClickListener(new CopyUrlClickListener(this, content));
                break;
            case 0: // phone
                rootView = LayoutInflater.from(context).inflate(R.layout.item_contact_number_01, null);
                ((TextView) rootView.findViewById(R.id.tv_number)).setText(content);
                // The location is looked up through phoneLocator every time a phone row is built.
                String location = phoneLocator.getPhoneLocation(content);
                ((TextView) rootView.findViewById(R.id.tv_location)).setText(location);
                ((FontIconView) rootView.findViewById(R.id.ll_content)).setTextColor(color);
                ((FontIconView) rootView.findViewById(R.id.fiv_edit)).setTextColor(color);
                // Tapping the row dials the number, while the edit icon sends an SMS to it.
                rootView.findViewById(R.id.rl_root).setOnClickListener(new CallClickListener(this, content));
                rootView.findViewById(R.id.fiv_edit).setOnClickListener(new SmsClickListener(this, content));
                break;
            case 4: // blacklist
                rootView = LayoutInflater.from(context).inflate(R.layout.item_contact_blacklist_01, null);
                ((FontIconView) rootView.findViewById(R.id.ll_content)).setTextColor(color);
                // Whatever content the caller passes with code 4 is what gets added to the
                // blacklist on confirm.
                rootView.findViewById(R.id.rl_root).setOnClickListener(new BlacklistClickListener(this, content));
                break;
            // Unknown codes leave rootView null, and that null is returned.
            default:
                Log.e("ItemTextFactory", "[unknown contact show item type.]");
                break;
        }

        return rootView;
    }

    /**
     * Convenience form that tints detail icons black; card views ignore the color.
     */
    public View createView(int type, String content, int viewType) {
        return createItemView(type, content, viewType, Color.BLACK);
    }

    /**
     * Dispatches on viewType: 1001 goes to createDetailView with the color, 1002 to
     * createCardView, and any other value returns null. For example, createItemView(0, number,
     * 1001, c) yields a phone row with call and SMS actions tinted c.
     */
    public View createItemView(int type, String content, int viewType, int color) {
        View itemView = null;
        switch (viewType) {
            case 1001: // detail view
                itemView = createDetailView(type, content, color);
                break;
            case 1002: // card view
                itemView = createCardView(type, content);
                break;
            default:
                break;
        }
        return itemView;
    }
}
