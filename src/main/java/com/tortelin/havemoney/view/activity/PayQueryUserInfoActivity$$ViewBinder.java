/*
 * Connects PayQueryUserInfoActivity to its user-info layout: bind looks up eight views by resource
 * id, five text views and three row containers, and stores each in the matching activity field;
 * unbind clears all eight.
 */
package com.tortelin.havemoney.view.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.tortelin.havemoney.R;

public class PayQueryUserInfoActivity$$ViewBinder<T extends com.tortelin.havemoney.view.activity.PayQueryUserInfoActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One View variable is reused for every lookup; each result is cast and stored before the next
    // id is looked up.
    View view;
    view = finder.findRequiredView(source, R.id.txt_name, "field 'txtName'");
    target.txtName = finder.castView(view, R.id.txt_name, "field 'txtName'");
    view = finder.findRequiredView(source, R.id.txt_idcard_num, "field 'txtIdcardNum'");
    target.txtIdcardNum = finder.castView(view, R.id.txt_idcard_num, "field 'txtIdcardNum'");
    view = finder.findRequiredView(source, R.id.txt_phone, "field 'txtPhone'");
    target.txtPhone = finder.castView(view, R.id.txt_phone, "field 'txtPhone'");
    // castView converts the found view to the field's declared type, here a row container rather
    // than a text view; the quoted string names the field when the lookup or cast fails.
    view = finder.findRequiredView(source, R.id.safeguard_exchange_gesture, "field 'safeguardExchangeGesture'");
    target.safeguardExchangeGesture = finder.castView(view, R.id.safeguard_exchange_gesture, "field 'safeguardExchangeGesture'");
    view = finder.findRequiredView(source, R.id.txt_email, "field 'txtEmail'");
    target.txtEmail = finder.castView(view, R.id.txt_email, "field 'txtEmail'");
    view = finder.findRequiredView(source, R.id.safeguard_exchange_email, "field 'safeguardExchangeEmail'");
    target.safeguardExchangeEmail = finder.castView(view, R.id.safeguard_exchange_email, "field 'safeguardExchangeEmail'");
    view = finder.findRequiredView(source, R.id.txt_bank_num, "field 'txtBankNum'");
    target.txtBankNum = finder.castView(view, R.id.txt_bank_num, "field 'txtBankNum'");
    view = finder.findRequiredView(source, R.id.safeguard_exchange_dentity, "field 'safeguardExchangeDentity'");
    target.safeguardExchangeDentity = finder.castView(view, R.id.safeguard_exchange_dentity, "field 'safeguardExchangeDentity'");
  }

  @Override
  public void unbind(T target) {
    target.txtName = null;
    target.txtIdcardNum = null;
    target.txtPhone = null;
    target.safeguardExchangeGesture = null;
    target.txtEmail = null;
    target.safeguardExchangeEmail = null;
    target.txtBankNum = null;
    target.safeguardExchangeDentity = null;
  }
}
