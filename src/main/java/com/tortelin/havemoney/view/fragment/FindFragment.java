/*
 * Shows a paged news list with pull-to-refresh and load-more. onCreateView binds the views, builds
 * mData and its adapter, posts a first load for 350 ms later, and then wires up refresh, load-more
 * and item clicks. Every load goes through listDataRequest. It requests page mPage of mCurrentNum
 * rows and records the server's total in mTotal. Then, on the main thread, it appends rows to
 * mData or replaces them. Tapping a row opens WebActivity on a URL built from that row's news id.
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
import com.tortelin.havemoney.bean.FindListBean;
import com.tortelin.havemoney.bean.ListBean;
import com.tortelin.havemoney.net.BaseModel;
import com.tortelin.havemoney.net.ParamsEncryptionImp;
import com.tortelin.havemoney.view.activity.WebActivity;
import com.tortelin.havemoney.view.adapter.FindAdapter;
import com.tortelin.havemoney.view.common.BaseFragment;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

import wang.kaizen.pullrefreshload.RvSwipeRefreshHelper;

public class FindFragment extends BaseFragment {

    @Bind(R.id.rv)
    RecyclerView rv;
    @Bind(R.id.ll_no_data)
    LinearLayout llNoData;

    /**
     * Page number sent with each request, starting at 1. A refresh resets it and load-more
     * advances it.
     */
    private int mPage = 1;
    private int mCurrentNum = 10;
    private List<FindListBean.Data> mData;
    private FindAdapter mFindAdapter;
    /**
     * Total row count from the latest response. It stays 0 until a response arrives, so a
     * load-more before then always takes the no-more-data branch.
     */
    private int mTotal;
    @Bind(R.id.swipe_refresh_layout)
    SwipeRefreshLayout swipeRefreshLayout;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_find, null);
        ButterKnife.bind(this, view);
        initView();
        // The first load waits 350 ms on the main thread. The null check inside relies on
        // onDestroyView's unbind clearing swipeRefreshLayout.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Nothing to load into once the view is gone, when the user left within the delay.
                if (swipeRefreshLayout == null) {
                    return;
                }
                setRefreshing(swipeRefreshLayout, true);
                listDataRequest(false);
            }
        }, 350);
        initEvent();
        return view;
    }

    private void initEvent() {
        new RvSwipeRefreshHelper().create(swipeRefreshLayout, rv, new RvSwipeRefreshHelper.OnSwipeRefreshListener() {
            @Override
            public void onRefresh() {
                mPage = 1;
                listDataRequest(true);
            }

            @Override
            public void onLoad() {
                // Example: page 2 of 10 rows with mTotal 25 gives 20 < 25, so page 3 is requested.
                // With mTotal 20 the test fails, and the code only shows the toast and stops the
                // spinner.
                if (mPage * mCurrentNum < mTotal) {
                    mPage++;
                    listDataRequest(false);
                } else {
                    showToast("没有更多数据", 3000);
                    setRefreshing(swipeRefreshLayout, false);
                }
            }
        }, R.color.colorPrimary);

        // initEvent must run after initView, because mFindAdapter is created only there. If it
        // were still null, no click listener would be attached.
        if (mFindAdapter != null) {
            mFindAdapter.setOnItemClickLitener(new FindAdapter.OnItemClickLitener() {
                @Override
                public void onItemClick(View view, int position) {
                    Intent intent = new Intent(getActivity(), WebActivity.class);
                    // The click position indexes mData directly, so it relies on the adapter's
                    // rows lining up with this list.
                    FindListBean.Data data = mData.get(position);
                    intent.putExtra("url", "https://news.example/index.php/newsinfo/" + data.getNewsid());
                    startActivity(intent);
                }
            });
        }
    }

    private void listDataRequest(boolean clean) {
        new BaseModel().getAPi()
                .findList(ParamsEncryptionImp.getInstance().findList(mPage + "", mCurrentNum + ""))
                .compose(bindToLifecycle())
                .map(new Func1<ListBean, Object>() {
                    @Override
                    public Object call(ListBean t) {
                        // A non-numeric total makes parseInt throw here. RxJava routes that
                        // exception to the error action below, so it shows up as the network-error
                        // toast.
                        mTotal = Integer.parseInt(t.getTotal());
                        return handleParams(t, FindListBean.class);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Object>() {
                    @Override
                    public void call(Object o) {
                        // Only a FindListBean or a String is handled. Any other result just stops
                        // the spinner.
                        if (o instanceof FindListBean) {
                            FindListBean baseListBean = (FindListBean) o;
                            // A refresh clears the old rows only once its response arrives, so a
                            // failed refresh leaves the previous list on screen.
                            if (clean) {
                                mData.clear();
                            }
                            mData.addAll(baseListBean.getData());
                            mFindAdapter.notifyDataSetChanged();
                            // The no-data view follows the size of the page just returned, not the
                            // size of mData as a whole.
                            if (baseListBean.getData().size() != 0) {
                                if (llNoData.getVisibility() == View.VISIBLE) {
                                    llNoData.setVisibility(View.GONE);
                                }
                            } else {
                                if (llNoData.getVisibility() == View.GONE) {
                                    llNoData.setVisibility(View.VISIBLE);
                                }
                            }

                        } else if (o instanceof String) {
                            // mPage is recomputed from the rows actually held, rather than staying
                            // at the value onLoad advanced it to.
                            mPage = lastPageHeld(mData.size(), mCurrentNum);
                            showToast((String) o, 3000);
                        }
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

    private void initView() {
        mData = new ArrayList<>();
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        rv.setLayoutManager(manager);
        mFindAdapter = new FindAdapter(getActivity(), mData);
        rv.setAdapter(mFindAdapter);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }
}
