/*
 * Shows the order details of one product before buying and collects how many shares to buy.
 * onCreate reads the product id, a purchase cap and an isfull flag from the launching intent,
 * starts dataRequest, then wires the Next button and share input in initEvent. The response
 * reaches bindData on the main thread, which fills the labels and stores mProductInfoBean and the
 * remaining share count mShengyu. The Next handler checks the input against these and passes the
 * id, share text, product data and a hongbao flag to BuyProductConfirmActivity. Until data is
 * bound, mShengyu stays -1 and Next stops after the empty-input check.
 */
package com.tortelin.havemoney.view.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.Selection;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.tortelin.havemoney.R;
import com.tortelin.havemoney.bean.Bean;
import com.tortelin.havemoney.bean.ProductInfoBean;
import com.tortelin.havemoney.net.BaseModel;
import com.tortelin.havemoney.net.ParamsEncryptionImp;
import com.tortelin.havemoney.utils.SP;
import com.tortelin.havemoney.utils.ToolbarHelper;
import com.tortelin.havemoney.view.common.BaseActivity;
import com.jakewharton.rxbinding.view.RxView;
import com.kyleduo.switchbutton.SwitchButton;

import java.math.BigDecimal;
import java.text.NumberFormat;
import java.util.concurrent.TimeUnit;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * <p>
 * 描述：购买产品订单明细页面
 * <p>
 */
@SuppressLint("SetTextI18n")
public class BuyProductActivity extends BaseActivity {
    @Bind(R.id.txt_product_buy_msg_title)
    TextView txtProductBuyMsgTitle;
    @Bind(R.id.txt_product_buy_msg_money)
    TextView txtProductBuyMsgMoney;
    @Bind(R.id.txt_product_buy_msg_shouxu)
    TextView txtProductBuyMsgShouxu;
    @Bind(R.id.txt_product_buy_msg_limit)
    TextView txtProductBuyMsgLimit;
    @Bind(R.id.etxt_product_buy_msg_fene)
    EditText etxtProductBuyMsgFene;
    @Bind(R.id.txt_product_buy_shengyu)
    TextView txtProductBuyShengyu;
    @Bind(R.id.btn_next)
    Button btnNext;
    @Bind(R.id.toolbar)
    Toolbar mToolbar;
    @Bind(R.id.app_bar_layout)
    AppBarLayout mAppBarLayout;
    @Bind(R.id.sb)
    SwitchButton mSb;
    @Bind(R.id.ll_hong)
    LinearLayout mLlHong;
    @Bind(R.id.txt_product_buy_zuigao)
    TextView mTxtProductBuyZuigao;

    /**
     * Created lazily in dataRequest on first use.
     */
    private BaseModel mBaseModel;
    private String mId = "";
    private ProductInfoBean mProductInfoBean;
    /**
     * -1 means product data has not been bound yet; bindData replaces it with num minus mai.
     */
    private float mShengyu = -1;
    /**
     * -1 when the isfull extra is absent; any other value makes bindData prefill the share input.
     */
    private int mIsFull;
    /**
     * Purchase cap from the intent; 0, the default, means no cap for both the prefill and the
     * input watcher.
     */
    private int xiangou;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_buy_product);
        ButterKnife.bind(this);
        ToolbarHelper.setup(this, "详细信息", R.mipmap.img_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        Intent intent = getIntent();
        mId = intent.getStringExtra("id");
        xiangou= intent.getIntExtra("xiangou",0);
        mIsFull = intent.getIntExtra("isfull", -1);
        dataRequest();
        // The switch starts on, so once mLlHong is shown, an untouched switch sends hongbao "1".
        mSb.setChecked(true);
        initEvent();
    }

    /**
     * 数据请求
     */
    private void dataRequest() {
        if (mBaseModel == null) {
            mBaseModel = new BaseModel();
        }
        // Both callbacks call hideLoading, so the indicator clears on success, on a server message
        // and on a network error alike.
        showLoading();
        mBaseModel.getAPi()
                .productInfo(ParamsEncryptionImp.getInstance().productInfo(SP.getId(this), mId))//网络请求
                .compose(this.<Bean>bindToLifecycle())//解决内存泄露
                .map(new Func1<Bean, Object>() {
                    @Override
                    public Object call(Bean bean) {
                        // handleParams runs in map, before observeOn, so it converts the Bean off
                        // the main thread; onNext then handles a ProductInfoBean or a String
                        // message.
                        return handleParams(bean, ProductInfoBean.class);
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
                        hideLoading();
                    }

                    @Override
                    public void onNext(Object o) {
                        // Results of any other type are ignored apart from hiding the loading
                        // view.
                        if (o instanceof ProductInfoBean) {
                            mProductInfoBean = (ProductInfoBean) o;
                            bindData(mProductInfoBean);
                        } else if (o instanceof String) {
                            showToast((String) o, 3000);
                        }

                        hideLoading();
                    }
                });
    }

    //绑定数据
    private void bindData(ProductInfoBean productInfoBean) {

        boolean xian = productInfoBean.getData().getXiane().equals("1");
        if (xian){
            mLlHong.setVisibility(View.VISIBLE);
        }
        txtProductBuyMsgTitle.setText(productInfoBean.getData().getTitle());
        txtProductBuyMsgShouxu.setText("手续费：" + "无");
        // The server-side cap, like the intent one, uses 0 for unlimited.
        if (productInfoBean.getData().getXiangou()!=0){
            mTxtProductBuyZuigao.setText("最高可投："+productInfoBean.getData().getXiangou()+"元");
        }else {
            mTxtProductBuyZuigao.setText("最高可投："+"不限购");
        }
        txtProductBuyMsgMoney.setText("投注金额：" + productInfoBean.getData().getJiage() + "元");
        txtProductBuyMsgLimit.setText("期限：" + productInfoBean.getData().getQixian() + "天");
        // The subtraction goes through BigDecimal before converting to float; for example, num 100
        // and mai 37 give mShengyu 63.0.
        BigDecimal num = new BigDecimal(productInfoBean.getData().getNum());
        BigDecimal mai = new BigDecimal(productInfoBean.getData().getMai());
        mShengyu = num.subtract(mai).floatValue();

        //进入详情时，点击了全投按钮，默认填入剩余数量
        if (mIsFull != -1) {
            //有限购且限购数小于剩余份数时填入限购数，否则填入剩余份数
            if (xiangou!=0&&xiangou<mShengyu){
                // For example, a cap of 10 with 63 shares left prefills "10"; a cap of 0 or 100
                // prefills the remaining count, "63".
                etxtProductBuyMsgFene.setText(xiangou+"");
            }else{
                etxtProductBuyMsgFene.setText(numberFormat(mShengyu));
            }

            //光标自动跳到最后面
            Editable etable = etxtProductBuyMsgFene.getText();
            Selection.setSelection(etable, etable.length());
        }
        // Here the raw float is concatenated, so 63 remaining shows as "63.0份", unlike the
        // prefilled input.
        txtProductBuyShengyu.setText(mShengyu + "份 (每份：" + productInfoBean.getData().getJiage() + "元)");
    }

    /**
     * 处理科学计数法
     *
     * @param d 数字
     * @return 结果
     */
    private String numberFormat(float d) {
        // Going through NumberFormat without grouping instead of Float.toString, 63.0 becomes "63"
        // and 1.0E7 becomes "10000000"; the decimal separator and the limit of three fraction
        // digits follow the default locale's number format.
        NumberFormat nf = NumberFormat.getInstance();
        nf.setGroupingUsed(false);
        return nf.format(d);
    }

    private void initEvent() {
        // throttleFirst passes the first tap and drops further taps for 500 ms, so a double tap
        // opens the confirm screen once.
        RxView.clicks(btnNext)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        String currentFene = etxtProductBuyMsgFene.getText().toString();
                        if (TextUtils.isEmpty(currentFene)) {
                            showToast("请填写投注份额", 3000);
                            return;
                        }

                        // Data not bound yet: return silently.
                        if (mShengyu == -1) {
                            return;
                        }

                        // For example, "70" against 63 remaining is refused, while "63" passes.
                        if (Float.parseFloat(currentFene) > mShengyu) {
                            showToast("份额不足", 3000);
                            return;
                        }

                        if (TextUtils.isEmpty(mId) || mProductInfoBean == null) {
                            showToast("数据错误，请重试", 3000);
                            return;
                        }
                        // Stays empty unless mLlHong is visible and the switch is checked.
                        String hongbao="";
                        if (mLlHong.getVisibility()==View.VISIBLE){
                            if (mSb.isChecked()){
                                hongbao="1";
                            }
                        }

                        // Passes the response's data object, not the whole bean.
                        Intent intent = new Intent(BuyProductActivity.this, BuyProductConfirmActivity.class);
                        intent.putExtra("id", mId);
                        intent.putExtra("fene", currentFene);
                        intent.putExtra("bean", mProductInfoBean.getData());
                        intent.putExtra("hongbao",hongbao);
                        startActivity(intent);

                    }
                });
        etxtProductBuyMsgFene.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // 删除第一个字符为0的
                if (s.length() > 0 && s.charAt(0) == '0') {
                    // Editing s inside afterTextChanged re-enters this method, so "007" loses one
                    // zero per pass until "7" remains.
                    s.delete(0, 1);
                }
                if (s.length()>0){
                    // For example, a cap of 10 and input "15" resets the text to "10"; that
                    // setText re-enters the watcher, but 10 is not above 10, so it stops there.
                    if (xiangou!=0&&Float.parseFloat(s.toString())>xiangou){
                        etxtProductBuyMsgFene.setText(xiangou+"");
                        Editable etable = etxtProductBuyMsgFene.getText();
                        Selection.setSelection(etable, etable.length());
                    }
                }

            }
        });
    }

}
