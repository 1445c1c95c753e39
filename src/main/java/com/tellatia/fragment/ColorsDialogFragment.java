/*
 * Shows the theme colours in a grid inside a cancelable dialog. ColorAdapter draws the cells and
 * reads colorCache and app from this fragment. Tapping a colour stores its index under
 * THEME_INDEX, closes the dialog and asks a BaseActivity host to reload. A long press shows that
 * colour's name in a toast.
 */
package com.tellatia.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.app.DialogFragment;
import android.app.Fragment;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.Toast;

import com.afollestad.materialdialogs.AlertDialogWrapper;
import com.tellatia.R;
import com.tellatia.app.BaseActivity;
import com.tellatia.app.BaseApplication;
import com.tellatia.app.PreferenceKey;

import java.util.HashMap;
import java.util.Map;

public class ColorsDialogFragment extends DialogFragment implements
        AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener {
    /**
     * Map from position string to swatch drawable, filled on demand by ColorAdapter. It lives only
     * as long as this fragment instance.
     */
    Map<String, ColorDrawable> colorCache = new HashMap<String, ColorDrawable>();

    public static void showColorDialog(Activity activity) {
        // Any dialog already shown under the same tag is removed first, so repeated calls leave
        // only one picker on screen.
        Fragment fragment = activity.getFragmentManager()
                .findFragmentByTag("DMColorsDialogFragment");
        if (fragment != null) {
            activity.getFragmentManager().beginTransaction().remove(fragment)
                    .commit();
        }
        ColorsDialogFragment colorsDialog = new ColorsDialogFragment();
        colorsDialog.show(activity.getFragmentManager(), "DMColorsDialogFragment");
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        setCancelable(true);

        View v = View.inflate(getActivity(), R.layout.fragement_mdcolors_dialog, null);
        GridView grid = (GridView) v.findViewById(R.id.grid);
        grid.setAdapter(new ColorAdapter(this));
        grid.setOnItemClickListener(this);
        grid.setOnItemLongClickListener(this);

        // The single button has no listener, so pressing it only closes the dialog.
        return new AlertDialogWrapper.Builder(getActivity())
                .setView(v)
                .setPositiveButton("取消", null)
                .create();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The default of 4 is the one BaseActivity and ColorAdapter use. Tapping the current
        // theme only closes the dialog.
        if (position == app.getIntSetting(PreferenceKey.THEME_INDEX, 4)) {
            dismiss();
        } else {
            // The new index is saved before the reload, so the reloaded activity reads the chosen
            // theme.
            app.putIntSetting(PreferenceKey.THEME_INDEX, position);

            dismiss();

            // Hosts that are not a BaseActivity keep the saved index but are not reloaded here.
            if (getActivity() instanceof BaseActivity) {
                ((BaseActivity) getActivity()).reload();
            }
        }
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        // md_color_names is indexed by grid position, so it must have the same length and order as
        // ThemePalette.themeColors.
        String[] strColors = getResources().getStringArray(R.array.md_color_names);
        Toast.makeText(BaseApplication.getAppContext(), strColors[position], Toast.LENGTH_SHORT).show();
        return true;
    }

    /**
     * Initialised when the fragment is constructed, from the application context, which must be a
     * BaseApplication.
     */
    BaseApplication app = (BaseApplication) BaseApplication.getAppContext();
}
