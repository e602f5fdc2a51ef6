/*
 * Binds the feedback text box and the send button into the activity's fields by id, failing if
 * either is missing, and unbind sets both back to null.
 */
package com.tortelin.havemoney.view.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.tortelin.havemoney.R;

public class HelpBackActivity$$ViewBinder<T extends HelpBackActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.help_etext, "field 'helpEtext'");
    target.helpEtext = finder.castView(view, R.id.help_etext, "field 'helpEtext'");
    view = finder.findRequiredView(source, R.id.help_btn_send, "field 'helpBtnSend'");
    target.helpBtnSend = finder.castView(view, R.id.help_btn_send, "field 'helpBtnSend'");
  }

  @Override public void unbind(T target) {
    target.helpEtext = null;
    target.helpBtnSend = null;
  }
}
