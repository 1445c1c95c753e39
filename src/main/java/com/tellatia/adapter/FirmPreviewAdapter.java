/*
 * Cursor-backed list adapter with one row per organisation, showing its name, a contact count and
 * a click action. newView inflates a row and stores a ViewHolder in its tag; bindView then fills
 * that holder from the cursor's current row.
 */
package com.tellatia.adapter;

import android.content.Context;
import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CursorAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.tellatia.R;

public class FirmPreviewAdapter extends CursorAdapter {

    /**
     * 布局充气器。
     */
    private LayoutInflater inflater;

    /**
     * 初始化组件底层数据。
     */
    public FirmPreviewAdapter(Context context, Cursor c, boolean autoRequery) {
        super(context, c, autoRequery);
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public void bindView(View view, Context context, Cursor cursor) {
        ViewHolder holder = (ViewHolder) view.getTag();

        // getColumnIndexOrThrow throws IllegalArgumentException if the cursor lacks "organ_name",
        // "COUNT(_id)" or "organ_id", so the query must return those exact names; a count of 5
        // shows "5 个联系人".
        String organName = cursor.getString(cursor.getColumnIndexOrThrow("organ_name"));
        holder.tv_content.setText(organName);
        holder.tv_sub_title.setText(cursor.getInt(cursor.getColumnIndexOrThrow("COUNT(_id)")) + " 个联系人");

        int organId = cursor.getInt(cursor.getColumnIndexOrThrow("organ_id"));
        // A new listener is set on every bind, replacing the one from the row's previous use so a
        // click carries this row's organ id and name.
        view.setOnClickListener(new ActionClickListener(this, context, organId, organName));
    }

    @Override
    public View newView(Context context, Cursor cursor, ViewGroup parent) {
        View itemView = inflater.inflate(R.layout.item_firm_preview, parent, false);
        ViewHolder holder = new ViewHolder(this, itemView);
        itemView.setTag(holder);
        return itemView;
    }

    public static class ViewHolder {
        @Bind(R.id.iv_icon) ImageView iv_icon;

        @Bind(R.id.tv_content) TextView tv_content;

        @Bind(R.id.tv_sub_title) TextView tv_sub_title;

        final FirmPreviewAdapter adapter;

        ViewHolder(FirmPreviewAdapter firmPreviewAdapter, View view) {
            adapter = firmPreviewAdapter;
            ButterKnife.bind(this, view);
        }
    }
}
