/*
 * Binds the dialog's one NumberProgressBar into ProgressDialogFragment by id, and unbind nulls it
 * again so the fragment drops the view when its view is destroyed.
 */
package com.tortelin.havemoney.view.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.tortelin.havemoney.R;

public class ProgressDialogFragment$$ViewBinder<T extends com.tortelin.havemoney.view.fragment.ProgressDialogFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.number_progress_bar, "field 'numberProgressBar'");
    target.numberProgressBar = finder.castView(view, R.id.number_progress_bar, "field 'numberProgressBar'");
  }

  @Override
  public void unbind(T target) {
    target.numberProgressBar = null;
  }
}
