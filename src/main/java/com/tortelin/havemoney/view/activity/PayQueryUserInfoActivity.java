/*
 * Shows the logged-in user's details. onCreate binds the views and toolbar, then calls
 * requestData, which fetches the user info with the stored user id. It fills in the name, ID card
 * number and bank card number from the response, while the phone number comes from local storage.
 */
package com.tortelin.havemoney.view.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.tortelin.havemoney.R;
import com.tortelin.havemoney.bean.Bean;
import com.tortelin.havemoney.bean.UserInfoBean;
import com.tortelin.havemoney.net.BaseModel;
import com.tortelin.havemoney.net.ParamsEncryptionImp;
import com.tortelin.havemoney.utils.SP;
import com.tortelin.havemoney.utils.ToolbarHelper;
import com.tortelin.havemoney.view.common.BaseActivity;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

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
		String userid = SP.getId(this);
		// Returning before showLoading means a missing user id leaves no loading indicator to
		// hide.
		if (TextUtils.isEmpty(userid)) {
			return;
		}
		showLoading();
		// A new BaseModel is built for each call, and the user id is passed through
		// ParamsEncryptionImp before it is sent.
		new BaseModel().getAPi().queryUserInfo(ParamsEncryptionImp.getInstance().queryUserInfo(userid))
				.compose(this.<Bean>bindToLifecycle())
				.map(new Func1<Bean, Object>() {
					@Override
					public Object call(Bean bean) {
						// The mapped result is handled below as either a UserInfoBean or a String
						// message.
						return handleParams(bean, UserInfoBean.class);
					}
				})
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Action1<Object>() {
					@Override
					public void call(Object o) {
						if (o instanceof UserInfoBean) {
							UserInfoBean.Data data = ((UserInfoBean) o).getData();
							txtName.setText(data.getRealName());
							txtIdcardNum.setText(data.getCertNo());
							// The phone number comes from SP, not from the response.
							txtPhone.setText(SP.getMobileNo(PayQueryUserInfoActivity.this));
							txtBankNum.setText(data.getKahao());
						} else if (o instanceof String) {
							showToast((String) o, 3000);
						}
						// Loading is hidden for every result type, including ones that match
						// neither branch.
						hideLoading();
					}
				}, new Action1<Throwable>() {
					@Override
					public void call(Throwable throwable) {
						showToast("网络错误", 3000);
						hideLoading();
					}
				});
	}
}
