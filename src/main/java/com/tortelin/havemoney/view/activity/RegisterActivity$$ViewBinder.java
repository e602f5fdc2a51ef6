/*
 * Binds the sign-up screen's views into the activity's fields and clears them again. bind looks up
 * every required view by its resource id on the given source, casts it to the field's declared
 * type and assigns it straight into the target. unbind sets those same thirteen fields back to
 * null. The target's fields therefore must not be private, and the layout must contain every id
 * listed here.
 */
package com.tortelin.havemoney.view.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.tortelin.havemoney.R;

public class RegisterActivity$$ViewBinder<T extends com.tortelin.havemoney.view.activity.RegisterActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.et_tel, "field 'etTel'");
    target.etTel = finder.castView(view, R.id.et_tel, "field 'etTel'");
    view = finder.findRequiredView(source, R.id.et_code, "field 'etCode'");
    target.etCode = finder.castView(view, R.id.et_code, "field 'etCode'");
    view = finder.findRequiredView(source, R.id.btn_get_code, "field 'btnGetCode'");
    target.btnGetCode = finder.castView(view, R.id.btn_get_code, "field 'btnGetCode'");
    view = finder.findRequiredView(source, R.id.et_first_pwd, "field 'etFirstPwd'");
    target.etFirstPwd = finder.castView(view, R.id.et_first_pwd, "field 'etFirstPwd'");
    view = finder.findRequiredView(source, R.id.et_confirm_pwd, "field 'etConfirmPwd'");
    target.etConfirmPwd = finder.castView(view, R.id.et_confirm_pwd, "field 'etConfirmPwd'");
    view = finder.findRequiredView(source, R.id.et_referrer_tel, "field 'etReferrerTel'");
    target.etReferrerTel = finder.castView(view, R.id.et_referrer_tel, "field 'etReferrerTel'");
    view = finder.findRequiredView(source, R.id.cb_register, "field 'cbRegister'");
    target.cbRegister = finder.castView(view, R.id.cb_register, "field 'cbRegister'");
    view = finder.findRequiredView(source, R.id.register_btn_commit, "field 'registerBtnCommit'");
    target.registerBtnCommit = finder.castView(view, R.id.register_btn_commit, "field 'registerBtnCommit'");
    view = finder.findRequiredView(source, R.id.ll_protocol, "field 'llProtocol'");
    target.llProtocol = finder.castView(view, R.id.ll_protocol, "field 'llProtocol'");
    view = finder.findRequiredView(source, R.id.et_invite_code, "field 'etInviteCode'");
    target.etInviteCode = finder.castView(view, R.id.et_invite_code, "field 'etInviteCode'");
    view = finder.findRequiredView(source, R.id.et_qudao, "field 'mEtQudao'");
    target.mEtQudao = finder.castView(view, R.id.et_qudao, "field 'mEtQudao'");
    view = finder.findRequiredView(source, R.id.ll_qudao, "field 'mLlQudao'");
    target.mLlQudao = finder.castView(view, R.id.ll_qudao, "field 'mLlQudao'");
  }

  @Override
  public void unbind(T target) {
    target.toolbar = null;
    target.etTel = null;
    target.etCode = null;
    target.btnGetCode = null;
    target.etFirstPwd = null;
    target.etConfirmPwd = null;
    target.etReferrerTel = null;
    target.cbRegister = null;
    target.registerBtnCommit = null;
    target.llProtocol = null;
    target.etInviteCode = null;
    target.mEtQudao = null;
    target.mLlQudao = null;
  }
}
