/*
 * Handles a password reset: the user enters a phone number, asks for an SMS code, then submits the
 * code and a new password twice. Both requests check the phone number first and create the shared
 * BaseModel lazily. Their responses come back on the main thread, bound to the activity lifecycle.
 * A successful code request starts a 60-second countdown that locks the get-code button until it
 * finishes. A successful reset sets result code 2 and closes the screen, and onDestroy cancels the
 * countdown.
 */
package com.tortelin.havemoney.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.tortelin.havemoney.R;
import com.tortelin.havemoney.bean.Bean;
import com.tortelin.havemoney.net.BaseModel;
import com.tortelin.havemoney.net.ParamsEncryptionImp;
import com.tortelin.havemoney.utils.EncryptUtil;
import com.tortelin.havemoney.utils.L;
import com.tortelin.havemoney.view.common.BaseActivity;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class ForgetPwdActivity extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.et_tel)
    EditText etTel;
    @Bind(R.id.et_code)
    EditText etCode;
    @Bind(R.id.btn_get_code)
    Button btnGetCode;
    @Bind(R.id.et_first_pwd)
    EditText etFirstPwd;
    @Bind(R.id.et_confirm_pwd)
    EditText etConfirmPwd;
    @Bind(R.id.cb_register)
    CheckBox cbRegister;
    @Bind(R.id.llayout)
    LinearLayout llayout;
    @Bind(R.id.btn_commit)
    Button btnCommit;
    @Bind(R.id.ll_protocol)
    LinearLayout llProtocol;
    /**
     * Built in the constructor and started only after the server confirms a code was sent.
     */
    CountDownTimer timer;
    private BaseModel mBaseModel;
    /**
     * Sent back with setResult after a successful reset, so the caller can tell that the password
     * was changed.
     */
    private final int RESULT_CODE = 2; //result的反馈码

    public ForgetPwdActivity() {
        // Counts down 60 seconds in 1-second ticks. Each tick shows the whole seconds left, e.g.
        // 45000 ms left shows "45（s）".
        timer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // The timer is created before onCreate binds the views, so the button field is
                // checked before use.
                if (btnGetCode != null) {
                    btnGetCode.setText(millisUntilFinished / 1000 + "（s）");
                }
            }

            @Override
            public void onFinish() {
                if (btnGetCode != null) {
                    // Lets the user ask for a new code once the lockout ends.
                    btnGetCode.setClickable(true);
                    btnGetCode.setText("再次获取");
                }
            }
        };
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget_pwd);
        ButterKnife.bind(this);
        toolbar.setTitle("");
        toolbar.setNavigationIcon(R.mipmap.arrow_black_left);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // Listeners are attached only after ButterKnife.bind, because before that the button
        // fields are still null.
        initEvent();
    }

    private void initEvent() {
        btnCommit.setOnClickListener(this);
        btnGetCode.setOnClickListener(this);
        llProtocol.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // One listener serves three views and tells them apart by view id: submit, request a code,
        // or open the agreement page in WebActivity.
        switch (v.getId()) {
            case R.id.btn_commit:
                forgetPwdRequest();
                break;
            case R.id.btn_get_code:
                sendCodeRequest();
                break;
            case R.id.ll_protocol:
                Intent intent = new Intent(this, WebActivity.class);
                intent.putExtra("url", "https://www.lender.example/index.php/text");
                startActivity(intent);
                break;
        }
    }

    /**
     * 找回密码请求
     */
    private void forgetPwdRequest() {
        // The model is created on first use and reused by both requests.
        if (mBaseModel == null) {
            mBaseModel = new BaseModel();
        }
        // The checks run in order, and only the first failure is shown. The phone number must have
        // 11 characters and start with "1". Because the length test comes first, an empty field is
        // rejected before subSequence could go out of range. Then come a non-empty code, both
        // passwords non-empty and equal, and the agreement checkbox ticked.
        String tel = etTel.getText().toString();
        String code = etCode.getText().toString();
        String firstPwd = etFirstPwd.getText().toString();
        String confirmPwd = etConfirmPwd.getText().toString();

        //表单非空验证
        if (tel.length() != 11 || !tel.subSequence(0, 1).equals("1")) {
            showToast("手机号输入错误", 3000);
        } else if (TextUtils.isEmpty(code)) {
            showToast("验证码不能为空", 3000);
        } else if (TextUtils.isEmpty(firstPwd) || TextUtils.isEmpty(confirmPwd)) {
            showToast("密码不能为空", 3000);
        } else if (!TextUtils.equals(firstPwd, confirmPwd)) {
            showToast("两次输入密码不一致", 3000);
        } else if (!cbRegister.isChecked()) {
            Toast.makeText(this, "请同意该协议", Toast.LENGTH_SHORT).show();
        } else {
            // The new password is sent as its MD5 hash together with the phone number and code.
            // Work runs on the io scheduler, results arrive on the main thread, and
            // bindToLifecycle stops delivery once the activity's lifecycle ends.
            showLoading();
            mBaseModel.getAPi()
                    .forgetPwd(ParamsEncryptionImp
                            .getInstance()
                            .fogetPwd(tel, code, EncryptUtil.md5(firstPwd)))
                    .compose(this.<Bean>bindToLifecycle())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<Bean>() {
                        @Override
                        public void call(Bean bean) {
                            // "0000" means success. The result code is set before onBackPressed so
                            // that the caller receives it.
                            if (bean.getReturnNo().equals("0000")) {
                                //交易成功
                                setResult(RESULT_CODE);
                                showToast("找回密码成功",3000);
                                onBackPressed();
                            } else {
                                //交易失败
                                showToast(bean.getReturnInfo(), 3000);
                            }
                            // The loading indicator is hidden on both the success and the failure
                            // reply.
                            hideLoading();
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            // Network or parse errors only show a toast. The user stays on the
                            // form and can try again.
                            showToast("网络错误", 3000);
                            hideLoading();
                        }
                    });
        }

    }

    /**
     * 验证码请求
     */
    private void sendCodeRequest() {
        // Fetches a code in two stages: ParamsEncryptionImp builds a request string from the phone
        // number on the io scheduler, and that string is then sent through the API.
        if (mBaseModel == null) {
            mBaseModel = new BaseModel();
        }
        String tel = etTel.getText().toString();
        //表单非空验证
        if (tel.length() != 11 || !tel.subSequence(0, 1).equals("1")) {
            showToast("手机号不正确", 3000);
        } else {
            showLoading();
            // The outer stage only switches to the io scheduler; the inner call moves its result
            // to the main thread before it touches the views.
            ParamsEncryptionImp.getInstance().sendCode(tel, "1").subscribeOn(Schedulers.io()).subscribe(new Action1<String>() {
                @Override
                public void call(String s) {
                    L.e(s);
                    mBaseModel.getAPi().sendCode(s).compose(ForgetPwdActivity.this.<Bean>bindToLifecycle())
                            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Action1<Bean>() {
                                @Override
                                public void call(Bean bean) {
                                    // After a confirmed send, the countdown starts and the button
                                    // stops taking clicks until onFinish turns them back on.
                                    if ("0000".equals(bean.getReturnNo())) {
                                        showToast("已发送",3000);
                                        timer.start();
                                        btnGetCode.setClickable(false);
                                    } else {
                                        showToast(bean.getReturnInfo(), 3000);
                                    }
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
            });
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops pending ticks so the timer doesn't keep running after the activity is gone.
        timer.cancel();
    }
}
