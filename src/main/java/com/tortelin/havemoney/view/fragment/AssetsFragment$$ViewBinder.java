/*
 * Looks up twelve views of an AssetsFragment's layout by id through ButterKnife's Finder and
 * stores each in the matching field of the target, then sets those same twelve fields back to null
 * on unbind. Each lookup and cast gets a description naming the field, so a missing or wrong-typed
 * view is reported against that field. `bind` must run before the fragment touches any of these
 * fields.
 */
package com.tortelin.havemoney.view.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.tortelin.havemoney.R;

public class AssetsFragment$$ViewBinder<T extends com.tortelin.havemoney.view.fragment.AssetsFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, since each view is cast and stored right after it is
    // found.
    View view;
    // `findRequiredView` fails when the id is absent from `source`, and `castView` fails when the
    // view is not of the field's type. Both use the quoted field name in their message, so a
    // layout mismatch stops binding at the first bad field.
    view = finder.findRequiredView(source, R.id.account_btn_recharge, "field 'accountBtnRecharge'");
    target.accountBtnRecharge = finder.castView(view, R.id.account_btn_recharge, "field 'accountBtnRecharge'");
    view = finder.findRequiredView(source, R.id.account_btn_tixian, "field 'accountBtnTixian'");
    target.accountBtnTixian = finder.castView(view, R.id.account_btn_tixian, "field 'accountBtnTixian'");
    view = finder.findRequiredView(source, R.id.ll_bank_card, "field 'llBankCard'");
    target.llBankCard = finder.castView(view, R.id.ll_bank_card, "field 'llBankCard'");
    view = finder.findRequiredView(source, R.id.ll_income, "field 'llIncome'");
    target.llIncome = finder.castView(view, R.id.ll_income, "field 'llIncome'");
    view = finder.findRequiredView(source, R.id.ll_look_detail, "field 'llLookDetail'");
    target.llLookDetail = finder.castView(view, R.id.ll_look_detail, "field 'llLookDetail'");
    view = finder.findRequiredView(source, R.id.iv_record, "field 'ivRecord'");
    target.ivRecord = finder.castView(view, R.id.iv_record, "field 'ivRecord'");
    view = finder.findRequiredView(source, R.id.txt_yesterday_income, "field 'txtYesterdayIncome'");
    target.txtYesterdayIncome = finder.castView(view, R.id.txt_yesterday_income, "field 'txtYesterdayIncome'");
    view = finder.findRequiredView(source, R.id.txt_banlance, "field 'txtBanlance'");
    target.txtBanlance = finder.castView(view, R.id.txt_banlance, "field 'txtBanlance'");
    view = finder.findRequiredView(source, R.id.txt_card_num, "field 'txtCardNum'");
    target.txtCardNum = finder.castView(view, R.id.txt_card_num, "field 'txtCardNum'");
    view = finder.findRequiredView(source, R.id.txt_all_income, "field 'txtAllIncome'");
    target.txtAllIncome = finder.castView(view, R.id.txt_all_income, "field 'txtAllIncome'");
    view = finder.findRequiredView(source, R.id.txt_hong_num, "field 'mTxtHongNum'");
    target.mTxtHongNum = finder.castView(view, R.id.txt_hong_num, "field 'mTxtHongNum'");
    view = finder.findRequiredView(source, R.id.ll_hong, "field 'mLlHong'");
    target.mLlHong = finder.castView(view, R.id.ll_hong, "field 'mLlHong'");
  }

  /**
   * Called through `ButterKnife.unbind` from the fragment's `onDestroyView`. Clearing every field
   * lets the fragment outlive its view without holding on to the destroyed widgets.
   */
  @Override
  public void unbind(T target) {
    target.accountBtnRecharge = null;
    target.accountBtnTixian = null;
    target.llBankCard = null;
    target.llIncome = null;
    target.llLookDetail = null;
    target.ivRecord = null;
    target.txtYesterdayIncome = null;
    target.txtBanlance = null;
    target.txtCardNum = null;
    target.txtAllIncome = null;
    target.mTxtHongNum = null;
    target.mLlHong = null;
  }
}
