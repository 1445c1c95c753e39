/*
 * Finishes the host activity of the merge guide fragment when its button is tapped.
 */
package com.tellatia.activity;

import android.view.View;

class MergeGuideFinishClickListener implements View.OnClickListener {
    final MergeGuideFragment fragment;

    MergeGuideFinishClickListener(MergeGuideFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.getActivity().finish();
    }
}
