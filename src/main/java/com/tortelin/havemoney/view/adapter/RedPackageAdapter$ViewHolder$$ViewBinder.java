/*
 * Connects the five TextView fields of RedPackageAdapter.ViewHolder to the views of an
 * investment-record row, and sets them to null on unbind. Each id is required, so a missing one
 * makes findRequiredView fail with the quoted field name in its message. The holder's constructor
 * triggers this bind through ButterKnife.bind.
 */
package com.tortelin.havemoney.view.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.tortelin.havemoney.R;

public class RedPackageAdapter$ViewHolder$$ViewBinder<T extends RedPackageAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.investment_record_item_title, "field 'mTitle'");
        target.mTitle = finder.castView(view, R.id.investment_record_item_title, "field 'mTitle'");
        view = finder.findRequiredView(source, R.id.investment_record_item_money, "field 'mMoney'");
        target.mMoney = finder.castView(view, R.id.investment_record_item_money, "field 'mMoney'");
        view = finder.findRequiredView(source, R.id.investment_record_item_income, "field 'mIncome'");
        target.mIncome = finder.castView(view, R.id.investment_record_item_income, "field 'mIncome'");
        view = finder.findRequiredView(source, R.id.investment_record_item_status, "field 'mStatus'");
        target.mStatus = finder.castView(view, R.id.investment_record_item_status, "field 'mStatus'");
        view = finder.findRequiredView(source, R.id.tv_hong, "field 'mTvHong'");
        target.mTvHong = finder.castView(view, R.id.tv_hong, "field 'mTvHong'");
    }

    @Override
    public void unbind(T target) {
        // Clears exactly the five fields that bind assigns.
        target.mTitle = null;
        target.mMoney = null;
        target.mIncome = null;
        target.mStatus = null;
        target.mTvHong = null;
    }
}
