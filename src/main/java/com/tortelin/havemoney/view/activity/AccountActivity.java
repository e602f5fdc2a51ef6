/*
 * Account screen with three buttons, each gated on the mobile number saved in SP. Register opens
 * PayRegisterActivity only while no number is saved. Balance query calls the pay API and shows the
 * amount in a dialog. Password management opens a bottom sheet. Each sheet item picks a type
 * string, which passwordRequest packs with the user ID and number through ParamsEncryptionImp and
 * hands to PayWebActivity under the "appResetPassWord" url.
 */
package com.tortelin.havemoney.view.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.tortelin.havemoney.R;
import com.tortelin.havemoney.bean.BalanceBean;
import com.tortelin.havemoney.net.BaseModelPay;
import com.tortelin.havemoney.net.ParamsEncryptionImp;
import com.tortelin.havemoney.utils.SP;
import com.tortelin.havemoney.utils.StringUtil;
import com.tortelin.havemoney.utils.ToolbarHelper;
import com.tortelin.havemoney.view.common.BaseActivity;
import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.OnClickListener;
import com.orhanobut.dialogplus.ViewHolder;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class AccountActivity extends BaseActivity implements View.OnClickListener{
    @Bind(R.id.btn_register)
    Button btnRegister;
    @Bind(R.id.btn_query_balance)
    Button btnQueryBalance;
    @Bind(R.id.btn_pwd_manage)
    Button btnPwdManage;
    /**
     * balanceRequest creates this on first use and keeps it for later queries; no other method
     * here touches it.
     */
    private BaseModelPay mBaseModelPay;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account);
        // Binding must come before initEvent, which sets listeners on the bound buttons and would
        // find null fields otherwise.
        ButterKnife.bind(this);
        ToolbarHelper.setup(this, "账户", R.mipmap.img_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        initEvent();
    }

    private void initEvent() {
        btnRegister.setOnClickListener(this);
        btnQueryBalance.setOnClickListener(this);
        btnPwdManage.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_register:
               // A saved mobile number is taken to mean a pay account exists, so registration is
               // offered only while it is empty; password management below uses the reverse check.
               if (TextUtils.isEmpty(SP.getMobileNo(this))) {
                   startActivity(new Intent(this,PayRegisterActivity.class));
               }else {
                   showToast("已注册支付账号", 3000);
               }
                break;
            case R.id.btn_query_balance:
                balanceRequest();
                break;
            case R.id.btn_pwd_manage:
                if (!TextUtils.isEmpty(SP.getMobileNo(this))) {
                    initDialogPlus();
                }else {
                    showToast("请注册支付账号", 3000);
                }
                break;
        }
    }
    /**
     * 初始化dialogplus
     */
    private void initDialogPlus() {
        // Bottom sheet built from dialogplus_pwd_manage; it is cancelable, so closing it without a
        // tap sends no request.
        final DialogPlus dialog = DialogPlus.newDialog(this)
                .setContentHolder(new ViewHolder(R.layout.dialogplus_pwd_manage))
                .setGravity(Gravity.BOTTOM)
                .setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(DialogPlus dialog, View view) {
                        // The item ID only selects the type string; passwordRequest then handles
                        // every type the same way.
                        switch (view.getId()){
                            case R.id.txt_update_pay_pwd://修改支付密码
                                passwordRequest("3");
                                break;
                            case R.id.txt_update_login_pwd://修改登录密码
                                passwordRequest("1");
                                break;
                            case R.id.txt_change_login_pwd:
                                passwordRequest("2");
                                break;
                        }
                        // Runs after every tap in the sheet, including taps on views no case
                        // matches, so the sheet closes after any click.
                        dialog.dismiss();
                    }
                })
                .setExpanded(false)
                .setCancelable(true)
                .create();
        dialog.show();
    }

    private void passwordRequest(String type) {
        String userid = SP.getId(this);
        String mobileNo = SP.getMobileNo(this);
        // Both values go into the parameters, so with either one missing the method returns
        // without opening the page or showing a message.
        if (TextUtils.isEmpty(userid)|| TextUtils.isEmpty(mobileNo)){
            return;
        }
        String params = ParamsEncryptionImp.getInstance().passwordManage(userid,mobileNo,type);
        Intent intent = new Intent(this,PayWebActivity.class);
        intent.putExtra("data",params);
        intent.putExtra("url","appResetPassWord");
        startActivity(intent);
    }

    private void balanceRequest() {
        if (mBaseModelPay == null){
            mBaseModelPay = new BaseModelPay();
        }
        String mobileNo = SP.getMobileNo(this);
        String userid = SP.getId(this);
        // A missing user ID returns with no message, unlike the missing-number case below, which
        // shows a toast.
        if (TextUtils.isEmpty(userid)){
            return;
        }
        if (!TextUtils.isEmpty(mobileNo)){
            // Loading is shown only once both values are known; the success, failure-code and
            // error paths each call hideLoading.
            showLoading();
            // The request runs on an IO thread and results come back on the main thread, where the
            // toast and dialog calls below must run.
            mBaseModelPay.getAPi().queryBalancePay(userid,mobileNo)
                    .compose(this.<BalanceBean>bindToLifecycle())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<BalanceBean>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            // Any error from the observable ends here with a generic network-error
                            // toast and clears the loading view.
                            showToast("网络错误", 3000);
                            hideLoading();
                        }

                        @Override
                        public void onNext(BalanceBean bean) {
                            // Only response code "0000" counts as success; any other code shows a
                            // failure toast and no dialog.
                            if (bean.getPlain().getResp_code().equals("0000")){
                                String result = bean.getPlain().getResults().getResult().getCa_balance();
                                // The value is divided by 100 before display: "12345" parses to
                                // 12345.0, becomes 123.45, then the string "123.45".
                                String balance = Double.parseDouble(result)/100+"";
                                balanceDialog(balance);
                            }else {
                                showToast("查询余额失败", 3000);
                            }
                            hideLoading();
                        }
                    });
        }else {
            showToast("请注册支付账号", 3000);
        }
    }

    private void balanceDialog(String balance) {
        AlertDialog.Builder dialog = new AlertDialog.Builder(this);
        // Final formatting of the amount is left to StringUtil.m2; the dialog only adds the label
        // and a dismiss button.
        dialog.setMessage("当前余额：¥ "+ StringUtil.m2(balance));
        dialog.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        dialog.create().show();
    }
}
