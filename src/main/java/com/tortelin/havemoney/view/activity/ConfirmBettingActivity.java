/*
 * Confirms an investment purchase before it is sent. onCreate reads the money, title, tradeNo, id,
 * fene and hongbao extras from the launching intent and shows the money and title. The confirm
 * button needs money, title, id and fene to be non-empty and the agreement box ticked; request
 * then posts the purchase with the stored user id. A success reply opens MainActivity with a start
 * flag. The protocol text opens a WebActivity page.
 */
package com.tortelin.havemoney.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.tortelin.havemoney.R;
import com.tortelin.havemoney.bean.Bean;
import com.tortelin.havemoney.net.BaseModel;
import com.tortelin.havemoney.net.ParamsEncryptionImp;
import com.tortelin.havemoney.utils.SP;
import com.tortelin.havemoney.utils.ToolbarHelper;
import com.tortelin.havemoney.view.common.BaseActivity;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 确认支付
 */
public class ConfirmBettingActivity extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.txt_title)
    TextView txtTitle;
    @Bind(R.id.txt_money)
    TextView txtMoney;
    @Bind(R.id.product_buy_confirm_cbox)
    CheckBox productBuyConfirmCbox;
    @Bind(R.id.btn_addcard_confirm)
    Button btnAddcardConfirm;
    @Bind(R.id.product_confirm_txt_protocol)
    TextView productConfirmTxtProtocol;
    private String mMoney;
    private String mTitle;
    private String mId;
    private String mFene;
    private BaseModel mBaseModel;
    /**
     * Unlike money, title, id and fene, tradeNo and hongbao are sent exactly as read, with no
     * emptiness check.
     */
    private String mTradeNo;
    private String hongbao;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_confirm_betting);
        ButterKnife.bind(this);
        ToolbarHelper.setup(this, "确认投注", R.mipmap.img_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        Intent intent = getIntent();
        hongbao = intent.getStringExtra("hongbao");
        mMoney = intent.getStringExtra("money");
        mTitle = intent.getStringExtra("title");
        mTradeNo = intent.getStringExtra("tradeNo");
        mId = intent.getStringExtra("id");
        mFene = intent.getStringExtra("fene");
        initView();
        initEvent();
    }

    private void initEvent() {
        btnAddcardConfirm.setOnClickListener(this);
        productConfirmTxtProtocol.setOnClickListener(this);
    }

    private void initView() {
        // Both values must be present for either to be shown; if one is missing, the text views
        // keep their layout text.
        if (!TextUtils.isEmpty(mMoney) && !TextUtils.isEmpty(mTitle)) {
            txtMoney.setText(mMoney);
            txtTitle.setText(mTitle);

        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            //协议
            case R.id.product_confirm_txt_protocol:
                // Opens the agreement page in WebActivity, passing the address through its url
                // extra.
                startActivity(new Intent(this,WebActivity.class).putExtra("url","https://www.lender.example/index.php/text"));
                break;
            //立即投注
            case R.id.btn_addcard_confirm:
                // If any of the four required extras is empty, the retry toast shows first; only
                // with complete data does an unticked agreement box block the request.
                if(!TextUtils.isEmpty(mMoney)&&!TextUtils.isEmpty(mTitle)&&!TextUtils.isEmpty(mId)&&!TextUtils.isEmpty(mFene)){
                    if (!productBuyConfirmCbox.isChecked()) {
                        showToast("请同意协议", 3000);
                    } else {
                        request();
                    }
                }else{
                    showToast("数据出错啦，请重试",3000);
                }
                break;
        }
    }
    //投标的接口

    private void request() {
        if (mBaseModel == null) {
            mBaseModel = new BaseModel();
        }
        // The user id is read at request time; when it is empty the method returns with no toast
        // and no loading indicator.
        String userid = SP.getId(this);
        if (!TextUtils.isEmpty(userid)) {
            showLoading();
            // The call runs on the io scheduler with results on the main thread, bound to the
            // activity lifecycle so callbacks stop once that ends.
            mBaseModel.getAPi().buyProduct(ParamsEncryptionImp.getInstance().buyProduct(userid, mId, mFene,mTradeNo,hongbao))
                    .compose(this.<Bean>bindToLifecycle())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<Bean>() {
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
                            // A return code of "0000" shows a success toast and starts
                            // MainActivity with start set to true; any other code shows the
                            // server's returnInfo. Loading is hidden on each path, including
                            // onError.
                            if (bean.getReturnNo().equals("0000")) {
                                showToast("投标成功", 3000);
                                hideLoading();
                                startActivity(new Intent(ConfirmBettingActivity.this,MainActivity.class).putExtra("start",true));
                            } else {
                                showToast(bean.getReturnInfo(), 3000);
                                hideLoading();
                            }
                        }
                    });

        }

    }

}
