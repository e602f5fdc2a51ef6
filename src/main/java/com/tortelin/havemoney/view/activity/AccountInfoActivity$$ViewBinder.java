/*
 * Connects twelve views of AccountInfoActivity's layout to its fields: five row layouts, five text
 * views, the SwitchButton and the logout button. bind finds each one by ID in source and casts it
 * to the field's declared type, and unbind clears all twelve.
 */
package com.tortelin.havemoney.view.activity;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.tortelin.havemoney.R;
import com.kyleduo.switchbutton.SwitchButton;

public class AccountInfoActivity$$ViewBinder<T extends AccountInfoActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each findRequiredView fails with the quoted field description when the ID is absent from the
   * layout, so a missing view stops binding there instead of leaving a null field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.safeguard_account, "field 'safeguardAccount'");
    target.safeguardAccount = finder.castView(view, R.id.safeguard_account, "field 'safeguardAccount'");
    view = finder.findRequiredView(source, R.id.safeguard_realname, "field 'safeguardRealname'");
    target.safeguardRealname = finder.castView(view, R.id.safeguard_realname, "field 'safeguardRealname'");
    view = finder.findRequiredView(source, R.id.safeguard_dentity, "field 'safeguardDentity'");
    target.safeguardDentity = finder.castView(view, R.id.safeguard_dentity, "field 'safeguardDentity'");
    view = finder.findRequiredView(source, R.id.safeguard_exchange_pwd, "field 'safeguardExchangePwd'");
    target.safeguardExchangePwd = finder.castView(view, R.id.safeguard_exchange_pwd, "field 'safeguardExchangePwd'");
    view = finder.findRequiredView(source, R.id.safeguard_exchange_gesture, "field 'safeguardExchangeGesture'");
    target.safeguardExchangeGesture = finder.castView(view, R.id.safeguard_exchange_gesture, "field 'safeguardExchangeGesture'");
    view = finder.findRequiredView(source, R.id.txt_account, "field 'txtAccount'");
    target.txtAccount = finder.castView(view, R.id.txt_account, "field 'txtAccount'");
    view = finder.findRequiredView(source, R.id.txt_real_name, "field 'txtRealName'");
    target.txtRealName = finder.castView(view, R.id.txt_real_name, "field 'txtRealName'");
    view = finder.findRequiredView(source, R.id.txt_idcard, "field 'txtIdcard'");
    target.txtIdcard = finder.castView(view, R.id.txt_idcard, "field 'txtIdcard'");
    view = finder.findRequiredView(source, R.id.safeguard_exchange_txt, "field 'safeguardExchangeTxt'");
    target.safeguardExchangeTxt = finder.castView(view, R.id.safeguard_exchange_txt, "field 'safeguardExchangeTxt'");
    // castView checks that the found view fits the field's type; a layout view of another type
    // under this ID fails here.
    view = finder.findRequiredView(source, R.id.sb, "field 'sb'");
    target.sb = finder.castView(view, R.id.sb, "field 'sb'");
    view = finder.findRequiredView(source, R.id.btn_logout, "field 'btnLogout'");
    target.btnLogout = finder.castView(view, R.id.btn_logout, "field 'btnLogout'");
    view = finder.findRequiredView(source, R.id.txt_gesture, "field 'txtGesture'");
    target.txtGesture = finder.castView(view, R.id.txt_gesture, "field 'txtGesture'");
  }

  /**
   * Clears every field set in bind so the activity keeps no view references; code that runs after
   * this and before a new bind would find the fields null.
   */
  @Override public void unbind(T target) {
    target.safeguardAccount = null;
    target.safeguardRealname = null;
    target.safeguardDentity = null;
    target.safeguardExchangePwd = null;
    target.safeguardExchangeGesture = null;
    target.txtAccount = null;
    target.txtRealName = null;
    target.txtIdcard = null;
    target.safeguardExchangeTxt = null;
    target.sb = null;
    target.btnLogout = null;
    target.txtGesture = null;
  }
}
