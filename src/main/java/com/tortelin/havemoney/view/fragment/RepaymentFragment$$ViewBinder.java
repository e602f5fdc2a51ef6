/*
 * Copies the three views a RepaymentFragment uses out of its inflated layout into the fragment's
 * package-visible fields, and nulls them again later. bind looks up each id as a required view and
 * casts it to the field's type. The quoted field name is the label ButterKnife reports if a lookup
 * fails.
 */
package com.tortelin.havemoney.view.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.tortelin.havemoney.R;

public class RepaymentFragment$$ViewBinder<T extends RepaymentFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rv, "field 'rv'");
    target.rv = finder.castView(view, R.id.rv, "field 'rv'");
    view = finder.findRequiredView(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'");
    target.swipeRefreshLayout = finder.castView(view, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'");
    view = finder.findRequiredView(source, R.id.ll_no_data, "field 'llNoData'");
    target.llNoData = finder.castView(view, R.id.ll_no_data, "field 'llNoData'");
  }

  @Override
  public void unbind(T target) {
    // Clearing swipeRefreshLayout is what RepaymentFragment's delayed load runnables test, so a
    // load posted just before the view was destroyed does nothing.
    target.rv = null;
    target.swipeRefreshLayout = null;
    target.llNoData = null;
  }
}
