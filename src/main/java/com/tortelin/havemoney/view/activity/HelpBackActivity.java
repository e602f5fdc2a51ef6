/*
 * Lets a user send feedback text to the server. onCreate sets up the toolbar, reads the saved user
 * id once and connects throttled clicks on the send button to request. request sends the text with
 * the user id and reports the result with a toast. On success the screen closes.
 */
package com.tortelin.havemoney.view.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.tortelin.havemoney.R;
import com.tortelin.havemoney.bean.Bean;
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
import rx.schedulers.Schedulers;

public class HelpBackActivity extends BaseActivity {

    @Bind(R.id.help_etext)
    EditText helpEtext;//反馈内容
    @Bind(R.id.help_btn_send)
    Button helpBtnSend;
    /**
     * Created on the first request and reused after that.
     */
    private BaseModel mBaseModel;
    private String mUserid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_help_back);
        ButterKnife.bind(this);
        ToolbarHelper.setup(this, "帮助中心", R.mipmap.img_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });


        // Read only here, so a login made while this screen is open isn't seen until it is created
        // again.
        mUserid = SP.getId(this);
        // throttleFirst passes the first tap and drops any further taps in the next 500 ms, so a
        // quick double tap sends only one request.
        RxView.clicks(helpBtnSend).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                request();
            }
        });


    }

    private void request() {
        if (mBaseModel == null) {
            mBaseModel = new BaseModel();
        }
        String title = helpEtext.getText().toString();
        // Without a stored user id, nothing is sent and no message is shown.
        if (!TextUtils.isEmpty(mUserid)) {
            showLoading();
            mBaseModel.getAPi()
                    .helpCenterBack(ParamsEncryptionImp.getInstance().helpCenterBack(title, mUserid))
                    .compose(HelpBackActivity.this.<Bean>bindToLifecycle())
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
                            // "0000" means the feedback was accepted. The screen then closes; any
                            // other code shows the server's message.
                            if (bean.getReturnNo().equals("0000")) {
                                //反馈成功
                                showToast("反馈成功",3000);
                                onBackPressed();
                            } else {
                                showToast(bean.getReturnInfo(), 3000);
                            }
                            // Runs for both replies, so the loading indicator from showLoading is
                            // always hidden once a reply arrives.
                            hideLoading();
                        }
                    });
        }
    }
}
