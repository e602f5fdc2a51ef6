/*
 * Collects a name, phone, optional email, ID number, bank, bank region, account number and two
 * passwords, checks them, and sends them in two chained network calls. The bank comes back from
 * ChooseBankActivity through onActivityResult, and the region comes from the picker set up in
 * initAddress; both store codes in fields that registerRequest requires. registerRequest validates
 * the input and sends the first request. Only a reply with return code 0 leads saveInfo to send
 * the second; if that one returns "0000", the activity sets result code 2 and goes back. The
 * loading indicator shown before the first call is hidden by the callbacks that end the chain.
 */
package com.tortelin.havemoney.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bigkoo.pickerview.OptionsPickerView;
import com.tortelin.havemoney.R;
import com.tortelin.havemoney.bean.Bean;
import com.tortelin.havemoney.bean.PayBean;
import com.tortelin.havemoney.net.BaseModel;
import com.tortelin.havemoney.net.BaseModelPay;
import com.tortelin.havemoney.net.ParamsEncryptionImp;
import com.tortelin.havemoney.utils.CityUtil;
import com.tortelin.havemoney.utils.EncryptUtil;
import com.tortelin.havemoney.utils.SP;
import com.tortelin.havemoney.utils.StringUtil;
import com.tortelin.havemoney.utils.ToolbarHelper;
import com.tortelin.havemoney.view.common.BaseActivity;
import com.jakewharton.rxbinding.view.RxView;

import java.util.concurrent.TimeUnit;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 托管注册
 */

public class PayRegisterActivity extends BaseActivity {

    @Bind(R.id.register_etext_realname)
    EditText registerEtextRealname;
    @Bind(R.id.register_etext_phone)
    EditText registerEtextPhone;
    @Bind(R.id.register_etext_email)
    EditText registerEtextEmail;
    @Bind(R.id.register_etext_idcard)
    EditText registerEtextIdcard;
    @Bind(R.id.register_etext_num)
    EditText registerEtextNum;
    @Bind(R.id.register_btn_regiter)
    Button registerBtnRegiter;
    @Bind(R.id.txt_bank)
    TextView txtBank;
    @Bind(R.id.txt_bank_address)
    TextView txtBankAddress;
    @Bind(R.id.etext_pay_pwd)
    EditText etextPayPwd;
    @Bind(R.id.etext_pay_pwd_new)
    EditText etextPayPwdNew;

    /**
     * RESULT_CODE is handed back to the caller on success, and BANK_RESULT_CODE is what
     * onActivityResult expects from ChooseBankActivity; both equal 2. REQUEST_CODE tags the
     * bank-list launch.
     */
    private static final int RESULT_CODE = 2;
    private static final int REQUEST_CODE = 1;
    private static final int BANK_RESULT_CODE = 2;

    /**
     * Both models are created on first use, in saveInfo and registerRequest respectively, and then
     * reused.
     */
    private BaseModel mBaseModel;
    private OptionsPickerView mPvOptions;
    private BaseModelPay mBaseModelPay;
    /**
     * Both codes stay null until the user picks a region or a bank, and registerRequest refuses to
     * send while either is empty.
     */
    private String mBankAddressCode;
    private String mBankCode;
    private String mUserid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_register);
        // Binding must follow setContentView so the views exist, and it must precede initAddress
        // and initEvent, which use the bound fields.
        ButterKnife.bind(this);
        ToolbarHelper.setup(this, "用户注册", R.mipmap.img_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        initAddress();
        initEvent();
    }

    private void initAddress() {
        CityUtil.initCitys(this);
        mPvOptions = CityUtil.initPickView(this);
        mPvOptions.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {
                // Only the first two picker indices are used. The entry at
                // options2Items[options1][option2] supplies the shown name and the stored id, and
                // options3 is ignored. The black text marks a chosen value.
                txtBankAddress.setText(CityUtil.options2Items.get(options1).get(option2).getName());
                txtBankAddress.setTextColor(getResources().getColor(R.color.black));
                mBankAddressCode = CityUtil.options2Items.get(options1).get(option2).getId();
                Log.e("tag", mBankAddressCode);
            }
        });
    }

    private void initEvent() {
        // throttleFirst passes a click and drops further clicks for 500 ms, so a quick double tap
        // opens one bank list, shows one picker or sends one request.
        RxView.clicks(txtBank)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        //处理点击事件
                        Intent intent = new Intent(PayRegisterActivity.this, ChooseBankActivity.class);
                        startActivityForResult(intent, REQUEST_CODE);
                    }
                });
        RxView.clicks(txtBankAddress)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        //处理点击事件
                        mPvOptions.show();
                    }
                });
        RxView.clicks(registerBtnRegiter)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        //处理点击事件
                        registerRequest();
                    }
                });
    }

    private void registerRequest() {
        String realName = registerEtextRealname.getText().toString();
        String phone = registerEtextPhone.getText().toString();
        String email = registerEtextEmail.getText().toString();
        String idCardNum = registerEtextIdcard.getText().toString();
        String bankNum = registerEtextNum.getText().toString();
        String payPwd = etextPayPwd.getText().toString();
        String lPwd = etextPayPwdNew.getText().toString();
        // With no stored user id the method returns silently, without a toast.
        mUserid = SP.getId(this);
        if (TextUtils.isEmpty(mUserid))
            return;
        // Email is the only optional field; the two code fields check that a bank and a region
        // were actually chosen.
        if (TextUtils.isEmpty(realName)
                || TextUtils.isEmpty(phone)
                || TextUtils.isEmpty(idCardNum)
                || TextUtils.isEmpty(mBankCode)
                || TextUtils.isEmpty(bankNum)
                || TextUtils.isEmpty(mBankAddressCode)
                || TextUtils.isEmpty(payPwd)
                || TextUtils.isEmpty(lPwd)) {
            showToast("请填完整您的信息", 3000);
            return;
        }
        // Only length and first character are checked. "13912345678" passes, while "1391234567"
        // (10 characters) and "23912345678" fail.
        if (phone.length() != 11 || !phone.subSequence(0, 1).equals("1")) {
            showToast("手机号不正确", 3000);
            return;
        }
        // An entered email must pass StringUtil.isEmails; an empty one is skipped.
        if (!TextUtils.isEmpty(email)) {
            if (!StringUtil.isEmails(email)) {
                showToast("邮箱格式不正确", 3000);
                return;
            }
        }
        if (mBaseModelPay == null)
            mBaseModelPay = new BaseModelPay();
        showLoading();
        // Both passwords are sent as EncryptUtil.md5 hashes. Three positional parameters are
        // passed as empty strings.
        mBaseModelPay.getAPi().registerPay(mUserid, realName, idCardNum, phone, email, mBankAddressCode,
                mBankCode, "", "", bankNum, EncryptUtil.md5(payPwd), EncryptUtil.md5(lPwd), "")
                .compose(this.<PayBean>bindToLifecycle())
                //在IO线程进行网络请求
                .subscribeOn(Schedulers.io())
                //切换到主线程处理请求到的数据
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<PayBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        showToast("网络错误", 3000);
                        hideLoading();
                    }

                    @Override
                    public void onNext(PayBean bean) {
                        // On code 0 the loading indicator stays shown and saveInfo continues the
                        // chain. Any other code shows the server's message and hides it.
                        if (bean.getReturn_code() == 0) {
                            saveInfo();
                        } else {
                            showToast(bean.getMsg(), 3000);
                            hideLoading();
                        }
                    }
                });
    }

    //同步注册信息到后台
    private void saveInfo() {
        // The values are read again from the views, so saveInfo sends what is on screen when the
        // first reply arrives. The bank name is txtBank's displayed text.
        String realName = registerEtextRealname.getText().toString();
        String idCardNum = registerEtextIdcard.getText().toString();
        String bankName = txtBank.getText().toString();
        String bankNum = registerEtextNum.getText().toString();
        String phone = registerEtextPhone.getText().toString();
        // The phone is stored under "mobileNo" before the second request, so it stays stored even
        // if that request fails.
        SP.put(this, "mobileNo", phone);
        if (mBaseModel == null)
            mBaseModel = new BaseModel();
        if (TextUtils.isEmpty(mUserid))
            return;
        // ParamsEncryptionImp builds the request from 18 positional values, most of them empty
        // strings, and phone appears twice. Keep this order in step with updatePayInfo's
        // parameters.
        mBaseModel.getAPi().updatePayInfo(ParamsEncryptionImp.getInstance().updatePayInfo(
                mUserid, "", realName, "", idCardNum, "", "", "", "",
                "", phone, bankName, bankNum, "", "", "", "", phone))
                .compose(this.<Bean>bindToLifecycle())
                //在IO线程进行网络请求
                .subscribeOn(Schedulers.io())
                //切换到主线程处理请求到的数据
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Bean>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        showToast("网络错误", 3000);
                        hideLoading();
                    }

                    @Override
                    public void onNext(Bean bean) {
                        // Only a returnNo equal to "0000" counts as success. hideLoading runs in
                        // both branches, and onError hides it too.
                        if (bean.getReturnNo().equals("0000")) {
                            showToast("注册成功", 3000);
                            setResult(RESULT_CODE);
                            onBackPressed();
                        } else {
                            showToast(bean.getReturnInfo(), 3000);
                        }
                        hideLoading();
                    }
                });
    }



    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a result for REQUEST_CODE that carries BANK_RESULT_CODE is taken; any other result
        // leaves the bank fields unchanged. The "bankName" extra is shown, and "bankCode" is kept
        // for registerRequest.
        if (requestCode == REQUEST_CODE && resultCode == BANK_RESULT_CODE) {
            txtBank.setText(data.getStringExtra("bankName"));
            txtBank.setTextColor(getResources().getColor(R.color.black));
            mBankCode = data.getStringExtra("bankCode");
            Log.e("tag", mBankCode);
        }
    }
}
