/*
 * Generated binder that finds the title and amount text views, the agreement checkbox, the confirm
 * button and the protocol link in the source. It casts each to its field type and stores it on the
 * payment confirmation activity, and unbind sets all five back to null. findRequiredView fails at
 * bind time if any id is absent from the layout, naming the quoted field.
 */
package com.tortelin.havemoney.view.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.tortelin.havemoney.R;

// Generated code from Butter Knife. Do not modify!
public class ConfirmBettingActivity$$ViewBinder<T extends com.tortelin.havemoney.view.activity.ConfirmBettingActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.txt_title, "field 'txtTitle'");
    target.txtTitle = finder.castView(view, R.id.txt_title, "field 'txtTitle'");
    view = finder.findRequiredView(source, R.id.txt_money, "field 'txtMoney'");
    target.txtMoney = finder.castView(view, R.id.txt_money, "field 'txtMoney'");
    view = finder.findRequiredView(source, R.id.product_buy_confirm_cbox, "field 'productBuyConfirmCbox'");
    target.productBuyConfirmCbox = finder.castView(view, R.id.product_buy_confirm_cbox, "field 'productBuyConfirmCbox'");
    view = finder.findRequiredView(source, R.id.btn_addcard_confirm, "field 'btnAddcardConfirm'");
    target.btnAddcardConfirm = finder.castView(view, R.id.btn_addcard_confirm, "field 'btnAddcardConfirm'");
    view = finder.findRequiredView(source, R.id.product_confirm_txt_protocol, "field 'productConfirmTxtProtocol'");
    target.productConfirmTxtProtocol = finder.castView(view, R.id.product_confirm_txt_protocol, "field 'productConfirmTxtProtocol'");
  }

  /**
   * After unbind these fields are null, so no code may use them until bind runs again.
   */
  @Override public void unbind(T target) {
    target.txtTitle = null;
    target.txtMoney = null;
    target.productBuyConfirmCbox = null;
    target.btnAddcardConfirm = null;
    target.productConfirmTxtProtocol = null;
  }
}
