/*
 * Draws one row per Trip in the approval list and lets the manager decide pending trips. The rows
 * live in one list that updateData replaces and appendData extends; SimpleRequestImpl calls each
 * according to the page. A pending row opens a dialog with a remark field, and its buttons call
 * fragment.approveItem with 1 or 0 and the trip id.
 */
package com.tellatia.fragment.firm.approve;

import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.tellatia.R;
import com.tellatia.utils.DateUtils;
import com.tellatia.widget.DensityUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

class TripAdapter extends BaseAdapter {

    final FirmApproveListTripFragment fragment;
    /**
     * Starts as an empty list and is never reassigned, so updateData(null) only clears it.
     */
    private List<Trip> mDate = new ArrayList<>();

    public TripAdapter(FirmApproveListTripFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public int getCount() {
        return mDate == null ? 0 : mDate.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Rows are reused: the first inflation stores a ViewHolder as the tag, and later calls
        // reuse it. Every field, visibility and listener is set again on each call, so recycled
        // rows keep nothing from earlier items.
        final Trip item = mDate.get(position);
        if (convertView == null) {
            convertView = LayoutInflater.from(fragment.getActivity()).inflate(R.layout.item_approve_trips, parent, false);
            convertView.setTag(new ViewHolder(fragment, convertView));
        }

        ViewHolder viewHolder = (ViewHolder) convertView.getTag();
        viewHolder.tv_destination.setText(item.getDestination());
        // For example, depart_at "a" and back_at "b" show as "a至b"; null values print as the text
        // null.
        viewHolder.tv_date.setText(item.depart_at + "至" + item.back_at);
        viewHolder.tv_description.setText(item.getDescription());
        viewHolder.tv_create_at.setText(DateUtils.dateTimeFormat.format(new Date(item.getCreate_at())));
        viewHolder.btn_remove.setText("审批");

        // Only pending trips (is_approve -1) get the button; every other state hides it.
        if (item.getIs_approve() == -1) {
            viewHolder.btn_remove.setVisibility(View.VISIBLE);
            viewHolder.btn_remove.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    final EditText reasonEditText = new EditText(fragment.getActivity());
                    reasonEditText.setHint("备注");
                    LinearLayout layout = new LinearLayout(fragment.getActivity());
                    layout.setOrientation(LinearLayout.VERTICAL);
                    layout.addView(reasonEditText);
                    // 16 dp is converted to pixels so the padding looks the same on all screen
                    // densities.
                    int px = DensityUtils.dp2px(fragment.getActivity(), 16.0F);
                    layout.setPadding(px, px, px, px);

                    new AlertDialog.Builder(fragment.getActivity()).setTitle("审核").setView(layout).setPositiveButton("同意", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // The remark text is read when the button is pressed, so it can be
                            // empty.
                            fragment.approveItem(1, reasonEditText.getText().toString(), item.getId());
                            dialog.dismiss();
                        }
                    }).setNegativeButton("拒绝", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            fragment.approveItem(0, reasonEditText.getText().toString(), item.getId());
                            dialog.dismiss();
                        }
                    }).create().show();
                }
            });
        } else {
            viewHolder.btn_remove.setVisibility(View.GONE);
        }

        // The comment is filled with 无 when null, then hidden. It is shown again only for states 0
        // and 1, which also add a tag to the name line.
        viewHolder.tv_dept.setText(item.getDisplay_name() + item.getDept_name());
        viewHolder.tv_approve_comment.setText((item.getApprove_comment() == null ? "无" : item.getApprove_comment()));
        viewHolder.tv_approve_comment.setVisibility(View.GONE);
        if (item.getIs_approve() == 0) {
            viewHolder.tv_dept.setText(item.getDisplay_name() + item.getDept_name() + "|已拒绝");
            viewHolder.tv_approve_comment.setVisibility(View.VISIBLE);
        }
        if (item.getIs_approve() == 1) {
            viewHolder.tv_dept.setText(item.getDisplay_name() + item.getDept_name() + "|已同意");
            viewHolder.tv_approve_comment.setVisibility(View.VISIBLE);
        }
        return convertView;
    }

    /**
     * Clears before adding, so a page-0 reload replaces the list instead of duplicating rows; null
     * leaves it empty.
     */
    public void updateData(List<Trip> data) {
        mDate.clear();
        if (data != null)
            mDate.addAll(data);
        notifyDataSetChanged();
    }

    /**
     * Assumes a non-null list; addAll throws on null.
     */
    public void appendData(List<Trip> data) {
        mDate.addAll(data);
        notifyDataSetChanged();
    }
}
