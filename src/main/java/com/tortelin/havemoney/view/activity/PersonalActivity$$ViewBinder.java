/*
 * Wires each bound field of PersonalActivity to its view and later clears it. bind looks up each
 * id in source through the Finder and casts the view to the field's declared type. unbind sets the
 * same eight fields back to null so the activity stops holding its views.
 */
package com.tortelin.havemoney.view.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.tortelin.havemoney.R;
import com.tortelin.havemoney.view.custom.NoScrollGridView;

public class PersonalActivity$$ViewBinder<T extends PersonalActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each findRequiredView call fails, naming the quoted field, if the id is absent, so every one
   * of these ids must exist in the layout behind source. castView then narrows the plain View to
   * the field's type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.gv_no, "field 'gvNo'");
    target.gvNo = finder.castView(view, R.id.gv_no, "field 'gvNo'");
    view = finder.findRequiredView(source, R.id.iv_head, "field 'ivHead'");
    target.ivHead = finder.castView(view, R.id.iv_head, "field 'ivHead'");
    view = finder.findRequiredView(source, R.id.txt_user_name, "field 'txtUserName'");
    target.txtUserName = finder.castView(view, R.id.txt_user_name, "field 'txtUserName'");
    view = finder.findRequiredView(source, R.id.txt_tel, "field 'txtTel'");
    target.txtTel = finder.castView(view, R.id.txt_tel, "field 'txtTel'");
    view = finder.findRequiredView(source, R.id.ll_login_in, "field 'llLoginIn'");
    target.llLoginIn = finder.castView(view, R.id.ll_login_in, "field 'llLoginIn'");
    view = finder.findRequiredView(source, R.id.btn_login, "field 'btnLogin'");
    target.btnLogin = finder.castView(view, R.id.btn_login, "field 'btnLogin'");
    view = finder.findRequiredView(source, R.id.btn_register, "field 'btnRegister'");
    target.btnRegister = finder.castView(view, R.id.btn_register, "field 'btnRegister'");
    view = finder.findRequiredView(source, R.id.ll_login_out, "field 'llLoginOut'");
    target.llLoginOut = finder.castView(view, R.id.ll_login_out, "field 'llLoginOut'");
  }

  /**
   * Must null exactly the fields that bind assigns; a field added to bind but not here would keep
   * its view after unbind.
   */
  @Override public void unbind(T target) {
    target.gvNo = null;
    target.ivHead = null;
    target.txtUserName = null;
    target.txtTel = null;
    target.llLoginIn = null;
    target.btnLogin = null;
    target.btnRegister = null;
    target.llLoginOut = null;
  }
}
