/*
 * Generated binder that stores the bank search field and the list view from the source on the bank
 * chooser activity, failing if either id is absent, and nulls both on unbind; initView needs the
 * list view bound first.
 */
package com.tortelin.havemoney.view.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.tortelin.havemoney.R;

// Generated code from Butter Knife. Do not modify!
public class ChooseBankActivity$$ViewBinder<T extends com.tortelin.havemoney.view.activity.ChooseBankActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.choose_bank_etext, "field 'chooseBankEtext'");
    target.chooseBankEtext = finder.castView(view, R.id.choose_bank_etext, "field 'chooseBankEtext'");
    view = finder.findRequiredView(source, R.id.lv, "field 'mLsitView'");
    target.mLsitView = finder.castView(view, R.id.lv, "field 'mLsitView'");
  }

  @Override public void unbind(T target) {
    target.chooseBankEtext = null;
    target.mLsitView = null;
  }
}
