/*
 * Routes taps on the firm main menu by item id. Id 1001 opens the bulletin list, 1002 the report
 * screen and 1003 the approval screen, each started with the organ_id of the host FirmActivity.
 * Any other id shows a toast instead. The adapter's item ids, not the positions, choose the
 * target.
 */
package com.tellatia.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.tellatia.activity.firm.FirmActivity;
import com.tellatia.activity.firm.approve.FirmApproveMainActivity;
import com.tellatia.activity.firm.bulletins.FirmBulletinsListActivity;
import com.tellatia.activity.firm.report.FirmReportMainActivity;
import com.tellatia.utils.CommonUtil;

class FirmMainItemClickListener implements AdapterView.OnItemClickListener {

    final FirmMainFragment fragment;

    FirmMainItemClickListener(FirmMainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (id == 1001L) {
            Intent intent = new Intent();
            intent.setClass(fragment.getActivity(), FirmBulletinsListActivity.class);
            // The cast requires the fragment to be attached to a FirmActivity; in any other host
            // it throws ClassCastException.
            intent.putExtra("organ_id", ((FirmActivity) fragment.getActivity()).getOrganId());
            fragment.startActivity(intent);

        } else if (id == 1002L) {
            Intent intent = new Intent();
            intent.setClass(fragment.getActivity(), FirmReportMainActivity.class);
            intent.putExtra("organ_id", ((FirmActivity) fragment.getActivity()).getOrganId());
            fragment.startActivity(intent);
        } else if (id == 1003L) {
            Intent intent = new Intent();
            intent.setClass(fragment.getActivity(), FirmApproveMainActivity.class);
            intent.putExtra("organ_id", ((FirmActivity) fragment.getActivity()).getOrganId());
            fragment.startActivity(intent);
        } else {
            // Reached for every other id, for example 1004.
            CommonUtil.showToast(fragment.app, "正在开发");
        }
    }

}
