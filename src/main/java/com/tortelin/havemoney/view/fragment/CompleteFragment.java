/*
 * Shows a paged list of financial products from `productList` with category "4", supporting
 * pull-to-refresh, load-more on scroll and tap-to-open details. Loading is lazy: the first request
 * fires 350 ms after the fragment is both created and visible to the user. Either `onCreateView`
 * or `setUserVisibleHint` can start it, whichever of the two happens second. `mPage`,
 * `mCurrentNum` and `mTotal` decide whether more pages exist. `mData` is the same list the adapter
 * draws, so the request's success handler edits it directly and then notifies the adapter.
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

public class CompleteFragment extends BaseFragment {

    @Bind(R.id.rv)
    RecyclerView rv;
    @Bind(R.id.swipe_refresh_layout)
    SwipeRefreshLayout swipeRefreshLayout;
    /**
     * 1-based page number sent with each request. Paired with `mCurrentNum`, the page size of 10.
     */
    private int mPage = 1;
    private int mCurrentNum = 10;
    @Bind(R.id.ll_no_data)
    LinearLayout llNoData;
    private FinancialProductAdapter mAdapter;
    /**
     * Kept by `setUserVisibleHint`. `onCreateView` reads it to decide whether to start loading at
     * once.
     */
    private boolean mIsVisible;
    /**
     * Set only after `initView` has created `mData` and the adapter, so `lazyLoadData` can rely on
     * both.
     */
    private boolean mIsInit;
    private BaseModel mBaseModel;
    /**
     * The same instance is handed to the adapter in `initView`. `clear` and `addAll` on it,
     * followed by `notifyDataSetChanged`, are what update the rows.
     */
    private List<FinancialProductListBean.DataEntity> mData;
    /**
     * Total item count reported by the server, refreshed on every response and used by `onLoad` to
     * decide whether another page exists.
     */
    private int mTotal;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_message, null);
        ButterKnife.bind(this, view);
        initView();
        // Set after `initView`, so a visibility callback arriving later finds the list and adapter
        // ready.
        mIsInit = true;
        if (mIsVisible) {
            // Covers the case where the fragment was already visible before its view existed. The
            // 350 ms delay runs the request on the main thread after layout.
            new Handler().postDelayed(new Runnable() {

                @Override
                public void run() {
                    // Nothing to load into once the view is gone, when the user left within the delay.
                    if (swipeRefreshLayout == null) {
                        return;
                    }
                    listDataRequest(false);
                    // Turned on after the request is queued. Every result path below turns it off
                    // again.
                    setRefreshing(swipeRefreshLayout, true);
                }
            }, 350);
        }
        initEvent();
        return view;
    }

    /**
     * Must run after `initView`, because it registers on `mAdapter`.
     */
    private void initEvent() {
        new RvSwipeRefreshHelper().create(swipeRefreshLayout, rv, new RvSwipeRefreshHelper.OnSwipeRefreshListener() {

            @Override
            public void onRefresh() {
                // A refresh restarts at page 1 and passes clean=true, so the old rows are replaced
                // only once the new page arrives.
                mPage = 1;
                listDataRequest(true);
            }

            @Override
            public void onLoad() {
                // More pages exist while loaded pages times page size is below the total. With 10
                // per page and a total of 25, page 2 gives 20 < 25 and loads page 3. Page 3 gives
                // 30, so the end toast is shown.
                if (mPage * mCurrentNum < mTotal) {
                    mPage++;
                    listDataRequest(false);
                } else {
                    showToast("没有更多数据", 3000);
                    setRefreshing(swipeRefreshLayout, false);
                }
            }
        }, R.color.colorPrimary);
        mAdapter.setOnItemClickLitener(new FinancialProductAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent(getActivity(), ProductDetailActivity.class);
                // The position indexes `mData` directly, which works because the adapter draws
                // this very list.
                FinancialProductListBean.DataEntity data = mData.get(position);
                intent.putExtra("url", "https://www.app.example/index.php/money-info/" + data.getId());
                intent.putExtra("id", data.getId());
                startActivity(intent);
            }
        });
    }

    /**
     * With clean=true the held rows are dropped before the new page is added; otherwise the page
     * is appended.
     */
    private void listDataRequest(final boolean clean) {
        if (mBaseModel == null) {
            mBaseModel = new BaseModel();
        }

        mBaseModel.getAPi().productList(ParamsEncryptionImp.getInstance().productList("4", mPage + "", mCurrentNum + ""))
                .compose(this.bindToLifecycle())
                .map(new Func1<ListBean, Object>() {
                    @Override
                    public Object call(ListBean bean) {
                        // Runs on the io thread before `handleParams`. A total that is not a
                        // number makes `parseInt` throw, which ends in the error action below.
                        mTotal = Integer.parseInt(bean.getTotal());
                        return handleParams(bean, FinancialProductListBean.class);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Object>() {
                    @Override
                    public void call(Object object) {
                        if (object instanceof FinancialProductListBean) {
                            FinancialProductListBean bean = (FinancialProductListBean) object;
                            // Clearing happens only on success, so a failed refresh keeps the rows
                            // already shown.
                            if (clean) {
                                mData.clear();
                            }
                            mData.addAll(bean.getData());
                            mAdapter.notifyDataSetChanged();

                            // The empty-state view follows the size of the page just received, not
                            // the size of `mData`.
                            if (bean.getData().size() == 0) {
                                if (llNoData.getVisibility() == View.GONE) {
                                    llNoData.setVisibility(View.VISIBLE);
                                }
                            } else {
                                if (llNoData.getVisibility() == View.VISIBLE) {
                                    llNoData.setVisibility(View.GONE);
                                }
                            }

                        } else if (object instanceof String) {
                            // A message result means no rows were added. `mPage` is recomputed
                            // from the rows held and the page size rather than staying at the page
                            // that was requested.
                            mPage = lastPageHeld(mData.size(), mCurrentNum);
                            showToast((String) object, 3000);
                        }
                        // Stops refreshing for both the bean and the message outcome.
                        setRefreshing(swipeRefreshLayout, false);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Network failures recompute `mPage` the same way as a message result
                        // before stopping the refresh.
                        mPage = lastPageHeld(mData.size(), mCurrentNum);
                        showToast("网络错误", 3000);
                        setRefreshing(swipeRefreshLayout, false);
                    }
                });
    }

    /**
     * May be called before `onCreateView`. In that case only `mIsVisible` is recorded, and
     * `onCreateView` starts the load later.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        if (isVisibleToUser) {
            mIsVisible = true;
            lazyLoadData();
        } else {
            mIsVisible = false;
        }
    }

    private void lazyLoadData() {

        // The `&&` short-circuits, so `mData.size()` is read only once `mIsInit` guarantees the
        // list exists. Data already loaded is not fetched again on later visits.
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
        // The adapter receives `mData` itself rather than a copy, which is what the success
        // handler relies on.
        mAdapter = new FinancialProductAdapter(getActivity(), 3, mData);
        rv.setLayoutManager(new LinearLayoutManager(getActivity()));
        rv.addItemDecoration(new DividerItemDecoration(getActivity(), LinearLayoutManager.VERTICAL));
        rv.setAdapter(mAdapter);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this, the bound fields are null, which the delayed runnables check before loading.
        ButterKnife.unbind(this);
    }
}
