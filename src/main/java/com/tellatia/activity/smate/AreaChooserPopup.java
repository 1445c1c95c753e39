/*
 * Two-level area picker for the search screen. The first level is the cities list passed in, and
 * getSubItems loads from CityProvider the rows whose parent_id equals the chosen top item's value.
 * Choosing an item puts its label into the activity's area text and starts a first-page search
 * that uses the item's value as the city id.
 */
package com.tellatia.activity.smate;

import android.content.Context;
import android.database.Cursor;
import android.view.View;

import com.tellatia.provider.CityProvider;
import com.tellatia.widget.PopupItem;
import com.tellatia.widget.TwoLevelPopup;

import java.util.ArrayList;
import java.util.List;

class AreaChooserPopup extends TwoLevelPopup {

    final SmateSearchActivity activity;
    final ArrayList cities;

    AreaChooserPopup(SmateSearchActivity activity, Context context, List items, View anchor, int position, ArrayList cities) {
        super(context, items, anchor, position);
        this.activity = activity;
        this.cities = cities;
    }

    @Override
    public void onItemSelected(PopupItem itemSelected) {
        activity.tv_area.setText((CharSequence) itemSelected.getLabel());
        // Request code 1001 replaces the result list. A non-empty city id makes search restart at
        // page 0.
        activity.search(1001, (String) itemSelected.getValue(), "", 0, 10);
    }

    @Override
    public List<PopupItem> getSubItems(int position) {
        // TwoLevelPopup's constructor asks before the fields are set; setSelectedPosition fills the list.
        if (cities == null) {
            return new ArrayList<PopupItem>();
        }
        // Each sub-item takes display_name as its label and city_id as its value. The position
        // indexes the cities list handed to the constructor.
        Cursor cursor = activity.getContentResolver().query(CityProvider.cityUri, new String[]{"city_id", "display_name"}, "parent_id=?", new String[]{String.valueOf(((PopupItem) cities.get(position)).getValue())}, null);
        ArrayList<PopupItem> items = new ArrayList<PopupItem>();
        while (cursor.moveToNext()) {
            PopupItem item = new PopupItem();
            item.setLabel(cursor.getString(cursor.getColumnIndex("display_name")));
            item.setValue(cursor.getString(cursor.getColumnIndex("city_id")));
            items.add(item);
        }
        cursor.close();
        return items;
    }
}
