/*
 * Opens the real-name verification screen: onCreate sets its layout, binds views and adds a
 * toolbar whose back icon calls onBackPressed, then calls initEvent.
 */
package com.tortelin.havemoney.view.activity;

import android.os.Bundle;
import android.view.View;

import butterknife.ButterKnife;

import com.tortelin.havemoney.R;
import com.tortelin.havemoney.utils.ToolbarHelper;
import com.tortelin.havemoney.view.common.BaseActivity;

/**
 * 实名认证
 */
public class PayRealNameActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_real_name);
		ButterKnife.bind(this);
		ToolbarHelper.setup(this, "实名认证", R.mipmap.img_back, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onBackPressed();
			}
		});
		initEvent();
	}

	private void initEvent() {
	}
}
