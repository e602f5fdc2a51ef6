/*
 * Logs a user in by phone number and password, optionally remembering the password as an MD5 hash
 * in preferences. onCreate binds the views, marks the result as cancelled, attaches the click and
 * text listeners, and refills the saved phone and, if remembered, the saved hash. A login tap
 * validates the input and sends the hashed password; on success, bindData stores the account data
 * before MainActivity opens and this screen closes. The forgot-password and register screens are
 * opened for a result, and a success from either clears the password field.
 */
package com.tortelin.havemoney.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.fennoto.net.BocResponse;

import com.tortelin.havemoney.R;
import com.tortelin.havemoney.bean.Bean;
import com.tortelin.havemoney.bean.UserBean;
import com.tortelin.havemoney.net.BaseModel;
import com.tortelin.havemoney.net.ParamsEncryptionImp;
import com.tortelin.havemoney.utils.EncryptUtil;
import com.tortelin.havemoney.utils.L;
import com.tortelin.havemoney.utils.SP;
import com.tortelin.havemoney.view.common.BaseActivity;
import com.tortelin.havemoney.view.common.MyApplication;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class LoginActivity extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.login_etext_phone)
    EditText loginEtextPhone;
    @Bind(R.id.login_etext_pwd)
    EditText loginEtextPwd;
    @Bind(R.id.login_btn_login)
    Button loginBtnLogin;
    @Bind(R.id.login_txt_find)
    TextView loginTxtFind;
    @Bind(R.id.login_txt_register)
    TextView loginTxtRegister;
    @Bind(R.id.login_remember_cbox)
    CheckBox loginRememberCbox;

    private BaseModel mBaseModel;

    /**
     * Set as the result in onCreate, so leaving the screen without logging in reports 10 to the
     * caller.
     */
    private final int CANCEL_CODE = 10;                  //取消关闭该activity的返回码
    /**
     * REQUEST_CODE is used for both child screens; RESULT_CODE marks a successful login to the
     * caller and is also the result code checked from the child screens.
     */
    private final int REQUEST_CODE = 1, RESULT_CODE = 2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);
        // Set first so any exit before a successful login returns CANCEL_CODE; loginRequest
        // replaces it with RESULT_CODE.
        setResult(CANCEL_CODE);
        initView();
        exchangeAccount();
        String tel = (String) SP.get(this, "tel", "");
        // The stored password is the hash written by bindData, or empty when remembering was off.
        String pwd = (String) SP.get(this, "pwd", "");
        loginEtextPhone.setText(tel);
        loginEtextPhone.setSelection(tel.length());
        // The saved value goes into the field only when the remember flag is set, and pwdHash then
        // recognises it and sends it unchanged.
        if ((boolean) SP.get(this, "isRememberPwd", false)) {
            loginEtextPwd.setText(pwd);
            loginRememberCbox.setChecked(true);
        }
    }

    private void initView() {
        loginBtnLogin.setOnClickListener(this);
        loginTxtRegister.setOnClickListener(this);
        loginTxtFind.setOnClickListener(this);
    }


    private void exchangeAccount() {
        loginEtextPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // At 11 characters, the length a valid number needs, focus moves to the password
                // box; clearing the phone box also wipes the password, so a refilled hash never
                // stays beside an empty account.
                if (s != null && s.length() == 11) {
                    loginEtextPwd.setFocusable(true);
                    loginEtextPwd.setFocusableInTouchMode(true);
                    loginEtextPwd.requestFocus();
                } else {
                    if (TextUtils.isEmpty(s.toString())) {
                        loginEtextPwd.setText("");
                    }
                }
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.login_btn_login:
                loginRequest();
                break;
            case R.id.login_txt_find:
                startActivityForResult(new Intent(this, ForgetPwdActivity.class), REQUEST_CODE);
                break;
            case R.id.login_txt_register:
                startActivityForResult(new Intent(this, RegisterActivity.class), REQUEST_CODE);
                break;
            default:
                break;
        }
    }

    /**
     * 登录请求
     */
    private void loginRequest() {
        if (mBaseModel == null) {
            mBaseModel = new BaseModel();
        }
        String tel = loginEtextPhone.getText().toString();
        String pwd = loginEtextPwd.getText().toString();
        if (TextUtils.isEmpty(tel)) {
            showToast("账号不能为空", 3000);
        } else if (TextUtils.isEmpty(pwd)) {
            showToast("密码不能为空", 3000);
        } else if (tel.length() == 11 && (tel.substring(0, 1).equals("1"))) {
            showLoading();
            mBaseModel.getAPi()
                    .login(ParamsEncryptionImp.getInstance().login(tel, pwdHash(pwd)))
                    .compose(this.<Bean>bindToLifecycle())
                    .map(new Func1<Bean, Object>() {
                        @Override
                        public Object call(Bean bean) {
                            // A "0000" return code yields the content parsed into a UserBean,
                            // while any other code yields the server's returnInfo message; the
                            // subscriber tells the two apart by type.
                            return bean.getReturnNo().equals("0000") ? BocResponse.getInstance().getContent(bean.getContent(), UserBean.class) : bean.getReturnInfo();
                        }
                    })
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<Object>() {
                        @Override
                        public void call(Object object) {
                            if (object instanceof UserBean) {
                                bindData((UserBean) object);
                                showToast("登录成功", 3000);
                                if (instance != null) {
                                    instance.finish();
                                }
                                // RESULT_CODE replaces the cancelled result set in onCreate before
                                // onBackPressed closes this screen.
                                setResult(RESULT_CODE);
                                startActivity(new Intent(LoginActivity.this, MainActivity.class));
                                onBackPressed();
                            } else if (object instanceof String) {
                                showToast((String) object, 3000);
                            }
                            hideLoading();
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            showToast("网络错误", 3000);
                            L.e("tag", throwable.getMessage());
                            hideLoading();
                    }
                    });
        } else {
            showToast("手机号错误", 3000);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both child screens share REQUEST_CODE, so a success from either one clears the password
        // field.
        if (requestCode == REQUEST_CODE && RESULT_CODE == resultCode) {
            loginEtextPwd.setText("");
        }
    }

    /**
     * A remembered password is stored as its MD5 hash, never as typed; a field refilled from it
     * already holds the hash.
     */
    private String pwdHash(String pwd) {
        // Example: typing "abc" when a different hash is stored sends md5("abc"), while a field
        // refilled with the stored hash matches it and is sent as is.
        return pwd.equals(SP.get(this, "pwd", "")) ? pwd : EncryptUtil.md5(pwd);
    }

    private void bindData(UserBean userBean) {
        if (loginRememberCbox.isChecked()) {
            // pwdHash runs before put, so it still compares against the previously stored value; a
            // refilled hash is saved again unchanged, and a newly typed password is saved hashed.
            SP.put(LoginActivity.this, "pwd", pwdHash(loginEtextPwd.getText().toString()));
            SP.put(LoginActivity.this, "isRememberPwd", true);
        } else {
            SP.put(LoginActivity.this, "pwd", "");
            SP.put(LoginActivity.this, "isRememberPwd", false);
        }
        // When the logged-in id differs from the stored one, the "bl" flag is reset and the lock
        // pattern cleared, so a previous account's lock does not carry over; this comparison must
        // run before saveUserInfo stores the new user's data.
        if (!SP.getId(LoginActivity.this).equals(userBean.getData().getId())) {
            SP.put(this, "bl", false);
            MyApplication.getInstance().getLockPatternUtils().clearLock();
        }
        SP.saveUserInfo(this, userBean);
    }
}
