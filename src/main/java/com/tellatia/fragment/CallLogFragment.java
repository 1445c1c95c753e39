/*
 * Shows call records as a list that can be filtered by call type, using loader 1001 on the hosting
 * activity's loader manager. onCreateView inflates the layout, binds the holder, attaches an
 * adapter with no cursor and starts the loader for all calls. onViewCreated runs after it and
 * builds the filter menu. onCreateLoader builds the query from the type in the loader's arguments.
 * Finished cursors reach the adapter through onLoadFinished and deliverCursor, and a reset empties
 * it.
 */
package com.tellatia.fragment;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.CallLog;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.getbase.floatingactionbutton.FloatingActionButton;
import com.tellatia.R;
import com.tellatia.adapter.CallLogAdapter;
import com.tellatia.provider.ContactProvider;
import com.tellatia.widget.FontIconView;
import com.tellatia.widget.PopupItem;

import java.util.ArrayList;

public class CallLogFragment extends Fragment implements LoaderManager.LoaderCallbacks{
    ViewHolder holder;
    CallLogAdapter adapter;
    /**
     * A started loader is restarted so that onCreateLoader runs again with the new arguments.
     * initLoader keeps an existing loader and ignores new arguments, so it is used only when there
     * is no loader or it is stopped. For example, loadCallLog(3) on a running loader rebuilds the
     * query as type=3.
     */
    final void loadCallLog(int calllogType) {
        Bundle args=new Bundle();
        Loader loader;
        args.putInt("calllog_type", calllogType);
        loader=getActivity().getSupportLoaderManager().getLoader(1001);
        if(loader==null){
            getActivity().getSupportLoaderManager().initLoader(1001, args, this);
        }else{
            if(loader.isStarted()){
                getActivity().getSupportLoaderManager().restartLoader(1001, args, this);
            }
            else {
                getActivity().getSupportLoaderManager().initLoader(1001, args, this);
            }
        }
    }


    /**
     * Routes a cursor by loader id. Only id 1001 feeds the adapter, and swapCursor puts data in
     * place of the current cursor.
     */
    public void deliverCursor(Loader<Cursor> loader,Cursor data){
        switch (loader.getId()){
            case 1001:
                adapter.swapCursor(data);
                break;
            default:
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        //动态显示一个FAB
        final Animation animation= AnimationUtils.loadAnimation(getActivity(),R.anim.dial_fab_show);
        // The dial button is animated and shown again on every result, whatever the request or
        // result code.
        holder.btn_dial.startAnimation(animation);
        holder.btn_dial.setVisibility(View.VISIBLE);
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public Loader<Cursor> onCreateLoader(int i, Bundle bundle) {
        Loader loader=null;
        CursorLoader cl;
        String selection=null;
        String[] selectionArgs=null;
        switch (i){
            case 1001:
                // 1004 and 1005 are this fragment's own codes for all calls and zero-duration
                // calls. Any other value is used directly as a CallLog.Calls.TYPE, such as 1
                // incoming, 2 outgoing or 3 missed.
                int dialLogType=bundle.getInt("calllog_type");
                switch (dialLogType){
                    case 1004://全部通话
                        selection=null;
                        break;
                    case 1005://未接通
                        // Matches zero duration of any call type. The app's calls table has untyped
                        // columns, so the argument is compared as a number: text "0" never equals 0.
                        selection=CallLog.Calls.DURATION+"=CAST(? AS INTEGER)";
                        selectionArgs=new String[]{String.valueOf(0)};
                        break;
                    default:
                        selection=CallLog.Calls.TYPE+"="+dialLogType;
                }
                // Beside the standard call columns, the projection asks the provider for a
                // COUNT(_id) expression and for the contact_id, mark, display_name and site
                // columns. Rows are sorted newest first.
                String[] calllogProjection=new String[]{CallLog.Calls._ID,
                        CallLog.Calls.NUMBER,CallLog.Calls.CACHED_NAME,
                        CallLog.Calls.DATE,CallLog.Calls.TYPE,CallLog.Calls.DURATION, "COUNT(_id)","contact_id","mark","display_name","site"};
                cl=new CursorLoader(getActivity(), ContactProvider.contactDisplayUri,calllogProjection,selection,selectionArgs, CallLog.Calls.DATE+" DESC");
                loader=cl;
                break;
            default:
                break;
        }

        return loader;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Bundle args=null;
        View view=inflater.inflate(R.layout.fragment_calllog,container,false);

        holder= new ViewHolder(view);
        adapter = new CallLogAdapter(getActivity(), null, true);
        // The adapter starts without a cursor, so the list stays empty until the loader delivers
        // one.
        holder.lv_calllog.setAdapter(adapter);

        //listview点击处理
        holder.lv_calllog.setOnItemClickListener(new CallLogItemClickListener(CallLogFragment.this));
        //listviewItem动作处理逻辑
        adapter.setListener(new CallLogItemActionListener(CallLogFragment.this));
        holder.btn_dial.setOnClickListener(new StartCallClickListener(CallLogFragment.this));

        args=new Bundle();
        args.putInt("calllog_type",1004);
        // The first load shows all calls. It is the activity's loader that loadCallLog restarts
        // for a filter, so no second loader keeps delivering all calls to the same adapter.
        getActivity().getSupportLoaderManager().initLoader(1001,args,this);
        return view;
    }

    @Override
    public void onLoadFinished(Loader loader, Object data) {
        // The raw LoaderCallbacks type hands data over as Object, so it is cast back to the Cursor
        // that the CursorLoader produces.
        deliverCursor(loader,(Cursor)data);
    }

    @Override
    public void onLoaderReset(Loader loader) {
        // Lets go of the old cursor before the loader closes it.
        adapter.swapCursor(null);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        //初始化列表筛选菜单
        String[] filterMenu={"全部通话","拨出","已接","未接","未接通"};
        int menuValue[]={1004,2,
                1,3,
                1005};
        ArrayList items = new ArrayList();
        for (int i=0;i<filterMenu.length;i++) {
            PopupItem item=new PopupItem();
            item.setValue(menuValue[i]);
            item.setLabel(filterMenu[i]);
            items.add(item);
        }
        // holder is set in onCreateView, which runs before this method.
        holder.ll_top.setOnClickListener(new FilterClickListener(CallLogFragment.this,items));
    }

    /**
     * Holds the views of fragment_calllog. The constructor fills the annotated fields through
     * ButterKnife, and they stay null until it runs.
     */
    static class ViewHolder{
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
        ViewHolder(View view){
            ButterKnife.bind(this,view);
        }
    }
}
