/*
 * Caches the views of one trip row so TripAdapter can refill them when a row is reused, without
 * looking them up again.
 */
package com.tellatia.fragment.firm.approve;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.tellatia.R;

public class ViewHolder {

    final FirmApproveListTripFragment fragment;

    @Bind(R.id.tv_destination)
    TextView tv_destination;

    @Bind(R.id.tv_date)
    TextView tv_date;

    @Bind(R.id.tv_description)
    TextView tv_description;

    @Bind(R.id.tv_create_at)
    TextView tv_create_at;

    @Bind(R.id.btn_remove)
    Button btn_remove;

    @Bind(R.id.tv_dept)
    TextView tv_dept;

    @Bind(R.id.tv_approve_comment)
    TextView tv_approve_comment;

    /**
     * The view must be the inflated row layout, because binding needs every id listed above.
     */
    ViewHolder(FirmApproveListTripFragment fragment, View view) {
        this.fragment = fragment;
        ButterKnife.bind(this, view);
    }
}
