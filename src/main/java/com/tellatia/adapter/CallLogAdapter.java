/*
 * Binds grouped call-log rows from a cursor to item_calllog views. Each row gets a title from the
 * cached name or formatted number plus a repeat count, a second line with a location or number, a
 * relative time, a call-type icon and an optional stranger label. newView inflates each row once
 * and stores a CallLogViewHolder as its tag, and bindView reads that holder back on every rebind.
 * The cursor must supply a "COUNT(_id)" column. A missing "mark" column is tolerated, and
 * "display_name" is read only for nameless rows marked 20. Taps on a row's type icon reach the
 * listener given to setListener through ClickListener.
 */
package com.tellatia.adapter;

import android.content.Context;
import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.provider.CallLog;
import android.support.v4.widget.CursorAdapter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tellatia.R;
import com.tellatia.utils.CommonUtil;
import com.tellatia.utils.ContactsUtil;
import com.tellatia.utils.DateUtils;

public class CallLogAdapter extends CursorAdapter {

    /**
     * Receives the row position when a row's type icon is tapped. ClickListener reads it at click
     * time, so it must be set before the first tap.
     */
    ItemClickListener listener;

    /**
     * The three type icons are shared by every row and are loaded once in the constructor.
     */
    private Drawable incomingIcon;

    private Drawable outgoingIcon;

    private Drawable missedIcon;


    public CallLogAdapter(Context context, Cursor c, boolean autoRequery) {
        super(context, c, autoRequery);

        //初始化图标
        incomingIcon = context.getResources().getDrawable(R.drawable.ic_calllog_type_in);
        outgoingIcon = context.getResources().getDrawable(R.drawable.ic_calllog_type_out);
        missedIcon = context.getResources().getDrawable(R.drawable.ic_calllog_type_miss);
    }

    public void setListener(ItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void bindView(View view, Context context, Cursor cursor) {
        CallLogViewHolder holder = (CallLogViewHolder) view.getTag();
        // Captured now so each row's ClickListener keeps its own position instead of reading the
        // moving cursor later.
        final int position = cursor.getPosition();
        String name = cursor.getString(cursor.getColumnIndex(CallLog.Calls.CACHED_NAME));
        String number = cursor.getString(cursor.getColumnIndex(CallLog.Calls.NUMBER));
        int itemCount = cursor.getInt(cursor.getColumnIndex("COUNT(_id)"));
        int spamType = -1;
        String spamText = "";
        try {
            // Mark values 10 to 14 index the stranger_type array from 0, so mark 12 shows
            // names[2]. Any other value hides the label, and a cursor without the column throws
            // IllegalArgumentException, which also hides it. Visibility is set on every bind
            // because the row may be recycled.
            spamType = cursor.getInt(cursor.getColumnIndexOrThrow("mark"));
            if ((spamType <= 14 && spamType >= 10)) {
                String[] names = context.getResources().getStringArray(R.array.stranger_type);
                spamText = names[spamType - 10];
                holder.strangerLayout.setVisibility(View.VISIBLE);
                holder.strangerView.setText(spamText);
            } else {
                holder.strangerLayout.setVisibility(View.GONE);
            }
        } catch (IllegalArgumentException ex) {
            holder.strangerLayout.setVisibility(View.GONE);

        }
        // Second line: the number's location when there is no contact name, otherwise the number
        String location = null;
        if (TextUtils.isEmpty(name)) {
            location = holder.locator.getPhoneLocation(number);
            // An empty lookup result falls back to a fixed placeholder label.
            if (TextUtils.isEmpty(location)) {
                location = "归属地未知";
            }
        }
        String displayNumber = "";
        // An empty number shows a fixed placeholder; any other number goes through
        // CommonUtil.formatPhone.
        if (TextUtils.isEmpty(number)) {
            displayNumber = "未知号码";
        } else {
            displayNumber = CommonUtil.formatPhone(number);
        }
        long date = cursor.getLong(cursor.getColumnIndex(CallLog.Calls.DATE));

        String first = TextUtils.isEmpty(name) && !TextUtils.isEmpty(displayNumber) ? displayNumber : name;
        // displayNumber is never empty here, so a nameless row is titled with the number or its
        // placeholder. itemCount 3 appends " (3)", while itemCount 1 appends nothing.
        String title = first + (itemCount > 1 ? " (" + itemCount + ")" : "");
        // With a contact name, the second line shows the number instead of the location.
        if (!TextUtils.isEmpty(name)) {
            location = displayNumber;
        }
        // Mark 20 rows with no cached name take their title from the display_name column, with the
        // same count suffix, and show the number underneath.
        if (TextUtils.isEmpty(name) && spamType == 20) {
            title = cursor.getString(cursor.getColumnIndex("display_name")) + (itemCount > 1 ? " (" + itemCount + ")" : "");
            location = displayNumber;
        }
        holder.nameView.setText(title);
        holder.numberView.setText(CommonUtil.formatPhone(location));
        holder.dateView.setText(DateUtils.formatRecentTime(date));
        // Reset on every bind because a recycled row may still carry the missed-call error color
        // set below.
        holder.nameView.setTextColor(context.getResources().getColor(R.color.base_text_dark));
        // A new listener per bind so it carries this row's position.
        holder.typeIcon.setOnClickListener(new ClickListener(this, position));

        switch (cursor.getInt(cursor.getColumnIndex(CallLog.Calls.TYPE))) {
            case CallLog.Calls.INCOMING_TYPE:
                // setCompoundDrawables draws with the drawable's own bounds, so they are set first
                // to a 40-wide, 36-high box shifted 2 down. The drawables are shared, so every row
                // uses these same bounds.
                this.incomingIcon.setBounds(0, 2, 40, 38);
                holder.numberView.setCompoundDrawables(this.incomingIcon, null, null, null);
                break;
            case CallLog.Calls.OUTGOING_TYPE:
                this.outgoingIcon.setBounds(0, 2, 40, 38);
                holder.numberView.setCompoundDrawables(this.outgoingIcon, null, null, null);
                break;
            case CallLog.Calls.MISSED_TYPE:
                this.missedIcon.setBounds(0, 2, 40, 38);
                holder.numberView.setCompoundDrawables(this.missedIcon, null, null, null);
                holder.nameView.setTextColor(context.getResources().getColor(R.color.base_text_error));
                break;
            default:
                // Other types clear the icon so a recycled row does not keep the previous entry's
                // icon.
                holder.numberView.setCompoundDrawables(null, null, null, null);
                break;

        }

    }

    @Override
    public View newView(Context context, Cursor cursor, ViewGroup parent) {
        // The parent supplies layout parameters, but the view is not attached; CursorAdapter
        // handles that.
        View view = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.item_calllog, parent, false);
        CallLogViewHolder holder = new CallLogViewHolder(this);
        holder.nameView = (TextView) view.findViewById(R.id.tv_name);
        holder.numberView = (TextView) view.findViewById(R.id.tv_number);
        holder.dateView = (TextView) view.findViewById(R.id.tv_date);
        // Each holder gets its own ContactsUtil from the context, used in bindView for location
        // lookups.
        holder.locator = ContactsUtil.from(context);
        holder.typeIcon = (ImageView) view.findViewById(R.id.imageView3);
        holder.strangerView = (TextView) view.findViewById(R.id.tv_stranger);
        holder.strangerLayout = (LinearLayout) view.findViewById(R.id.ll_stranger);
        view.setTag(holder);
        return view;
    }


}
