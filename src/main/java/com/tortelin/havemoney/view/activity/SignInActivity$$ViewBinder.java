/*
 * Binds the sign-in screen's six views to their fields on the activity and clears them again on
 * unbind. Each view is looked up by id and cast to the type of the field it fills.
 */
package com.tortelin.havemoney.view.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.tortelin.havemoney.R;
import com.tortelin.havemoney.utils.MonthDateView;

/**
 * The binder is generic over subclasses of the activity, so one binder serves all of them. It
 * assigns the fields directly, so they must be visible from this package.
 */
public class SignInActivity$$ViewBinder<T extends SignInActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails here if the layout lacks one of these ids, and the quoted field name
    // goes into the message. This happens before the activity touches any view.
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.ll_my_caibao, "field 'llMyCaibao'");
    target.llMyCaibao = finder.castView(view, R.id.ll_my_caibao, "field 'llMyCaibao'");
    view = finder.findRequiredView(source, R.id.date_text, "field 'dateText'");
    target.dateText = finder.castView(view, R.id.date_text, "field 'dateText'");
    view = finder.findRequiredView(source, R.id.txt_num, "field 'txtNum'");
    target.txtNum = finder.castView(view, R.id.txt_num, "field 'txtNum'");
    view = finder.findRequiredView(source, R.id.monthDateView, "field 'monthDateView'");
    target.monthDateView = finder.castView(view, R.id.monthDateView, "field 'monthDateView'");
    view = finder.findRequiredView(source, R.id.txt_caibao_num, "field 'txtCaibaoNum'");
    target.txtCaibaoNum = finder.castView(view, R.id.txt_caibao_num, "field 'txtCaibaoNum'");
  }

  @Override
  public void unbind(T target) {
    // Nulling each field on unbind lets the views be collected while the activity object itself
    // lives on.
    target.toolbar = null;
    target.llMyCaibao = null;
    target.dateText = null;
    target.txtNum = null;
    target.monthDateView = null;
    target.txtCaibaoNum = null;
  }
}
