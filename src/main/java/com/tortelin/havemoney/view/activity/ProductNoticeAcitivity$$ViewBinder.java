/*
 * Connects ProductNoticeAcitivity's list, pull-to-refresh container and empty-state layout to
 * their views, and clears them again on unbind. bind fails on any id that source lacks instead of
 * leaving a field null, and unbind nulls the same three fields that bind sets.
 */
package com.tortelin.havemoney.view.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.tortelin.havemoney.R;

public class ProductNoticeAcitivity$$ViewBinder<T extends com.tortelin.havemoney.view.activity.ProductNoticeAcitivity> implements ButterKnife.ViewBinder<T> {
  /**
   * castView converts each view it finds to the type of the field that receives it.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rv, "field 'rv'");
    target.rv = finder.castView(view, R.id.rv, "field 'rv'");
    view = finder.findRequiredView(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'");
    target.swipeRefreshLayout = finder.castView(view, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'");
    view = finder.findRequiredView(source, R.id.ll_no_data, "field 'llNoData'");
    target.llNoData = finder.castView(view, R.id.ll_no_data, "field 'llNoData'");
  }

  @Override public void unbind(T target) {
    target.rv = null;
    target.swipeRefreshLayout = null;
    target.llNoData = null;
  }
}
