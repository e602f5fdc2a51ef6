/*
 * Shows a pageable list of items that can be exchanged against the user's balance, shows that
 * balance, and runs the exchange itself. onCreate binds the views, sets up the toolbar, builds the
 * adapter over mData and wires pull-to-refresh and the item buttons. onPostCreate then starts the
 * first page load and the balance query after a short delay. Each network call runs on the io
 * scheduler, is delivered on the main thread and is tied to the activity lifecycle. mData, mPage
 * and mTotal are shared by the refresh, load-more and response handlers, and the displayed balance
 * text is the value an exchange subtracts from.
 */
package com.tortelin.havemoney.view.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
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
import com.tortelin.havemoney.bean.EventMessage;
import com.tortelin.havemoney.bean.ListBean;
import com.tortelin.havemoney.bean.MyYuwanBean;
import com.tortelin.havemoney.bean.UserInfoBean;
import com.tortelin.havemoney.net.BaseModel;
import com.tortelin.havemoney.net.ParamsEncryptionImp;
import com.tortelin.havemoney.utils.SP;
import com.tortelin.havemoney.view.adapter.CaibaoExchangeAdapter;
import com.tortelin.havemoney.view.common.BaseActivity;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

import wang.kaizen.pullrefreshload.LvSwipeRefreshHelper;

public class CaibaoExchangeActivity extends BaseActivity {


    @Bind(R.id.txt_yuwan_num)
    TextView txtYuwanNum;
    @Bind(R.id.lv)
    ListView lv;
    @Bind(R.id.srl)
    SwipeRefreshLayout srl;
    @Bind(R.id.toolbar)
    Toolbar toolbar;

    /**
     * The activity owns this backing list and hands it to the adapter, so responses change it in
     * place and call notifyDataSetChanged instead of replacing it.
     */
    private List<MyYuwanBean.Data> mData;
    private CaibaoExchangeAdapter mAdapter;
    private BaseModel mBaseModel;
    /**
     * A 1-based page index sent with each list request. It moves ahead before a load-more request
     * and is recomputed from mData's size when a request fails.
     */
    private int mPage = 1;
    private int mCurrentNum = 7;
    /**
     * The total item count reported by the server. It is written inside the map step, which runs
     * on the io scheduler before the main-thread handler sees the page.
     */
    private int mTotal;
    private String mUserid;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_yuwan_exchange);
        ButterKnife.bind(this);

        toolbar.setTitle("财宝兑换");
        toolbar.setNavigationIcon(R.mipmap.img_back);
        // The record menu item opens the exchange history screen; returning false reports the
        // click as not handled.
        toolbar.inflateMenu(R.menu.menu_yuwan_exchange);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                switch (item.getItemId()) {

                    case R.id.action_record:
                        // 兑换记录
                        startActivity(new Intent(CaibaoExchangeActivity.this, CaibaoExchangeRecordActivity.class));
                        break;
                }
                return false;
            }
        });

        mBaseModel = new BaseModel();
        mUserid = SP.getId(this);

        // initView must run first, because initEvent only attaches the item button listener when
        // mAdapter already exists.
        initView();
        initEvent();
    }


    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // 刷新一下
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                setRefreshing(srl, true);
                listRequest(false);
                userInfoRequest();
            }
        }, 350);
    }

    // 用户信息
    private void userInfoRequest() {
        // With no stored user id the balance is never requested, and the balance text is left as
        // it is.
        if (!TextUtils.isEmpty(mUserid)) {
            mBaseModel.getAPi().queryUserInfo(ParamsEncryptionImp.getInstance().queryUserInfo(mUserid))
                    .compose(this.<Bean>bindToLifecycle())
                    .map(new Func1<Bean, Object>() {
                        @Override
                        public Object call(Bean bean) {
                            // handleParams yields either the parsed UserInfoBean or a String
                            // message, and the subscriber below tells the two apart with
                            // instanceof.
                            return handleParams(bean, UserInfoBean.class);
                        }
                    })
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<Object>() {
                        @Override
                        public void call(Object object) {
                            if (object instanceof UserInfoBean) {
                                UserInfoBean bean = (UserInfoBean) object;
                                // The balance text set here is what exchangeRequest later parses
                                // as an integer to compute the remaining balance.
                                txtYuwanNum.setText(bean.getData().getMili());
                            } else if (object instanceof String) {
                                showToast((String) object, 3000);
                            }
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            showToast("网络错误", 3000);
                        }
                    });
        }
    }

    // 列表
    private void listRequest(final boolean clean) {
        mBaseModel.getAPi().yuwanList(ParamsEncryptionImp.getInstance().caibaoList("" + mPage, "" + mCurrentNum))
                .compose(this.<ListBean>bindToLifecycle())
                .map(new Func1<ListBean, Object>() {
                    @Override
                    public Object call(ListBean bean) {
                        mTotal = Integer.parseInt(bean.getTotal());
                        return handleParams(bean, MyYuwanBean.class);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Object>() {
                    @Override
                    public void call(Object object) {
                        if (object instanceof MyYuwanBean) {
                            MyYuwanBean bean = (MyYuwanBean) object;
                            // A pull-to-refresh passes clean=true, so page 1 replaces the list;
                            // load-more and the first load append to it.
                            if (clean) {
                                mData.clear();
                            }
                            mData.addAll(bean.getData());
                            mAdapter.notifyDataSetChanged();
                        } else if (object instanceof String) {
                            // On a server message the page index is recomputed by lastPageHeld
                            // from mData's size and the page size.
                            mPage = lastPageHeld(mData.size(), mCurrentNum);
                            showToast((String) object, 3000);
                        }
                        setRefreshing(srl, false);

                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        mPage = lastPageHeld(mData.size(), mCurrentNum);
                        showToast("网络错误", 3000);
                        setRefreshing(srl, false);

                    }
                });

    }

    // 兑换
    private void exchangeRequest(String hid, final String yuwan) {
        String userid = SP.getId(CaibaoExchangeActivity.this);
        if (!TextUtils.isEmpty(userid)) {
            showLoading();
            mBaseModel.getAPi().exchangeYuwan(ParamsEncryptionImp.getInstance().caibaoExchange(userid, hid))
                    .compose(this.<Bean>bindToLifecycle())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<Bean>() {
                        @Override
                        public void call(Bean bean) {
                            // Only the return code "0000" counts as success; any other code shows
                            // the server's returnInfo.
                            if (bean.getReturnNo().equals("0000")) {

                                String myYuwan = txtYuwanNum.getText().toString();
                                // The new balance is the displayed balance minus the item's cost,
                                // both parsed from strings; for example, showing 120 and
                                // exchanging an item of 30 gives 90.
                                int surplusYuwan = Integer.parseInt(myYuwan) - Integer.parseInt(yuwan);

                                txtYuwanNum.setText("" + surplusYuwan);
                                // After the text is updated, the same integer is posted through
                                // EventMessage.sendMessage.
                                EventMessage.sendMessage(surplusYuwan);

                                showToast("兑换成功", 3000);
                            } else {
                                showToast(bean.getReturnInfo(), 3000);

                            }
                            // hideLoading runs on both the success and the error path, pairing
                            // with showLoading above; with an empty user id neither is called.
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


    private void initEvent() {
        LvSwipeRefreshHelper.get(this).create(srl, lv, new LvSwipeRefreshHelper.OnSwipeRefreshListener() {
            @Override
            public void onRefresh(int page) {
                // A refresh restarts from page 1 and clears the list; the page argument from the
                // helper is not used.
                mPage = 1;
                listRequest(true);
            }

            @Override
            public void onLoad(int page) {
                // More data exists while pages fetched times page size is below the total. For
                // example, with a total of 20 and a size of 7, after page 2 the check 14 < 20
                // loads page 3. After page 3, 21 is not below 20, so the toast shows and the
                // spinner stops.
                if (mPage * mCurrentNum < mTotal) {
                    mPage++;
                    listRequest(false);
                } else {
                    showToast("没有更多数据", 3000);
                    setRefreshing(srl, false);
                }
            }
        }, R.color.colorPrimary);

        if (mAdapter != null) {
            mAdapter.setOnBtnClickLitener(new CaibaoExchangeAdapter.OnBtnClickLitener() {
                @Override
                public void onBtnClick(View view, int position) {
                    // The item's hid identifies it for the exchange, and its num is the cost
                    // subtracted from the balance on success.
                    MyYuwanBean.Data data = (MyYuwanBean.Data) mAdapter.getItem(position);
                    showDialog(data.getHid(), data.getNum());
                }
            });
        }
    }

    /**
     * The exchange only goes ahead after the positive button; the negative button just dismisses
     * the dialog.
     */
    private void showDialog(final String hid, final String yuwan) {
        AlertDialog.Builder dialog = new AlertDialog.Builder(this);
        dialog.setMessage("确认兑换？");
        dialog.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                exchangeRequest(hid, yuwan);
                dialog.dismiss();
            }
        });
        dialog.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        dialog.create().show();
    }

    private void initView() {
        mData = new ArrayList<>();
        mAdapter = new CaibaoExchangeAdapter(this, mData);
        lv.setAdapter(mAdapter);
    }

}
