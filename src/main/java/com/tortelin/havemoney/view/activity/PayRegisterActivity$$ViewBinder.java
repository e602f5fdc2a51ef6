/*
 * Connects PayRegisterActivity's ten view fields to views in its layout and disconnects them
 * again. bind looks up each view by resource id in the source through the Finder, casts it to the
 * field's declared type and stores it directly on the target; this direct assignment relies on
 * those fields being package-private in the same package. unbind sets the same ten fields back to
 * null.
 */
package com.tortelin.havemoney.view.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.tortelin.havemoney.R;

public class PayRegisterActivity$$ViewBinder<T extends PayRegisterActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.register_etext_realname, "field 'registerEtextRealname'");
    target.registerEtextRealname = finder.castView(view, R.id.register_etext_realname, "field 'registerEtextRealname'");
    view = finder.findRequiredView(source, R.id.register_etext_phone, "field 'registerEtextPhone'");
    target.registerEtextPhone = finder.castView(view, R.id.register_etext_phone, "field 'registerEtextPhone'");
    view = finder.findRequiredView(source, R.id.register_etext_email, "field 'registerEtextEmail'");
    target.registerEtextEmail = finder.castView(view, R.id.register_etext_email, "field 'registerEtextEmail'");
    view = finder.findRequiredView(source, R.id.register_etext_idcard, "field 'registerEtextIdcard'");
    target.registerEtextIdcard = finder.castView(view, R.id.register_etext_idcard, "field 'registerEtextIdcard'");
    view = finder.findRequiredView(source, R.id.register_etext_num, "field 'registerEtextNum'");
    target.registerEtextNum = finder.castView(view, R.id.register_etext_num, "field 'registerEtextNum'");
    view = finder.findRequiredView(source, R.id.register_btn_regiter, "field 'registerBtnRegiter'");
    target.registerBtnRegiter = finder.castView(view, R.id.register_btn_regiter, "field 'registerBtnRegiter'");
    view = finder.findRequiredView(source, R.id.txt_bank, "field 'txtBank'");
    target.txtBank = finder.castView(view, R.id.txt_bank, "field 'txtBank'");
    view = finder.findRequiredView(source, R.id.txt_bank_address, "field 'txtBankAddress'");
    target.txtBankAddress = finder.castView(view, R.id.txt_bank_address, "field 'txtBankAddress'");
    view = finder.findRequiredView(source, R.id.etext_pay_pwd, "field 'etextPayPwd'");
    target.etextPayPwd = finder.castView(view, R.id.etext_pay_pwd, "field 'etextPayPwd'");
    view = finder.findRequiredView(source, R.id.etext_pay_pwd_new, "field 'etextPayPwdNew'");
    target.etextPayPwdNew = finder.castView(view, R.id.etext_pay_pwd_new, "field 'etextPayPwdNew'");
  }

  @Override
  public void unbind(T target) {
    // Clearing the fields drops the activity's references to its views; any use of them after
    // unbind finds null.
    target.registerEtextRealname = null;
    target.registerEtextPhone = null;
    target.registerEtextEmail = null;
    target.registerEtextIdcard = null;
    target.registerEtextNum = null;
    target.registerBtnRegiter = null;
    target.txtBank = null;
    target.txtBankAddress = null;
    target.etextPayPwd = null;
    target.etextPayPwdNew = null;
  }
}
