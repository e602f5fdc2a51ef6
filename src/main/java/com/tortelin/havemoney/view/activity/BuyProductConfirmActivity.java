/*
 * Shows a purchase confirmation for a number of shares of one product and decides whether the
 * order may go on to ConfirmBettingActivity. onCreate reads the product bean and share count from
 * the launching Intent and fills the product labels, which also fixes the total price in mMoney.
 * onResume then asks the payment API for the user's balance and stores it in mBalance. The Next
 * button compares those two strings, while the recharge label opens RechargeActivity, after which
 * onResume fetches the balance again.
 */
package com.tortelin.havemoney.view.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.tortelin.havemoney.R;
import com.tortelin.havemoney.bean.BalanceBean;
import com.tortelin.havemoney.bean.ProductInfoBean;
import com.tortelin.havemoney.net.BaseModelPay;
import com.tortelin.havemoney.utils.SP;
import com.tortelin.havemoney.utils.StringUtil;
import com.tortelin.havemoney.utils.ToolbarHelper;
import com.tortelin.havemoney.view.common.BaseActivity;
import com.jakewharton.rxbinding.view.RxView;

import java.math.BigDecimal;
import java.util.concurrent.TimeUnit;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

@SuppressLint("SetTextI18n")
public class BuyProductConfirmActivity extends BaseActivity {

    @Bind(R.id.product_buy_confirm_title)
    TextView productBuyConfirmTitle;
    @Bind(R.id.product_buy_confirm_name)
    TextView productBuyConfirmName;
    @Bind(R.id.product_buy_confirm_buy)
    TextView productBuyConfirmBuy;
    @Bind(R.id.product_buy_confirm_toubiao)
    TextView productBuyConfirmToubiao;
    @Bind(R.id.product_buy_confirm_shengyu)
    TextView productBuyConfirmShengyu;
    @Bind(R.id.product_buy_confirm_plan)
    TextView productBuyConfirmPlan;
    @Bind(R.id.product_buy_confirm_limit)
    TextView productBuyConfirmLimit;
    @Bind(R.id.product_buy_confirm_qixi)
    TextView productBuyConfirmQixi;
    @Bind(R.id.product_buy_confirm_quxian)
    TextView productBuyConfirmQuxian;
    @Bind(R.id.product_buy_confirm_zijiyongtu)
    TextView productBuyConfirmZijiyongtu;
    @Bind(R.id.product_buy_txt_balance)
    TextView productBuyTxtBalance;
    @Bind(R.id.product_buy_txt_recharge)
    TextView productBuyTxtRecharge;
    @Bind(R.id.btn_next)
    Button btnNext;
    /**
     * mBalance starts empty and mMoney starts null, and the Next click returns early while either
     * is empty. So a failed balance query or a missing share count leaves the button doing
     * nothing.
     */
    private ProductInfoBean.Data mBean;
    private BaseModelPay mBaseModelPay;
    private String mBalance="";
    private String mId;
    private String mFene;
    private String mMoney;
    private String hongbao = "";



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_buy_product_confirm);
        ButterKnife.bind(this);
        ToolbarHelper.setup(this, "购买确认", R.mipmap.img_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        Intent intent = getIntent();
        hongbao = intent.getStringExtra("hongbao");

        // mFene must be read before bindProductInfo runs, because that method uses it to compute
        // mMoney and the purchased amount.
        mId = intent.getStringExtra("id");
        mFene = intent.getStringExtra("fene");
        mBean = (ProductInfoBean.Data) intent.getSerializableExtra("bean");
        bindProductInfo(mBean);
        initEvent();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Querying here rather than in onCreate refreshes the balance each time the screen comes
        // back to the foreground, for instance after RechargeActivity closes.
        balanceRequest();
    }

    private void balanceRequest() {
        // The API model is created once and reused on later resumes.
        if (mBaseModelPay==null){
            mBaseModelPay = new BaseModelPay();
        }
        String mobileNo = SP.getMobileNo(this);
        String userid = SP.getId(this);
        // Without a user id the method returns quietly before showLoading, so no loading indicator
        // is left showing. A missing mobile number shows a toast instead.
        if (TextUtils.isEmpty(userid)){
            return;
        }
        if (TextUtils.isEmpty(mobileNo)){
            showToast("请注册支付账号",3000);
            return;
        }
        showLoading();
        // The request runs on the io scheduler and delivers on the main thread, so onNext can
        // update views. bindToLifecycle ties the subscription to the activity. Loading is hidden
        // in onError and at the end of onNext, not in onCompleted.
        mBaseModelPay.getAPi().queryBalancePay(userid, mobileNo)
                .compose(this.<BalanceBean>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BalanceBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        showToast("网络错误",3000);
                        hideLoading();
                    }

                    @Override
                    public void onNext(BalanceBean balanceBean) {
                        // Only a resp_code of "0000" updates the balance; any other code keeps the
                        // previous mBalance.
                        if (balanceBean.getPlain().getResp_code().equals("0000")) {
                            String result = balanceBean.getPlain().getResults().getResult().getCa_balance();
                            // The balance comes in cents, so "12345" becomes "123.45".
                            mBalance = Double.parseDouble(result)/100+"";
                            showBalance();
                        } else {
                            showToast("查询余额失败",3000);
                        }
                        hideLoading();
                    }
                });

    }

    private void showBalance() {
        String m2 = StringUtil.m2(mBalance);
        productBuyTxtBalance.setText("可用余额:" + m2 + "元");
        SpannableStringBuilder ssb = new SpannableStringBuilder(productBuyTxtBalance.getText());
        // The label prefix "可用余额:" is five characters long, so the colored span starts at index 5
        // and covers only the formatted amount. With m2 "123.45" it spans indexes 5 to 11, leaving
        // the trailing "元" uncolored.
        ssb.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.colorPrimary)), 5, m2.length() + 5,
                Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        productBuyTxtBalance.setText(ssb);
    }

    private void initEvent() {
        // throttleFirst passes the first tap and drops further taps for the next 500 ms, so a
        // double tap opens only one confirmation screen.
        RxView.clicks(btnNext)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                // The tap is ignored without a message until both strings are set. After that, a
                // balance of "123.45" against a price of "100.0" proceeds, and an equal balance
                // also proceeds. "50.0" against "100.0" falls through to the else-branch toast.
                if (TextUtils.isEmpty(mBalance)||TextUtils.isEmpty(mMoney)){
                    return;
                }
                // Both values are compared as doubles.
                if ( Double.parseDouble(mBalance)>= Double.parseDouble(mMoney)){
                    Intent intent = new Intent(BuyProductConfirmActivity.this,ConfirmBettingActivity.class);
                    // Even with enough balance, the order goes on only when the bean, id and share
                    // count all came with the launching Intent. hongbao is passed on as received,
                    // which may be null.
                    if(mBean!=null&&!TextUtils.isEmpty(mId)&&!TextUtils.isEmpty(mFene)){
                        intent.putExtra("money",mMoney);
                        intent.putExtra("title",mBean.getTitle());
                        intent.putExtra("tradeNo",mBean.getTradeNo());
                        intent.putExtra("id",mId);
                        intent.putExtra("fene",mFene);
                        intent.putExtra("hongbao",hongbao);
                        startActivity(intent);
                    }else{
                        showToast("数据出错啦，请重试",3000);
                    }
                }else{
                    showToast("余额不足，请充值",3000);
                }
            }
        });
        RxView.clicks(productBuyTxtRecharge)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        startActivity(new Intent(BuyProductConfirmActivity.this, RechargeActivity.class));
                    }
                });
    }

    private void bindProductInfo(ProductInfoBean.Data bean) {
        if (bean!=null){
            // Remaining shares are the total minus those sold: num 100 and mai 30 give shengyu 70.
            // BigDecimal keeps the counts and the price exact until floatValue converts each
            // product for display.
            BigDecimal num = new BigDecimal(bean.getNum());
            BigDecimal mai = new BigDecimal(bean.getMai());
            BigDecimal shengyu = num.subtract(mai);
            BigDecimal count = new BigDecimal(bean.getNum());
            BigDecimal Jiage = new BigDecimal(bean.getJiage());
            if(!TextUtils.isEmpty(mFene)){
                BigDecimal fene = new BigDecimal(mFene);
                // The total is price times share count: Jiage 100 and fene 3 give the float 300.0,
                // so mMoney becomes "300.0". If fene is empty, mMoney stays null.
                Float money = Jiage.multiply(fene).floatValue();
                mMoney = money+"";
                productBuyConfirmBuy.setText(mFene+"份/"+money+"元");
            }

            productBuyConfirmToubiao.setText(count +"份/"+Jiage.multiply(count).floatValue()+"元");
            productBuyConfirmShengyu.setText(shengyu +"份/"+Jiage.multiply(shengyu).floatValue()+"元");
            // The same title fills both the heading view and the name view.
            productBuyConfirmTitle.setText(bean.getTitle());
            productBuyConfirmName.setText(bean.getTitle());
            productBuyConfirmLimit.setText(bean.getQixian() + "天");
            productBuyConfirmQixi.setText("购买" + bean.getQixi() + "个工作日内产生收益");
            productBuyConfirmPlan.setText(bean.getShouyi() + "%\n提示:" + bean.getShouyi() + "%是指抽取平台服务费等全部费用后，客户可得到的预期年化收益率");
            productBuyConfirmQuxian.setText("中途不可取现，到期后可进行重复投资或者提现");
            productBuyConfirmZijiyongtu.setText(bean.getZjyt());

        }

    }
}
