/*
 * Binds the four form widgets of FirmBulletinsModifyActivity to its fields through ButterKnife's
 * Finder, and clears those fields again on unbind, so bind has to run before the activity touches
 * any of them.
 */
package com.tellatia.activity.firm.bulletins;

import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.Spinner;

import butterknife.ButterKnife;

import com.tellatia.R;

public class FirmBulletinsModifyActivity$$ViewBinder<T extends FirmBulletinsModifyActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // Each widget is looked up as a required view and cast to its field type; the layout id
        // sp_dept feeds the field named sp_choice, so renaming either side means changing this
        // mapping.
        View view = (View) finder.castView((View) finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'"), R.id.tv_title, "field 'tv_title'");
        target.tv_title = (EditText) view;
        view = (View) finder.castView((View) finder.findRequiredView(source, R.id.tv_content, "field 'tv_content'"), R.id.tv_content, "field 'tv_content'");
        target.tv_content = (EditText) view;
        view = (View) finder.castView((View) finder.findRequiredView(source, R.id.sp_dept, "field 'sp_choice'"), R.id.sp_dept, "field 'sp_choice'");
        target.sp_choice = (Spinner) view;
        view = (View) finder.castView((View) finder.findRequiredView(source, R.id.rg_range, "field 'rg_range'"), R.id.rg_range, "field 'rg_range'");
        target.rg_range = (RadioGroup) view;
    }

    @Override
    public void unbind(T target) {
        // Nulling the fields drops the target's references to the views once they are unbound.
        target.tv_title = null;
        target.tv_content = null;
        target.sp_choice = null;
        target.rg_range = null;
    }
}
