/*
 * Binds the splash screen's animation image to animImg by id, failing if the layout lacks it, and
 * sets the field back to null on unbind.
 */
package com.tortelin.havemoney.view.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.tortelin.havemoney.R;

public class SplashActivity$$ViewBinder<T extends SplashActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.anim_img, "field 'animImg'");
    target.animImg = finder.castView(view, R.id.anim_img, "field 'animImg'");
  }

  @Override
  public void unbind(T target) {
    target.animImg = null;
  }
}
