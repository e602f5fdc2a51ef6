/*
 * Connects AccountActivity's three buttons to its fields. bind looks up each view by ID in source,
 * casts it to the field's type and stores it on target, and unbind clears the same fields.
 */
package com.tortelin.havemoney.view.activity;

import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife;

import com.tortelin.havemoney.R;

public class AccountActivity$$ViewBinder<T extends AccountActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.btn_register, "field 'btnRegister'");
    target.btnRegister = finder.castView(view, R.id.btn_register, "field 'btnRegister'");
    view = finder.findRequiredView(source, R.id.btn_query_balance, "field 'btnQueryBalance'");
    target.btnQueryBalance = finder.castView(view, R.id.btn_query_balance, "field 'btnQueryBalance'");
    view = finder.findRequiredView(source, R.id.btn_pwd_manage, "field 'btnPwdManage'");
    target.btnPwdManage = finder.castView(view, R.id.btn_pwd_manage, "field 'btnPwdManage'");
  }

  /**
   * Nulls every field that bind set, so the activity holds no views; the fields stay null until
   * bind runs again.
   */
  @Override public void unbind(T target) {
    target.btnRegister = null;
    target.btnQueryBalance = null;
    target.btnPwdManage = null;
  }
}
