/*
 * Identity verification screen that only sets its layout and a toolbar whose back icon calls
 * onBackPressed; it has no other logic.
 */
package com.tortelin.havemoney.view.activity;

import android.os.Bundle;
import android.view.View;

import com.tortelin.havemoney.R;
import com.tortelin.havemoney.utils.ToolbarHelper;
import com.tortelin.havemoney.view.common.BaseActivity;

/**
 * 身份认证页面
 */
public class IdentityConfirmActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_identity_confirm);
        ToolbarHelper.setup(this, "身份认证", R.mipmap.img_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }
}
