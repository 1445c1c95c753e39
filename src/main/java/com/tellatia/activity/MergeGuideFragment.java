/*
 * Shows the merge contacts guide. At first the button opens the merge step in the host activity;
 * showGuide later replaces the message and button text and rewires the button to close the
 * activity.
 */
package com.tellatia.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.tellatia.R;

public class MergeGuideFragment extends Fragment {

    public void showGuide(String message, String buttonText) {
        View view = getView();
        // Before the view exists or after it is destroyed, getView returns null and the call is
        // skipped without effect.
        if (view != null) {
            Button btn_search = (Button) view.findViewById(R.id.btn_search);
            TextView tv_guide = (TextView) view.findViewById(R.id.tv_guide);
            tv_guide.setText(message);
            btn_search.setText(buttonText);
            btn_search.setOnClickListener(new MergeGuideFinishClickListener(this));
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_merge_guide, container, false);
        TextView tv_guide = (TextView) view.findViewById(R.id.tv_guide);
        tv_guide.setText("合并联系人是合并联系人中姓名重复的条目，联系人重复的问题可能在同步时发生，如果出现了这种情况，可以使用联系人合并来合并这些重复的联系人");
        // The fragment must sit in a MergeContactActivity, because the search listener casts its
        // host to that type.
        view.findViewById(R.id.btn_search).setOnClickListener(new MergeGuideSearchClickListener(this));
        return view;
    }
}
