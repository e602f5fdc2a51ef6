/*
 * Binds each view field of BuyProductConfirmActivity to its layout view, and clears those fields
 * again later. bind looks up thirteen views by resource id on the given source, casts each one to
 * the field's declared type and stores it on the target. unbind sets the same thirteen fields back
 * to null. The activity calls ButterKnife.bind(this) in onCreate, so every bound field is usable
 * only after that call and before unbind.
 */
package com.tortelin.havemoney.view.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.tortelin.havemoney.R;

public class BuyProductConfirmActivity$$ViewBinder<T extends BuyProductConfirmActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each required lookup fails with an error naming the field in its quoted description when the
   * id is absent from source. castView fails the same way when the view does not have the field's
   * type. A layout missing any of these ids therefore stops binding at that field, leaving the
   * later fields unset. The single local view variable is reused for every lookup.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.product_buy_confirm_title, "field 'productBuyConfirmTitle'");
    target.productBuyConfirmTitle = finder.castView(view, R.id.product_buy_confirm_title, "field 'productBuyConfirmTitle'");
    view = finder.findRequiredView(source, R.id.product_buy_confirm_name, "field 'productBuyConfirmName'");
    target.productBuyConfirmName = finder.castView(view, R.id.product_buy_confirm_name, "field 'productBuyConfirmName'");
    view = finder.findRequiredView(source, R.id.product_buy_confirm_buy, "field 'productBuyConfirmBuy'");
    target.productBuyConfirmBuy = finder.castView(view, R.id.product_buy_confirm_buy, "field 'productBuyConfirmBuy'");
    view = finder.findRequiredView(source, R.id.product_buy_confirm_toubiao, "field 'productBuyConfirmToubiao'");
    target.productBuyConfirmToubiao = finder.castView(view, R.id.product_buy_confirm_toubiao, "field 'productBuyConfirmToubiao'");
    view = finder.findRequiredView(source, R.id.product_buy_confirm_shengyu, "field 'productBuyConfirmShengyu'");
    target.productBuyConfirmShengyu = finder.castView(view, R.id.product_buy_confirm_shengyu, "field 'productBuyConfirmShengyu'");
    view = finder.findRequiredView(source, R.id.product_buy_confirm_plan, "field 'productBuyConfirmPlan'");
    target.productBuyConfirmPlan = finder.castView(view, R.id.product_buy_confirm_plan, "field 'productBuyConfirmPlan'");
    view = finder.findRequiredView(source, R.id.product_buy_confirm_limit, "field 'productBuyConfirmLimit'");
    target.productBuyConfirmLimit = finder.castView(view, R.id.product_buy_confirm_limit, "field 'productBuyConfirmLimit'");
    view = finder.findRequiredView(source, R.id.product_buy_confirm_qixi, "field 'productBuyConfirmQixi'");
    target.productBuyConfirmQixi = finder.castView(view, R.id.product_buy_confirm_qixi, "field 'productBuyConfirmQixi'");
    view = finder.findRequiredView(source, R.id.product_buy_confirm_quxian, "field 'productBuyConfirmQuxian'");
    target.productBuyConfirmQuxian = finder.castView(view, R.id.product_buy_confirm_quxian, "field 'productBuyConfirmQuxian'");
    view = finder.findRequiredView(source, R.id.product_buy_confirm_zijiyongtu, "field 'productBuyConfirmZijiyongtu'");
    target.productBuyConfirmZijiyongtu = finder.castView(view, R.id.product_buy_confirm_zijiyongtu, "field 'productBuyConfirmZijiyongtu'");
    view = finder.findRequiredView(source, R.id.product_buy_txt_balance, "field 'productBuyTxtBalance'");
    target.productBuyTxtBalance = finder.castView(view, R.id.product_buy_txt_balance, "field 'productBuyTxtBalance'");
    view = finder.findRequiredView(source, R.id.product_buy_txt_recharge, "field 'productBuyTxtRecharge'");
    target.productBuyTxtRecharge = finder.castView(view, R.id.product_buy_txt_recharge, "field 'productBuyTxtRecharge'");
    // btnNext is the only Button field. castView returns whatever type the target field expects,
    // so the same pair of calls serves the TextView fields and the Button alike.
    view = finder.findRequiredView(source, R.id.btn_next, "field 'btnNext'");
    target.btnNext = finder.castView(view, R.id.btn_next, "field 'btnNext'");
  }

  /**
   * Clearing every field lets the views be collected while the target object is still alive. Any
   * code that touches these fields after unbind will see null.
   */
  @Override public void unbind(T target) {
    target.productBuyConfirmTitle = null;
    target.productBuyConfirmName = null;
    target.productBuyConfirmBuy = null;
    target.productBuyConfirmToubiao = null;
    target.productBuyConfirmShengyu = null;
    target.productBuyConfirmPlan = null;
    target.productBuyConfirmLimit = null;
    target.productBuyConfirmQixi = null;
    target.productBuyConfirmQuxian = null;
    target.productBuyConfirmZijiyongtu = null;
    target.productBuyTxtBalance = null;
    target.productBuyTxtRecharge = null;
    target.btnNext = null;
  }
}
