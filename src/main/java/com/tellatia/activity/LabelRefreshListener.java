/*
 * Pages the label list through the activity's main service. Pull-down resets pageIndex and
 * requests mode 1, and pull-up advances it and requests mode 2, each with the index as a decimal
 * string. Until the service is bound, either pull just closes the refresh indicator.
 */
package com.tellatia.activity;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * 实现类刷新列表接口的相关方法
 */
class LabelRefreshListener  implements PullToRefreshBase.OnRefreshListener2<ListView>{
    final MyLabelActivity activity;
    LabelRefreshListener(final MyLabelActivity _activity){
        this.activity = _activity;
    }
    //从上往下拉表示刷新数据
    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Pull-down only ends the refresh until the service is bound, then starts again from page 0
        // and passes 1.
        if (activity.isBound) {
            //重新发送请求。
            activity.pageIndex = 0;
            activity.mainService.requestLabels(1,Integer.toString(activity.pageIndex), activity);
        } else {
            refreshView.onRefreshComplete();
        }
    }
    //表示从下往上进行刷新 -- 表示加载更多
    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        if (activity.isBound) {
            // The index is raised before the request, so from page 0 the first pull-up asks for
            // "1".
            activity.pageIndex++;
            activity.mainService.requestLabels(2,Integer.toString(activity.pageIndex), activity);
        } else {
            refreshView.onRefreshComplete();
        }
    }
}
