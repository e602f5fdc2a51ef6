/*
 * Shows the details of one investment product. `onCreate` reads the product id from the `pid`
 * extra, requests that product for the stored user id, and fills the bound text views when the
 * reply arrives. The request runs on the io scheduler, its result is handled on the main thread,
 * and the stream is tied to the activity's lifecycle. `mPid` is shared by the request and the
 * button: the button opens WebActivity with an address built from that id.
 */
package com.tortelin.havemoney.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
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

import java.util.concurrent.TimeUnit;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class InvestmentDetailActivity extends BaseActivity {

    @Bind(R.id.invest_detail_name)
    TextView investDetailName;
    @Bind(R.id.invest_detail_money)
    TextView investDetailMoney;
    @Bind(R.id.invest_detail_yigou)
    TextView investDetailYigou;
    @Bind(R.id.invest_detail_shouyi)
    TextView investDetailShouyi;
    @Bind(R.id.invest_detail_jisuan)
    TextView investDetailJisuan;
    @Bind(R.id.invest_detail_limit)
    TextView investDetailLimit;
    @Bind(R.id.invest_detail_shouxu)
    TextView investDetailShouxu;
    @Bind(R.id.invest_detail_qigou)
    TextView investDetailQigou;
    @Bind(R.id.invest_detail_qixi)
    TextView investDetailQixi;
    @Bind(R.id.invest_detail_quxian)
    TextView investDetailQuxian;
    @Bind(R.id.invest_detail_zjyt)
    TextView investDetailZjyt;
    @Bind(R.id.btn)
    Button btn;

    /**
     * Created lazily on the first `requestData` call and reused afterwards.
     */
    private BaseModel mBaseModel;
    /**
     * Null when the intent carries no `pid` extra. An empty or null value blocks both the request
     * and the button.
     */
    private String mPid;
    @Bind(R.id.invest_hong)
    TextView investHong;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_investmentrecord_detail);
        // Must follow `setContentView` and come before `ToolbarHelper` and `requestData`, because
        // both of those touch the bound views.
        ButterKnife.bind(this);
        ToolbarHelper.setup(this, "详细信息", R.mipmap.img_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        mPid = getIntent().getStringExtra("pid");
        requestData();
        initEvent();
    }

    private void initEvent() {
        // `throttleFirst` drops taps within 500 ms of the last accepted one. For example, taps at
        // 0 ms and 300 ms open one page, while a tap at 600 ms opens another.
        RxView.clicks(btn).throttleFirst(500,  TimeUnit.MILLISECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                if (!TextUtils.isEmpty(mPid)){
                    Intent intent = new Intent(InvestmentDetailActivity.this,WebActivity.class);
                    // The pid is appended to a fixed base address and passed as the `url` extra
                    // that WebActivity reads.
                    intent.putExtra("url","https://www.invest.example/index.php/c_text/" + mPid);
                    startActivity(intent);
                }
            }
        });
    }

    /**
     * Sends the detail request only when both the stored user id and `mPid` are non-empty.
     * Otherwise no loading indicator appears and the views keep their layout text.
     */
    private void requestData() {

        if (mBaseModel == null) {
            mBaseModel = new BaseModel();
        }
        String userid = SP.getId(this);

        if (!TextUtils.isEmpty(userid) && !TextUtils.isEmpty(mPid)) {
            showLoading();
            // `ParamsEncryptionImp` builds the request parameters from the user id and the pid.
            mBaseModel.getAPi().investDetail(ParamsEncryptionImp.getInstance().investDetail(userid, mPid))
                    .compose(this.<Bean>bindToLifecycle())
                    .map(new Func1<Bean, Object>() {

                        @Override
                        public Object call(Bean bean) {
                            // `handleParams` turns the raw Bean into either a ProductInfoBean or a
                            // String message. `onNext` handles only those two types.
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
                            // Hides the loader here as well, since `onNext` never runs after an
                            // error and the spinner would otherwise stay visible.
                            showToast("网络错误", 3 * 1000);
                            hideLoading();
                        }

                        @Override
                        public void onNext(Object object) {

                            // A result of any other type is ignored, but the loader is still
                            // hidden.
                            if (object instanceof ProductInfoBean) {
                                bindData((ProductInfoBean) object);
                            } else if (object instanceof String) {
                                showToast((String) object, 3 * 1000);
                            }
                            hideLoading();
                        }
                    });
        }
    }

    /**
     * Fills every text view from the product data. Numeric fields arrive as strings and are parsed
     * here.
     */
    private void bindData(ProductInfoBean productInfoBean) {
        String mai = productInfoBean.getData().getMai();
        String danjia = productInfoBean.getData().getJiage();
        String zongbi = productInfoBean.getData().getNum();
        // Concatenating a double yields text such as "100.0". For example, a price (`danjia`) of
        // "2.5" and a count (`mai`) of "40" give 2.5 × 40, shown as "100.0".
        String yigou = "" + Double.parseDouble(danjia) * Double.parseDouble(mai);
        // The total uses the same price times the count from `getNum`. For example, "2.5" and
        // "200" give "500.0".
        String zongjia = "" + Double.parseDouble(danjia) * Double.parseDouble(zongbi);

        investDetailName.setText(productInfoBean.getData().getTitle());
        investDetailMoney.setText(zongjia + "元");
        investDetailYigou.setText(mai + "份/" + yigou + "元");
        investDetailJisuan.setText(productInfoBean.getData().getShouyi() + "%\n提示:" + productInfoBean.getData().getShouyi() + "%是指抽取平台服务费等全部费用后，客户可得到的预期年化收益率");
        investDetailLimit.setText(productInfoBean.getData().getQixian() + "天");
        // These three lines show fixed texts that do not depend on the response.
        investDetailQigou.setText("100份");
        investDetailQixi.setText("满标后次日计息");
        investDetailQuxian.setText("当天赎回");
        investDetailZjyt.setText(productInfoBean.getData().getZjyt());

        // This is a string comparison against "0", so only that exact text takes the else branch.
        if(!productInfoBean.getData().getHong().equals("0")){
            investHong.setVisibility(View.VISIBLE);
            investHong.setText("（红包" + productInfoBean.getData().getHong() + "元）");
            // The shown amount is interest plus the hong amount, summed as floats. For example,
            // lixi "12.5" and hong "5" display "17.5元".
            investDetailShouyi.setText((Float.parseFloat(productInfoBean.getData().getLixi()) + Float.parseFloat(productInfoBean.getData().getHong())) + "元");
        }else {
            // Shows the interest text exactly as received.
            investDetailShouyi.setText(productInfoBean.getData().getLixi() + "元");
        }
    }

}
