/*
 * Binds the row views of a FinancialProductAdapter.ViewHolder and later releases them. bind looks
 * up each of the eleven layout ids under the source and assigns the result to the matching holder
 * field, casting it where needed. unbind sets those same eleven fields back to null. If a required
 * id is missing from the layout, bind fails with an error that names the quoted field, so the
 * field names and ids here must match the holder's @Bind declarations.
 */
package com.tortelin.havemoney.view.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.tortelin.havemoney.R;

@SuppressWarnings("unchecked")
public class FinancialProductAdapter$ViewHolder$$ViewBinder<T extends FinancialProductAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, because each view is stored in its target field before
    // the next lookup overwrites it.
    View view;
    // viewLine is declared as a plain View, so it is assigned directly without castView; every
    // other field goes through castView to get its widget type.
    view = finder.findRequiredView(source, R.id.view_line, "field 'viewLine'");
    target.viewLine = view;
    view = finder.findRequiredView(source, R.id.txt_shouyi, "field 'txtShouyi'");
    target.txtShouyi = finder.castView(view, R.id.txt_shouyi, "field 'txtShouyi'");
    view = finder.findRequiredView(source, R.id.txt_title, "field 'txtTitle'");
    target.txtTitle = finder.castView(view, R.id.txt_title, "field 'txtTitle'");
    view = finder.findRequiredView(source, R.id.txt_day, "field 'txtDay'");
    target.txtDay = finder.castView(view, R.id.txt_day, "field 'txtDay'");
    view = finder.findRequiredView(source, R.id.tv_red_package, "field 'tvRedPackage'");
    target.tvRedPackage = finder.castView(view, R.id.tv_red_package, "field 'tvRedPackage'");
    view = finder.findRequiredView(source, R.id.txt_buy_num, "field 'txtBuyNum'");
    target.txtBuyNum = finder.castView(view, R.id.txt_buy_num, "field 'txtBuyNum'");
    view = finder.findRequiredView(source, R.id.myProgressBar, "field 'myProgressBar'");
    target.myProgressBar = finder.castView(view, R.id.myProgressBar, "field 'myProgressBar'");
    view = finder.findRequiredView(source, R.id.tc_percentage, "field 'tcPercentage'");
    target.tcPercentage = finder.castView(view, R.id.tc_percentage, "field 'tcPercentage'");
    view = finder.findRequiredView(source, R.id.btn_status, "field 'btnStatus'");
    target.btnStatus = finder.castView(view, R.id.btn_status, "field 'btnStatus'");
    view = finder.findRequiredView(source, R.id.ll_red_package, "field 'llRedPackage'");
    target.llRedPackage = finder.castView(view, R.id.ll_red_package, "field 'llRedPackage'");
    view = finder.findRequiredView(source, R.id.img_hong, "field 'imgHong'");
    target.imgHong = finder.castView(view, R.id.img_hong, "field 'imgHong'");
  }

  @Override
  public void unbind(T target) {
    // Clears every field that bind set, so the holder no longer keeps references to the row's
    // views after unbinding.
    target.viewLine = null;
    target.txtShouyi = null;
    target.txtTitle = null;
    target.txtDay = null;
    target.tvRedPackage = null;
    target.txtBuyNum = null;
    target.myProgressBar = null;
    target.tcPercentage = null;
    target.btnStatus = null;
    target.llRedPackage = null;
    target.imgHong = null;
  }
}
