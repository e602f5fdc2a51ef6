/*
 * Shows the user's red-package entries as a paged list with pull-to-refresh and load-more.
 * onCreate reads the user id, binds the views, builds the toolbar, adapter and list in initView,
 * and registers the refresh callbacks in initEvent. onPostCreate then starts the first load after
 * a short delay. Every load goes through dataRequest, which appends a page to mData (clearing it
 * first on refresh), stores the server total in mTotal and toggles the empty-state view. mPage,
 * mCurrentNum and mTotal together decide whether another page exists.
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
import com.tortelin.havemoney.bean.RedPackageBean;
import com.tortelin.havemoney.net.BaseModel;
import com.tortelin.havemoney.net.ParamsEncryptionImp;
import com.tortelin.havemoney.utils.SP;
import com.tortelin.havemoney.utils.ToolbarHelper;
import com.tortelin.havemoney.view.adapter.RedPackageAdapter;
import com.tortelin.havemoney.view.common.BaseActivity;
import com.tortelin.havemoney.view.custom.DividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

import wang.kaizen.pullrefreshload.RvSwipeRefreshHelper;

/**
 * 红包额度
 */
public class RedPackageActivity extends BaseActivity {

    @Bind(R.id.toolbar)
    Toolbar mToolbar;
    @Bind(R.id.app_bar_layout)
    AppBarLayout mAppBarLayout;
    @Bind(R.id.rv)
    RecyclerView mRv;
    @Bind(R.id.swipe_refresh_layout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @Bind(R.id.img_no_data)
    ImageView mImgNoData;
    @Bind(R.id.ll_no_data)
    LinearLayout mLlNoData;
    /**
     * Backing list shared with the adapter; it is changed in place and the adapter notified, never
     * replaced.
     */
    private List<RedPackageBean.DataEntity> mData;
    private BaseModel mBaseModel;
    private String mUserid;
    private RedPackageAdapter mRedPackageAdapter;
    /**
     * Total item count reported by the server, updated in the map step of each response.
     */
    private int mTotal;
    private int mPage = 1;
    /**
     * Page size sent with every request.
     */
    private int mCurrentNum = 10;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_all_list);
        mUserid = SP.getId(this);
        ButterKnife.bind(this);
        initView();
        initEvent();
    }

    private void initEvent() {
        RvSwipeRefreshHelper.get(this).create(mSwipeRefreshLayout, mRv, new RvSwipeRefreshHelper.OnSwipeRefreshListener() {
            @Override
            public void onRefresh() {
                // A refresh restarts at page 1 and passes clean=true, so the old rows are dropped
                // when the new page arrives.
                mPage = 1;
                dataRequest(true);
            }

            @Override
            public void onLoad() {
                // More pages exist while the loaded capacity is below the total: at page 2 with
                // size 10 and a total of 25, 20 < 25, so page 3 is requested; at page 3, 30 < 25
                // fails and the spinner stops.
                if (mPage * mCurrentNum < mTotal) {
                    mPage++;
                    dataRequest(false);
                } else {
                    showToast("没有更多数据", 3000);
                    setRefreshing(mSwipeRefreshLayout, false);
                }
            }
        }, R.color.colorPrimary);

    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);

        // Waits 350 ms after creation, then shows the spinner and loads the current page without
        // clearing.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                setRefreshing(mSwipeRefreshLayout, true);
                dataRequest(false);
            }
        }, 350);
    }

    private void initView() {
        ToolbarHelper.setup(this, "红包额度", R.mipmap.img_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        mData = new ArrayList<>();
        mRedPackageAdapter = new RedPackageAdapter(this, mData);
        mRv.setLayoutManager(new LinearLayoutManager(this));
        mRv.addItemDecoration(new DividerItemDecoration(this, LinearLayoutManager.VERTICAL));
        mRv.setAdapter(mRedPackageAdapter);
    }

    private void dataRequest(final boolean clean) {
        if (mBaseModel == null) {
            mBaseModel = new BaseModel();
        }
        if (!TextUtils.isEmpty(mUserid)) {

            mBaseModel.getAPi()
                    .myHongList(ParamsEncryptionImp.getInstance().myHongList(mUserid, mPage + "", mCurrentNum + ""))
                    .compose(this.<ListBean>bindToLifecycle())
                    .map(new Func1<ListBean, Object>() {
                        @Override
                        public Object call(ListBean bean) {
                            // Runs on the io thread; a non-numeric total makes parseInt throw, and
                            // the error reaches onError instead of onNext.
                            mTotal = Integer.parseInt(bean.getTotal());
                            return handleParams(bean, RedPackageBean.class);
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
                            // On failure, mPage is reset to lastPageHeld's result for the rows
                            // held and the page size.
                            mPage = lastPageHeld(mData.size(), mCurrentNum);
                            showToast("网络错误", 3000);
                            setRefreshing(mSwipeRefreshLayout, false);
                        }

                        @Override
                        public void onNext(Object object) {
                            if (object instanceof RedPackageBean) {
                                RedPackageBean bean = (RedPackageBean) object;
                                // Only a refresh clears the list; the first load and load-more
                                // append.
                                if (clean) {
                                    mData.clear();
                                }
                                mData.addAll(bean.getData());
                                mRedPackageAdapter.notifyDataSetChanged();
                                // The empty view follows mTotal rather than the size of mData, and
                                // it is toggled only between VISIBLE and GONE.
                                if (mTotal != 0) {
                                    if (mLlNoData.getVisibility() == View.VISIBLE) {
                                        mLlNoData.setVisibility(View.GONE);
                                    }
                                } else {
                                    if (mLlNoData.getVisibility() == View.GONE) {
                                        mLlNoData.setVisibility(View.VISIBLE);
                                    }
                                }
                            } else if (object instanceof String) {
                                mPage = lastPageHeld(mData.size(), mCurrentNum);
                                showToast((String) object, 3000);
                            }
                            // Stops the spinner for every result type, as onError also does.
                            setRefreshing(mSwipeRefreshLayout, false);
                        }
                    });
        } else {
            // Without a user id nothing is fetched, but the spinner started in onPostCreate is
            // still stopped.
            setRefreshing(mSwipeRefreshLayout, false);
        }
    }
}
