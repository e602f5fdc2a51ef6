/*
 * Binds the record list screen: `bind` finds the RecyclerView, the SwipeRefreshLayout and the
 * empty-state LinearLayout by id in the source and casts each into the target's field. `unbind`
 * nulls all three.
 */
package com.tortelin.havemoney.view.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.tortelin.havemoney.R;

public class InvestmentRecordActivity$$ViewBinder<T extends InvestmentRecordActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rv, "field 'rv'");
    target.rv = finder.castView(view, R.id.rv, "field 'rv'");
    view = finder.findRequiredView(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'");
    target.swipeRefreshLayout = finder.castView(view, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'");
    view = finder.findRequiredView(source, R.id.ll_no_data, "field 'llNoData'");
    target.llNoData = finder.castView(view, R.id.ll_no_data, "field 'llNoData'");
  }

  /**
   * Nulls the same three fields that `bind` set, so each field added there needs a line here too.
   */
  @Override public void unbind(T target) {
    target.rv = null;
    target.swipeRefreshLayout = null;
    target.llNoData = null;
  }
}
