/*
 * Connects the twelve annotated view fields of BuyProductActivity to an inflated layout and later
 * releases them. bind resolves each id against source through the finder, casts the view to the
 * field's declared type (TextView, EditText, Button, Toolbar, AppBarLayout, LinearLayout or the
 * third-party SwitchButton) and assigns it. unbind clears the same fields. The activity reads
 * these fields in its listeners and network callback, so they are usable only between the two
 * calls.
 */
package com.tortelin.havemoney.view.activity;

import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.tortelin.havemoney.R;
import com.kyleduo.switchbutton.SwitchButton;

// Generated code from Butter Knife. Do not modify!
public class BuyProductActivity$$ViewBinder<T extends com.tortelin.havemoney.view.activity.BuyProductActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup is required: an id missing from the layout stops binding with an error naming the
   * quoted field, so the fields after it stay unassigned.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.txt_product_buy_msg_title, "field 'txtProductBuyMsgTitle'");
    target.txtProductBuyMsgTitle = finder.castView(view, R.id.txt_product_buy_msg_title, "field 'txtProductBuyMsgTitle'");
    view = finder.findRequiredView(source, R.id.txt_product_buy_msg_money, "field 'txtProductBuyMsgMoney'");
    target.txtProductBuyMsgMoney = finder.castView(view, R.id.txt_product_buy_msg_money, "field 'txtProductBuyMsgMoney'");
    view = finder.findRequiredView(source, R.id.txt_product_buy_msg_shouxu, "field 'txtProductBuyMsgShouxu'");
    target.txtProductBuyMsgShouxu = finder.castView(view, R.id.txt_product_buy_msg_shouxu, "field 'txtProductBuyMsgShouxu'");
    view = finder.findRequiredView(source, R.id.txt_product_buy_msg_limit, "field 'txtProductBuyMsgLimit'");
    target.txtProductBuyMsgLimit = finder.castView(view, R.id.txt_product_buy_msg_limit, "field 'txtProductBuyMsgLimit'");
    view = finder.findRequiredView(source, R.id.etxt_product_buy_msg_fene, "field 'etxtProductBuyMsgFene'");
    target.etxtProductBuyMsgFene = finder.castView(view, R.id.etxt_product_buy_msg_fene, "field 'etxtProductBuyMsgFene'");
    view = finder.findRequiredView(source, R.id.txt_product_buy_shengyu, "field 'txtProductBuyShengyu'");
    target.txtProductBuyShengyu = finder.castView(view, R.id.txt_product_buy_shengyu, "field 'txtProductBuyShengyu'");
    view = finder.findRequiredView(source, R.id.btn_next, "field 'btnNext'");
    target.btnNext = finder.castView(view, R.id.btn_next, "field 'btnNext'");
    // The toolbar and app-bar fields use the generic ids toolbar and app_bar_layout, so the layout
    // must contain views with exactly these ids as well as the screen-specific ones.
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mToolbar = finder.castView(view, R.id.toolbar, "field 'mToolbar'");
    view = finder.findRequiredView(source, R.id.app_bar_layout, "field 'mAppBarLayout'");
    target.mAppBarLayout = finder.castView(view, R.id.app_bar_layout, "field 'mAppBarLayout'");
    // mSb is cast to SwitchButton, so the view with id sb must be that widget type or the cast
    // fails.
    view = finder.findRequiredView(source, R.id.sb, "field 'mSb'");
    target.mSb = finder.castView(view, R.id.sb, "field 'mSb'");
    view = finder.findRequiredView(source, R.id.ll_hong, "field 'mLlHong'");
    target.mLlHong = finder.castView(view, R.id.ll_hong, "field 'mLlHong'");
    view = finder.findRequiredView(source, R.id.txt_product_buy_zuigao, "field 'mTxtProductBuyZuigao'");
    target.mTxtProductBuyZuigao = finder.castView(view, R.id.txt_product_buy_zuigao, "field 'mTxtProductBuyZuigao'");
  }

  /**
   * Nulls the fields in the same order bind assigned them, dropping the activity's references to
   * the views.
   */
  @Override public void unbind(T target) {
    target.txtProductBuyMsgTitle = null;
    target.txtProductBuyMsgMoney = null;
    target.txtProductBuyMsgShouxu = null;
    target.txtProductBuyMsgLimit = null;
    target.etxtProductBuyMsgFene = null;
    target.txtProductBuyShengyu = null;
    target.btnNext = null;
    target.mToolbar = null;
    target.mAppBarLayout = null;
    target.mSb = null;
    target.mLlHong = null;
    target.mTxtProductBuyZuigao = null;
  }
}
