/*
 * Finds groups of duplicate contacts through MainService and shows them for merging. Once the
 * service connects, loadFirmList under request 1001 reports running counts, then a list of
 * contact-id groups. onResult turns the counts into a progress overlay that blocks input, and
 * turns the list into one NameList per group for the adapter. Request 1002 reports merge progress
 * and completion. The destroyed flag, set in onDestroy, keeps late results away from the views.
 */
package com.tellatia.fragment;

import android.app.ActionBar;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.tellatia.R;
import com.tellatia.activity.MergeContactActivity;
import com.tellatia.adapter.MergeAdapter;
import com.tellatia.adapter.NameList;
import com.tellatia.app.ServiceFragment;
import com.tellatia.domain.Result;
import com.tellatia.service.MainService;
import com.tellatia.service.OnResultListener;
import com.tellatia.utils.CommonUtil;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public class MergeFragment extends ServiceFragment implements OnResultListener {
    @Bind(R.id.lv_merge)
    ListView lv_merge;
    @Bind(R.id.btn_start)
    Button btn_start;
    @Bind(R.id.tv_loading)
    TextView tv_loading;
    @Bind(R.id.pb_loading)
    ProgressBar pb_loading;
    @Bind(R.id.fl_loading)
    LinearLayout fl_loading;


    /**
     * Created with the fragment and attached to lv_merge in onCreateView; loadContacts replaces
     * its data.
     */
    private MergeAdapter adapter = new MergeAdapter();
    private boolean destroyed = false;

    /**
     * Runs one Data query per contact id on the calling thread, so the cost grows with the total
     * number of ids. Each matched row sets the group's name and adds its number, and each setName
     * overwrites the last. Example: a group of ids 7 and 9 with two rows each gives one NameList
     * named from the last row read, holding four numbers.
     */
    private void loadContacts(List<HashSet<Long>> items){
        ArrayList<NameList> lists = new ArrayList<>();
        for (HashSet<Long> item : items) {
            NameList nameList = new NameList();
            // 迭代每个联系人,生成姓名和电话组合
            for (Long contactId : item) {
                // 联系人数据表
                Cursor phoneCursor = getActivity().getContentResolver().query(
                        ContactsContract.Data.CONTENT_URI, new String[] { Phone.DISPLAY_NAME,
                        Phone.NUMBER }, Phone.CONTACT_ID + "=?",new String[] {String.valueOf(contactId)}, null);
                // 迭代每条数据
                while (phoneCursor.moveToNext()) {
                    String name = phoneCursor.getString(phoneCursor.getColumnIndexOrThrow(Phone.DISPLAY_NAME));
                    String phone = phoneCursor.getString(phoneCursor
                            .getColumnIndexOrThrow(Phone.NUMBER));
                    nameList.setName(name);
                    nameList.addItem(phone);
                }
                phoneCursor.close();
            }
            lists.add(nameList);
        }
        adapter.setData(lists);
    }

    /**
     * setMax(0) means the next count in onResult, being at least 0, is taken as a new total rather
     * than as progress.
     */
    public void hideLoading(){
        fl_loading.setVisibility(View.GONE);
        pb_loading.setMax(0);
        ActionBar actionBar = getActivity().getActionBar();
        if (actionBar != null){
            actionBar.show();
        }
    }

    /**
     * Sets TouchBlockListener as the overlay's touch handler and hides the action bar. For text
     * "label", progress 3 and max 10, the overlay reads "label: 3/10". The views must still be
     * bound.
     */
    public void showLoading(String text, int progress){
        fl_loading.setVisibility(View.VISIBLE);
        fl_loading.setOnTouchListener(new TouchBlockListener(this));
        pb_loading.setProgress(progress);
        tv_loading.setText(text + ": " + progress + "/" + pb_loading.getMax());
        ActionBar actionBar = getActivity().getActionBar();
        if (actionBar != null){
            actionBar.hide();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        bindMainService();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_merge, container, false);
        ButterKnife.bind(this, view);
        lv_merge.setAdapter(adapter);
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Read by onResult to drop or redirect results that arrive after the fragment is gone.
        destroyed = true;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @Override
    public void onResult(int requestCode, Result result) {
        // An Integer is a running count. A count not below the bar's max becomes the new max; a
        // smaller one is shown as progress. After hideLoading the max is 0, so 10 sets the max,
        // then 3 shows 3/10. A count equal to the max only sets the max again and leaves the text
        // unchanged.
        if(requestCode == 1001) {
            if (result.isStatus()) {
                if(destroyed){
                    return;
                }
                if (result.getContent() instanceof Integer) {
                    int count = (int) result.getContent();
                    if (pb_loading.getMax() <= count) {
                        pb_loading.setMax(count);
                    } else {
                        pb_loading.setProgress(count);
                        showLoading("正在加载", count);
                    }
                }
                if (result.getContent() instanceof List) {
                    // Unchecked cast: the elements must be HashSet<Long> of contact ids, or
                    // loadContacts fails while iterating. An empty list finishes with a
                    // no-duplicates message.
                    List<HashSet<Long>> items = (List<HashSet<Long>>) result.getContent();
                    hideLoading();
                    if (items.size() == 0) {
                        ((MergeContactActivity)getActivity()).finishMerge("没有重复的联系人", "确定");
                    } else {
                        getActivity().setTitle(items.size()+"个联系人");
                        loadContacts(items);
                        btn_start.setOnClickListener(new SendItemsClickListener(this, items));
                    }
                }
            } else {
                CommonUtil.showToast(getActivity(), "发生错误：" + result.getInfo());
            }
        }

        if(requestCode == 1002) {
            if(result.isStatus()){
                if (result.getContent() instanceof Integer) {
                    if(destroyed){
                        return;
                    }
                    int count = (int) result.getContent();
                    // Same max-or-progress rule as request 1001, shown under the merging label.
                    if (pb_loading.getMax() <= count) {
                        pb_loading.setMax(count);
                    } else {
                        showLoading("正在合并", count);
                    }
                }
                // Null content marks the end of the merge. If the screen is already destroyed, the
                // service clears its cache with a completion message instead of the activity being
                // finished.
                if (result.getContent() == null){
                    if(destroyed){
                        getMainService().clearCache("联系人合并完成");
                    } else {
                        ((MergeContactActivity)getActivity()).finishMerge(result.getInfo(), "完成");
                    }
                }
            }
        }
    }

    @Override
    public void onServiceConnected(MainService service) {
        service.loadFirmList(1001, this);
    }

}
