/*
 * Shows the user's exchange history as a paged RecyclerView with pull-to-refresh, load-more and an
 * empty-state panel. onCreate binds the views, sets the toolbar and reads the user id; then
 * initView builds the adapter over mData and initEvent hooks up the refresh helper. onPostCreate
 * starts the first load after a short delay. listRequest handles every load: it sends mPage and
 * mCurrentNum, records the server total in mTotal, and either appends to or replaces mData
 * depending on its clean flag.
 */
package com.tortelin.havemoney.view.activity;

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
import com.tortelin.havemoney.bean.CaibaoExchangeRecordBean;
import com.tortelin.havemoney.bean.ListBean;
import com.tortelin.havemoney.net.BaseModel;
import com.tortelin.havemoney.net.ParamsEncryptionImp;
import com.tortelin.havemoney.utils.SP;
import com.tortelin.havemoney.utils.ToolbarHelper;
import com.tortelin.havemoney.view.adapter.CaibaoExchangeRecordAdapter;
import com.tortelin.havemoney.view.common.BaseActivity;
import com.tortelin.havemoney.view.custom.DividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

import wang.kaizen.pullrefreshload.RvSwipeRefreshHelper;

public class CaibaoExchangeRecordActivity extends BaseActivity {

    @Bind(R.id.rv)
    RecyclerView rv;
    @Bind(R.id.swipe_refresh_layout)
    SwipeRefreshLayout swipeRefreshLayout;
    @Bind(R.id.ll_no_data)
    LinearLayout llNoData;

    private BaseModel mBaseModel;
    private int mPage = 1;
    /**
     * Ten records per page; together with mPage and mTotal, this decides whether onLoad requests
     * another page.
     */
    private int mCurrentNum = 10;
    private int mTotal;

    private String mUserid;

    private List<CaibaoExchangeRecordBean.Data> mData;
    private CaibaoExchangeRecordAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_all_list);

        ButterKnife.bind(this);

        ToolbarHelper.setup(this, "兑换记录", R.mipmap.img_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        mUserid = SP.getId(CaibaoExchangeRecordActivity.this);

        initView();
        initEvent();

    }

    private void initEvent() {

        RvSwipeRefreshHelper.get(this).create(swipeRefreshLayout, rv, new RvSwipeRefreshHelper.OnSwipeRefreshListener() {
            @Override
            public void onRefresh() {
                mPage = 1;
                listRequest(true);
            }

            @Override
            public void onLoad() {
                // For example, with a total of 25 and 10 per page: page 1 gives 10 < 25 and page 2
                // gives 20 < 25, but page 3 gives 30, so loading stops after three pages.
                if (mPage * mCurrentNum < mTotal) {
                    mPage++;
                    listRequest(false);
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
        // 刷新一下
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // 360 ms after creation the spinner shows and page 1 is appended to the still
                // empty list.
                setRefreshing(swipeRefreshLayout, true);
                listRequest(false);
            }
        }, 360);
    }

    private void listRequest(final boolean clean) {
        // The model is created on first use here rather than in onCreate.
        if (mBaseModel == null) {
            mBaseModel = new BaseModel();
        }
        if (!TextUtils.isEmpty(mUserid)) {
            mBaseModel.getAPi().caibaoExchangeRecord(ParamsEncryptionImp.getInstance()
                    .caibaoExchangeRecord("" + mPage, "" + mCurrentNum, mUserid))
                    .compose(this.<ListBean>bindToLifecycle())
                    .map(new Func1<ListBean, Object>() {
                        @Override
                        public Object call(ListBean listBean) {
                            // This runs on the io scheduler; a total that is not an integer throws
                            // here and reaches onError below.
                            mTotal = Integer.parseInt(listBean.getTotal());
                            return handleParams(listBean, CaibaoExchangeRecordBean.class);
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
                            // lastPageHeld recomputes the page index from the number of records
                            // held and the page size, replacing the page that failed.
                            mPage = lastPageHeld(mData.size(), mCurrentNum);
                            showToast("网络错误", 3000);
                            setRefreshing(swipeRefreshLayout, false);
                        }

                        @Override
                        public void onNext(Object object) {
                            if (object instanceof CaibaoExchangeRecordBean) {
                                CaibaoExchangeRecordBean bean = (CaibaoExchangeRecordBean) object;

                                // The empty-state panel follows the server total, not mData: it is
                                // shown when the total is 0 and hidden otherwise, and its
                                // visibility is only changed when it differs.
                                if (mTotal == 0) {
                                    if (llNoData.getVisibility() == View.GONE) {
                                        llNoData.setVisibility(View.VISIBLE);
                                    }
                                } else {
                                    if (llNoData.getVisibility() == View.VISIBLE) {
                                        llNoData.setVisibility(View.GONE);
                                    }
                                }

                                // Only onRefresh passes true; load-more and the first load append.
                                if (clean) {
                                    mData.clear();
                                }
                                mData.addAll(bean.getData());
                                mAdapter.notifyDataSetChanged();

                            } else if (object instanceof String) {
                                mPage = lastPageHeld(mData.size(), mCurrentNum);
                                showToast((String) object, 3000);
                            }
                            // The spinner stops after either a page or a server message.
                            setRefreshing(swipeRefreshLayout, false);

                        }
                    });
        } else {
            // Without a user id nothing is requested, so only the spinner is stopped.
            setRefreshing(swipeRefreshLayout, false);
        }
    }

    private void initView() {
        // mData is the same list the adapter reads, so listRequest edits it in place and then
        // notifies the adapter.
        mData = new ArrayList<>();
        mAdapter = new CaibaoExchangeRecordAdapter(this, mData);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        rv.setLayoutManager(manager);
        rv.addItemDecoration(new DividerItemDecoration(this, LinearLayoutManager.VERTICAL));
        rv.setAdapter(mAdapter);
    }
}
