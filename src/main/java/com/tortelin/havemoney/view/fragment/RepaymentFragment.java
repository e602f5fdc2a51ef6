/*
 * Shows a paged, pull-to-refresh list of financial products in a RecyclerView, requested with the
 * fixed first argument "3". The first page is loaded only once the fragment is both visible and
 * has its view built. setUserVisibleHint sets mIsVisible and onCreateView sets mIsInit, and
 * whichever of the two runs second posts a delayed listDataRequest. Pulling down reloads page 1
 * and replaces the rows, while scrolling to the end fetches the next page until mTotal rows are
 * covered. Results are parsed off the main thread and applied to mData, the list the adapter
 * renders. Tapping a row opens ProductDetailActivity for that product.
 */
package com.tortelin.havemoney.view.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.tortelin.havemoney.R;
import com.tortelin.havemoney.bean.FinancialProductListBean;
import com.tortelin.havemoney.bean.ListBean;
import com.tortelin.havemoney.net.BaseModel;
import com.tortelin.havemoney.net.ParamsEncryptionImp;
import com.tortelin.havemoney.view.activity.ProductDetailActivity;
import com.tortelin.havemoney.view.adapter.FinancialProductAdapter;
import com.tortelin.havemoney.view.common.BaseFragment;
import com.tortelin.havemoney.view.custom.DividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

import wang.kaizen.pullrefreshload.RvSwipeRefreshHelper;

public class RepaymentFragment extends BaseFragment {
    private BaseModel mBaseModel;
    @Bind(R.id.rv)
    RecyclerView rv;
    @Bind(R.id.swipe_refresh_layout)
    SwipeRefreshLayout swipeRefreshLayout;
    @Bind(R.id.ll_no_data)
    LinearLayout llNoData;

    /**
     * Created in initView, so it is null until onCreateView. lazyLoadData tests mIsInit before
     * mData.size(), which keeps a visibility hint that arrives earlier from touching the null
     * list.
     */
    private List<FinancialProductListBean.DataEntity> mData;
    /**
     * One-based page number sent with every request. onRefresh resets it to 1 and onLoad advances
     * it.
     */
    private int mPage = 1;
    private int mCurrentNum = 10;
    /**
     * Total row count from the latest response. onLoad compares mPage * mCurrentNum against it: on
     * page 2 of 10 with a total of 25, 20 < 25 so page 3 is fetched; with a total of 20 the
     * loading stops.
     */
    private int mTotal;
    private FinancialProductAdapter mAdapter;
    private boolean mIsInit;
    private boolean mIsVisible;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_message, null);
        ButterKnife.bind(this, view);
        initView();
        // Set only after initView, so any load triggered from lazyLoadData finds mData and
        // mAdapter already created.
        mIsInit = true;
        //在onCreateView方法中加载数据(操作UI组件)的时候进行判断是否是第一次初始化操作
        if (mIsVisible) {
            // The runnable goes to the main thread. Its setRefreshing(true) runs before the
            // response can be applied, because the response is also delivered on the main thread,
            // behind this runnable.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Nothing to load into once the view is gone, when the user left within the delay.
                    if (swipeRefreshLayout == null) {
                        return;
                    }
                    listDataRequest(false);
                    setRefreshing(swipeRefreshLayout, true);
                }
            }, 350);
        }

        // Must follow initView, because it registers the click listener on mAdapter.
        initEvent();
        return view;
    }

    private void initEvent() {
        new RvSwipeRefreshHelper().create(swipeRefreshLayout, rv, new RvSwipeRefreshHelper.OnSwipeRefreshListener() {
            @Override
            public void onRefresh() {
                // Uses clean = true, so the rows are replaced instead of appended. The old rows
                // stay on screen until the new page arrives.
                mPage = 1;
                listDataRequest(true);
            }

            @Override
            public void onLoad() {
                if (mPage * mCurrentNum < mTotal) {
                    mPage++;
                    listDataRequest(false);
                } else {
                    // No request is started on this path, so the indicator has to be stopped here.
                    showToast("没有更多数据", 3000);
                    setRefreshing(swipeRefreshLayout, false);
                }
            }
        }, R.color.colorPrimary);
        //注册item点击事件
        mAdapter.setOnItemClickLitener(new FinancialProductAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent(getActivity(), ProductDetailActivity.class);
                // position indexes mData directly, because the adapter was built over this same
                // list.
                FinancialProductListBean.DataEntity data = mData.get(position);
                intent.putExtra("url", "https://www.lender.example/index.php/money-info/" + data.getId());
                intent.putExtra("id", data.getId());
                startActivity(intent);
            }
        });
    }

    /**
     * Requests page mPage with mCurrentNum rows. clean decides whether the result replaces or
     * extends mData. mBaseModel is created on the first call and reused after that.
     */
    private void listDataRequest(final boolean clean) {
        if (mBaseModel == null) {
            mBaseModel = new BaseModel();
        }
        // bindToLifecycle ties the subscription to the fragment's lifecycle instead of letting it
        // outlive the fragment.
        mBaseModel.getAPi().productList(ParamsEncryptionImp.getInstance().productList("3", mPage + "", mCurrentNum + ""))
                .compose(this.<ListBean>bindToLifecycle())
                .map(new Func1<ListBean, Object>() {
                    @Override
                    public Object call(ListBean listBean) {
                        // Runs on the io thread. A non-numeric total makes parseInt throw, and
                        // RxJava routes that to the Throwable callback below.
                        mTotal = Integer.parseInt(listBean.getTotal());
                        return handleParams(listBean, FinancialProductListBean.class);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Object>() {
                    @Override
                    public void call(Object response) {
                        if (response instanceof FinancialProductListBean) {
                            FinancialProductListBean listBean = (FinancialProductListBean) response;
                            // Clearing only after a successful response means a failed refresh
                            // keeps the rows already shown.
                            if (clean) {
                                mData.clear();
                            }
                            mData.addAll(listBean.getData());
                            mAdapter.notifyDataSetChanged();
                            // The empty-state view follows the size of this response alone.
                            if (listBean.getData().size() != 0) {
                                if (llNoData.getVisibility() == View.VISIBLE)
                                    llNoData.setVisibility(View.GONE);
                            } else {
                                if (llNoData.getVisibility() == View.GONE)
                                    llNoData.setVisibility(View.VISIBLE);
                            }
                        } else if (response instanceof String) {
                            // mPage is recomputed from mData's row count and the page size, rather
                            // than left at the page that just failed.
                            mPage = lastPageHeld(mData.size(), mCurrentNum);
                            showToast((String) response, 3000);
                        }
                        // Runs for both the bean and the message outcome, so the indicator never
                        // stays spinning after a response.
                        setRefreshing(swipeRefreshLayout, false);

                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        mPage = lastPageHeld(mData.size(), mCurrentNum);
                        showToast("网络错误", 3000);
                        setRefreshing(swipeRefreshLayout, false);
                    }
                });
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Each time the fragment becomes visible, a load is attempted. lazyLoadData decides
        // whether it actually runs.
        if (isVisibleToUser) {
            mIsVisible = true;
            lazyLoadData();
        } else {
            mIsVisible = false;
        }
    }

    //加载数据
    private void lazyLoadData() {
        //如果布局已经初始化，并且对应的fragment也是可见的，再加载数据，同时在setUserVisibleHint和onCreateView方法
        // 中进行判断是否加载数据就行
        if (mIsVisible && mIsInit && mData.size() <= 0) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Nothing to load into once the view is gone, when the user left within the delay.
                    if (swipeRefreshLayout == null) {
                        return;
                    }
                    listDataRequest(false);
                    setRefreshing(swipeRefreshLayout, true);
                }
            }, 350);

        }
    }

    private void initView() {
        mData = new ArrayList<>();
        // Built over mData itself, so changing mData and calling notifyDataSetChanged is enough to
        // refresh the list.
        mAdapter = new FinancialProductAdapter(getActivity(), 2, mData);

        rv.setLayoutManager(new LinearLayoutManager(getActivity()));
        rv.addItemDecoration(new DividerItemDecoration(getActivity(), LinearLayoutManager.VERTICAL));
        rv.setAdapter(mAdapter);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound views. The delayed runnables check for this before loading.
        ButterKnife.unbind(this);
    }

}
