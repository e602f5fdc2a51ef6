/*
 * Wires the views of HelpCenterActivity's layout into its annotated fields, and clears them again.
 * bind looks up each of four ids in the source and assigns the cast view to the matching field.
 * unbind sets the same four fields back to null.
 */
package com.tortelin.havemoney.view.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.tortelin.havemoney.R;

public class HelpCenterActivity$$ViewBinder<T extends HelpCenterActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup is required, so a missing id or a view of another type fails here, with the quoted
   * text naming the field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.help_center_lview, "field 'helpCenterLview'");
    target.helpCenterLview = finder.castView(view, R.id.help_center_lview, "field 'helpCenterLview'");
    view = finder.findRequiredView(source, R.id.srl, "field 'srl'");
    target.srl = finder.castView(view, R.id.srl, "field 'srl'");
    view = finder.findRequiredView(source, R.id.help_center_btn, "field 'helpCenterBtn'");
    target.helpCenterBtn = finder.castView(view, R.id.help_center_btn, "field 'helpCenterBtn'");
    view = finder.findRequiredView(source, R.id.ll_no_data, "field 'llNoData'");
    target.llNoData = finder.castView(view, R.id.ll_no_data, "field 'llNoData'");
  }

  @Override public void unbind(T target) {
    target.helpCenterLview = null;
    target.srl = null;
    target.helpCenterBtn = null;
    target.llNoData = null;
  }
}
