/*
 * Connects ProductDetailActivity's eight view fields to the views of an inflated layout, then lets
 * it release them. bind looks up each id under source through the ButterKnife finder and casts the
 * view it finds to the declared type of its field. unbind sets the same eight fields back to null,
 * so the two methods must list the same fields.
 */
package com.tortelin.havemoney.view.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.tortelin.havemoney.R;

public class ProductDetailActivity$$ViewBinder<T extends com.tortelin.havemoney.view.activity.ProductDetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup is required: if source has no view with that id, findRequiredView fails rather
   * than leaving the field null, and its error names the quoted field. castView then converts the
   * view to the type of the field that receives it.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.product_webview, "field 'produceWebview'");
    target.produceWebview = finder.castView(view, R.id.product_webview, "field 'produceWebview'");
    view = finder.findRequiredView(source, R.id.product_txt_soldout, "field 'productTxtSoldout'");
    target.productTxtSoldout = finder.castView(view, R.id.product_txt_soldout, "field 'productTxtSoldout'");
    view = finder.findRequiredView(source, R.id.product_img_soldout_calculate, "field 'productImgSoldoutCalculate'");
    target.productImgSoldoutCalculate = finder.castView(view, R.id.product_img_soldout_calculate, "field 'productImgSoldoutCalculate'");
    view = finder.findRequiredView(source, R.id.product_sold_out, "field 'productSoldOut'");
    target.productSoldOut = finder.castView(view, R.id.product_sold_out, "field 'productSoldOut'");
    view = finder.findRequiredView(source, R.id.product_txt_buy, "field 'productTxtBuy'");
    target.productTxtBuy = finder.castView(view, R.id.product_txt_buy, "field 'productTxtBuy'");
    view = finder.findRequiredView(source, R.id.product_txt_full, "field 'productTxtFull'");
    target.productTxtFull = finder.castView(view, R.id.product_txt_full, "field 'productTxtFull'");
    view = finder.findRequiredView(source, R.id.product_img_calculate, "field 'productImgCalculate'");
    target.productImgCalculate = finder.castView(view, R.id.product_img_calculate, "field 'productImgCalculate'");
    view = finder.findRequiredView(source, R.id.product_buy, "field 'productBuy'");
    target.productBuy = finder.castView(view, R.id.product_buy, "field 'productBuy'");
  }

  /**
   * Clears every field that bind set, so the activity no longer holds the views once unbound. A
   * field added to bind needs a matching line here.
   */
  @Override public void unbind(T target) {
    target.produceWebview = null;
    target.productTxtSoldout = null;
    target.productImgSoldoutCalculate = null;
    target.productSoldOut = null;
    target.productTxtBuy = null;
    target.productTxtFull = null;
    target.productImgCalculate = null;
    target.productBuy = null;
  }
}
