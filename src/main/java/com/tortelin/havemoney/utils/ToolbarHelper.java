package com.tortelin.havemoney.utils;

import android.app.Activity;
import android.support.v7.widget.Toolbar;
import android.view.View;

import com.tortelin.havemoney.R;

/**
 * Sets up the screen's Toolbar (id toolbar): title, navigation icon and its click action.
 */
public class ToolbarHelper {

    public static Toolbar setup(Activity activity, String title, int navigationIcon, View.OnClickListener onNavigation) {
        Toolbar toolbar = (Toolbar) activity.findViewById(R.id.toolbar);
        toolbar.setTitle(title);
        toolbar.setNavigationIcon(navigationIcon);
        toolbar.setNavigationOnClickListener(onNavigation);
        return toolbar;
    }
}
