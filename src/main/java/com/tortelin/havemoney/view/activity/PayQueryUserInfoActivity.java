package com.tortelin.havemoney.view.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.tortelin.havemoney.R;
import com.tortelin.havemoney.utils.ToolbarHelper;
import com.tortelin.havemoney.view.common.BaseActivity;

/**
 * Screen titled "用户信息". It binds name, ID card, phone, email and bank card text views plus three
 * exchange rows from activity_query_user_info.
 */
public class PayQueryUserInfoActivity extends BaseActivity {
	
	@Bind(R.id.txt_name)
	TextView txtName;
	@Bind(R.id.txt_idcard_num)
	TextView txtIdcardNum;
	@Bind(R.id.txt_phone)
	TextView txtPhone;
	@Bind(R.id.safeguard_exchange_gesture)
	LinearLayout safeguardExchangeGesture;
	@Bind(R.id.txt_email)
	TextView txtEmail;
	@Bind(R.id.safeguard_exchange_email)
	LinearLayout safeguardExchangeEmail;
	@Bind(R.id.txt_bank_num)
	TextView txtBankNum;
	@Bind(R.id.safeguard_exchange_dentity)
	LinearLayout safeguardExchangeDentity;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_query_user_info);
		// Must follow setContentView because the eight views are looked up in that layout.
		ButterKnife.bind(this);
		ToolbarHelper.setup(this, "用户信息", R.mipmap.img_back, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onBackPressed();
			}
		});
		requestData();
	}
	
	private void requestData() {
	}
}
