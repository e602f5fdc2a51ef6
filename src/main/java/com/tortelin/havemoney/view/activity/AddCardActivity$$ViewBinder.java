/*
 * Connects AddCardActivity's six annotated view fields to the views of an inflated layout and
 * later disconnects them. bind looks up each view in source by its resource id through the finder,
 * casts it to the field's declared type and stores it on target. The quoted field name is what the
 * lookup error reports if an id is absent. unbind sets the same six fields back to null, so it
 * must follow bind and mirror its field list.
 */
package com.tortelin.havemoney.view.activity;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.tortelin.havemoney.R;

// Generated code from Butter Knife. Do not modify!
public class AddCardActivity$$ViewBinder<T extends com.tortelin.havemoney.view.activity.AddCardActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each pair of lines reuses the single local view: first the required lookup, then the cast into
   * the field, in the order the fields are declared.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.addcard_txt_bankname, "field 'addcardTxtBankname'");
    target.addcardTxtBankname = finder.castView(view, R.id.addcard_txt_bankname, "field 'addcardTxtBankname'");
    view = finder.findRequiredView(source, R.id.addcard_llayout_bankname, "field 'addcardLlayoutBankname'");
    target.addcardLlayoutBankname = finder.castView(view, R.id.addcard_llayout_bankname, "field 'addcardLlayoutBankname'");
    view = finder.findRequiredView(source, R.id.addcard_txt_choose_province, "field 'addcardTxtChooseProvince'");
    target.addcardTxtChooseProvince = finder.castView(view, R.id.addcard_txt_choose_province, "field 'addcardTxtChooseProvince'");
    view = finder.findRequiredView(source, R.id.addcard_txt_choose_city, "field 'addcardTxtChooseCity'");
    target.addcardTxtChooseCity = finder.castView(view, R.id.addcard_txt_choose_city, "field 'addcardTxtChooseCity'");
    view = finder.findRequiredView(source, R.id.addcard_btn_obtain, "field 'addcardBtnObtain'");
    target.addcardBtnObtain = finder.castView(view, R.id.addcard_btn_obtain, "field 'addcardBtnObtain'");
    view = finder.findRequiredView(source, R.id.btn_addcard, "field 'btnAddcard'");
    target.btnAddcard = finder.castView(view, R.id.btn_addcard, "field 'btnAddcard'");
  }

  @Override public void unbind(T target) {
    target.addcardTxtBankname = null;
    target.addcardLlayoutBankname = null;
    target.addcardTxtChooseProvince = null;
    target.addcardTxtChooseCity = null;
    target.addcardBtnObtain = null;
    target.btnAddcard = null;
  }
}
