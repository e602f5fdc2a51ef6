/*
 * Copies three views from the inflated layout into the activity's toolbar, tab and pager fields,
 * failing if any id is missing, and unbind clears those fields again.
 */
package com.tortelin.havemoney.view.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.tortelin.havemoney.R;

public class FinancialProductActivity$$ViewBinder<T extends FinancialProductActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.tl, "field 'tl'");
    target.tl = finder.castView(view, R.id.tl, "field 'tl'");
    view = finder.findRequiredView(source, R.id.vp, "field 'vp'");
    target.vp = finder.castView(view, R.id.vp, "field 'vp'");
  }

  /**
   * Clears the same three fields that bind set, so the activity keeps no references to its views.
   */
  @Override public void unbind(T target) {
    target.toolbar = null;
    target.tl = null;
    target.vp = null;
  }
}
