/*
 * Shows a paged list of messages of one type for the stored user. The list loads lazily, once the
 * fragment is both created and visible. onCreateView and setUserVisibleHint each set one of two
 * flags, and whichever runs second posts the first request after 350 ms. listDataRequest fetches
 * pages by mType and mUserid for the first load, a refresh or a load-more, and fills mData for the
 * adapter. Tapping a row opens MessageDetailActivity with the row's eid. If that activity returns
 * RESULT_CODE, the row's state is set to "1" in place.
 */
package com.tortelin.havemoney.view.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.tortelin.havemoney.R;
import com.tortelin.havemoney.bean.ListBean;
import com.tortelin.havemoney.bean.MsgListBean;
import com.tortelin.havemoney.net.BaseModel;
import com.tortelin.havemoney.net.ParamsEncryptionImp;
import com.tortelin.havemoney.utils.SP;
import com.tortelin.havemoney.view.activity.MessageDetailActivity;
import com.tortelin.havemoney.view.adapter.MessageAdapter;
import com.tortelin.havemoney.view.common.BaseFragment;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

import wang.kaizen.pullrefreshload.RvSwipeRefreshHelper;

public class MessageFragment extends BaseFragment {

    @Bind(R.id.rv)
    RecyclerView rv;
    @Bind(R.id.swipe_refresh_layout)
    SwipeRefreshLayout swipeRefreshLayout;

    private int mPage = 1;
    private int mCurrentNum = 10;
    private List<MsgListBean.Data> mData;
    private MessageAdapter mMessageAdapter;
    private int mTotal;
    /**
     * Set from the "type" argument. With no arguments it stays null, and listDataRequest then
     * never sends a request.
     */
    private String mType;
    /**
     * Mirrors the latest visibility hint. mIsInit becomes true in onCreateView and is never reset,
     * so lazyLoadData can still post a load after the view is destroyed. The null check in its
     * runnable stops that load.
     */
    private boolean mIsVisible;
    private boolean mIsInit = false;
    @Bind(R.id.ll_no_data)
    LinearLayout llNoData;
    private String mUserid;
    /**
     * onActivityResult acts only on this request code paired with RESULT_CODE.
     */
    private static final int REQUEST_CODE = 0x01;
    private static final int RESULT_CODE = 0x02;
    /**
     * Index of the row last tapped, kept so onActivityResult knows which row to update.
     */
    private int mPosition;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_message, null);
        ButterKnife.bind(this, view);
        // The user id is read from SP. If it is empty or null, no request is ever sent.
        mUserid = SP.getId(getActivity());
        Bundle arguments = getArguments();
        if (arguments != null) {
            mType = arguments.getString("type", "");
        }
        mIsInit = true;
        // Covers a visible hint that arrived before the view existed. The posted runnable runs
        // only after onCreateView returns, so initView and initEvent below have already set up
        // mData, the adapter and the refresh helper.
        if (mIsVisible) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Nothing to load into once the view is gone, when the user left within the delay.
                    if (swipeRefreshLayout == null) {
                        return;
                    }
                    swipeRefreshLayout.setRefreshing(true);
                    listDataRequest(false);
                }
            }, 350);
        }
        initView();
        initEvent();
        return view;
    }

    private void initView() {
        mData = new ArrayList<>();
        mMessageAdapter = new MessageAdapter(getActivity(), mData);
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        rv.setLayoutManager(manager);
        rv.setAdapter(mMessageAdapter);

        mMessageAdapter.setOnItemClickLitener(new MessageAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position) {
                mPosition = position;
                MsgListBean.Data data = mData.get(position);
                Intent intent = new Intent(getActivity(), MessageDetailActivity.class);
                intent.putExtra("eid", data.getEid());
                startActivityForResult(intent, REQUEST_CODE);
            }
        });
    }

    private void listDataRequest(boolean clean) {
        // Without a user id or type nothing is requested. The spinner is still stopped so a pull
        // does not spin forever.
        if (TextUtils.isEmpty(mUserid) || TextUtils.isEmpty(mType)) {
            setRefreshing(swipeRefreshLayout, false);
            return;
        }
        new BaseModel().getAPi()
                .messageList(ParamsEncryptionImp.getInstance().messageList(mType, mUserid, mPage + "", mCurrentNum + ""))
                .compose(bindToLifecycle())
                .map(new Func1<ListBean, Object>() {
                    @Override
                    public Object call(ListBean t) {
                        // A non-numeric total throws here and reaches the error action as the
                        // network-error toast.
                        mTotal = Integer.parseInt(t.getTotal());
                        return handleParams(t, MsgListBean.class);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Object>() {
                    @Override
                    public void call(Object o) {
                        if (o instanceof MsgListBean) {
                            MsgListBean baseListBean = (MsgListBean) o;
                            // Old rows are dropped only when the refreshed page arrives. On
                            // failure the previous list stays.
                            if (clean) {
                                mData.clear();
                            }
                            mData.addAll(baseListBean.getData());
                            mMessageAdapter.notifyDataSetChanged();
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
                            // mPage is rebuilt from the rows held, so a failed load-more does not
                            // leave the page counter advanced.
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

    // Loads the first page once the fragment is both visible and created, and only while the list is empty
    private void lazyLoadData() {
        // mIsInit is tested before mData, which is null until the first onCreateView. Example:
        // becoming visible after creation with an empty list posts a load. Returning to a list
        // that already has rows loads nothing.
        if (mIsVisible && mIsInit && mData.size() <= 0) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Nothing to load into once the view is gone, when the user left within the delay.
                    if (swipeRefreshLayout == null) {
                        return;
                    }
                    swipeRefreshLayout.setRefreshing(true);
                    listDataRequest(false);
                }
            }, 350);
        }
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
                // Example: page 3 of 10 rows with mTotal 35 gives 30 < 35, so page 4 is fetched.
                // With mTotal 30 only the toast shows and the spinner stops.
                if (mPage * mCurrentNum < mTotal) {
                    mPage++;
                    listDataRequest(false);
                } else {
                    showToast("没有更多数据", 3000);
                    setRefreshing(swipeRefreshLayout, false);
                }
            }
        }, R.color.colorPrimary);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE && resultCode == RESULT_CODE) {
            // Assumes mPosition still indexes the row that was opened. The whole list is then
            // handed back to the adapter and redrawn.
            mData.get(mPosition).setState("1");
            mMessageAdapter.setData(mData);
            mMessageAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }
}
