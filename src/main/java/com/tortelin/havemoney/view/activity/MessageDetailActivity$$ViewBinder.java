/*
 * Connects MessageDetailActivity's title, date and content text views to views found by resource
 * ID in the given source, and sets all three fields back to null on unbind. Each view is required,
 * so the layout must contain all three IDs or bind fails.
 */
package com.tortelin.havemoney.view.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.tortelin.havemoney.R;

public class MessageDetailActivity$$ViewBinder<T extends MessageDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.msg_details_title, "field 'msgDetailsTitle'");
    target.msgDetailsTitle = finder.castView(view, R.id.msg_details_title, "field 'msgDetailsTitle'");
    view = finder.findRequiredView(source, R.id.msg_details_date, "field 'msgDetailsDate'");
    target.msgDetailsDate = finder.castView(view, R.id.msg_details_date, "field 'msgDetailsDate'");
    view = finder.findRequiredView(source, R.id.msg_details_content, "field 'msgDetailsContent'");
    target.msgDetailsContent = finder.castView(view, R.id.msg_details_content, "field 'msgDetailsContent'");
  }

  @Override public void unbind(T target) {
    target.msgDetailsTitle = null;
    target.msgDetailsDate = null;
    target.msgDetailsContent = null;
  }
}
