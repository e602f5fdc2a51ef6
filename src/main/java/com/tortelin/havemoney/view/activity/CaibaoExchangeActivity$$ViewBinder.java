/*
 * Fills the four view fields of a CaibaoExchangeActivity from its inflated layout and clears them
 * again on unbind. ButterKnife.bind(this) in that activity drives bind, so the fields are usable
 * only after that call.
 */
package com.tortelin.havemoney.view.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.tortelin.havemoney.R;

public class CaibaoExchangeActivity$$ViewBinder<T extends CaibaoExchangeActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup is required, so a layout that lacks any of these ids fails here with the quoted
    // field name, before the view is cast to the field's declared type.
    view = finder.findRequiredView(source, R.id.lv, "field 'lv'");
    target.lv = finder.castView(view, R.id.lv, "field 'lv'");
    view = finder.findRequiredView(source, R.id.srl, "field 'srl'");
    target.srl = finder.castView(view, R.id.srl, "field 'srl'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.txt_yuwan_num, "field 'txtYuwanNum'");
    target.txtYuwanNum = finder.castView(view, R.id.txt_yuwan_num, "field 'txtYuwanNum'");
  }

  @Override public void unbind(T target) {
    target.lv = null;
    target.srl = null;
    target.toolbar = null;
    target.txtYuwanNum = null;
  }
}
