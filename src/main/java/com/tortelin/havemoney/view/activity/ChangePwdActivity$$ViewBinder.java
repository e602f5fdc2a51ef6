/*
 * Generated binder that looks up the three password fields, the checkbox and the commit button in
 * the given source and stores them on the password-change activity, then clears those references
 * on unbind. bind must run before the activity touches any of these fields.
 */
package com.tortelin.havemoney.view.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.tortelin.havemoney.R;

// Generated code from Butter Knife. Do not modify!
public class ChangePwdActivity$$ViewBinder<T extends com.tortelin.havemoney.view.activity.ChangePwdActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails for an id that is not present, and the quoted string names the field in
   * that failure; castView converts the view to the field's declared type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_old_pwd, "field 'etOldPwd'");
    target.etOldPwd = finder.castView(view, R.id.et_old_pwd, "field 'etOldPwd'");
    view = finder.findRequiredView(source, R.id.et_new_pwd, "field 'etNewPwd'");
    target.etNewPwd = finder.castView(view, R.id.et_new_pwd, "field 'etNewPwd'");
    view = finder.findRequiredView(source, R.id.et_new_pwd_confirm, "field 'etNewPwdConfirm'");
    target.etNewPwdConfirm = finder.castView(view, R.id.et_new_pwd_confirm, "field 'etNewPwdConfirm'");
    view = finder.findRequiredView(source, R.id.cb, "field 'cb'");
    target.cb = finder.castView(view, R.id.cb, "field 'cb'");
    view = finder.findRequiredView(source, R.id.btn_commit, "field 'btnCommit'");
    target.btnCommit = finder.castView(view, R.id.btn_commit, "field 'btnCommit'");
  }

  @Override public void unbind(T target) {
    target.etOldPwd = null;
    target.etNewPwd = null;
    target.etNewPwdConfirm = null;
    target.cb = null;
    target.btnCommit = null;
  }
}
