/*
 * Wires the views of IncomeDetailActivity's layout (its toolbar, list, income text and refresh
 * layout) into the annotated fields, and unbind nulls all four again.
 */
package com.tortelin.havemoney.view.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.tortelin.havemoney.R;

public class IncomeDetailActivity$$ViewBinder<T extends IncomeDetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each view is required, so a missing id or a view of another type fails here, with the quoted
   * text naming the field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.rv, "field 'rv'");
    target.rv = finder.castView(view, R.id.rv, "field 'rv'");
    view = finder.findRequiredView(source, R.id.txt_income, "field 'txtIncome'");
    target.txtIncome = finder.castView(view, R.id.txt_income, "field 'txtIncome'");
    view = finder.findRequiredView(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'");
    target.swipeRefreshLayout = finder.castView(view, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'");
  }

  /**
   * Clears the same four fields that bind set, so none keeps pointing at the old views.
   */
  @Override public void unbind(T target) {
    target.toolbar = null;
    target.rv = null;
    target.txtIncome = null;
    target.swipeRefreshLayout = null;
  }
}
