/*
 * Connects the ten view fields of MoneyMngAdapter.ViewHolder to views inside one row, and clears
 * them again. bind looks up each id in source through the finder. It then casts the found view to
 * the type of the field it fills. unbind sets the same ten fields to null. ButterKnife.bind,
 * called in the holder's constructor, runs this bind, so every field is set before getView first
 * reads it.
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

public class MoneyMngAdapter$ViewHolder$$ViewBinder<T extends MoneyMngAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView is a required lookup, so each of these ids must exist in the row
        // layout, and a missing one fails at bind time; the quoted string only names the field in
        // that error.
        view = finder.findRequiredView(source, R.id.txt_shouyi, "field 'txtShouyi'");
        // castView takes its target type from the field being assigned, so it gives a TextView
        // here, a Button for btnStatus and a ProgressBar for myProgressBar.
        target.txtShouyi = finder.castView(view, R.id.txt_shouyi, "field 'txtShouyi'");
        view = finder.findRequiredView(source, R.id.txt_title, "field 'txtTitle'");
        target.txtTitle = finder.castView(view, R.id.txt_title, "field 'txtTitle'");
        view = finder.findRequiredView(source, R.id.txt_day, "field 'txtDay'");
        target.txtDay = finder.castView(view, R.id.txt_day, "field 'txtDay'");
        view = finder.findRequiredView(source, R.id.txt_buy_num, "field 'txtBuyNum'");
        target.txtBuyNum = finder.castView(view, R.id.txt_buy_num, "field 'txtBuyNum'");
        view = finder.findRequiredView(source, R.id.btn_status, "field 'btnStatus'");
        target.btnStatus = finder.castView(view, R.id.btn_status, "field 'btnStatus'");
        view = finder.findRequiredView(source, R.id.myProgressBar, "field 'myProgressBar'");
        target.myProgressBar = finder.castView(view, R.id.myProgressBar, "field 'myProgressBar'");
        view = finder.findRequiredView(source, R.id.tc_percentage, "field 'tcPercentage'");
        target.tcPercentage = finder.castView(view, R.id.tc_percentage, "field 'tcPercentage'");
        view = finder.findRequiredView(source, R.id.tv_red_package, "field 'tvRedPackage'");
        target.tvRedPackage = finder.castView(view, R.id.tv_red_package, "field 'tvRedPackage'");
        view = finder.findRequiredView(source, R.id.ll_red_package, "field 'llRedPackage'");
        target.llRedPackage = finder.castView(view, R.id.ll_red_package, "field 'llRedPackage'");
        view = finder.findRequiredView(source, R.id.img_hong, "field 'imgHong'");
        target.imgHong = finder.castView(view, R.id.img_hong, "field 'imgHong'");
    }

    @Override
    public void unbind(T target) {
        // unbind clears exactly the fields that bind sets, so a field added to one method must
        // also be added to the other.
        target.txtShouyi = null;
        target.txtTitle = null;
        target.txtDay = null;
        target.txtBuyNum = null;
        target.btnStatus = null;
        target.myProgressBar = null;
        target.tcPercentage = null;
        target.tvRedPackage = null;
        target.llRedPackage = null;
        target.imgHong = null;
    }
}
