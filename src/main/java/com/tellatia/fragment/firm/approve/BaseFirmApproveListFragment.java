/*
 * Base for approval list screens that ties a pull-to-refresh list to a subclass's adapter and
 * paging. Pulling down reloads page 0 and pulling up asks for the next page, both through
 * findItems with the stored status filter. Subclasses supply the fetch and the decision request,
 * and must set mAdapter before calling initListView.
 */
package com.tellatia.fragment.firm.approve;

import android.widget.BaseAdapter;
import android.widget.ListView;

import butterknife.Bind;

import com.handmark.pulltorefresh.library.ILoadingLayout;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.tellatia.R;
import com.tellatia.app.ServiceFragment;

public abstract class BaseFirmApproveListFragment extends ServiceFragment
{
    @Bind(R.id.lv_items)
    public PullToRefreshListView lv_items;

    /**
     * Request type codes that subclasses pass with each request and switch on when the reply
     * arrives.
     */
    public static final int FIND_ITEMS = 0x001;
    public static final int APPROVE_ITEM = 0x002;

    public static final int SIZE = 10;

    /**
     * Zero-based page index: pull-down sets it to 0 and each pull-up adds 1, so three pull-ups
     * after a refresh ask for page 3.
     */
    protected int page = 0;
    //1:同意 -1:待审批 0:拒绝
    protected int mIsApprove = 0;

    protected BaseAdapter mAdapter;

    /**
     * Requires lv_items to be bound and mAdapter to be set, because both are used straight away.
     */
    protected void initListView()
    {
        lv_items.setAdapter(mAdapter);
        lv_items.setMode(PullToRefreshBase.Mode.BOTH);

        // The (true, false) proxy labels the pull-down header, and (false, true) labels the
        // pull-up footer.
        ILoadingLayout kk = lv_items.getLoadingLayoutProxy(true, false);
        kk.setPullLabel(getString(R.string.pull_refresh_down_label_pull));
        kk.setRefreshingLabel(getString(R.string.pull_refresh_down_label_refreshing));
        kk.setReleaseLabel(getString(R.string.pull_refresh_label_release));

        ILoadingLayout kp = lv_items.getLoadingLayoutProxy(false, true);
        kp.setPullLabel(getString(R.string.pull_refresh_up_label_pull));
        kp.setRefreshingLabel(getString(R.string.pull_refresh_up_label_refreshing));
        kp.setReleaseLabel(getString(R.string.pull_refresh_label_release));
        lv_items.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>()
        {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView)
            {
                page = 0;
                findItems(mIsApprove, page, SIZE);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView)
            {
                page++;
                findItems(mIsApprove, page, SIZE);
            }
        });
    }

    protected abstract void findItems(int isApprove, int page, int size);

    protected abstract void approveItem(int isApprove, String comment, int id);

    /**
     * Only stores the filter; it takes effect on the next findItems call and does not reload
     * anything itself.
     */
    public void setIsApprove(int isApprove)
    {
        mIsApprove = isApprove;
    }
}
