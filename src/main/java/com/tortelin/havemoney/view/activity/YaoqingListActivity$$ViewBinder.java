/*
 * Connects YaoqingListActivity's six view fields to its layout. bind finds each required view by
 * id in the source, casts it to the field type and assigns it to the target, failing if an id is
 * missing; unbind nulls the same fields.
 */
package com.tortelin.havemoney.view.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.tortelin.havemoney.R;

public class YaoqingListActivity$$ViewBinder<T extends YaoqingListActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Must run only after the layout holding these ids is set; the quoted names serve only to label
   * errors.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.rv, "field 'rv'");
    target.rv = finder.castView(view, R.id.rv, "field 'rv'");
    view = finder.findRequiredView(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'");
    target.swipeRefreshLayout = finder.castView(view, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'");
    view = finder.findRequiredView(source, R.id.img_no_data, "field 'imgNoData'");
    target.imgNoData = finder.castView(view, R.id.img_no_data, "field 'imgNoData'");
    view = finder.findRequiredView(source, R.id.app_bar_layout, "field 'appBarLayout'");
    target.appBarLayout = finder.castView(view, R.id.app_bar_layout, "field 'appBarLayout'");
    view = finder.findRequiredView(source, R.id.ll_no_data, "field 'llNoData'");
    target.llNoData = finder.castView(view, R.id.ll_no_data, "field 'llNoData'");
  }

  /**
   * Releases the view references that bind stored.
   */
  @Override public void unbind(T target) {
    target.toolbar = null;
    target.rv = null;
    target.swipeRefreshLayout = null;
    target.imgNoData = null;
    target.appBarLayout = null;
    target.llNoData = null;
  }
}
