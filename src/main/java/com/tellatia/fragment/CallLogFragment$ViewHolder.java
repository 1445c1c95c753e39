package com.tellatia.fragment;

import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.getbase.floatingactionbutton.FloatingActionButton;
import com.tellatia.R;
import com.tellatia.widget.FontIconView;

/**
 * Views of fragment_calllog, all bound in the constructor.
 */
class CallLogFragment$ViewHolder{
    @Bind(R.id.tv_filter)
    TextView tv_filter;
    @Bind(R.id.lv_calllog)
    ListView lv_calllog;
    @Bind(R.id.btn_dial)
    FloatingActionButton btn_dial;
    @Bind(R.id.fiv_mark)
    FontIconView fiv_mark;
    @Bind(R.id.ll_top)
    RelativeLayout ll_top;
    CallLogFragment$ViewHolder(View view){
        ButterKnife.bind(this,view);
    }
}
