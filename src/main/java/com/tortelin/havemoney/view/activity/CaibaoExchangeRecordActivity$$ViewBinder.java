/*
 * Assigns the three view fields of a CaibaoExchangeRecordActivity from its layout when
 * ButterKnife.bind(this) runs there. unbind nulls them so the views are no longer referenced.
 */
package com.tortelin.havemoney.view.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.tortelin.havemoney.R;

public class CaibaoExchangeRecordActivity$$ViewBinder<T extends CaibaoExchangeRecordActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Every lookup is required, so a missing id fails with the quoted field name before the cast.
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
