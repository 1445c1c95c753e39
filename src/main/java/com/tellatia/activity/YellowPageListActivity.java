/*
 * Screen for reordering and ticking the sections listed in the incoming intent, shown in a
 * drag-sort list. onCreate builds one row per id in "posId" except 14, titled from the "date"
 * gallery items. It then restores ticks from the "posId" preferences. Dragging moves a row
 * together with its tick. Leaving returns the new id order, the tick flags and the ticked count,
 * with 14 always appended last and ticked.
 */
package com.tellatia.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.view.MenuItem;

import com.tellatia.R;
import com.tellatia.adapter.YellowPageItemAdapter;
import com.tellatia.app.BaseActivity;
import com.tellatia.domain.YellowPageItems;
import com.tellatia.fragment.GalleryPagerAdapter;
import com.mobeta.android.dslv.DragSortListView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;

public class YellowPageListActivity extends BaseActivity {
    /**
     * Row order that onBackPressed reads ids from, so it has to follow the adapter's order as
     * drops change it.
     */
    private List<YellowPageItems> items = new ArrayList<>();
    YellowPageItemAdapter adapter;
    /**
     * dateIds and checkedFlags have one slot more than items; the last slot holds the fixed entry
     * 14.
     */
    int[] dateIds;
    boolean[] checkedFlags;
    Intent intent;

    /**
     * Saved flags are a JSON array of booleans under "checked", and flag i ticks row i. With
     * nothing saved every row is ticked. An error while reading the array is only printed, and the
     * flags read so far are kept.
     */
    private void restoreChecked() {
        dateIds = new int[items.size() + 1];
        checkedFlags = new boolean[items.size() + 1];
        String checkStr = this.getSharedPreferences("posId", MODE_PRIVATE).getString("checked", null);
        if(checkStr != null) {
            JSONArray checkedJSON;
            try {
                checkedJSON = new JSONArray(checkStr);
                for(int i = 0; i != checkedJSON.length(); ++i) {
                    checkedFlags[i] = checkedJSON.getBoolean(i);
                }
            } catch(Exception e) {
                e.printStackTrace();
            }
            for(int i = 0; i != items.size(); ++i) {
                if(checkedFlags[i]) {
                    getListView().setItemChecked(i, true);
                }
            }
        } else {
            for(int i = 0; i != items.size(); ++i) {
                getListView().setItemChecked(i, true);
            }
        }
    }

    /**
     * Adds a row for each id in "posId" in order, using the id as an index into "date" for the
     * title, e.g. posId {3, 14, 0} gives rows for datas[3] and datas[0].
     */
    private void loadItems() {
        ArrayList<GalleryPagerAdapter.GalleryItem> datas = intent.getParcelableArrayListExtra("date");
        int[] posId = intent.getIntArrayExtra("posId");
        for (int i = 0; i != posId.length; ++i) {
            // 14 is the yellow page entry itself, which is not listed
            if (posId[i] != 14) {
                YellowPageItems item = new YellowPageItems(R.drawable.drag_handle, datas.get(posId[i]).getTitle(), posId[i]);
                items.add(item);
            }
        }
    }

    /**
     * Looks the list up by id on each call, so it is only valid after setContentView.
     */
    public DragSortListView getListView() {
        return (DragSortListView) findViewById(R.id.list1);
    }

    /**
     * Packs the current order and ticks into the result. E.g. rows with ids 5, 2, 7 and only the
     * first two ticked give date_return {5, 2, 7, 14}, date_checked {true, true, false, true} and
     * dateNum 2. Every slot is written, so the -1 fill is fully overwritten.
     */
    @Override
    public void onBackPressed() {
        Arrays.fill(dateIds, -1);
        adapter.setNotifyOnChange(true);
        int dateNum = 0;

        for(int i = 0; i < items.size(); ++i) {
            dateIds[i] = items.get(i).getItemId();
            if(getListView().isItemChecked(i)){
                checkedFlags[i] = true;
                ++ dateNum;
            } else {
                checkedFlags[i] = false;
            }
        }
        dateIds[items.size()] = 14;
        checkedFlags[items.size()] = true;
        Intent intent = new Intent();
        intent.putExtra("dateNum", dateNum);
        intent.putExtra("date_return", dateIds);
        intent.putExtra("date_checked", checkedFlags);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.checkable_main);

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null)
            actionBar.setDisplayHomeAsUpEnabled(true);

        // Must be set before loadItems, which reads its extras.
        intent = getIntent();
        loadItems();

        adapter = new YellowPageItemAdapter(this, R.layout.item_yellowpage, items);
        DragSortListView listView = getListView();
        listView.setAdapter(adapter);
        listView.setDragEnabled(true);
        listView.setDropListener(dropListener);
        // Runs last because it ticks rows on a list that must already have its adapter.
        restoreChecked();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result;
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                result = true;
                break;
            default:
                result = super.onOptionsItemSelected(item);
                break;
        }
        return result;
    }

    /**
     * Set on the list in onCreate; from and to are list positions, and a drop removes the row at
     * from and reinserts it at to.
     */
    private DragSortListView.DropListener dropListener =
            new DragSortListView.DropListener() {
                @Override
                public void drop(int from, int to) {
                    // A drop back onto the same position changes nothing.
                    if(from != to) {
                        YellowPageItems item = adapter.getItem(from);
                        adapter.remove(item);
                        adapter.insert(item, to);
                        // the ticks are kept by position: they move with the item
                        getListView().moveCheckState(from, to);
                    }
                }
            };
}
