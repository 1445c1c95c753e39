/*
 * Shows a short list of choices and returns the chosen value to the caller as param_select_item
 * with RESULT_OK, then closes.
 */
package com.tellatia.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnItemClick;

import com.tellatia.R;
import com.tellatia.app.BaseActivity;
import com.tellatia.app.BaseApplication;
import com.tellatia.app.PreferenceKey;
import com.tellatia.utils.ThemePalette;

public class ItemSelectActivity extends BaseActivity {
    @Bind(R.id.lv_item_select)
    ListView lv_item_select;

    /**
     * A row's position picks its returned value, so position 2 returns 2; a position past 2 would
     * throw ArrayIndexOutOfBoundsException.
     */
    final int[] values = {0, 1, 2};

    @OnItemClick(R.id.lv_item_select)
    public void itemOnClick(int position) {
        Intent intent = new Intent(this, ContactEditorActivity.class);
        intent.putExtra("param_select_item", values[position]);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_item_select);
        ButterKnife.bind(this);

        lv_item_select.setAdapter(new ItemSelectAdapter(this));
    }

    @Override
    protected int configTheme() {
        // Returns column 2 of the palette row chosen by the theme setting, using row 4 when the
        // setting is unset.
        return ThemePalette.palettes[((BaseApplication) BaseApplication.getAppContext()).getIntSetting(PreferenceKey.THEME_INDEX, 4)][2];
    }
}
