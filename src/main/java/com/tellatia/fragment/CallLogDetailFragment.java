/*
 * Shows the call history for one contact inside a MaterialViewPager page. onCreateView reads
 * contact_id, contact_color and contact_number from the arguments, attaches a CallLogDetailAdapter
 * that has no cursor yet, and starts one of two cursor loaders on the activity's loader manager.
 * Loader 1004 filters the system call log by number when no contact id is given, and loader 1005
 * queries the app's ContactProvider call log by contact id otherwise. The loader callbacks swap
 * each finished cursor into the adapter. The root layout is sized from the screen height and from
 * ContactDetailActivity's static header views, so those views must already exist and be measured.
 */
package com.tellatia.fragment;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.CallLog;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;

import butterknife.ButterKnife;

import com.github.florent37.materialviewpager.MaterialViewPagerHeaderView;
import com.github.florent37.materialviewpager.MaterialViewPagerHelper;
import com.github.ksoichiro.android.observablescrollview.ObservableScrollView;
import com.tellatia.R;
import com.tellatia.activity.ContactDetailActivity;
import com.tellatia.adapter.CallLogDetailAdapter;
import com.tellatia.provider.ContactProvider;
import com.tellatia.widget.DensityUtils;
import com.tellatia.widget.ScrollableListView;

import java.lang.reflect.Field;

public class CallLogDetailFragment extends Fragment implements LoaderManager.LoaderCallbacks {

    /**
     * Created with a null cursor in onCreateView; every loader callback swaps cursors into it, so
     * the loaders rely on the view having been created first.
     */
    CallLogDetailAdapter callLogAdapter;

    /**
     * A null or empty value selects loader 1004 (lookup by number) and leaves the header
     * unclickable; any other value selects loader 1005.
     */
    String contactId;
    /**
     * Falls back to 0xCCCCCC when the argument is absent.
     */
    int contactColor;
    private String contactNumber;


    /**
     * Looks up the platform's internal status_bar_height dimension by reflection: it loads the
     * internal R$dimen class, reads the field's int resource id, then converts it to pixels
     * through this fragment's resources. Any failure, such as a missing class or field or a denied
     * access, is logged and leaves the fallback of 75 pixels.
     */
    private int getStatusBarHeight() {
        int result = 75;
        try {
            // 获取status_bar_height资源的ID
            Class c = Class.forName("com.android.internal.R$dimen");
            Object o = c.newInstance();
            Field field = c.getField("status_bar_height");
            int x = Integer.parseInt(field.get(o).toString());
            result = getResources().getDimensionPixelSize(x);
        } catch (Exception e) {
            Log.d("getStatusBarHeight", "get status bar height fail");
            e.printStackTrace();
        }
        return result;
    }


    /**
     * Both ids feed the same adapter because only one of them is started per view; any other id is
     * ignored and its cursor goes unused.
     */
    public void handleLoadResult(Loader<Cursor> loader, Cursor data) {
        switch (loader.getId()) {
            case 1004:
                callLogAdapter.swapCursor(data);
                break;
            case 1005:
                callLogAdapter.swapCursor(data);
                break;
            default:
                break;
        }

    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        switch (id) {
            case 1004:
                // Both queries ask for the same six columns, so the adapter can read either cursor
                // the same way.
                String[] PROJECTION = {
                        CallLog.Calls._ID,
                        CallLog.Calls.CACHED_NAME,
                        CallLog.Calls.DATE,
                        CallLog.Calls.TYPE,
                        CallLog.Calls.DURATION,
                        CallLog.Calls.NUMBER
                };
                Uri baseUri = CallLog.Calls.CONTENT_FILTER_URI;
                Uri callUri = Uri.withAppendedPath(baseUri, contactNumber);
                // Sorted by date descending, so the newest call comes first.
                return new CursorLoader(getActivity(), callUri, PROJECTION, null, null, "date DESC");
            case 1005:
                String[] protectionSame = {
                        CallLog.Calls._ID,
                        CallLog.Calls.CACHED_NAME,
                        CallLog.Calls.DATE,
                        CallLog.Calls.TYPE,
                        CallLog.Calls.DURATION,
                        CallLog.Calls.NUMBER
                };
                Uri baseCallUri = ContactProvider.callLogUri;
                // The contact id becomes a path segment of the app provider's call log URI;
                // ContactProvider decides how that segment is matched.
                Uri sameCallUri = Uri.withAppendedPath(baseCallUri, contactId);
                return new CursorLoader(getActivity(), sameCallUri, protectionSame, null, null, "date DESC");
            default:
                return null;
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_call_log_detail, container, false);

        // getArguments must return a Bundle: the fragment has to be created with arguments, or
        // this line throws a NullPointerException.
        contactId = getArguments().getString("contact_id");
        contactColor = getArguments().getInt("contact_color", 0xCCCCCC);
        contactNumber = getArguments().getString("contact_number");


        ScrollableListView lvCallLogDetail = (ScrollableListView) view.findViewById(R.id.lv_calllog_detail);
        lvCallLogDetail.setEmptyView(view.findViewById(R.id.empty_view));
        FrameLayout rootView = (FrameLayout) view.findViewById(R.id.fl_root);
        MaterialViewPagerHeaderView headerView = (MaterialViewPagerHeaderView) view.findViewById(R.id.head);

        callLogAdapter = new CallLogDetailAdapter(getActivity(), null, true);
        lvCallLogDetail.setAdapter(callLogAdapter);

        // The activity's loader manager is shared with the whole activity, so these ids must not
        // clash with other loaders there; initLoader reuses an existing loader with the same id
        // when the view is recreated.
        if(TextUtils.isEmpty(contactId)) {
            getActivity().getSupportLoaderManager().initLoader(1004, null, this);
        } else {
            getActivity().getSupportLoaderManager().initLoader(1005, null, this);
        }

        //设置listview的item长按事件
        lvCallLogDetail.setOnItemLongClickListener(new DeleteRecordListener(this));

        // Only a contact with an id has a detail screen to open, so only then does the header
        // react to clicks.
        if (!TextUtils.isEmpty(contactId)) {
            headerView.setOnClickListener(new ContactDetailClickListener(this));
        }

        // Screen height minus status bar, header, half the tab bar and 6dp
        rootView.setMinimumHeight(
                ((WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE))
                        .getDefaultDisplay().getHeight() - getStatusBarHeight()
                        - ContactDetailActivity.headerView.getMeasuredHeight() - ContactDetailActivity.pagerTitleStrip.getMeasuredHeight() / 2 - DensityUtils.dpToPx(getActivity(), 6.0F));
        // As an example of the minimum height set above: a 1920 px display, a 75 px status bar, a
        // 600 px header, a 96 px tab strip and 6dp at 3x density (18 px) give 1920 - 75 - 600 - 48
        // - 18 = 1179 px.
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }


    @Override
    public void onLoadFinished(Loader loader, Object data) {
        // The raw LoaderCallbacks interface hands over an Object, so the cast depends on every
        // loader created here being a CursorLoader, which holds for both ids.
        handleLoadResult(loader, (Cursor) data);
    }

    @Override
    public void onLoaderReset(Loader loader) {
        // The cursor is cleared for either id so the adapter stops using a cursor that the loader
        // is about to close.
        callLogAdapter.swapCursor(null);

    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The layout must contain an ObservableScrollView with id scrollView; registering it lets
        // MaterialViewPagerHelper link its scrolling to the pager header.
        ObservableScrollView scrollView = (ObservableScrollView) view.findViewById(R.id.scrollView);

        MaterialViewPagerHelper.registerScrollView(getActivity(), scrollView, null);
        MaterialViewPagerHelper.registerScrollView(getActivity(), scrollView, null);
    }
}
