/*
 * Assigns the view fields of a RechargeActivity from its inflated layout and clears them again.
 * bind looks up each of the eight views by resource id through the Finder, treats every one as
 * required, and casts it to the field's declared type. unbind sets the same eight fields back to
 * null. The id and field pairs here must match the @Bind annotations in RechargeActivity.
 */
package com.tortelin.havemoney.view.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.tortelin.havemoney.R;

public class RechargeActivity$$ViewBinder<T extends RechargeActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description when the id is missing from the
    // layout, so a renamed id surfaces at bind time rather than as a null field later.
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.withdrawals_img_more, "field 'withdrawalsImgMore'");
    target.withdrawalsImgMore = finder.castView(view, R.id.withdrawals_img_more, "field 'withdrawalsImgMore'");
    view = finder.findRequiredView(source, R.id.btn_commit, "field 'btnCommit'");
    target.btnCommit = finder.castView(view, R.id.btn_commit, "field 'btnCommit'");
    view = finder.findRequiredView(source, R.id.etext_money, "field 'etextMoney'");
    target.etextMoney = finder.castView(view, R.id.etext_money, "field 'etextMoney'");
    view = finder.findRequiredView(source, R.id.cb_protocol, "field 'cbProtocol'");
    target.cbProtocol = finder.castView(view, R.id.cb_protocol, "field 'cbProtocol'");
    view = finder.findRequiredView(source, R.id.text_bank_name, "field 'textBankName'");
    target.textBankName = finder.castView(view, R.id.text_bank_name, "field 'textBankName'");
    view = finder.findRequiredView(source, R.id.etxt_bank_num, "field 'etxtBankNum'");
    target.etxtBankNum = finder.castView(view, R.id.etxt_bank_num, "field 'etxtBankNum'");
    view = finder.findRequiredView(source, R.id.txt_protocol, "field 'txtProtocol'");
    target.txtProtocol = finder.castView(view, R.id.txt_protocol, "field 'txtProtocol'");
  }

  /**
   * Runs when the activity is unbound; after it, any use of these fields sees null.
   */
  @Override public void unbind(T target) {
    target.toolbar = null;
    target.withdrawalsImgMore = null;
    target.btnCommit = null;
    target.etextMoney = null;
    target.cbProtocol = null;
    target.textBankName = null;
    target.etxtBankNum = null;
    target.txtProtocol = null;
  }
}
