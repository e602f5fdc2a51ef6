/*
 * Attaches the invite screen's views to its activity: bind finds the share text box, the share
 * button and the toolbar by id in source and casts each onto the matching field of target, and
 * unbind clears those same three fields.
 */
package com.tortelin.havemoney.view.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.tortelin.havemoney.R;

public class InviteFriendsActivity$$ViewBinder<T extends com.tortelin.havemoney.view.activity.InviteFriendsActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // findRequiredView fails with the quoted field description when an id is absent from the
    // inflated layout, so all three views must exist there.
    View view;
    view = finder.findRequiredView(source, R.id.share_friend_etext, "field 'shareFriendEtext'");
    target.shareFriendEtext = finder.castView(view, R.id.share_friend_etext, "field 'shareFriendEtext'");
    view = finder.findRequiredView(source, R.id.share_friend_btn, "field 'shareFriendBtn'");
    target.shareFriendBtn = finder.castView(view, R.id.share_friend_btn, "field 'shareFriendBtn'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
  }

  @Override
  public void unbind(T target) {
    target.shareFriendEtext = null;
    target.shareFriendBtn = null;
    target.toolbar = null;
  }
}
