/*
 * Paged list fetched per stored user id and shown in a RecyclerView with pull-to-refresh and
 * load-more. onCreate reads the id and builds the toolbar and list, initEvent connects the refresh
 * and load callbacks, and onPostCreate starts the first load after a short delay.
 * friendsListRequest fetches page mPage of mCurrentNum rows, records the server total in mTotal,
 * and either appends the rows or replaces them on refresh. mPage, mTotal and mData are shared by
 * these callbacks and decide when loading more stops.
 */
package com.tortelin.havemoney.view.activity;

import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.AppBarLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.tortelin.havemoney.R;
import com.tortelin.havemoney.bean.ListBean;
import com.tortelin.havemoney.bean.YaoqingListBean;
import com.tortelin.havemoney.net.BaseModel;
import com.tortelin.havemoney.net.ParamsEncryptionImp;
import com.tortelin.havemoney.utils.SP;
import com.tortelin.havemoney.utils.ToolbarHelper;
import com.tortelin.havemoney.view.adapter.YaoqingAdapter;
import com.tortelin.havemoney.view.common.BaseActivity;
import com.tortelin.havemoney.view.custom.DividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

import wang.kaizen.pullrefreshload.RvSwipeRefreshHelper;

public class YaoqingListActivity extends BaseActivity{

    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.rv)
    RecyclerView rv;
    @Bind(R.id.swipe_refresh_layout)
    SwipeRefreshLayout swipeRefreshLayout;
    @Bind(R.id.img_no_data)
    ImageView imgNoData;
    @Bind(R.id.app_bar_layout)
    AppBarLayout appBarLayout;
    @Bind(R.id.ll_no_data)
    LinearLayout llNoData;

    private YaoqingAdapter mAdapter;
    private BaseModel mBaseModel;
    /**
     * The list handed to the adapter; it is cleared and refilled in place and never reassigned, so
     * the adapter keeps seeing the current rows.
     */
    private List<YaoqingListBean.DataEntity> mData;
    private String mUserid;
    /**
     * 1-based page index sent with each request; onLoad raises it and onRefresh resets it to 1.
     */
    private int mPage = 1;
    /**
     * Page size, sent as the row count for each request.
     */
    private int mCurrentNum = 10;
    /**
     * Total row count reported by the server; it is 0 until the first response, so load-more never
     * fires a request before then.
     */
    private int mTotal;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_all_list);
        ButterKnife.bind(this);
        // An empty id makes every request do nothing, leaving the list empty.
        mUserid = SP.getId(this);
        initView();
        initEvent();

    }

    private void initEvent() {
        RvSwipeRefreshHelper
                .get(this)
                .create(
                        swipeRefreshLayout,
                        rv,
                        new RvSwipeRefreshHelper.OnSwipeRefreshListener() {
                            @Override
                            public void onRefresh() {
                                // Refresh restarts at page 1 and passes clean=true, so the new
                                // page replaces the held rows.
                                mPage = 1;
                                friendsListRequest(true);
                            }

                            @Override
                            public void onLoad() {
                                // Example with mTotal 25: on page 1, 10 < 25, so page 2 loads; on
                                // page 2, 20 < 25, so page 3 loads; then 30 is not below 25 and
                                // the no-more toast shows.
                                if (mPage * mCurrentNum < mTotal) {
                                    mPage++;
                                    friendsListRequest(false);
                                } else {
                                    showToast("没有更多数据", 3000);
                                    // The spinner has to be stopped here, because no request runs
                                    // to stop it.
                                    setRefreshing(swipeRefreshLayout, false);
                                }
                            }
                        },
                        R.color.colorPrimary
                );
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // The first load is posted 350 ms later on the main thread. It passes clean=false, which
        // has no effect while the list is still empty.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                friendsListRequest(false);
                setRefreshing(swipeRefreshLayout, true);
            }
        }, 350);
    }

    private void initView() {
        ToolbarHelper.setup(this, "我邀请的人", R.mipmap.img_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        mData = new ArrayList<>();
        mAdapter = new YaoqingAdapter(this, mData);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        rv.setLayoutManager(manager);
        rv.addItemDecoration(new DividerItemDecoration(this, LinearLayoutManager.VERTICAL));
        rv.setAdapter(mAdapter);
    }

    /**
     * 我邀请的人请求
     */
    private void friendsListRequest(final boolean clean) {
        if (mBaseModel == null) {
            mBaseModel = new BaseModel();
        }
        if (!TextUtils.isEmpty(mUserid)) {
            mBaseModel
                    .getAPi()
                    .yaoqingList(ParamsEncryptionImp.getInstance().yaoqingList(mUserid, "" + mPage, "" + mCurrentNum))
                    .compose(this.<ListBean>bindToLifecycle())
                    .map(new Func1<ListBean, Object>() {
                        @Override
                        public Object call(ListBean bean) {
                            // Runs on the io thread; a non-numeric total throws here and is routed
                            // to onError.
                            mTotal = Integer.parseInt(bean.getTotal());
                            return handleParams(bean, YaoqingListBean.class);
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
                            // mPage is recomputed by lastPageHeld from the number of rows held and
                            // the page size.
                            mPage = lastPageHeld(mData.size(), mCurrentNum);
                            showToast("网络错误", 3000);
                            setRefreshing(swipeRefreshLayout, false);
                        }

                        @Override
                        public void onNext(Object object) {
                            if (object instanceof YaoqingListBean) {
                                YaoqingListBean bean = (YaoqingListBean) object;
                                // On refresh, the old rows are dropped only once the new page has
                                // arrived, so a failed refresh keeps the current list.
                                if (clean) {
                                    mData.clear();
                                }
                                mData.addAll(bean.getData());
                                mAdapter.notifyDataSetChanged();
                                // The empty-state view follows the server total, not the held
                                // rows; the visibility checks avoid redundant updates.
                                if (mTotal != 0) {
                                    if (llNoData.getVisibility() == View.VISIBLE) {
                                        llNoData.setVisibility(View.GONE);
                                    }
                                } else {
                                    if (llNoData.getVisibility() == View.GONE) {
                                        llNoData.setVisibility(View.VISIBLE);
                                    }
                                }
                            } else {
                                // A result that is not a list bean is shown as a message, and the
                                // page index is recomputed the same way as on error.
                                mPage = lastPageHeld(mData.size(), mCurrentNum);
                                showToast((String) object, 3000);
                            }
                            // Every emission ends the refresh spinner, whichever branch ran.
                            setRefreshing(swipeRefreshLayout, false);
                        }
                    });

        }

    }
}
