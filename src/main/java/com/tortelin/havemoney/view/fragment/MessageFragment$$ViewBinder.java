/*
 * Binds MessageFragment's RecyclerView, SwipeRefreshLayout and no-data LinearLayout from a source
 * view into its fields by id. unbind sets all three back to null.
 */
package com.tortelin.havemoney.view.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.tortelin.havemoney.R;

public class MessageFragment$$ViewBinder<T extends MessageFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    // findRequiredView throws when an id is missing, so the bound layout must contain all three
    // views.
    View view = finder.findRequiredView(source, R.id.rv, "field 'rv'");
    target.rv = finder.castView(view, R.id.rv, "field 'rv'");
    View view1 = finder.findRequiredView(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'");
    target.swipeRefreshLayout = finder.castView(view1, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'");
    View view2 = finder.findRequiredView(source, R.id.ll_no_data, "field 'llNoData'");
    target.llNoData = finder.castView(view2, R.id.ll_no_data, "field 'llNoData'");
  }

  @Override
  public void unbind(T target) {
    target.rv = null;
    target.swipeRefreshLayout = null;
    target.llNoData = null;
  }
}
