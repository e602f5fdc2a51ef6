/*
 * Binds the detail screen's views to InvestmentDetailActivity: `bind` finds each of thirteen views
 * by resource id in the given source and casts it into the matching field of the target, and
 * `unbind` sets those same thirteen fields back to null. The target's view fields are only usable
 * between a `bind` call and the following `unbind` call.
 */
package com.tortelin.havemoney.view.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.tortelin.havemoney.R;

/**
 * The type bound `T extends InvestmentDetailActivity` lets one binder serve the activity and any
 * subclass, since the fields are reached directly on the target.
 */
public class InvestmentDetailActivity$$ViewBinder<T extends InvestmentDetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * `findRequiredView` throws when an id is absent from the source, so a layout missing any one of
   * these ids stops binding at that view. The description string passed with each lookup names the
   * field in that error.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // One local `view` is reused for every lookup. Each pair of lines finds a view, then casts it
    // to the field's declared type (TextView or Button) using the same id and description.
    view = finder.findRequiredView(source, R.id.invest_detail_name, "field 'investDetailName'");
    target.investDetailName = finder.castView(view, R.id.invest_detail_name, "field 'investDetailName'");
    view = finder.findRequiredView(source, R.id.invest_detail_money, "field 'investDetailMoney'");
    target.investDetailMoney = finder.castView(view, R.id.invest_detail_money, "field 'investDetailMoney'");
    view = finder.findRequiredView(source, R.id.invest_detail_yigou, "field 'investDetailYigou'");
    target.investDetailYigou = finder.castView(view, R.id.invest_detail_yigou, "field 'investDetailYigou'");
    view = finder.findRequiredView(source, R.id.invest_detail_shouyi, "field 'investDetailShouyi'");
    target.investDetailShouyi = finder.castView(view, R.id.invest_detail_shouyi, "field 'investDetailShouyi'");
    view = finder.findRequiredView(source, R.id.invest_detail_jisuan, "field 'investDetailJisuan'");
    target.investDetailJisuan = finder.castView(view, R.id.invest_detail_jisuan, "field 'investDetailJisuan'");
    view = finder.findRequiredView(source, R.id.invest_detail_limit, "field 'investDetailLimit'");
    target.investDetailLimit = finder.castView(view, R.id.invest_detail_limit, "field 'investDetailLimit'");
    view = finder.findRequiredView(source, R.id.invest_detail_shouxu, "field 'investDetailShouxu'");
    target.investDetailShouxu = finder.castView(view, R.id.invest_detail_shouxu, "field 'investDetailShouxu'");
    view = finder.findRequiredView(source, R.id.invest_detail_qigou, "field 'investDetailQigou'");
    target.investDetailQigou = finder.castView(view, R.id.invest_detail_qigou, "field 'investDetailQigou'");
    view = finder.findRequiredView(source, R.id.invest_detail_qixi, "field 'investDetailQixi'");
    target.investDetailQixi = finder.castView(view, R.id.invest_detail_qixi, "field 'investDetailQixi'");
    view = finder.findRequiredView(source, R.id.invest_detail_quxian, "field 'investDetailQuxian'");
    target.investDetailQuxian = finder.castView(view, R.id.invest_detail_quxian, "field 'investDetailQuxian'");
    view = finder.findRequiredView(source, R.id.invest_detail_zjyt, "field 'investDetailZjyt'");
    target.investDetailZjyt = finder.castView(view, R.id.invest_detail_zjyt, "field 'investDetailZjyt'");
    // The button uses the plain `btn` id, so the layout must define that id for this screen.
    view = finder.findRequiredView(source, R.id.btn, "field 'btn'");
    target.btn = finder.castView(view, R.id.btn, "field 'btn'");
    view = finder.findRequiredView(source, R.id.invest_hong, "field 'investHong'");
    target.investHong = finder.castView(view, R.id.invest_hong, "field 'investHong'");
  }

  /**
   * Clears exactly the fields `bind` set, leaving the activity with no view references. A field
   * added to `bind` needs a matching line here.
   */
  @Override public void unbind(T target) {
    target.investDetailName = null;
    target.investDetailMoney = null;
    target.investDetailYigou = null;
    target.investDetailShouyi = null;
    target.investDetailJisuan = null;
    target.investDetailLimit = null;
    target.investDetailShouxu = null;
    target.investDetailQigou = null;
    target.investDetailQixi = null;
    target.investDetailQuxian = null;
    target.investDetailZjyt = null;
    target.btn = null;
    target.investHong = null;
  }
}
