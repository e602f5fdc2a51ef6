/*
 * Connects AboutUsActivity's view fields to its layout. ButterKnife.bind on the activity reaches
 * bind here, which looks up each view by ID in the source and casts it to the field's type. unbind
 * later clears the same eleven fields. The IDs must match the @Bind annotations in the activity;
 * the quoted descriptions only label the field in lookup and cast errors.
 */
package com.tortelin.havemoney.view.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.tortelin.havemoney.R;

public class AboutUsActivity$$ViewBinder<T extends AboutUsActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One scratch View is reused for every lookup; it only carries the found view from
    // findRequiredView to castView.
    View view;
    // findRequiredView fails instead of returning null when the ID is missing from the layout, so
    // every field is non-null once bind returns.
    view = finder.findRequiredView(source, R.id.txt_about_content, "field 'txtAboutContent'");
    target.txtAboutContent = finder.castView(view, R.id.txt_about_content, "field 'txtAboutContent'");
    view = finder.findRequiredView(source, R.id.about_llayout_welcome, "field 'aboutLlayoutWelcome'");
    target.aboutLlayoutWelcome = finder.castView(view, R.id.about_llayout_welcome, "field 'aboutLlayoutWelcome'");
    view = finder.findRequiredView(source, R.id.about_txt_call, "field 'aboutTxtCall'");
    target.aboutTxtCall = finder.castView(view, R.id.about_txt_call, "field 'aboutTxtCall'");
    view = finder.findRequiredView(source, R.id.about_llayout_call, "field 'aboutLlayoutCall'");
    target.aboutLlayoutCall = finder.castView(view, R.id.about_llayout_call, "field 'aboutLlayoutCall'");
    view = finder.findRequiredView(source, R.id.about_txt_QQ, "field 'aboutTxtQQ'");
    target.aboutTxtQQ = finder.castView(view, R.id.about_txt_QQ, "field 'aboutTxtQQ'");
    view = finder.findRequiredView(source, R.id.about_llayout_QQ, "field 'aboutLlayoutQQ'");
    target.aboutLlayoutQQ = finder.castView(view, R.id.about_llayout_QQ, "field 'aboutLlayoutQQ'");
    view = finder.findRequiredView(source, R.id.about_txt_email, "field 'aboutTxtEmail'");
    target.aboutTxtEmail = finder.castView(view, R.id.about_txt_email, "field 'aboutTxtEmail'");
    view = finder.findRequiredView(source, R.id.about_llayout_email, "field 'aboutLlayoutEmail'");
    target.aboutLlayoutEmail = finder.castView(view, R.id.about_llayout_email, "field 'aboutLlayoutEmail'");
    view = finder.findRequiredView(source, R.id.about_txt_web, "field 'aboutTxtWeb'");
    target.aboutTxtWeb = finder.castView(view, R.id.about_txt_web, "field 'aboutTxtWeb'");
    view = finder.findRequiredView(source, R.id.about_llayout_web, "field 'aboutLlayoutWeb'");
    target.aboutLlayoutWeb = finder.castView(view, R.id.about_llayout_web, "field 'aboutLlayoutWeb'");
    // The activity writes the version string into this label right after binding.
    view = finder.findRequiredView(source, R.id.tv_version, "field 'mTvVersion'");
    target.mTvVersion = finder.castView(view, R.id.tv_version, "field 'mTvVersion'");
  }

  /**
   * Setting each field to null drops the target's references to the views; the fields must not be
   * used after this runs.
   */
  @Override
  public void unbind(T target) {
    target.txtAboutContent = null;
    target.aboutLlayoutWelcome = null;
    target.aboutTxtCall = null;
    target.aboutLlayoutCall = null;
    target.aboutTxtQQ = null;
    target.aboutLlayoutQQ = null;
    target.aboutTxtEmail = null;
    target.aboutLlayoutEmail = null;
    target.aboutTxtWeb = null;
    target.aboutLlayoutWeb = null;
    target.mTvVersion = null;
  }
}
