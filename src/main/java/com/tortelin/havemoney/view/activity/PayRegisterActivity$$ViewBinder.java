package com.tortelin.havemoney.view.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.tortelin.havemoney.R;

public class PayRegisterActivity$$ViewBinder<T extends PayRegisterActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.register_etext_realname, "field 'registerEtextRealname'");
    target.registerEtextRealname = (EditText) finder.castView(view, R.id.register_etext_realname, "field 'registerEtextRealname'");
    view = (View) finder.findRequiredView(source, R.id.register_etext_phone, "field 'registerEtextPhone'");
    target.registerEtextPhone = (EditText) finder.castView(view, R.id.register_etext_phone, "field 'registerEtextPhone'");
    view = (View) finder.findRequiredView(source, R.id.register_etext_email, "field 'registerEtextEmail'");
    target.registerEtextEmail = (EditText) finder.castView(view, R.id.register_etext_email, "field 'registerEtextEmail'");
    view = (View) finder.findRequiredView(source, R.id.register_etext_idcard, "field 'registerEtextIdcard'");
    target.registerEtextIdcard = (EditText) finder.castView(view, R.id.register_etext_idcard, "field 'registerEtextIdcard'");
    view = (View) finder.findRequiredView(source, R.id.register_etext_num, "field 'registerEtextNum'");
    target.registerEtextNum = (EditText) finder.castView(view, R.id.register_etext_num, "field 'registerEtextNum'");
    view = (View) finder.findRequiredView(source, R.id.register_btn_regiter, "field 'registerBtnRegiter'");
    target.registerBtnRegiter = (Button) finder.castView(view, R.id.register_btn_regiter, "field 'registerBtnRegiter'");
    view = (View) finder.findRequiredView(source, R.id.txt_bank, "field 'txtBank'");
    target.txtBank = (TextView) finder.castView(view, R.id.txt_bank, "field 'txtBank'");
    view = (View) finder.findRequiredView(source, R.id.txt_bank_address, "field 'txtBankAddress'");
    target.txtBankAddress = (TextView) finder.castView(view, R.id.txt_bank_address, "field 'txtBankAddress'");
    view = (View) finder.findRequiredView(source, R.id.etext_pay_pwd, "field 'etextPayPwd'");
    target.etextPayPwd = (EditText) finder.castView(view, R.id.etext_pay_pwd, "field 'etextPayPwd'");
    view = (View) finder.findRequiredView(source, R.id.etext_pay_pwd_new, "field 'etextPayPwdNew'");
    target.etextPayPwdNew = (EditText) finder.castView(view, R.id.etext_pay_pwd_new, "field 'etextPayPwdNew'");
  }

  @Override
  public void unbind(T target) {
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
