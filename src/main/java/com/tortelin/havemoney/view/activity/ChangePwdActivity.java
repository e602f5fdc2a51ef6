/*
 * Lets a signed-in user change their password. onCreate binds the views, reads the stored user id,
 * and wires a throttled commit button and a show-password checkbox. Each tap runs local checks in
 * a fixed order. When they all pass, request sends the user id and the MD5 of both passwords to
 * the server off the main thread. A success reply opens a dialog whose confirmation wipes the
 * saved login data and starts MainActivity with an exist flag; other replies and network errors
 * show a toast.
 */
package com.tortelin.havemoney.view.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.text.InputType;
import android.text.Selection;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.tortelin.havemoney.R;
import com.tortelin.havemoney.bean.Bean;
import com.tortelin.havemoney.net.BaseModel;
import com.tortelin.havemoney.net.ParamsEncryptionImp;
import com.tortelin.havemoney.utils.EncryptUtil;
import com.tortelin.havemoney.utils.SP;
import com.tortelin.havemoney.utils.ToolbarHelper;
import com.tortelin.havemoney.view.common.BaseActivity;
import com.jakewharton.rxbinding.view.RxView;

import java.util.concurrent.TimeUnit;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 修改密码
 */
public class ChangePwdActivity extends BaseActivity implements CompoundButton.OnCheckedChangeListener {

    @Bind(R.id.et_old_pwd)
    EditText etOldPwd;
    @Bind(R.id.et_new_pwd)
    EditText etNewPwd;
    @Bind(R.id.et_new_pwd_confirm)
    EditText etNewPwdConfirm;
    @Bind(R.id.cb)
    CheckBox cb;
    @Bind(R.id.btn_commit)
    Button btnCommit;
    /**
     * Created lazily on the first request and reused by later ones.
     */
    private BaseModel mBaseModel;
    /**
     * Read once in onCreate; if it is empty, request sends nothing and shows no message.
     */
    private String mUserid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_pwd);
        ButterKnife.bind(this);
        ToolbarHelper.setup(this, "修改密码", R.mipmap.img_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        mUserid = SP.getId(this);
        initEvent();
    }

    private void initEvent() {
        // throttleFirst passes only the first tap in each 500 ms window, so a quick double tap
        // cannot start two requests; the extra taps are dropped, not queued.
        RxView.clicks(btnCommit).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                String oldpwd = etOldPwd.getText().toString();
                String newpwd = etNewPwd.getText().toString();
                String confirmPwd = etNewPwdConfirm.getText().toString();
                // Checks run in this order and only the first failing one shows a toast. For
                // example, old "a", new "a", confirm "b" reports the same-password message, not
                // the mismatch.
                if (TextUtils.isEmpty(oldpwd)) {
                    showToast("原密码不能为空", 3000);
                } else if (TextUtils.isEmpty(newpwd)) {
                    showToast("新密码不能为空", 3000);
                } else if (TextUtils.isEmpty(confirmPwd)) {
                    showToast("再次输入新密码", 3000);
                } else if (oldpwd.equals(newpwd)) {
                    showToast("原密码与新密码一致", 3000);
                } else if (!newpwd.equals(confirmPwd)) {
                    showToast("两次密码不一致", 3000);
                } else {
                    request(oldpwd, newpwd);
                }
            }
        });
        cb.setOnCheckedChangeListener(this);
    }

    //修改密码的接口
    private void request(String oldpwd, String newpwd) {
        if (mBaseModel == null) {
            mBaseModel = new BaseModel();
        }
        if (!TextUtils.isEmpty(mUserid)) {
            showLoading();
            // Both passwords are MD5 hashed before reaching the parameter builder. bindToLifecycle
            // ties the subscription to the activity's lifecycle, the call runs on the io
            // scheduler, and results arrive on the main thread.
            mBaseModel.getAPi().changePwd(ParamsEncryptionImp.getInstance().changePwd(mUserid, EncryptUtil.md5(oldpwd), EncryptUtil.md5(newpwd))).compose(this.<Bean>bindToLifecycle()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<Bean>() {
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
                    // A return code of "0000" takes the success path; any other code shows the
                    // server's returnInfo text. Loading is hidden on both paths and also in
                    // onError.
                    if (bean.getReturnNo().equals("0000")) {
                        initDialog();
                    } else {
                        showToast(bean.getReturnInfo(), 3000);
                    }
                    hideLoading();
                }
            });
        }
    }

    /**
     * Confirming the dialog clears the cached userid, pwd, photo, tel and userName by writing
     * empty strings, then starts MainActivity with exist set to true.
     */
    private void initDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("修改成功，请重新登录");
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                SP.put(ChangePwdActivity.this, "userid", "");
                SP.put(ChangePwdActivity.this, "pwd", "");
                //清除缓存
                SP.put(ChangePwdActivity.this, "photo", "");
                SP.put(ChangePwdActivity.this, "tel", "");
                SP.put(ChangePwdActivity.this, "userName", "");
                startActivity(new Intent(ChangePwdActivity.this, MainActivity.class).putExtra("exist", true));
            }
        });
        builder.create().show();
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // The visible state uses the plain visible-password variation; the hidden state combines
        // TYPE_CLASS_TEXT with the password variation so input is masked.
        if (isChecked) {
            etOldPwd.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            etNewPwd.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            etNewPwdConfirm.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
        } else {
            etOldPwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            etNewPwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            etNewPwdConfirm.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        }
        // Each field's selection is set to the end of its text, so the cursor sits after the last
        // character once the input type has changed.
        Editable oldtext = etOldPwd.getText();
        Editable newText = etNewPwd.getText();
        Editable confirmText = etNewPwdConfirm.getText();
        if (oldtext != null) {
            Selection.setSelection(oldtext, oldtext.length());
        }
        if (newText != null) {
            Selection.setSelection(newText, newText.length());
        }
        if (confirmText != null) {
            Selection.setSelection(confirmText, confirmText.length());
        }
    }
}
