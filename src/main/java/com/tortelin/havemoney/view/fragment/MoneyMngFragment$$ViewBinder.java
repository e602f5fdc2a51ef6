/*
 * Copies the thirteen views that MoneyMngFragment uses from an inflated layout into the fragment's
 * matching fields, and clears them again. bind looks up each view by its resource id through the
 * Finder and casts it to the field's declared type. unbind sets the same thirteen fields back to
 * null, so the fragment keeps no view references once its view is torn down. MoneyMngFragment
 * needs bind to run in onCreateView before initView and initEvent touch these fields, and unbind
 * to run from onDestroyView.
 */
package com.tortelin.havemoney.view.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.tortelin.havemoney.R;

public class MoneyMngFragment$$ViewBinder<T extends com.tortelin.havemoney.view.fragment.MoneyMngFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    // findRequiredView fails at once, naming the quoted field, when source has no view with this
    // id. A layout missing any of these ids therefore breaks binding here rather than leaving a
    // null field for later.
    view = finder.findRequiredView(source, R.id.lv_limit, "field 'lvLimit'");
    // castView casts to the field's type, NoScrollListView for lvLimit. A layout element of
    // another type fails here, again naming the field.
    target.lvLimit = finder.castView(view, R.id.lv_limit, "field 'lvLimit'");
    view = finder.findRequiredView(source, R.id.vocabulary_nested_scroll, "field 'vocabularyNestedScroll'");
    target.vocabularyNestedScroll = finder.castView(view, R.id.vocabulary_nested_scroll, "field 'vocabularyNestedScroll'");
    view = finder.findRequiredView(source, R.id.lv_new, "field 'lvNew'");
    target.lvNew = finder.castView(view, R.id.lv_new, "field 'lvNew'");
    view = finder.findRequiredView(source, R.id.lv_choose, "field 'lvChoose'");
    target.lvChoose = finder.castView(view, R.id.lv_choose, "field 'lvChoose'");
    view = finder.findRequiredView(source, R.id.lv_sold_out, "field 'lvSoldOut'");
    target.lvSoldOut = finder.castView(view, R.id.lv_sold_out, "field 'lvSoldOut'");
    view = finder.findRequiredView(source, R.id.lv_repayment, "field 'lvRepayment'");
    target.lvRepayment = finder.castView(view, R.id.lv_repayment, "field 'lvRepayment'");
    view = finder.findRequiredView(source, R.id.iv_new, "field 'ivNew'");
    target.ivNew = finder.castView(view, R.id.iv_new, "field 'ivNew'");
    view = finder.findRequiredView(source, R.id.iv_choose, "field 'ivChoose'");
    target.ivChoose = finder.castView(view, R.id.iv_choose, "field 'ivChoose'");
    view = finder.findRequiredView(source, R.id.iv_compelet, "field 'ivCompelet'");
    target.ivCompelet = finder.castView(view, R.id.iv_compelet, "field 'ivCompelet'");
    view = finder.findRequiredView(source, R.id.iv_repayment, "field 'ivRepayment'");
    target.ivRepayment = finder.castView(view, R.id.iv_repayment, "field 'ivRepayment'");
    view = finder.findRequiredView(source, R.id.banner, "field 'banner'");
    target.banner = finder.castView(view, R.id.banner, "field 'banner'");
    view = finder.findRequiredView(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'");
    target.swipeRefreshLayout = finder.castView(view, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'");
    view = finder.findRequiredView(source, R.id.iv_limit, "field 'ivLimit'");
    target.ivLimit = finder.castView(view, R.id.iv_limit, "field 'ivLimit'");
  }

  @Override
  public void unbind(T target) {
    // After this every bound field is null, so any callback that fires later must check a field
    // before using it, as the fragment's delayed request Runnable does with swipeRefreshLayout.
    target.lvLimit = null;
    target.vocabularyNestedScroll = null;
    target.lvNew = null;
    target.lvChoose = null;
    target.lvSoldOut = null;
    target.lvRepayment = null;
    target.ivNew = null;
    target.ivChoose = null;
    target.ivCompelet = null;
    target.ivRepayment = null;
    target.banner = null;
    target.swipeRefreshLayout = null;
    target.ivLimit = null;
  }
}
