/*
 * Account-info screen that loads the user's phone number, real name and certificate number from
 * the server and shows them partly masked. It also offers rows that open related screens and
 * handles logout. The gesture-lock switch is kept in step with the "bl" preference: initView reads
 * it, a tap on the switch starts the create or unlock screen with REQUEST_CODE, and
 * onActivityResult writes the outcome back to "bl", the switch, the label and the reset row.
 */
package com.tortelin.havemoney.view.activity;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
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
import com.tortelin.havemoney.view.common.MyApplication;
import com.kyleduo.switchbutton.SwitchButton;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class AccountInfoActivity extends BaseActivity implements View.OnClickListener{
    @Bind(R.id.safeguard_account)
    LinearLayout safeguardAccount;
    @Bind(R.id.safeguard_realname)
    LinearLayout safeguardRealname;
    @Bind(R.id.safeguard_dentity)
    LinearLayout safeguardDentity;
    @Bind(R.id.safeguard_exchange_pwd)
    LinearLayout safeguardExchangePwd;
    @Bind(R.id.safeguard_exchange_gesture)
    LinearLayout safeguardExchangeGesture;
    @Bind(R.id.btn_logout)
    Button btnLogout;
    @Bind(R.id.txt_account)
    TextView txtAccount;
    @Bind(R.id.txt_real_name)
    TextView txtRealName;
    @Bind(R.id.txt_idcard)
    TextView txtIdcard;
    @Bind(R.id.safeguard_exchange_txt)
    TextView safeguardExchangeTxt;
    @Bind(R.id.sb)
    SwitchButton sb;
    @Bind(R.id.txt_gesture)
    TextView txtGesture;
    private String mUserid;
    private BaseModel mBaseModel;
    /**
     * Both gesture launches from the switch use this one code, so onActivityResult tells them
     * apart by result code alone.
     */
    private static final int REQUEST_CODE = 0;//请求码
    private static final int RESULT_UNLOCKED = 2;//密码框关闭手势密码
    private static final int RESULT_CREATED = 3;//开启手势密码
    private static final int CANCEL_CODE = 10;//取消

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_safety_protect);
        ButterKnife.bind(this);
        ToolbarHelper.setup(this, "账户信息", R.mipmap.img_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // The ID must be set before dataRequest runs; an empty ID skips the info request entirely.
        mUserid = SP.getId(this);
        initView();
        initEvent();
        dataRequest();
    }

    private void initView() {
        // "bl" defaults to false, so with no stored value the switch starts off, the label offers
        // to turn gestures on and the reset row is hidden.
        boolean switchState = (boolean) SP.get(this, "bl", false);
        if (switchState) {
            sb.setChecked(true);
            txtGesture.setText("关闭手势");
        } else {
            sb.setChecked(false);
            txtGesture.setText("开启手势");
            // Only this line and the gesture-off result hide the reset row; only the
            // gesture-created result shows it again.
            safeguardExchangeGesture.setVisibility(View.GONE);
        }
    }

    private void dataRequest() {
        if (mBaseModel == null) {
            mBaseModel = new BaseModel();
        }
        if (!TextUtils.isEmpty(mUserid)) {
            showLoading();
            // handleParams turns the raw Bean into the value the subscriber checks: a UserInfoBean
            // is shown, a String is toasted and anything else is ignored. The map step runs on the
            // IO thread because subscribeOn covers the whole chain above it.
            mBaseModel.getAPi().queryUserInfo(ParamsEncryptionImp.getInstance().queryUserInfo(mUserid))
                    .compose(this.<Bean>bindToLifecycle())
                    .map(new Func1<Bean, Object>() {
                        @Override
                        public Object call(Bean bean) {
                            return handleParams(bean, UserInfoBean.class);
                        }
                    })
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<Object>() {
                        @Override
                        public void call(Object object) {
                            if (object instanceof UserInfoBean) {
                                bindData((UserInfoBean) object);
                            }else if (object instanceof String){
                                showToast(((String)object), 3000);
                            }
                            hideLoading();
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            // Errors from the request or from the map step both end here with a
                            // generic message.
                            showToast("网络错误", 3000);
                            hideLoading();
                        }
                    });
        }
    }

    @SuppressLint("SetTextI18n")
    private void bindData(UserInfoBean userInfoBean) {
        String tel = userInfoBean.getData().getTel();
        String userName = userInfoBean.getData().getRealName();
        String sfz = userInfoBean.getData().getCertNo();
        // Masking needs all three values and an 18-character certificate number; otherwise the
        // text views keep whatever text they already had.
        if (tel != null && userName != null && sfz != null && sfz.length() == 18){
            // Keeps the first two characters and everything from index 7: "12345678901" shows as
            // "12*****8901".
            txtAccount.setText(tel.substring(0, 2) + "*****" + tel.substring(7));
            // Replaces only the first character, so a three-character name shows as one star
            // followed by its last two characters.
            txtRealName.setText("*" + userName.substring(1));
            // Shows characters 0-3 and 15-17 of the 18, with five stars standing for the eleven
            // hidden in between.
            txtIdcard.setText(sfz.substring(0, 4) + "*****" + sfz.substring(15));
        }
    }

    private void initEvent() {
        safeguardAccount.setOnClickListener(this);
        safeguardRealname.setOnClickListener(this);
        safeguardDentity.setOnClickListener(this);
        safeguardExchangePwd.setOnClickListener(this);
        safeguardExchangeGesture.setOnClickListener(this);
        // The switch gets a click listener rather than a change listener, so only taps start a
        // gesture flow; the setChecked calls in initView and onActivityResult do not.
        sb.setOnClickListener(this);
        btnLogout.setOnClickListener(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results from the two REQUEST_CODE launches are handled; the reset-gesture launch
        // uses startActivity and returns nothing here. Other result codes leave the switch, the
        // flag and the label unchanged.
        if (requestCode == REQUEST_CODE) {
            switch (resultCode) {
                case RESULT_UNLOCKED://关闭手势
                    sb.setChecked(false);
                    txtGesture.setText("开启手势");
                    SP.put(this, "bl", false);
                    // Turning gestures off also clears the stored pattern, not just the "bl" flag.
                    MyApplication.getInstance().getLockPatternUtils().clearLock();
                    safeguardExchangeGesture.setVisibility(View.GONE);
                    break;
                case RESULT_CREATED://开启手势
                    sb.setChecked(true);
                    txtGesture.setText("关闭手势");
                    SP.put(this, "bl", true);
                    safeguardExchangeGesture.setVisibility(View.VISIBLE);
                    break;
                case CANCEL_CODE://取消，恢复开关状态
                    // The switch already shows the state the user tapped toward, so a cancel flips
                    // it back to what it was before the tap.
                    if (sb.isChecked()) {
                        sb.setChecked(false);
                    } else {
                        sb.setChecked(true);
                    }
                    break;
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.sb://切换手势密码
                // isChecked is read after the tap. Checked means gestures are being turned on and
                // a pattern must be created; unchecked opens the unlock screen with mark 1.
                if (sb.isChecked()) {
                    Intent createIntent = new Intent(this, CreateGesturePasswordActivity.class);
                    createIntent.putExtra("type", 1);
                    startActivityForResult(createIntent, REQUEST_CODE);
                } else {
                    Intent unlockIntent = new Intent(this, UnlockGesturePasswordActivity.class);
                    unlockIntent.putExtra("mark", 1);
                    startActivityForResult(unlockIntent, REQUEST_CODE);
                }
                break;
            case R.id.safeguard_exchange_gesture://重置手势密码
                Intent unlockIntent = new Intent(this, UnlockGesturePasswordActivity.class);
                // Opens the same unlock screen with mark 4 but without asking for a result, so
                // nothing on this screen changes when it returns.
                unlockIntent.putExtra("mark", 4);
                startActivity(unlockIntent);
                break;
            case R.id.safeguard_account://用户信息
                startActivity(new Intent(this, PayQueryUserInfoActivity.class));
                break;
            case R.id.safeguard_realname://实名认证
                startActivity(new Intent(this, PayRealNameActivity.class));
                break;
            case R.id.safeguard_dentity://身份认证
                startActivity(new Intent(this, IdentityConfirmActivity.class));
                break;
            case R.id.safeguard_exchange_pwd://修改密码
                startActivity(new Intent(this, ChangePwdActivity.class));
                break;
            case R.id.btn_logout://退出登录
                showDialog();
                break;
        }
    }
    /**
     * show logout dialog
     */
    private void showDialog() {
        AlertDialog.Builder dialog = new AlertDialog.Builder(this);
        dialog.setMessage("确认退出登录？");
        dialog.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                // Logout overwrites these five saved keys with empty strings; "bl" and the gesture
                // pattern are left as they are.
                SP.put(AccountInfoActivity.this, "userid", "");
                SP.put(AccountInfoActivity.this, "pwd", "");
                SP.put(AccountInfoActivity.this, "photo", "");
                SP.put(AccountInfoActivity.this, "tel", "");
                SP.put(AccountInfoActivity.this, "userName", "");
                Intent intent = new Intent(AccountInfoActivity.this, MainActivity.class);
                // MainActivity receives "exist" as true; this screen does not call finish here.
                intent.putExtra("exist",true);
                startActivity(intent);
            }
        });
        dialog.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        dialog.create().show();
    }
}
