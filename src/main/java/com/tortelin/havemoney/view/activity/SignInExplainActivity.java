/*
 * Shows a static sign-in explanation screen. Its toolbar, set up through ToolbarHelper with a
 * title and back icon, returns to the previous screen when the navigation icon is tapped.
 */
package com.tortelin.havemoney.view.activity;

import android.os.Bundle;
import android.view.View;

import com.tortelin.havemoney.R;
import com.tortelin.havemoney.utils.ToolbarHelper;
import com.tortelin.havemoney.view.common.BaseActivity;

/**
 * 签到说明.
 */

public class SignInExplainActivity extends BaseActivity{

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_in_explain);
        ToolbarHelper.setup(this, "签到说明", R.mipmap.img_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }
}
