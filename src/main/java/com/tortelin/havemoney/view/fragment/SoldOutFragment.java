/*
 * Shows a paged, pull-to-refresh list of financial products and opens a detail screen for a tapped
 * item. The first request waits until both the view exists and the page is visible, whichever of
 * onCreateView and setUserVisibleHint comes last, then fires after 350 ms. Each request asks for
 * page mPage with mCurrentNum rows. A refresh resets to page 1 and replaces the rows, while
 * load-more appends the next page until mPage*mCurrentNum reaches the server total. mData is the
 * same list the adapter draws from, so it is changed in place and then notifyDataSetChanged is
 * called.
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

public class SoldOutFragment extends BaseFragment {
    @Bind(R.id.rv)
    RecyclerView rv;
    @Bind(R.id.swipe_refresh_layout)
    SwipeRefreshLayout swipeRefreshLayout;
    @Bind(R.id.ll_no_data)
    LinearLayout llNoData;
    private FinancialProductAdapter mAdapter;
    private List<FinancialProductListBean.DataEntity> mData;
    private int mPage = 1;//第几页 1开始
    private int mCurrentNum = 10;//每页多少条
    /**
     * Set from each response's total, and 0 until the first one arrives, so a load-more before
     * then reports no more data.
     */
    private int mTotal;//总共多少条
    private boolean mIsVisible;//当前页面是否对用户可见
    private boolean mIsInit;//当前页面视图已经初始化完毕
    private BaseModel mBaseModel;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.fragment_message, null);
        // Binding must come before initView, which uses rv.
        ButterKnife.bind(this, inflate);
        initView();
        // Set only after initView, so lazyLoadData can rely on mData and mAdapter existing.
        mIsInit = true;
        // This covers a visibility hint that arrived before the view existed, when lazyLoadData
        // returned early because mIsInit was still false.
        if (mIsVisible) {
            //对用户可见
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
        initEvent();
        return inflate;
    }

    private void initEvent() {
        // A pull-down calls onRefresh, and scrolling to the list end calls onLoad.
        new RvSwipeRefreshHelper().create(swipeRefreshLayout, rv, new RvSwipeRefreshHelper.OnSwipeRefreshListener() {
            @Override
            public void onRefresh() {
                mPage = 1;
                listDataRequest(true);
            }

            @Override
            public void onLoad() {
                // For example, page 2 of 10 rows with a total of 20 gives 20 >= 20, so loading
                // stops; with a total of 25, page 3 is requested.
                if (mPage * mCurrentNum >= mTotal) {
                    //加载完了
                    showToast("没有更多数据", 3000);
                    setRefreshing(swipeRefreshLayout, false);
                } else {
                    mPage++;
                    listDataRequest(false);
                }
            }
        }, R.color.colorPrimary);
        mAdapter.setOnItemClickLitener(new FinancialProductAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent(getActivity(), ProductDetailActivity.class);
                // The position indexes mData, the list the adapter was built with, so it matches
                // the tapped row.
                FinancialProductListBean.DataEntity dataEntity = mData.get(position);
                intent.putExtra("url", "https://www.moneyapp.example/index.php/money-info/" + dataEntity.getId());
                intent.putExtra("id", dataEntity.getId());
                startActivity(intent);
            }
        });
    }

    private void listDataRequest(final boolean clean) {
        // Created on first use and reused for later requests.
        if (mBaseModel == null) {
            mBaseModel = new BaseModel();
        }
        mBaseModel.getAPi().productList(ParamsEncryptionImp.getInstance().productList("2", "" + mPage, "" + mCurrentNum))
                .compose(this.<ListBean>bindToLifecycle())
                .map(new Func1<ListBean, Object>() {
                    @Override
                    public Object call(ListBean listBean) {
                        // This runs on the io thread. A non-numeric total throws here, and the
                        // error callback below handles it.
                        mTotal = Integer.parseInt(listBean.getTotal());
                        return handleParams(listBean, FinancialProductListBean.class);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Object>() {
                    @Override
                    public void call(Object o) {
                        if (o instanceof FinancialProductListBean) {
                            FinancialProductListBean productListBean = (FinancialProductListBean) o;
                            // Only a refresh passes true, so a pull-down replaces the list while
                            // load-more appends to it.
                            if (clean) {
                                mData.clear();
                            }
                            mData.addAll(productListBean.getData());
                            mAdapter.notifyDataSetChanged();
                            // The empty view follows the size of this response alone, not the size
                            // of mData.
                            if (productListBean.getData().size() != 0) {
                                //有数据
                                if (llNoData.getVisibility() == View.VISIBLE) {
                                    llNoData.setVisibility(View.GONE);
                                }
                            } else {
                                if (llNoData.getVisibility() == View.GONE) {
                                    llNoData.setVisibility(View.VISIBLE);
                                }
                            }
                        } else if (o instanceof String) {
                            // mPage is recomputed from the rows already held and the page size,
                            // instead of keeping the page that was just requested.
                            mPage = lastPageHeld(mData.size(), mCurrentNum);
                            showToast((String) o, 3000);
                        }
                        // Reached for every result type, so the spinner always stops.
                        setRefreshing(swipeRefreshLayout, false);
                    }

                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // As in the String branch, the page number is rebuilt from the rows
                        // already held before the error is shown.
                        mPage = lastPageHeld(mData.size(), mCurrentNum);
                        showToast("网络错误", 3000);
                        setRefreshing(swipeRefreshLayout, false);
                    }
                });
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The hint can arrive before onCreateView, which is why the load is gated on mIsInit as
        // well.
        if (isVisibleToUser) {
            //对用户可见
            mIsVisible = true;
            lazyLoadData();
        } else {
            mIsVisible = false;
        }
    }

    private void lazyLoadData() {
        // mIsInit is tested before mData.size(), so an early hint never touches the list before
        // initView creates it. Once rows are loaded, coming back to the page does not reload them.
        if (mIsVisible && mIsInit && mData.size() <= 0) {
            //对用户可见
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
        // The adapter receives mData itself, which is why later updates only need
        // notifyDataSetChanged.
        mAdapter = new FinancialProductAdapter(getActivity(), 1, mData);
        rv.setLayoutManager(new LinearLayoutManager(getActivity()));
        rv.addItemDecoration(new DividerItemDecoration(getActivity(), LinearLayoutManager.VERTICAL));
        rv.setAdapter(mAdapter);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the view fields that any pending delayed loader checks before it runs.
        ButterKnife.unbind(this);
    }
}
