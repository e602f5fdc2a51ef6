/*
 * Shows one financial product. A WebView loads the page URL passed in the intent, and when that
 * page reports full progress the app fetches the product record from the server, using the id
 * passed with the URL. The reply decides which bottom bar appears, either a buy bar with the
 * starting price or a sold-out bar, and stores the record in mProductInfoBean. The buy,
 * full-purchase and calculator taps read that record, so until a reply with code 0000 or 0016
 * arrives they do nothing beyond the login redirect. The calculator opens a dialog and keeps its
 * result views in fields so that calculate can write to them.
 */
package com.tortelin.havemoney.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.fennoto.net.BocResponse;

import com.tortelin.havemoney.R;
import com.tortelin.havemoney.bean.Bean;
import com.tortelin.havemoney.bean.ProductInfoBean;
import com.tortelin.havemoney.net.BaseModel;
import com.tortelin.havemoney.net.ParamsEncryptionImp;
import com.tortelin.havemoney.utils.SP;
import com.tortelin.havemoney.utils.ToolbarHelper;
import com.tortelin.havemoney.view.common.BaseActivity;
import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.OnClickListener;
import com.orhanobut.dialogplus.ViewHolder;

import java.text.DecimalFormat;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 产品详情页
 */
public class ProductDetailActivity extends BaseActivity implements View.OnClickListener{

    /**
     * Set only by an on-sale or sold-out reply. It stays null until then, and the click handlers
     * check for that before using it.
     */
    private ProductInfoBean mProductInfoBean;
    /**
     * Loaded once in onCreate and reused as the entry animation for whichever bar the reply shows.
     */
    private Animation       mAnimation;
    /**
     * Both are replaced in onCreate by intent extras. getStringExtra returns null for an extra
     * that is absent.
     */
    private String          mId = "";
    private String          mUrl = "";
    private WebSettings     mWebSettings;
    private String          mUserId;
    private BaseModel       mBaseModel;

    @Bind(R.id.product_webview)
    WebView produceWebview;
    @Bind(R.id.product_txt_soldout)
    TextView productTxtSoldout;
    @Bind(R.id.product_img_soldout_calculate)
    ImageView productImgSoldoutCalculate;
    @Bind(R.id.product_sold_out)
    LinearLayout productSoldOut;
    @Bind(R.id.product_txt_buy)
    TextView productTxtBuy;
    @Bind(R.id.product_txt_full)
    TextView productTxtFull;
    @Bind(R.id.product_img_calculate)
    ImageView productImgCalculate;
    @Bind(R.id.product_buy)
    LinearLayout productBuy;
    /**
     * These point into the calculator layout of the dialog opened most recently. showCalculate
     * reassigns them each time, so calculate writes to the dialog that is currently shown.
     */
    private Button btnAddcardConfirm;
    private EditText calculateEtextMoney;
    private TextView calculateTxtShouyilv;
    private TextView calculateTxtShouyi;
    private TextView calculateTxtBankShouyi;
    private TextView calculatetxtBeishu;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_detail);
        // Must run before initView and initEvent, because both use the bound views.
        ButterKnife.bind(this);

        ToolbarHelper.setup(this,"理财详情",R.mipmap.img_back,new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        mUserId = SP.getId(this);
        mAnimation = AnimationUtils.loadAnimation(this, R.anim.bottom_enter);
        Intent intent = getIntent();
        mId = intent.getStringExtra("id");
        mUrl = intent.getStringExtra("url");
        initView();
        initEvent();
    }

    private void initEvent() {
        productImgSoldoutCalculate.setOnClickListener(this);
        productTxtBuy.setOnClickListener(this);
        productTxtFull.setOnClickListener(this);
        productImgCalculate.setOnClickListener(this);
        productTxtSoldout.setOnClickListener(this);
    }

    private void initView(){
        // With no URL nothing is loaded, so no progress callback fires and dataRequest never runs.
        // The record then stays null, and the buy and calculator taps have nothing to work with.
        if (!TextUtils.isEmpty(mUrl)) {
            mWebSettings = produceWebview.getSettings();
            mWebSettings.setJavaScriptEnabled(true);
            mWebSettings.setAllowFileAccess(false);
            produceWebview.loadUrl(mUrl);
            showLoading();
            produceWebview.setWebChromeClient(new WebChromeClient(){
                @Override
                public void onProgressChanged(WebView view, int newProgress) {
                    super.onProgressChanged(view, newProgress);
                    // Every page that reaches 100 starts another request, including links that the
                    // client below opens in the same view. The record and the bar can therefore be
                    // refreshed more than once.
                    if (newProgress == 100) {
                        dataRequest();
                    }
                }
            });

            produceWebview.setWebViewClient(new WebViewClient() {
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    // 当点击链接时,希望覆盖而不是打开新窗口
                    view.loadUrl(url); //加载新的url
                    return true; // 返回true,代表事件已处理,事件流到此终止
                }
            });
        }
    }

    //产品详情接口
    private void dataRequest() {

        if (mBaseModel == null) {
            mBaseModel = new BaseModel();
        }

        // Reads the user id from SP, as the buy handlers do on each tap. bindToLifecycle drops the
        // result once the activity's lifecycle ends.
        mBaseModel.getAPi().productInfo(ParamsEncryptionImp.getInstance().productInfo(SP.getId(this),mId))
                .compose(this.<Bean>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Bean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        showToast("网络错误",3 * 1000);
                        hideLoading();
                    }

                    @Override
                    public void onNext(Bean bean) {
                        // Code 0000 shows the buy bar, whose text carries the price from the
                        // record; for example, a jiage of 100 gives 购买(￥100起). For 0016 the record
                        // is still parsed, so the sold-out bar's calculator has a rate and a
                        // period to use.
                        if (bean.getReturnNo().equals("0000")) {
                            mProductInfoBean = BocResponse.getInstance().getContent(bean.getContent(),ProductInfoBean.class);
                            productTxtBuy.setText("购买(￥" + mProductInfoBean.getData().getJiage() + "起)");
                            productBuy.setVisibility(View.VISIBLE);
                            productBuy.startAnimation(mAnimation);
                        } else if (bean.getReturnNo().equals("0016")) {//售罄
                            mProductInfoBean = BocResponse.getInstance().getContent(bean.getContent(),ProductInfoBean.class);
                            productSoldOut.setVisibility(View.VISIBLE);
                            productSoldOut.startAnimation(mAnimation);
                        } else {
                            // Any other code shows the server's message and leaves both bars and
                            // the stored record unchanged.
                            showToast(bean.getReturnInfo(),3 * 1000);
                        }
                        // Runs for every reply, as onError does for failures, so the loading
                        // indicator started in initView is hidden however the request ends.
                        hideLoading();
                    }
                });
    }

    @Override
    public void onClick(View v) {
        // Read again on each tap, so a login made from here counts when the user comes back.
        mUserId = SP.getId(this);
        switch (v.getId()) {
            case R.id.product_txt_soldout://已售罄
                showToast("已售罄",3 * 1000);
                break;
            case R.id.product_img_soldout_calculate://计算器
                if (mProductInfoBean != null) {
                    showCalculate(mProductInfoBean.getData().getShouyi(),mProductInfoBean.getData().getQixian());
                }
                break;
            case R.id.product_txt_buy://购买
                // An empty id means the user is not logged in, so LoginActivity is opened and
                // nothing else happens.
                if (!TextUtils.isEmpty(mUserId)) {
                    if (mProductInfoBean != null) {
                        Intent intentBuy = new Intent(this,BuyProductActivity.class);
                        intentBuy.putExtra("id",mId);
                        // The extra is the purchase limit divided by the price parsed as an
                        // integer; for example, xiangou 10000 and jiage "100" give 100. A jiage
                        // that is not an integer string makes parseInt throw
                        // NumberFormatException.
                        intentBuy.putExtra("xiangou",mProductInfoBean.getData().getXiangou()/Integer.parseInt(mProductInfoBean.getData().getJiage()));
                        startActivity(intentBuy);
                    }
                } else {
                    startActivity(new Intent(getApplicationContext(),LoginActivity.class));
                }

                break;
            case R.id.product_txt_full://满额购买
                if (!TextUtils.isEmpty(mUserId)) {
                    if (mProductInfoBean != null) {
                        Intent intentFull = new Intent(this,BuyProductActivity.class);
                        intentFull.putExtra("id",mId);
                        // The only difference from the buy case is this isfull extra, set to 1.
                        intentFull.putExtra("isfull",1);
                        intentFull.putExtra("xiangou",mProductInfoBean.getData().getXiangou()/Integer.parseInt(mProductInfoBean.getData().getJiage()));
                        startActivity(intentFull);
                    }
                } else {
                    startActivity(new Intent(getApplicationContext(),LoginActivity.class));
                }
                break;
            // Opens the same calculator as the icon on the sold-out bar, so it is available from
            // either bar.
            case R.id.product_img_calculate://计算器
                if (mProductInfoBean != null) {
                    showCalculate(mProductInfoBean.getData().getShouyi(),mProductInfoBean.getData().getQixian());
                }

                break;
        }
    }

    //计算器
    private void showCalculate(final String shouyiLv, final String qixian) {
        // A fresh layout is inflated for every dialog, so an amount typed in an earlier dialog is
        // not kept.
        View view = View.inflate(this, R.layout.dialogplus_calculator, null);
        btnAddcardConfirm = (Button) view.findViewById(R.id.btn_addcard_confirm);
        calculateEtextMoney = (EditText) view.findViewById(R.id.calculate_etext_money);
        calculateTxtShouyilv = (TextView) view.findViewById(R.id.calculate_txt_shouyilv);
        calculateTxtShouyi = (TextView) view.findViewById(R.id.calculate_txt_shouyi);
        calculateTxtBankShouyi = (TextView) view.findViewById(R.id.calculate_txt_bank_shouyilv);
        calculatetxtBeishu = (TextView) view.findViewById(R.id.calculate_txt_beishu);
        // The rate string is shown as received with a percent sign appended; it is parsed only
        // when the confirm button is pressed.
        calculateTxtShouyilv.setText(shouyiLv + "%");
        DialogPlus dialog = DialogPlus.newDialog(this)
                .setContentHolder(new ViewHolder(view))
                .setGravity(Gravity.CENTER)
                .setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(DialogPlus dialog, View view) {
                        // Only the confirm button is handled; other clicks inside the dialog have
                        // no effect here.
                        switch (view.getId()){
                            case R.id.btn_addcard_confirm:
                                calculate(shouyiLv,qixian);
                                break;
                        }
                    }
                })
                .setExpanded(false)
                .setCancelable(true)
                .create();
        dialog.show();
    }

    //计算器计算方法
    private void calculate(String shouyiLv, String limit){
        // A lone decimal point would not parse as a number, so it is rejected along with an empty
        // field.
        if (TextUtils.isEmpty(calculateEtextMoney.getText().toString()) || calculateEtextMoney.getText().toString().equals(".")) {
            showToast("请输入金额",3 * 1000);
        } else {
            // Only an empty or lone-point amount is caught above. Non-numeric rate or period text
            // makes these parse calls throw NumberFormatException.
            int qixian = Integer.parseInt(limit);
            double money = Double.parseDouble(calculateEtextMoney.getText().toString());
            double shouyilv = Double.parseDouble(shouyiLv);

            // A yearly percentage rate applied over qixian days of a 365-day year. For example,
            // 10000 at rate "6" for "30" gives 10000*6*0.01*30/365 ≈ 49.315, shown as 49.32.
            double shouyi = money * shouyilv * 0.01 * qixian / 365;

            // The same period at a fixed yearly rate of 0.35%. With the example above,
            // 0.0035*10000*30/365 ≈ 2.877, shown as 2.88.
            double bankShouyi = 0.0035 * money * qixian / 365;

            calculateTxtShouyi.setText(m2(shouyi));
            calculateTxtBankShouyi.setText(m2(bankShouyi));
            // Amount and period cancel out in this ratio, so it depends only on the rate: 6% gives
            // 0.06/0.0035 ≈ 17.14. An amount of 0 makes both figures 0 and the ratio NaN.
            calculatetxtBeishu.setText(m2(shouyi / bankShouyi) + "倍");
        }
    }

    public String m2(double value){
        // The pattern 0.00 always gives two decimals and at least one integer digit, so 0.5
        // becomes 0.50. Rounding uses DecimalFormat's default half-even mode.
        DecimalFormat df = new DecimalFormat("0.00");
        return df.format(value);
    }



}
