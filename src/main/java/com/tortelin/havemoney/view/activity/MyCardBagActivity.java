/*
 * Shows the user's bank card in a list, or a no-card message when the account has none. After the
 * toolbar is set up, queryChangeBank asks the pay service about a card change; any response it
 * receives calls dataRequest, which fetches the user info and hands it to bindData. One loading
 * indicator covers both requests: it is shown before the first and hidden when the second ends, or
 * when the first fails, in which case the card list is not loaded.
 */
package com.tortelin.havemoney.view.activity;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.tortelin.havemoney.R;
import com.tortelin.havemoney.bean.Bean;
import com.tortelin.havemoney.bean.QueryChangeBankBean;
import com.tortelin.havemoney.bean.UserInfoBean;
import com.tortelin.havemoney.net.BaseModel;
import com.tortelin.havemoney.net.BaseModelPay;
import com.tortelin.havemoney.net.ParamsEncryptionImp;
import com.tortelin.havemoney.utils.L;
import com.tortelin.havemoney.utils.SP;
import com.tortelin.havemoney.view.adapter.MyCardBagAdapter;
import com.tortelin.havemoney.view.common.BaseActivity;

import java.util.ArrayList;
import java.util.List;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class MyCardBagActivity extends BaseActivity {
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.lv_cardpackage)
    ListView lvCardpackage;
    @Bind(R.id.no_card)
    TextView noCard;
    private String mUserid;
    private MyCardBagAdapter mMyCardBagAdapter;
    /**
     * Backs the adapter and holds at most one entry, the user's data, and only when a card number
     * is present.
     */
    private List<UserInfoBean.Data> mData;
    /**
     * Models for the user-info and pay services, each created on first use.
     */
    private BaseModel mBaseModel;
    private BaseModelPay mBaseModelPay;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_card_bag);
        ButterKnife.bind(this);
        // The toolbar is configured directly on the bound view: title, back icon, and the menu
        // whose item clicks are handled below.
        toolbar.setTitle("我的银行卡");
        toolbar.setNavigationIcon(R.mipmap.img_back);
        toolbar.inflateMenu(R.menu.menu_my_card_bag);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem menu) {
                // The add-card item only explains in a dialog that cards can be changed on the PC
                // side; no other item is handled.
                switch (menu.getItemId()){
                    case R.id.action_add_card:
                        showDialog("暂时只支持PC端更换");
                        break;
                }
                // Returning false reports the click as not handled.
                return false;
            }
        });
        // Read once here; both requests skip their call when it is empty.
        mUserid = SP.getId(this);
        initView();
        queryChangeBank();
    }

    private void queryChangeBank() {
        if (mBaseModelPay == null) {
            mBaseModelPay = new BaseModelPay();
        }
        if (!TextUtils.isEmpty(mUserid)) {
            showLoading();
            mBaseModelPay.getAPi().queryBankCard(mUserid)
                    .compose(this.<QueryChangeBankBean>bindToLifecycle())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<QueryChangeBankBean>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            showToast("网络错误", 3000);
                            L.e(e.getMessage());
                            // A failure of the first request ends the loading here and skips
                            // dataRequest.
                            hideLoading();
                        }

                        @Override
                        public void onNext(QueryChangeBankBean respone) {
                            // Examine_st is inspected only when the response code is "0000": "0"
                            // is only logged, "1" reports a successful change, "2" shows the
                            // server's description, and any other value does nothing.
                            if (respone.getResp_code().equals("0000")) {
                                String code = respone.getExamine_st();
                                switch (code) {
                                    case "0":
                                        L.e("tag", "审核中");
                                        break;
                                    case "1":
                                        showDialog("银行卡更换成功");
                                        break;
                                    case "2":
                                        showDialog(respone.getDesc_code());
                                        break;
                                }
                            } else {
                                L.e("tag", respone.getDesc_code());
                            }
                            // The card list is loaded after every response that reaches onNext,
                            // whatever the change status.
                            dataRequest();
                        }
                    });
        }
    }

    private void showDialog(String message) {
        // A plain message dialog whose single button only dismisses it.
        AlertDialog.Builder dialog = new AlertDialog.Builder(this);
        dialog.setMessage(message);
        dialog.setPositiveButton("知道了", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        dialog.create().show();
    }

    private void initView() {
        mData = new ArrayList<>();
        mMyCardBagAdapter = new MyCardBagAdapter(this, mData);
        lvCardpackage.setAdapter(mMyCardBagAdapter);
    }

    private void dataRequest() {
        if (mBaseModel == null) {
            mBaseModel = new BaseModel();
        }
        if (!TextUtils.isEmpty(mUserid)) {
            mBaseModel.getAPi().queryUserInfo(ParamsEncryptionImp.getInstance().queryUserInfo(mUserid))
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
                            hideLoading();
                        }

                        @Override
                        public void onNext(Object o) {
                            if (o instanceof UserInfoBean) {
                                UserInfoBean bean = (UserInfoBean) o;
                                bindData(bean);
                            } else if (o instanceof String) {
                                // The String branch shows that message as a toast and leaves the
                                // current list untouched.
                                showToast((String) o, 3000);
                            }
                            // Ends the loading started in queryChangeBank, for any result type.
                            hideLoading();
                        }
                    });
        }
    }

    private void bindData(UserInfoBean bean) {
        // An empty or null card number counts as no card.
        String cardNo = bean.getData().getKahao();
        if (!TextUtils.isEmpty(cardNo)) {
            noCard.setVisibility(View.GONE);
            // The list is cleared before adding, so repeated loads never show the card twice.
            mData.clear();
            mData.add(bean.getData());
            mMyCardBagAdapter.notifyDataSetChanged();
        } else {
            // With no card the list is emptied as well, so an earlier card does not stay on
            // screen.
            noCard.setVisibility(View.VISIBLE);
            mData.clear();
            mMyCardBagAdapter.notifyDataSetChanged();
        }
    }
}
