/*
 * Connects the withdrawal screen's nine view fields to its layout. bind looks up each view by id
 * in the given source, casts it to the field's declared type and stores it on the target; unbind
 * sets the same fields back to null. bind must run after the layout is set, because every lookup
 * is required and fails if the id is absent.
 */
package com.tortelin.havemoney.view.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.tortelin.havemoney.R;

public class WithdrawDepositActivity$$ViewBinder<T extends WithdrawDepositActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup is paired with a cast under the same id. The quoted field name only labels the
   * error raised when a view is missing or has the wrong type.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.txt_money, "field 'txtMoney'");
    target.txtMoney = finder.castView(view, R.id.txt_money, "field 'txtMoney'");
    view = finder.findRequiredView(source, R.id.etext_money, "field 'etextMoney'");
    target.etextMoney = finder.castView(view, R.id.etext_money, "field 'etextMoney'");
    view = finder.findRequiredView(source, R.id.txt_protocol, "field 'txtProtocol'");
    target.txtProtocol = finder.castView(view, R.id.txt_protocol, "field 'txtProtocol'");
    view = finder.findRequiredView(source, R.id.cb_protocol, "field 'cbProtocol'");
    target.cbProtocol = finder.castView(view, R.id.cb_protocol, "field 'cbProtocol'");
    view = finder.findRequiredView(source, R.id.btn_commit, "field 'btnCommit'");
    target.btnCommit = finder.castView(view, R.id.btn_commit, "field 'btnCommit'");
    view = finder.findRequiredView(source, R.id.withdrawals_img_more, "field 'withdrawalsImgMore'");
    target.withdrawalsImgMore = finder.castView(view, R.id.withdrawals_img_more, "field 'withdrawalsImgMore'");
    view = finder.findRequiredView(source, R.id.text_bank_name, "field 'textBankName'");
    target.textBankName = finder.castView(view, R.id.text_bank_name, "field 'textBankName'");
    view = finder.findRequiredView(source, R.id.etxt_bank_num, "field 'etxtBankNum'");
    target.etxtBankNum = finder.castView(view, R.id.etxt_bank_num, "field 'etxtBankNum'");
  }

  /**
   * Clears exactly the fields bind assigned, so the activity stops holding its views.
   */
  @Override public void unbind(T target) {
    target.toolbar = null;
    target.txtMoney = null;
    target.etextMoney = null;
    target.txtProtocol = null;
    target.cbProtocol = null;
    target.btnCommit = null;
    target.withdrawalsImgMore = null;
    target.textBankName = null;
    target.etxtBankNum = null;
  }
}
