/*
 * Runs the recharge screen: it loads the user's info to show a masked bank card, checks an amount
 * typed with up to two decimals, and passes parameters built for that amount in cents to
 * PayWebActivity. onCreate binds the views and wires the toolbar, then calls initView, which
 * fetches the user info, and initEvent, which attaches the click and text handlers. When no card
 * is bound, the arrow icon opens PayRegisterActivity with request code 0. If that screen returns
 * RESULT_CODE, onActivityResult fetches the user info again.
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

/**
 * 充值
 */
public class RechargeActivity extends BaseActivity {


    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.withdrawals_img_more)
    ImageView withdrawalsImgMore;
    @Bind(R.id.btn_commit)
    Button btnCommit;
    @Bind(R.id.etext_money)
    EditText etextMoney;
    @Bind(R.id.cb_protocol)
    CheckBox cbProtocol;
    @Bind(R.id.text_bank_name)
    TextView textBankName;
    @Bind(R.id.etxt_bank_num)
    EditText etxtBankNum;
    @Bind(R.id.txt_protocol)
    TextView txtProtocol;
    /**
     * Used in both directions: set on this activity before payment starts, and expected back from
     * PayRegisterActivity to trigger a refetch.
     */
    private final int RESULT_CODE = 2;

    /**
     * Created on the first dataRequest and reused by later fetches.
     */
    private BaseModel mBaseModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recharge_tixian);
        // Views must be bound before the toolbar and handlers below touch these fields, or the
        // fields are still null.
        ButterKnife.bind(this);

        toolbar.setTitle("充值");
        toolbar.setNavigationIcon(R.mipmap.img_back);
        toolbar.inflateMenu(R.menu.menu_recharge_record);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                // Only the record item is handled, and it opens MoneyRecordActivity with a title
                // extra; returning false reports the click as not consumed.
                switch (item.getItemId()) {
                    case R.id.action_money:
                        startActivity(new Intent(RechargeActivity.this, MoneyRecordActivity.class).putExtra("title","充值"));
                        break;

                }
                return false;
            }
        });
        // initView does nothing but start the user-info fetch through dataRequest.
        initView();
        initEvent();
    }


    private void initEvent() {
        // throttleFirst lets the first tap through and drops further taps within the next 500 ms,
        // so a quick double tap runs request only once.
        RxView.clicks(btnCommit).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                request();
            }
        });
        RxView.clicks(withdrawalsImgMore).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                Intent intent = new Intent(RechargeActivity.this, PayRegisterActivity.class);
                // Request code 0 is the value onActivityResult checks before refetching the card
                // details.
                startActivityForResult(intent, 0);
            }
        });
        RxView.clicks(txtProtocol).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                Intent intent = new Intent(RechargeActivity.this, WebActivity.class);
                intent.putExtra("url", "https://www.app-provider.example/index.php/text");
                startActivity(intent);
            }
        });

        // limit the amount to two decimal places
        etextMoney.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable edt) {
                String temp = edt.toString();
                int posDot = temp.indexOf(".");
                // Nothing is limited when there is no dot or when the dot is the first character.
                if (posDot <= 0) return;
                // For 12.345, posDot is 2 and 6 - 2 - 1 = 3, so the character at index 5 is
                // removed, leaving 12.34; the deletion fires afterTextChanged again, which now
                // counts two digits and stops.
                if (temp.length() - posDot - 1 > 2) {
                    edt.delete(posDot + 3, posDot + 4);
                }
            }
        });
    }

    private void dataRequest() {
        if (mBaseModel == null) {
            mBaseModel = new BaseModel();
        }
        // When the stored id is empty, no fetch happens and no loading indicator appears.
        String userid = SP.getId(this);
        if (!TextUtils.isEmpty(userid)) {
            showLoading();

            mBaseModel.getAPi()
                    .queryUserInfo(ParamsEncryptionImp.getInstance().queryUserInfo(userid))
                    .compose(this.<Bean>bindToLifecycle())
                    .map(new Func1<Bean, Object>() {
                        @Override
                        public Object call(Bean bean) {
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
                            showToast("网络错误", 3000);
                            // hideLoading is called in both onError and onNext, so the indicator
                            // clears however the request ends.
                            hideLoading();
                        }

                        @Override
                        public void onNext(Object o) {
                            if (o instanceof UserInfoBean) {
                                UserInfoBean bean = (UserInfoBean) o;
                                bindData(bean);
                            } else if (o instanceof String) {
                                // Any other result type is ignored, but loading is still hidden
                                // below.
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
        if (!TextUtils.isEmpty(bankCardNo)) {
            // Only the last 4 digits show, whatever the number's length.
            etxtBankNum.setText("****  ****  ****  " + bankCardNo.substring(Math.max(0, bankCardNo.length() - 4)));
            Editable etable = etxtBankNum.getText();
            // Puts the cursor at the end of the masked text.
            Selection.setSelection(etable, etable.length());
            // With a card bound, the register arrow is disabled and hidden; the bank name is set
            // only in this branch.
            withdrawalsImgMore.setClickable(false);
            textBankName.setText(bankName);
            withdrawalsImgMore.setVisibility(View.INVISIBLE);
        } else {

            // With no card, the arrow stays tappable so a payment account can be registered.
            withdrawalsImgMore.setClickable(true);
        }
    }

    private void request() {
        String userid = SP.getId(this);
        String mobileNo = SP.getMobileNo(this);
        // Checks run in order: payment account, non-empty amount, minimum amount, then the
        // protocol checkbox; each failure shows a toast and stops.
        if (TextUtils.isEmpty(mobileNo)) {
            showToast("请先注册支付账号", 3000);
            return;
        }
        // A lone dot would make parseDouble throw, so it is rejected together with the empty case.
        if (TextUtils.isEmpty(etextMoney.getText().toString()) || etextMoney.getText().toString().equals(".")) {
            showToast("请输入充值金额", 3000);
            return;
        }
        // amount in cents, rounded: 100.29 * 100 is 10028.999... as a double
        int inputMoney = (int) Math.round(Double.parseDouble(etextMoney.getText().toString()) * 100);
        // 10000 cents is 100 units: 99.99 gives 9999 and is refused, while 100 gives 10000 and
        // passes.
        if (inputMoney < 10000) {
            showToast("充值金额需≥100", 3000);
        } else if (!cbProtocol.isChecked()) {
            showToast("请同意协议", 3000);
        } else {
            // The result is set before the payment page is launched, so the caller of this screen
            // receives RESULT_CODE.
            setResult(RESULT_CODE);
            // The amount is sent as an integer string of cents; for example, 150.5 becomes
            // "15050".
            String amt = inputMoney + "";

            String params = ParamsEncryptionImp.getInstance().payRecharge(userid, mobileNo, amt);

            Intent intent = new Intent(this, PayWebActivity.class);
            intent.putExtra("data", params);
            intent.putExtra("url", "chongzhi");
            startActivity(intent);
        }
    }

    private void initView() {
        dataRequest();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.e("resultCode", resultCode + "");
        Log.e("requestCode", requestCode + "");
        // Only a return from PayRegisterActivity carrying RESULT_CODE refreshes the card info; any
        // other result is ignored.
        if (requestCode == 0 && RESULT_CODE == resultCode) {
            dataRequest();
        }
    }
}
