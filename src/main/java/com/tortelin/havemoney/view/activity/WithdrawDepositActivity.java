/*
 * Screen for withdrawing money to a bank card. onCreate sets up the toolbar, then initView labels
 * the form and starts a user-info query. That query's result either shows a masked card and bank
 * name or leaves the add-card icon active. initEvent wires throttled clicks: commit runs request,
 * the icon opens PayRegisterActivity for a result, and the agreement text opens a web page, while
 * a watcher keeps at most two decimals in the amount. request validates the amount and the
 * agreement, converts the amount to cents and passes parameters built by ParamsEncryptionImp to
 * PayWebActivity; a register result re-runs the user-info query.
 */
package com.tortelin.havemoney.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.Selection;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.tortelin.havemoney.R;
import com.tortelin.havemoney.bean.Bean;
import com.tortelin.havemoney.bean.UserInfoBean;
import com.tortelin.havemoney.net.BaseModel;
import com.tortelin.havemoney.net.ParamsEncryptionImp;
import com.tortelin.havemoney.utils.SP;
import com.tortelin.havemoney.view.common.BaseActivity;
import com.jakewharton.rxbinding.view.RxView;

import java.util.concurrent.TimeUnit;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class WithdrawDepositActivity extends BaseActivity {

    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.txt_money)
    TextView txtMoney;
    @Bind(R.id.etext_money)
    EditText etextMoney;
    @Bind(R.id.txt_protocol)
    TextView txtProtocol;
    @Bind(R.id.cb_protocol)
    CheckBox cbProtocol;
    @Bind(R.id.btn_commit)
    Button btnCommit;
    @Bind(R.id.withdrawals_img_more)
    ImageView withdrawalsImgMore;
    @Bind(R.id.text_bank_name)
    TextView textBankName;
    @Bind(R.id.etxt_bank_num)
    EditText etxtBankNum;
    private BaseModel mBaseModel;
    /**
     * Sent back through setResult once a withdrawal is about to start, so a caller that opened
     * this screen for a result receives it.
     */
    private final int RESULT_CODE = 2;
    /**
     * The result code PayRegisterActivity returns after a registration; onActivityResult reacts
     * only to it.
     */
    private static final int REGISTER_RESULT_CODE = 2;//跳转返回值
    /**
     * Tags the PayRegisterActivity launch; onActivityResult reacts only when the request code
     * matches this value.
     */
    private static final int REQUEST_CODE = 0; // 请求码

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recharge_tixian);
        // Binding must follow setContentView so the views exist, and must precede the toolbar
        // calls below, which use the bound field.
        ButterKnife.bind(this);
        toolbar.setTitle("提现");

        toolbar.setNavigationIcon(R.mipmap.img_back);
        toolbar.inflateMenu(R.menu.menu_tixian_record);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                // Only the record item is handled, and returning false in every case leaves the
                // click reported as not consumed.
                switch (item.getItemId()) {
                    case R.id.action_money:

                        startActivity(new Intent(WithdrawDepositActivity.this, MoneyRecordActivity.class).putExtra("title","提现"));
                        break;
                }
                return false;
            }
        });
        // initView triggers the first user-info query; initEvent then attaches the click and text
        // handlers.
        initView();
        initEvent();

    }

    private void initEvent() {
        // throttleFirst passes the first click and drops any others within 500 ms, so a fast
        // double tap submits only once.
        RxView.clicks(btnCommit)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        request();
                    }
                });
        RxView.clicks(withdrawalsImgMore)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        Intent intent = new Intent(WithdrawDepositActivity.this, PayRegisterActivity.class);
                        // Started for a result so that a completed registration can refresh the
                        // card details in onActivityResult.
                        startActivityForResult(intent, REQUEST_CODE);

                    }
                });
        RxView.clicks(txtProtocol)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        Intent intent = new Intent(WithdrawDepositActivity.this, WebActivity.class);
                        intent.putExtra("url", "https://www.company.example/index.php/text");
                        startActivity(intent);
                    }
                });
        //限制键入两位小数
        etextMoney.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                String temp = editable.toString();
                int posDot = temp.indexOf(".");
                // With no dot, or a dot in first place, the text is left untouched.
                if (posDot <= 0) return;
                // Example: "12.345" has posDot 2 and three decimals (6 - 2 - 1), so the character
                // at index 5 is removed, giving "12.34". The delete fires this watcher again, so a
                // longer fraction loses one digit per pass until two remain.
                if (temp.length() - posDot - 1 > 2) {
                    editable.delete(posDot + 3, posDot + 4);

                }
            }
        });
    }

    private void dataRequest() {

        // The model is created once and reused by later queries triggered from onActivityResult.
        if (mBaseModel == null) {
            mBaseModel = new BaseModel();
        }
        String userid = SP.getId(this);

        // Without a stored id, no request is made and no loading indicator is shown.
        if (!TextUtils.isEmpty(userid)) {

            showLoading();
            mBaseModel
                    .getAPi()
                    .queryUserInfo(ParamsEncryptionImp.getInstance().queryUserInfo(userid))
                    .compose(this.<Bean>bindToLifecycle())
                    .map(new Func1<Bean, Object>() {
                        @Override
                        public Object call(Bean bean) {
                            // onNext handles a UserInfoBean or a String message from handleParams;
                            // any other result only hides the loading indicator.
                            return handleParams(bean, UserInfoBean.class);
                        }
                    })
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<Object>() {
                        @Override
                        public void onCompleted() {
                        }

                        @Override
                        public void onError(Throwable e) {
                            // Errors hide the loading indicator too, since onCompleted does
                            // nothing.
                            showToast("网络错误", 3000);
                            hideLoading();
                        }

                        @Override
                        public void onNext(Object o) {
                            if (o instanceof UserInfoBean) {
                                UserInfoBean bean = (UserInfoBean) o;
                                bindData(bean);

                            } else if (o instanceof String) {
                                showToast((String) o, 3000);
                            }
                            hideLoading();
                        }
                    });


        }
    }

    private void bindData(UserInfoBean bean) {
        String bankCardNo = bean.getData().getKahao();
        String bankName = bean.getData().getYinhang();
        // With a card on file, the number is shown masked, e.g. "12345678" becomes "****  ****
        // ****  5678" and "123" stays whole. The caret moves to the end, and the add-card icon is
        // disabled and hidden.
        if (!TextUtils.isEmpty(bankCardNo)) {
            // Only the last 4 digits show, whatever the number's length.
            etxtBankNum.setText("****  ****  ****  " + bankCardNo.substring(Math.max(0, bankCardNo.length() - 4)));
            Editable etable = etxtBankNum.getText();
            Selection.setSelection(etable, etable.length());
            withdrawalsImgMore.setClickable(false);
            textBankName.setText(bankName);
            //隐藏
            withdrawalsImgMore.setVisibility(View.INVISIBLE);
        } else {
            // With no card yet, the icon stays clickable so one can be registered; the bank name
            // is left as it was.
            withdrawalsImgMore.setClickable(true);
        }

    }

    private void request() {
        String userid = SP.getId(this);
        String mobileNo = SP.getMobileNo(this);
        // A missing mobile number stops the request before the amount is read.
        if (TextUtils.isEmpty(mobileNo)) {
            showToast("请先注册支付账号", 3000);
        } else {
            //将提现金额*100
            String moneyText = etextMoney.getText().toString();
            // Amount in cents, rounded: "150.5" gives 15050, and "100.29" 10029.
            int inputMoney = TextUtils.isEmpty(moneyText) || moneyText.equals(".") ? 0 : (int) Math.round(Double.parseDouble(moneyText) * 100);

            // The empty check comes first so that an empty field or a lone "." gets its own
            // message instead of the minimum-amount one, since both map to 0 cents.
            if (TextUtils.isEmpty(moneyText) || moneyText.equals(".")) {
                showToast("请输入提现金额", 3000);
            } else if (inputMoney < 10000) {
                showToast("提现金额需≥100", 3000);//界面的金额未*100
            } else if (!cbProtocol.isChecked()) {
                showToast("请同意协议", 3000);
            } else {
                // The result is set before PayWebActivity opens, while this screen stays in the
                // back stack.
                setResult(RESULT_CODE);
                //跳转到新界面进行提现

                String amt= inputMoney+"";
                // The amount is passed as a whole-number string of cents, e.g. "15050".
                String params= ParamsEncryptionImp.getInstance().payRecharge(userid, mobileNo, amt );
                Intent intent=new Intent(this,PayWebActivity.class);
                intent.putExtra("data",params);
                intent.putExtra("url","tixian");
                startActivity(intent);

            }
        }

    }

    private void initView() {
        txtMoney.setText("提现金额（元）");
        etextMoney.setHint("提现金额≥100元");
        txtProtocol.setText("《提现服务协议》");
        dataRequest();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        Log.e("resultCode",""+resultCode);
        Log.e("requestCode",""+requestCode);
        // Only a return from PayRegisterActivity carrying the register result re-queries user
        // info, so a newly added card replaces the add-card icon.
        if (requestCode == REQUEST_CODE) {
            if (REGISTER_RESULT_CODE == resultCode) {
                dataRequest();
            }
        }




    }
}
