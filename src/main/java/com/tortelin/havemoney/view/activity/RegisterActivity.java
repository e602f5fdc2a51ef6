/*
 * Drives the sign-up screen. After ButterKnife fills the view fields, it shows a channel row based
 * on the analytics channel, prepares a fixed list of invite codes for a picker dialog, and routes
 * clicks to the code request, the registration, the terms page or the picker. Both network actions
 * first check the phone number locally. ParamsEncryptionImp then turns the inputs into one string
 * off the main thread, and that string goes through the shared BaseModel API, with the reply
 * handled on the main thread. A successful code request starts a 60-second countdown that locks
 * the code button; a successful registration returns result code 2 and closes the screen.
 */
package com.tortelin.havemoney.view.activity;

import android.annotation.SuppressLint;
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

import butterknife.Bind;
import butterknife.ButterKnife;

import com.tortelin.havemoney.R;
import com.tortelin.havemoney.bean.Bean;
import com.tortelin.havemoney.net.BaseModel;
import com.tortelin.havemoney.net.ParamsEncryptionImp;
import com.tortelin.havemoney.utils.EncryptUtil;
import com.tortelin.havemoney.utils.L;
import com.tortelin.havemoney.view.adapter.DialogPlusAdapter;
import com.tortelin.havemoney.view.common.BaseActivity;
import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.OnItemClickListener;
import com.umeng.analytics.AnalyticsConfig;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 文件描述：注册
 */
public class RegisterActivity extends BaseActivity implements View.OnClickListener {

    /**
     * The fields below are filled by the generated binder during ButterKnife.bind in onCreate,
     * which writes them directly, so they must stay non-private; they are null until that call.
     */
    @Bind(R.id.et_tel)
    EditText etTel;
    @Bind(R.id.btn_get_code)
    Button btnGetCode;
    @Bind(R.id.et_first_pwd)
    EditText etFirstPwd;
    @Bind(R.id.et_confirm_pwd)
    EditText etConfirmPwd;
    @Bind(R.id.cb_register)
    CheckBox cbRegister;
    @Bind(R.id.register_btn_commit)
    Button registerBtnCommit;
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.et_referrer_tel)
    EditText etReferrerTel;
    @Bind(R.id.ll_protocol)
    LinearLayout llProtocol;
    @Bind(R.id.et_code)
    EditText etCode;
    @Bind(R.id.et_invite_code)
    EditText etInviteCode;
    @Bind(R.id.et_qudao)
    EditText mEtQudao;
    @Bind(R.id.ll_qudao)
    LinearLayout mLlQudao;
    /**
     * Passed to setResult after a successful registration, so the calling screen can tell that the
     * sign-up went through.
     */
    private final int RESULT_CODE = 2;
    /**
     * Created lazily by whichever request runs first, then shared by both sendCodeRequest and
     * registerRequest.
     */
    private BaseModel mBaseModel;
    //弹窗邀请码
    private DialogPlus dialog;
    /**
     * Invite codes shown in the dialog; the adapter and the item-click handler both index into
     * this same list, so a clicked position maps to the right string.
     */
    private List<String> mData;
    private DialogPlusAdapter mDialogPlusAdapter;


    /**
     * Order matters: the layout must be set before ButterKnife.bind, and the fields must be bound
     * before the toolbar and the init methods use them, or they would still be null.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        ButterKnife.bind(this);
        toolbar.setTitle("");
        toolbar.setNavigationIcon(R.mipmap.arrow_black_left);
        // The toolbar's back arrow behaves exactly like the system back key.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        initView();
        initData();
        initEvent();
    }

    /**
     * Decides whether the channel row is shown and what it is pre-filled with, reading the channel
     * name that the analytics library reports for this build.
     */
    @SuppressLint("SetTextI18n")
    private void initView() {
        //根据获取友盟的渠道参数来确定是否显示渠道名称栏
        String channel = AnalyticsConfig.getChannel(this);
        // For one specific channel the row stays as the layout defines it and nothing is
        // pre-filled; for every other channel the row is made visible, so registerRequest will
        // read and send its text.
        if (!channel.equals("youcaiqi")) {
            mLlQudao.setVisibility(View.VISIBLE);
            // Stays 999 when the channel matches no case below; 999 matches nothing in the second
            // switch, so the field keeps whatever text the layout gave it while the row is still
            // visible.
            int type = 999;
            //编写一下不同的渠道对应条件进行判断
            switch (channel) {
                case "woshangdian":
                    type = 2;
                    break;
                case "meizu":
                    type = 1;
                    break;
                case "ruanba":
                    type = 0;
                    break;
                case "youyi":
                    type = 4;
                    break;
                case "jinli":
                    type = 3;
                    break;
                case "maopao":
                    type = 5;
                    break;
                case "jifeng":
                    type = 6;
                    break;
                case "Nduo":
                    type = 7;
                    break;
                case "yingyongle":
                    type = 8;
                    break;
                case "leshangdian":
                    type = 9;
                    break;
                case "kuAn":
                    type = 10;
                    break;
                case "sougou":
                    type = 11;
                    break;
                case "suNing":
                    type = 12;
                    break;
                case "vivio":
                    type = 13;
                    break;
                case "leshi":
                    type = 14;
                    break;
                case "chuizi":
                    type = 15;
                    break;
                case "yidongMM":
                    type = 16;
                    break;
                case "mianfei":
                    type = 17;
                    break;
                case "yunos":
                    type = 18;
                    break;
                case "uc":
                    type = 19;
                    break;
                case "ppzhushou":
                    type = 20;
                    break;
                case "huawei":
                    type = 21;
                    break;
                case "tiankong":
                    type = 22;
                    break;
                case "yingyong91":
                    type = 23;
                    break;
                case "feifan":
                    type = 24;
                    break;
                case "sanxing":
                    type = 25;
                    break;
                case "pc6":
                    type = 26;
                    break;
                case "chilian":
                    type = 27;
                    break;
                case "duote":
                    type = 28;
                    break;
                case "baiduyidong":
                    type = 29;
                    break;
                case "dangle":
                    type = 30;
                    break;
                case "kupai":
                    type = 31;
                    break;
                case "ZOL":
                    type = 32;
                    break;
                case "anzhi":
                    type = 33;
                    break;
                case "oppo":
                    type = 34;
                    break;
                case "wandoujia":
                    type = 35;
                    break;
                case "a360":
                    type = 36;
                    break;
                case "xunyou":
                    type = 37;
                    break;
                case "huajun":
                    type = 38;
                    break;
                case "zhongxing":
                    type = 39;
                    break;
                case "taipingyang":
                    type = 40;
                    break;
                case "mumayi":
                    type = 41;
                    break;
                case "xiaomi":
                    type = 42;
                    break;
                case "yingyongbao":
                    type = 43;
                    break;
            }
            // Turns the code back into text: each code from the first switch maps to the same
            // channel string that produced it, so a recognized channel ends up written into the
            // field unchanged.
            switch (type) {
                case 0:
                    mEtQudao.setText("ruanba");
                    break;
                case 1:
                    mEtQudao.setText("meizu");
                    break;
                case 2:
                    mEtQudao.setText("woshangdian");
                    break;
                case 3:
                    mEtQudao.setText("jinli");
                    break;
                case 4:
                    mEtQudao.setText("youyi");
                    break;
                case 5:
                    mEtQudao.setText("maopao");
                    break;
                case 6:
                    mEtQudao.setText("jifeng");
                    break;
                case 7:
                    mEtQudao.setText("Nduo");
                    break;
                case 8:
                    mEtQudao.setText("yingyongle");
                    break;
                case 9:
                    mEtQudao.setText("leshangdian");
                    break;
                case 10:
                    mEtQudao.setText("kuAn");
                    break;
                case 11:
                    mEtQudao.setText("sougou");
                    break;
                case 12:
                    mEtQudao.setText("suNing");
                    break;
                case 13:
                    mEtQudao.setText("vivio");
                    break;
                case 14:
                    mEtQudao.setText("leshi");
                    break;
                case 15:
                    mEtQudao.setText("chuizi");
                    break;
                case 16:
                    mEtQudao.setText("yidongMM");
                    break;
                case 17:
                    mEtQudao.setText("mianfei");
                    break;
                case 18:
                    mEtQudao.setText("yunos");
                    break;
                case 19:
                    mEtQudao.setText("uc");
                    break;
                case 20:
                    mEtQudao.setText("ppzhushou");
                    break;
                case 21:
                    mEtQudao.setText("huawei");
                    break;
                case 22:
                    mEtQudao.setText("tiankong");
                    break;
                case 23:
                    mEtQudao.setText("yingyong91");
                    break;
                case 24:
                    mEtQudao.setText("feifan");
                    break;
                case 25:
                    mEtQudao.setText("sanxing");
                    break;
                case 26:
                    mEtQudao.setText("pc6");
                    break;
                case 27:
                    mEtQudao.setText("chilian");
                    break;
                case 28:
                    mEtQudao.setText("duote");
                    break;
                case 29:
                    mEtQudao.setText("baiduyidong");
                    break;
                case 30:
                    mEtQudao.setText("dangle");
                    break;
                case 31:
                    mEtQudao.setText("kupai");
                    break;
                case 32:
                    mEtQudao.setText("ZOL");
                    break;
                case 33:
                    mEtQudao.setText("anzhi");
                    break;
                case 34:
                    mEtQudao.setText("oppo");
                    break;
                case 35:
                    mEtQudao.setText("wandoujia");
                    break;
                case 36:
                    mEtQudao.setText("a360");
                    break;
                case 37:
                    mEtQudao.setText("xunyou");
                    break;
                case 38:
                    mEtQudao.setText("huajun");
                    break;
                case 39:
                    mEtQudao.setText("zhongxing");
                    break;
                case 40:
                    mEtQudao.setText("taipingyang");
                    break;
                case 41:
                    mEtQudao.setText("mumayi");
                    break;
                case 42:
                    mEtQudao.setText("xiaomi");
                    break;
                case 43:
                    mEtQudao.setText("yingyongbao");
                    break;
            }
        }
    }

    /**
     * Builds the ten invite codes offered by the picker and the adapter that displays them; this
     * must run before showMyDialog, which hands the adapter to the dialog.
     */
    private void initData() {
        mData = new ArrayList<>();
        for (int i = 1; i < 11; i++) {
            // For i from 1 to 9 the code is "YCQ000" plus the digit, e.g. i = 3 gives "YCQ0003";
            // only i = 10 uses the longer prefix, giving "201718YCQ00010".
            if (i == 10) {
                mData.add("201718YCQ000" + i);
            } else {
                mData.add("YCQ000" + i);
            }
        }
        mDialogPlusAdapter = new DialogPlusAdapter(this, mData);
    }

    /**
     * Sends clicks on these four views to onClick. The invite-code field is opened through the
     * picker on click rather than only by typing.
     */
    private void initEvent() {
        btnGetCode.setOnClickListener(this);
        registerBtnCommit.setOnClickListener(this);
        llProtocol.setOnClickListener(this);
        etInviteCode.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Dispatches by view id; the ids here must match the views registered in initEvent, and
        // any other id is ignored.
        switch (v.getId()) {
            case R.id.btn_get_code:
                sendCodeRequest();
                break;
            case R.id.register_btn_commit:
                registerRequest();
                break;
            case R.id.ll_protocol:
                // Opens the agreement page in WebActivity, passing its address under the extra key
                // "url".
                Intent intent = new Intent(this, WebActivity.class);
                intent.putExtra("url", "https://www.company.example/index.php/text");
                startActivity(intent);
                break;
            case R.id.et_invite_code:
                showMyDialog();
                break;
        }
    }

    //显示弹窗
    private void showMyDialog() {
        // The dialog is created only once; later clicks show the same instance with the same
        // adapter and listener.
        if (dialog == null) {
            dialog = DialogPlus.newDialog(this)
                    .setAdapter(mDialogPlusAdapter)
                    .setOnItemClickListener(new OnItemClickListener() {
                        @Override
                        public void onItemClick(DialogPlus dialog, Object item, View view, int position) {
                            // The position indexes mData, the same list the adapter displays, and
                            // the chosen code replaces any text already in the field. The dialog
                            // parameter here shadows the field and is the one that was clicked.
                            etInviteCode.setText(mData.get(position));
                            dialog.dismiss();
                        }
                    })
                    .setExpanded(true)//设置为最大
                    .create();
        }
        dialog.show();
    }

    /**
     * 注册接口
     */
    private void registerRequest() {
        // Lazily creates the shared model if the code request has not already done so.
        if (mBaseModel == null) {
            mBaseModel = new BaseModel();
        }
        String tel = etTel.getText().toString();
        String code = etCode.getText().toString();
        String firstPwd = etFirstPwd.getText().toString();
        String confirmPwd = etConfirmPwd.getText().toString();
        String referrerTel = etReferrerTel.getText().toString();
        String inviteCode = etInviteCode.getText().toString();
        // The channel is sent only while its row is visible, which initView arranges for every
        // channel but one; otherwise an empty string is sent.
        String qudao = "";
        if (mLlQudao.getVisibility() == View.VISIBLE) {
            qudao = mEtQudao.getText().toString();
        }
        // The phone must be exactly 11 characters long and start with "1"; e.g. a 10-digit entry,
        // or one of 11 characters starting with "0", skips straight to the error toast at the end.
        if (tel.length() == 11 && tel.subSequence(0, 1).equals("1")) {
            // Checks run in this order and stop at the first failure: empty code, then either
            // password empty, then passwords that differ, then the agreement box unchecked; only
            // when all pass is anything sent.
            if (TextUtils.isEmpty(code)) {
                showToast("验证码不能为空", 3000);
            } else if (TextUtils.isEmpty(firstPwd) || TextUtils.isEmpty(confirmPwd)) {
                showToast("内容不能为空", 3000);
            } else if (!TextUtils.equals(firstPwd, confirmPwd)) {
                showToast("两次输入密码不一致", 3000);
            } else if (!cbRegister.isChecked()) {
                showToast("请同意该协议", 3000);
            } else {
                // The loading indicator shown here is hidden in both the success and the error
                // callback of the inner request.
                showLoading();
                // Two stages: ParamsEncryptionImp first packs the fields into one string on an io
                // thread, with the password MD5-hashed so the plain text is not passed on; the
                // resulting string is then posted by the inner request. The outer subscribe has no
                // observeOn, so the inner request is started from that io thread.
                ParamsEncryptionImp.getInstance()
                        .register(tel, code, EncryptUtil.md5(firstPwd), referrerTel, inviteCode, qudao)
                        .subscribeOn(Schedulers.io())
                        .subscribe(new Action1<String>() {
                            @Override
                            public void call(String s) {
                                // The inner request is composed with the base activity's
                                // bindToLifecycle and observed on the main thread, because its
                                // callbacks touch views and call setResult.
                                mBaseModel.getAPi().register(s)
                                        .compose(bindToLifecycle())
                                        .subscribeOn(Schedulers.io())
                                        .observeOn(AndroidSchedulers.mainThread())
                                        .subscribe(new Action1<Bean>() {
                                            @Override
                                            public void call(Bean bean) {
                                                // A return number of "0000" counts as success: the
                                                // result is set before onBackPressed, so the caller
                                                // receives it as the screen closes. Any other value
                                                // shows the server's message and leaves the form as
                                                // it is.
                                                if ("0000".equals(bean.getReturnNo())) {
                                                    setResult(RESULT_CODE);
                                                    showToast("注册成功", 3000);
                                                    onBackPressed();
                                                } else {
                                                    showToast(bean.getReturnInfo(), 3000);
                                                }
                                                hideLoading();
                                            }
                                        }, new Action1<Throwable>() {
                                            @Override
                                            public void call(Throwable throwable) {
                                                // Any error from the inner request shows a generic
                                                // network message and clears the loading indicator
                                                // so the screen is usable again.
                                                showToast("网络错误", 3000);
                                                hideLoading();
                                            }
                                        });
                            }
                        });
            }
        } else {
            showToast("手机号输入错误", 3000);
        }
    }

    /**
     * 发送验证码接口
     */
    private void sendCodeRequest() {
        // Shares the lazily created model with registerRequest.
        if (mBaseModel == null) {
            mBaseModel = new BaseModel();
        }
        final String tel = etTel.getText().toString();
        // Uses the same phone rule as registerRequest: 11 characters with a leading "1".
        if (tel.length() == 11 && tel.subSequence(0, 1).equals("1")) {
            showLoading();
            // Same two-stage flow as registration: the phone and the fixed argument "0" are packed
            // into one string on an io thread, then that string is sent by the inner request on
            // the shared API.
            ParamsEncryptionImp.getInstance()
                    .sendCode(tel, "0")
                    .subscribeOn(Schedulers.io())
                    .subscribe(new Action1<String>() {
                        @Override
                        public void call(String s) {
                            // Logs the packed string before it is sent.
                            L.e(s);
                            mBaseModel.getAPi().sendCode(s)
                                    .compose(bindToLifecycle())
                                    .subscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(new Action1<Bean>() {
                                        @Override
                                        public void call(Bean bean) {
                                            if ("0000".equals(bean.getReturnNo())) {
                                                //发送成功
                                                showToast("已发送", 3000);
                                                // The countdown starts only after the server accepts
                                                // the request, and the button is locked so the timer
                                                // cannot be started again while it runs; onFinish
                                                // unlocks it.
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
        } else {
            showToast("手机号不正确", 3000);
        }
    }


    /**
     * One countdown per activity: 60 seconds in 1-second ticks, driving the code button's label.
     */
    CountDownTimer timer = new CountDownTimer(60000, 1000) {


        @Override
        public void onTick(long millisUntilFinished) {
            if (btnGetCode != null) {
                // Shows the whole seconds left, e.g. 45000 ms remaining gives "45（s）".
                btnGetCode.setText(millisUntilFinished / 1000 + "（s）");
            }
        }

        @Override
        public void onFinish() {
            // Re-enables the button and changes its label to ask for another code.
            if (btnGetCode != null) {
                btnGetCode.setClickable(true);
                btnGetCode.setText("再次获取");
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        timer.cancel();
    }
}
