/*
 * Copies the twenty-four views of the gallery page's eight slots into a
 * GalleryPagerFragment.ViewHolder, and clears them again. ButterKnife.bind, called from the
 * ViewHolder constructor, reaches bind with a Finder and the inflated page as source. Each slot
 * has an icon, a title text and a container; each is looked up by resource id and cast to the type
 * of its field. unbind sets the same fields back to null, so the holder stops referencing the
 * page's views.
 */
package com.tellatia.fragment;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.tellatia.R;

/**
 * T only needs to be a ViewHolder or a subclass of it, because the code writes the package-private
 * fields declared there. Those fields must keep the names and types used below, or this class no
 * longer compiles.
 */
public class GalleryPagerFragment$ViewHolder$$ViewBinder<T extends GalleryPagerFragment.ViewHolder> implements ViewBinder<T> {
  /**
   * Fills the fields in slot order, 01 to 08. Every lookup is required: if an id is absent from
   * the source view, findRequiredView throws and the later fields stay unset. The page layout must
   * therefore contain all twenty-four ids.
   */
  @Override public void bind(Finder finder, final T target, Object source) {
    View view;
    // The quoted string only labels the field in the error message. castView then checks the found
    // view against the field's type, here FontIconView, and fails with the same label on a
    // mismatch.
    view = finder.findRequiredView(source, R.id.fiv_01, "field 'fiv_01'");
    target.fiv_01 = finder.castView(view, R.id.fiv_01, "field 'fiv_01'");
    view = finder.findRequiredView(source, R.id.tv_01, "field 'tv_01'");
    target.tv_01 = finder.castView(view, R.id.tv_01, "field 'tv_01'");
    // This container is the view GalleryPagerFragment makes invisible when slot 01 has no item, so
    // binding it is what lets an empty slot vanish.
    view = finder.findRequiredView(source, R.id.ll_container_01, "field 'll_container_01'");
    target.ll_container_01 = finder.castView(view, R.id.ll_container_01, "field 'll_container_01'");
    view = finder.findRequiredView(source, R.id.fiv_02, "field 'fiv_02'");
    target.fiv_02 = finder.castView(view, R.id.fiv_02, "field 'fiv_02'");
    view = finder.findRequiredView(source, R.id.tv_02, "field 'tv_02'");
    target.tv_02 = finder.castView(view, R.id.tv_02, "field 'tv_02'");
    view = finder.findRequiredView(source, R.id.ll_container_02, "field 'll_container_02'");
    target.ll_container_02 = finder.castView(view, R.id.ll_container_02, "field 'll_container_02'");
    view = finder.findRequiredView(source, R.id.fiv_03, "field 'fiv_03'");
    target.fiv_03 = finder.castView(view, R.id.fiv_03, "field 'fiv_03'");
    view = finder.findRequiredView(source, R.id.tv_03, "field 'tv_03'");
    target.tv_03 = finder.castView(view, R.id.tv_03, "field 'tv_03'");
    view = finder.findRequiredView(source, R.id.ll_container_03, "field 'll_container_03'");
    target.ll_container_03 = finder.castView(view, R.id.ll_container_03, "field 'll_container_03'");
    view = finder.findRequiredView(source, R.id.fiv_04, "field 'fiv_04'");
    target.fiv_04 = finder.castView(view, R.id.fiv_04, "field 'fiv_04'");
    view = finder.findRequiredView(source, R.id.tv_04, "field 'tv_04'");
    target.tv_04 = finder.castView(view, R.id.tv_04, "field 'tv_04'");
    view = finder.findRequiredView(source, R.id.ll_container_04, "field 'll_container_04'");
    target.ll_container_04 = finder.castView(view, R.id.ll_container_04, "field 'll_container_04'");
    view = finder.findRequiredView(source, R.id.fiv_05, "field 'fiv_05'");
    target.fiv_05 = finder.castView(view, R.id.fiv_05, "field 'fiv_05'");
    view = finder.findRequiredView(source, R.id.tv_05, "field 'tv_05'");
    target.tv_05 = finder.castView(view, R.id.tv_05, "field 'tv_05'");
    view = finder.findRequiredView(source, R.id.ll_container_05, "field 'll_container_05'");
    target.ll_container_05 = finder.castView(view, R.id.ll_container_05, "field 'll_container_05'");
    view = finder.findRequiredView(source, R.id.fiv_06, "field 'fiv_06'");
    target.fiv_06 = finder.castView(view, R.id.fiv_06, "field 'fiv_06'");
    view = finder.findRequiredView(source, R.id.tv_06, "field 'tv_06'");
    target.tv_06 = finder.castView(view, R.id.tv_06, "field 'tv_06'");
    view = finder.findRequiredView(source, R.id.ll_container_06, "field 'll_container_06'");
    target.ll_container_06 = finder.castView(view, R.id.ll_container_06, "field 'll_container_06'");
    view = finder.findRequiredView(source, R.id.fiv_07, "field 'fiv_07'");
    target.fiv_07 = finder.castView(view, R.id.fiv_07, "field 'fiv_07'");
    view = finder.findRequiredView(source, R.id.tv_07, "field 'tv_07'");
    target.tv_07 = finder.castView(view, R.id.tv_07, "field 'tv_07'");
    view = finder.findRequiredView(source, R.id.ll_container_07, "field 'll_container_07'");
    target.ll_container_07 = finder.castView(view, R.id.ll_container_07, "field 'll_container_07'");
    view = finder.findRequiredView(source, R.id.fiv_08, "field 'fiv_08'");
    target.fiv_08 = finder.castView(view, R.id.fiv_08, "field 'fiv_08'");
    view = finder.findRequiredView(source, R.id.tv_08, "field 'tv_08'");
    target.tv_08 = finder.castView(view, R.id.tv_08, "field 'tv_08'");
    view = finder.findRequiredView(source, R.id.ll_container_08, "field 'll_container_08'");
    target.ll_container_08 = finder.castView(view, R.id.ll_container_08, "field 'll_container_08'");
  }

  /**
   * Nulls each field that bind set, one for one. A field added to bind needs a matching line here,
   * or the holder keeps a reference to the old view.
   */
  @Override public void unbind(T target) {
    target.fiv_01 = null;
    target.tv_01 = null;
    target.ll_container_01 = null;
    target.fiv_02 = null;
    target.tv_02 = null;
    target.ll_container_02 = null;
    target.fiv_03 = null;
    target.tv_03 = null;
    target.ll_container_03 = null;
    target.fiv_04 = null;
    target.tv_04 = null;
    target.ll_container_04 = null;
    target.fiv_05 = null;
    target.tv_05 = null;
    target.ll_container_05 = null;
    target.fiv_06 = null;
    target.tv_06 = null;
    target.ll_container_06 = null;
    target.fiv_07 = null;
    target.tv_07 = null;
    target.ll_container_07 = null;
    target.fiv_08 = null;
    target.tv_08 = null;
    target.ll_container_08 = null;
  }
}
