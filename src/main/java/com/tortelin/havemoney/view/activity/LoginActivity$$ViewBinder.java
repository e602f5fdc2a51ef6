/*
 * Attaches the login screen's six views to LoginActivity: bind finds the phone and password boxes,
 * the login button, the forgot and register links and the remember checkbox by id in source and
 * casts each onto the matching target field, and unbind sets the same six fields back to null.
 */
package com.tortelin.havemoney.view.activity;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.tortelin.havemoney.R;

public class LoginActivity$$ViewBinder<T extends com.tortelin.havemoney.view.activity.LoginActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Each lookup goes through findRequiredView, which fails with the quoted field name if the id
    // is missing, and castView then converts the view to the declared field type.
    View view;
    view = finder.findRequiredView(source, R.id.login_etext_phone, "field 'loginEtextPhone'");
    target.loginEtextPhone = finder.castView(view, R.id.login_etext_phone, "field 'loginEtextPhone'");
    view = finder.findRequiredView(source, R.id.login_etext_pwd, "field 'loginEtextPwd'");
    target.loginEtextPwd = finder.castView(view, R.id.login_etext_pwd, "field 'loginEtextPwd'");
    view = finder.findRequiredView(source, R.id.login_btn_login, "field 'loginBtnLogin'");
    target.loginBtnLogin = finder.castView(view, R.id.login_btn_login, "field 'loginBtnLogin'");
    view = finder.findRequiredView(source, R.id.login_txt_find, "field 'loginTxtFind'");
    target.loginTxtFind = finder.castView(view, R.id.login_txt_find, "field 'loginTxtFind'");
    view = finder.findRequiredView(source, R.id.login_txt_register, "field 'loginTxtRegister'");
    target.loginTxtRegister = finder.castView(view, R.id.login_txt_register, "field 'loginTxtRegister'");
    view = finder.findRequiredView(source, R.id.login_remember_cbox, "field 'loginRememberCbox'");
    target.loginRememberCbox = finder.castView(view, R.id.login_remember_cbox, "field 'loginRememberCbox'");
  }

  @Override
  public void unbind(T target) {
    // Clearing all six fields drops the activity's references to its views once unbinding happens.
    target.loginEtextPhone = null;
    target.loginEtextPwd = null;
    target.loginBtnLogin = null;
    target.loginTxtFind = null;
    target.loginTxtRegister = null;
    target.loginRememberCbox = null;
  }
}
