/*
 * Fills SellingFragment's rv, swipeRefreshLayout and llNoData fields from the inflated layout and
 * clears them on unbind. Each id is looked up as a required view and cast to its field's type. The
 * quoted name is the label ButterKnife uses when a view is missing.
 */
package com.tortelin.havemoney.view.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.tortelin.havemoney.R;

public class SellingFragment$$ViewBinder<T extends SellingFragment> implements ButterKnife.ViewBinder<T> {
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
    // SellingFragment's posted loads return early once swipeRefreshLayout is null, so nulling it
    // here cancels their effect after the view is destroyed.
    target.rv = null;
    target.swipeRefreshLayout = null;
    target.llNoData = null;
  }
}
