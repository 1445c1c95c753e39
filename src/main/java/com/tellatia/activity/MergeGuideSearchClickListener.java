/*
 * Asks the host activity to open the merge fragment; a host other than MergeContactActivity makes
 * the cast throw ClassCastException.
 */
package com.tellatia.activity;

import android.view.View;

class MergeGuideSearchClickListener implements View.OnClickListener {
    final MergeGuideFragment fragment;

    MergeGuideSearchClickListener(MergeGuideFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        ((MergeContactActivity) fragment.getActivity()).openMergeFragment();
    }
}
