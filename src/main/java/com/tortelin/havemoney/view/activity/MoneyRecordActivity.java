/*
 * Shows a paged list of money records whose type comes from the "title" extra: "充值" requests type
 * "1", "提现" type "2", and any other title loads nothing. The first page is requested 350 ms after
 * creation, pull-to-refresh reloads page 1 and replaces the rows, and load-more fetches the next
 * page and appends it. Every request goes through listDataRequest, which shares mPage, mTotal and
 * mData with the refresh callbacks; mData is the list the adapter draws, so it is changed in place
 * and followed by notifyDataSetChanged.
 */
package com.tortelin.havemoney.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.tortelin.havemoney.R;
import com.tortelin.havemoney.bean.MoneyRecordBean;
import com.tortelin.havemoney.net.BaseModelPay;
import com.tortelin.havemoney.utils.SP;
import com.tortelin.havemoney.utils.ToolbarHelper;
import com.tortelin.havemoney.view.adapter.MoneyRecordAdapter;
import com.tortelin.havemoney.view.common.BaseActivity;
import com.tortelin.havemoney.view.custom.DividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import wang.kaizen.pullrefreshload.RvSwipeRefreshHelper;

/**
 * 资金流水
 */
public class MoneyRecordActivity extends BaseActivity {
    /**
     * Stays empty unless the intent carries a non-empty title, and then neither type matches, so
     * no request is ever made.
     */
    private String mTitle = "";
    private MoneyRecordAdapter mAdapter;
    private List<MoneyRecordBean.DataEntity> mData;
    /**
     * 1-based page number sent to the server; refresh resets it, and load-more advances it before
     * its request.
     */
    private int mPage = 1;
    private int mCurrentNum = 10;
    /**
     * The records up to the latest page, plus one while that page came back full (more may
     * follow). onLoad compares it with mPage * mCurrentNum.
     */
    private int mTotal;
    private BaseModelPay mBaseModelPay;
    @Bind(R.id.rv)
    RecyclerView rv;
    @Bind(R.id.swipe_refresh_layout)
    SwipeRefreshLayout swipeRefreshLayout;
    @Bind(R.id.ll_no_data)
    LinearLayout llNoData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_all_list);
        ButterKnife.bind(this);
        Intent intent = getIntent();
        String title = intent.getStringExtra("title");
        if (!TextUtils.isEmpty(title)) {
            mTitle = title;
        }
        ToolbarHelper.setup(this, mTitle, R.mipmap.img_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // initView must run before any request, because onNext writes into mData and the adapter
        // created there.
        initView();
        initEvent();
    }

    private void initEvent() {
        RvSwipeRefreshHelper.get(this).create(swipeRefreshLayout, rv, new RvSwipeRefreshHelper.OnSwipeRefreshListener() {
            @Override
            public void onRefresh() {
                // The page is reset before the request so the server returns page 1, and
                // isClear=true makes onNext replace the old rows.
                mPage = 1;
                if (mTitle.equals("充值")) {
                    listDataRequest("1", true);
                } else if (mTitle.equals("提现")) {
                    listDataRequest("2", true);
                }
            }

            @Override
            public void onLoad() {
                // Example with 10 per page: page 2 came back full, so mTotal is 21 and 2*10 < 21
                // loads page 3; if page 3 returns 4 rows, mTotal becomes 24, 3*10 is not below it,
                // and the toast shows instead.
                if (mPage * mCurrentNum < mTotal) {
                    mPage++;
                    if (mTitle.equals("充值")) {
                        listDataRequest("1", false);
                    } else if (mTitle.equals("提现")) {
                        listDataRequest("2", false);
                    }
                } else {
                    showToast("没有更多数据", 3000);
                    setRefreshing(swipeRefreshLayout, false);
                }
            }
        }, R.color.colorPrimary);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Waits 350 ms before the first load; isClear is false because mData is still empty, and
        // the indicator is switched on by hand because no swipe started it.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mTitle.equals("充值")) {
                    listDataRequest("1", false);
                    setRefreshing(swipeRefreshLayout, true);
                } else if (mTitle.equals("提现")) {
                    listDataRequest("2", false);
                    setRefreshing(swipeRefreshLayout, true);
                }
            }
        }, 350);
    }

    private void listDataRequest(String type, final boolean isClear) {
        if (mBaseModelPay==null){
            mBaseModelPay = new BaseModelPay();
        }
        String userid = SP.getId(this);
        // Without a stored user id nothing is sent and the refresh indicator is left as it is.
        if (!TextUtils.isEmpty(userid)) {
            mBaseModelPay.getAPi().moneyRecord(userid, mCurrentNum + "", type, mPage + "")
                    .compose(this.<MoneyRecordBean>bindToLifecycle())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<MoneyRecordBean>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {

                            // A network failure only shows a toast and stops the indicator; the
                            // list is left unchanged.
                            showToast("网络错误", 3000);
                            setRefreshing(swipeRefreshLayout, false);
                        }

                        @Override
                        public void onNext(MoneyRecordBean bean) {
                            if (bean.getReturn_code() == 0) {
                                // Rows before this page, plus this page's rows, plus one when the
                                // page is full so that onLoad tries another page; e.g. page 1 with
                                // 7 of 10 rows gives 0+7+0 = 7.
                                mTotal = (mPage - 1) * mCurrentNum + bean.getData().size() + (bean.getData().size() < mCurrentNum ? 0 : 1);
                                if (isClear) {
                                    mData.clear();
                                }
                                mData.addAll(bean.getData());
                                mAdapter.notifyDataSetChanged();
                                // mTotal is 0 only when page 1 returns no rows, which is the one
                                // case that shows the no-data view.
                                if (mTotal != 0) {
                                    if (llNoData.getVisibility() == LinearLayout.VISIBLE) {
                                        llNoData.setVisibility(LinearLayout.GONE);
                                    }
                                } else {
                                    if (llNoData.getVisibility() == LinearLayout.GONE) {
                                        llNoData.setVisibility(LinearLayout.VISIBLE);
                                    }
                                }
                            } else {
                                // A non-zero return code shows the server's message and keeps the
                                // current rows.
                                showToast(bean.getMsg(), 3000);
                            }
                            setRefreshing(swipeRefreshLayout, false);
                        }
                    });
        }
    }

    private void initView() {
        // mData is handed to the adapter, so it must be mutated rather than replaced for the list
        // to update.
        mData = new ArrayList<>();
        mAdapter = new MoneyRecordAdapter(this, mData);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        rv.setLayoutManager(manager);
        rv.addItemDecoration(new DividerItemDecoration(this, LinearLayoutManager.VERTICAL));
        rv.setAdapter(mAdapter);
    }
}
