/*
 * Shows a user's money summary (yesterday's income, total income, balance, red-packet amount and
 * card count) and opens other screens when its views are tapped. The user id is read once when the
 * view is created. Data is loaded only while a mobile number is stored in SP, checked at creation
 * and again each time the fragment is unhidden. A recharge or withdraw screen that returns
 * `RESULT_CODE` triggers a reload too. `dataRequest` sends the encrypted request on the io
 * scheduler and turns the response into a bean or a message string with `handleParams`. It then
 * writes the results into the bound views on the main thread.
 */
package com.tortelin.havemoney.view.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.tortelin.havemoney.R;
import com.tortelin.havemoney.bean.Bean;
import com.tortelin.havemoney.bean.MyAssetsBean;
import com.tortelin.havemoney.net.BaseModel;
import com.tortelin.havemoney.net.ParamsEncryptionImp;
import com.tortelin.havemoney.utils.SP;
import com.tortelin.havemoney.utils.StringUtil;
import com.tortelin.havemoney.view.activity.IncomeDetailActivity;
import com.tortelin.havemoney.view.activity.InvestmentRecordActivity;
import com.tortelin.havemoney.view.activity.MyCardBagActivity;
import com.tortelin.havemoney.view.activity.RechargeActivity;
import com.tortelin.havemoney.view.activity.RedPackageActivity;
import com.tortelin.havemoney.view.activity.WebActivity;
import com.tortelin.havemoney.view.activity.WithdrawDepositActivity;
import com.tortelin.havemoney.view.common.BaseFragment;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class AssetsFragment extends BaseFragment implements View.OnClickListener {
    @Bind(R.id.account_btn_recharge)
    Button accountBtnRecharge;
    @Bind(R.id.account_btn_tixian)
    Button accountBtnTixian;
    @Bind(R.id.ll_bank_card)
    LinearLayout llBankCard;
    @Bind(R.id.ll_income)
    LinearLayout llIncome;
    @Bind(R.id.ll_look_detail)
    LinearLayout llLookDetail;
    @Bind(R.id.iv_record)
    ImageView ivRecord;
    @Bind(R.id.txt_yesterday_income)
    TextView txtYesterdayIncome;
    @Bind(R.id.txt_banlance)
    TextView txtBanlance;
    @Bind(R.id.txt_card_num)
    TextView txtCardNum;
    @Bind(R.id.txt_all_income)
    TextView txtAllIncome;
    @Bind(R.id.txt_hong_num)
    TextView mTxtHongNum;
    @Bind(R.id.ll_hong)
    LinearLayout mLlHong;
    /**
     * Created on the first request and reused by every later reload.
     */
    private BaseModel mBaseModel;
    private String mUserid;
    /**
     * Both the recharge and withdraw screens are started with this code. `onActivityResult`
     * reloads only when it comes back paired with `RESULT_CODE`.
     */
    private final int REQUEST_CODE = 1;
    private final int RESULT_CODE = 2;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with no parent, so the root's layout params are not resolved against
        // `container`.
        View view = inflater.inflate(R.layout.fragment_assets, null);
        // Must run before `initView`, which dereferences the bound fields.
        ButterKnife.bind(this, view);
        // Read once per view creation. Later reloads use this value, and an empty id makes
        // `dataRequest` do nothing.
        mUserid = SP.getId(getActivity());
        initView();
        // Without a stored mobile number no request is made; only a toast saying no payment
        // account is registered is shown.
        if (!TextUtils.isEmpty(SP.getMobileNo(getActivity()))) {
            dataRequest();
        } else {
            showToast("您还未注册支付账号", 3000);
        }
        return view;
    }

    /**
     * Returns silently when `mUserid` is empty, without showing loading, so `hideLoading` is never
     * needed in that case.
     */
    private void dataRequest() {
        if (mBaseModel == null) {
            mBaseModel = new BaseModel();
        }

        if (!TextUtils.isEmpty(mUserid)) {
            showLoading();
            // The `map` step sits before `observeOn`, so `handleParams` runs on the io thread and
            // only the subscriber runs on the main thread. The composed lifecycle transformer ties
            // the subscription to the fragment's lifecycle.
            mBaseModel.getAPi().myAssets(ParamsEncryptionImp.getInstance().myAssets(mUserid))
                    .compose(this.bindToLifecycle())
                    .map(new Func1<Bean, Object>() {

                        @Override
                        public Object call(Bean bean) {
                            return handleParams(bean, MyAssetsBean.class);
                        }
                    })
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<Object>() {
                        @Override
                        public void call(Object o) {
                            // `handleParams` yields either the parsed bean or a message string.
                            // Any other result changes no text, but loading is still hidden below.
                            if (o instanceof MyAssetsBean) {
                                MyAssetsBean myAssetsBean = (MyAssetsBean) o;
                                // Yesterday's income is written only when present, so an empty
                                // value leaves the previous text in place. The other three fields
                                // are written on every success.
                                if (!TextUtils.isEmpty(myAssetsBean.getData().getShouyi())) {
                                    txtYesterdayIncome.setText(StringUtil.m2(myAssetsBean.getData().getShouyi()) + " 元");
                                }
                                txtAllIncome.setText(StringUtil.m2(myAssetsBean.getData().getZshouyi()) + " 元");
                                txtBanlance.setText(StringUtil.m2(myAssetsBean.getData().getZong()));
                                mTxtHongNum.setText(StringUtil.m2(myAssetsBean.getData().getHongbao()));

                                // The card count comes from the stored mobile number, not from the
                                // response: "1张" when one is saved, otherwise "0张".
                                if (!TextUtils.isEmpty(SP.getMobileNo(getActivity()))) {
                                    txtCardNum.setText("1张");
                                } else {
                                    txtCardNum.setText("0张");
                                }
                            } else if (o instanceof String) {
                                showToast((String) o, 3000);
                            }
                            // Runs after either branch. The error action hides loading on its own,
                            // so every request that showed loading also hides it.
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

    private void initView() {
        accountBtnRecharge.setOnClickListener(this);
        accountBtnTixian.setOnClickListener(this);
        llBankCard.setOnClickListener(this);
        llLookDetail.setOnClickListener(this);
        ivRecord.setOnClickListener(this);
        mLlHong.setOnClickListener(this);
        llIncome.setOnClickListener(this);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Reloads only on becoming visible. Hiding the fragment does nothing beyond the superclass
        // call.
        if (!hidden) {
            if (!TextUtils.isEmpty(SP.getMobileNo(getActivity()))) {
                dataRequest();
            } else {
                showToast("您还未注册支付账号", 3000);
            }

        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both codes must match. A back press from the started screen normally returns a different
        // result code, which skips the reload.
        if (requestCode == REQUEST_CODE && resultCode == RESULT_CODE) {
            dataRequest();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound fields. A callback that still runs afterwards would hit null views,
        // which is why the request is bound to the lifecycle.
        ButterKnife.unbind(this);
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.account_btn_recharge:
                intent = new Intent(getActivity(), RechargeActivity.class);
                // Started for a result so that `onActivityResult` can refresh the balance when the
                // screen reports a change.
                startActivityForResult(intent, REQUEST_CODE);
                break;
            case R.id.account_btn_tixian:
                intent = new Intent(getActivity(), WithdrawDepositActivity.class);
                startActivityForResult(intent, REQUEST_CODE);
                break;
            case R.id.ll_bank_card:
                // The card screen opens only with a stored mobile number; otherwise a toast asks
                // the user to register a payment account.
                if (!TextUtils.isEmpty(SP.getMobileNo(getActivity()))) {
                    intent = new Intent(getActivity(), MyCardBagActivity.class);
                    startActivity(intent);
                } else {
                    showToast("请注册支付账号", 3000);
                }
                break;
            case R.id.ll_look_detail:
                intent = new Intent(getActivity(), WebActivity.class);
                // The user id is appended as the last path segment, so an empty id leaves the URL
                // ending in "/".
                intent.putExtra("url", "https://www.app.example/index.php/income/" + mUserid);
                startActivity(intent);
                break;
            case R.id.iv_record:
                startActivity(new Intent(getActivity(), InvestmentRecordActivity.class));
                break;
            case R.id.ll_hong:
                startActivity(new Intent(getActivity(), RedPackageActivity.class));
                break;
            case R.id.ll_income:
                intent = new Intent(getActivity(), IncomeDetailActivity.class);
                // Passes the text as displayed, including the " 元" suffix that `dataRequest` adds,
                // rather than the raw amount.
                intent.putExtra("income", txtAllIncome.getText().toString());
                startActivity(intent);
                break;
        }
    }
}
