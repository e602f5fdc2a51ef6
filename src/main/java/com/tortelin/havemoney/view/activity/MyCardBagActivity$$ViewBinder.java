/*
 * Connects MyCardBagActivity to its layout: bind looks up the toolbar, card list and no-card text
 * by resource id and stores each, cast to its field type, in the activity; unbind sets the three
 * fields back to null.
 */
package com.tortelin.havemoney.view.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.tortelin.havemoney.R;

public class MyCardBagActivity$$ViewBinder<T extends com.tortelin.havemoney.view.activity.MyCardBagActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A missing id fails here, and the quoted text names the field.
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.lv_cardpackage, "field 'lvCardpackage'");
    target.lvCardpackage = finder.castView(view, R.id.lv_cardpackage, "field 'lvCardpackage'");
    view = finder.findRequiredView(source, R.id.no_card, "field 'noCard'");
    target.noCard = finder.castView(view, R.id.no_card, "field 'noCard'");
  }

  @Override
  public void unbind(T target) {
    target.toolbar = null;
    target.lvCardpackage = null;
    target.noCard = null;
  }
}
