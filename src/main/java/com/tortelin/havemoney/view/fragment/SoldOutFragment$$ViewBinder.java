/*
 * Fills SoldOutFragment's list, refresh layout and empty-state fields from the inflated view by
 * id, and sets the same three fields back to null on unbind.
 */
package com.tortelin.havemoney.view.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.tortelin.havemoney.R;

public class SoldOutFragment$$ViewBinder<T extends SoldOutFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    // A required lookup makes binding fail if the layout lacks this id, rather than leaving the
    // field null.
    view = finder.findRequiredView(source, R.id.rv, "field 'rv'");
    target.rv = finder.castView(view, R.id.rv, "field 'rv'");
    view = finder.findRequiredView(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'");
    target.swipeRefreshLayout = finder.castView(view, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'");
    view = finder.findRequiredView(source, R.id.ll_no_data, "field 'llNoData'");
    target.llNoData = finder.castView(view, R.id.ll_no_data, "field 'llNoData'");
  }

  @Override
  public void unbind(T target) {
    // SoldOutFragment's delayed loaders check swipeRefreshLayout for null after this, to tell that
    // the view is gone.
    target.rv = null;
    target.swipeRefreshLayout = null;
    target.llNoData = null;
  }
}
