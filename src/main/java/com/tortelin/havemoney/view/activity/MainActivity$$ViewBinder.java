/*
 * Binds MainActivity's three tab radio buttons, their radio group and the toolbar to views found
 * by resource ID in the given source, and clears those same fields on unbind. bind must run before
 * the activity touches any of them.
 */
package com.tortelin.havemoney.view.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.ButterKnife;

import com.tortelin.havemoney.R;

public class MainActivity$$ViewBinder<T extends MainActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each view is required, so a layout without one of these IDs fails here instead of leaving a
   * field null. The quoted field name is used in that failure message.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rbtn_financing, "field 'rbtnFinancing'");
    target.rbtnFinancing = finder.castView(view, R.id.rbtn_financing, "field 'rbtnFinancing'");
    view = finder.findRequiredView(source, R.id.rbtn_assets, "field 'rbtnAssets'");
    target.rbtnAssets = finder.castView(view, R.id.rbtn_assets, "field 'rbtnAssets'");
    view = finder.findRequiredView(source, R.id.rbtn_find, "field 'rbtnFind'");
    target.rbtnFind = finder.castView(view, R.id.rbtn_find, "field 'rbtnFind'");
    view = finder.findRequiredView(source, R.id.home_rgroup, "field 'homeRgroup'");
    target.homeRgroup = finder.castView(view, R.id.home_rgroup, "field 'homeRgroup'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
  }

  @Override public void unbind(T target) {
    target.rbtnFinancing = null;
    target.rbtnAssets = null;
    target.rbtnFind = null;
    target.homeRgroup = null;
    target.toolbar = null;
  }
}
