/*
 * Shows a single message in detail. It reads the message ID from the "eid" intent extra and the
 * user ID from SP, requests that message from the server, and fills the title, date and content
 * views. A loading indicator covers the request. A successful load sets result code 2 for the
 * calling screen, and server messages or network errors appear as toasts.
 */
package com.tortelin.havemoney.view.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.tortelin.havemoney.R;
import com.tortelin.havemoney.bean.Bean;
import com.tortelin.havemoney.bean.MsgDetailBean;
import com.tortelin.havemoney.net.BaseModel;
import com.tortelin.havemoney.net.ParamsEncryptionImp;
import com.tortelin.havemoney.utils.SP;
import com.tortelin.havemoney.utils.ToolbarHelper;
import com.tortelin.havemoney.view.common.BaseActivity;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class MessageDetailActivity extends BaseActivity {
    /**
     * Result set for the caller once the details load. If nothing loads, no result is set here.
     */
    private static final int RESULT_CODE = 2;

    @Bind(R.id.msg_details_title)
    TextView msgDetailsTitle;
    @Bind(R.id.msg_details_date)
    TextView msgDetailsDate;
    @Bind(R.id.msg_details_content)
    TextView msgDetailsContent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_detail);
        ButterKnife.bind(this);
        ToolbarHelper.setup(this, "消息详情", R.mipmap.img_back,
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onBackPressed();
                    }
                });
        dataRequest();
    }

    /**
     * The request runs only when both the user ID and eid are non-empty; otherwise no loading
     * indicator appears and the views stay as laid out. The response is mapped by handleParams off
     * the main thread into a MsgDetailBean or a message String, then handled on the main thread.
     * bindToLifecycle ends the subscription with the activity's lifecycle.
     */
    private void dataRequest() {
        String eid = getIntent().getStringExtra("eid");
        String userid = SP.getId(this);
        if (!TextUtils.isEmpty(userid) && !TextUtils.isEmpty(eid)) {
            showLoading();
            BaseModel baseModel = new BaseModel();
            baseModel.getAPi()
                    .messageDetail(ParamsEncryptionImp.getInstance().messageDetail(userid, eid))
                    .compose(this.<Bean>bindToLifecycle())
                    .map(new Func1<Bean, Object>() {
                        @Override
                        public Object call(Bean bean) {
                            return handleParams(bean, MsgDetailBean.class);
                        }
                    })
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<Object>() {
                        @Override
                        public void call(Object object) {
                            if (object instanceof MsgDetailBean) {
                                MsgDetailBean msgDetailBean = (MsgDetailBean) object;
                                msgDetailsTitle.setText(msgDetailBean.getData().getTitle());
                                msgDetailsContent.setText(msgDetailBean.getData().getContent());
                                msgDetailsDate.setText(msgDetailBean.getData().getTime());
                                // setResult comes after the views are filled, so RESULT_CODE is
                                // reported only for a message that actually loaded.
                                setResult(RESULT_CODE);
                            } else if (object instanceof String) {
                                showToast((String) object, 3000);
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
    }

}
