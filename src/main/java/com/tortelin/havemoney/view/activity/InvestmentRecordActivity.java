/*
 * Lists the signed-in user's investment records page by page, with pull-to-refresh and load-more,
 * and opens InvestmentDetailActivity with the tapped record's pid. `onCreate` binds views, reads
 * the user id, builds the adapter over `mData`, then wires the swipe helper and item clicks.
 * `onPostCreate` starts the first load 350 ms later. Every load goes through `listRequest`, which
 * sends `mPage` and `mCurrentNum`, stores the server total in `mTotal`, and replaces or appends to
 * `mData` before notifying the adapter. After a failed load, `mPage` is recomputed from the
 * records held.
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
import com.tortelin.havemoney.bean.InvestRecordBean;
import com.tortelin.havemoney.bean.ListBean;
import com.tortelin.havemoney.net.BaseModel;
import com.tortelin.havemoney.net.ParamsEncryptionImp;
import com.tortelin.havemoney.utils.SP;
import com.tortelin.havemoney.utils.ToolbarHelper;
import com.tortelin.havemoney.view.adapter.InvestmentRecordAdapter;
import com.tortelin.havemoney.view.common.BaseActivity;
import com.tortelin.havemoney.view.custom.DividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

import wang.kaizen.pullrefreshload.RvSwipeRefreshHelper;

public class InvestmentRecordActivity extends BaseActivity {


    @Bind(R.id.rv)
    RecyclerView rv;
    @Bind(R.id.swipe_refresh_layout)
    SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Created once in `initView` and handed to the adapter. After that it is only cleared or
     * appended to, never reassigned.
     */
    private List<InvestRecordBean.Data> mData;
    private InvestmentRecordAdapter mAdapter;
    /**
     * Pages are numbered from 1. A refresh resets the page to 1.
     */
    private int mPage = 1;
    /**
     * Page size sent with each request. It is also used to decide whether more pages exist.
     */
    private int mCurrentNum = 10;
    private BaseModel mBaseModel;
    private String mUserid;
    /**
     * Stays 0 until the first response arrives, so a load-more before then shows the no-more-data
     * toast.
     */
    private int mTotal;
    @Bind(R.id.ll_no_data)
    LinearLayout llNoData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_all_list);
        ButterKnife.bind(this);
        ToolbarHelper.setup(this, "投资记录", R.mipmap.img_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        this.mUserid = SP.getId(this);
        // Must run before `initEvent`, which sets the click listener on the adapter created in
        // `initView`.
        initView();
        initEvent();
    }

    private void initEvent() {
        RvSwipeRefreshHelper.get(this).create(swipeRefreshLayout, rv, new RvSwipeRefreshHelper.OnSwipeRefreshListener() {
            @Override
            public void onRefresh() {
                // A refresh asks for page 1 with `clean` set, so the reply replaces the list
                // instead of extending it.
                mPage = 1;
                listRequest(true);
            }

            @Override
            public void onLoad() {
                // load the next page only while loaded items are fewer than the server total
                if (mPage * mCurrentNum < mTotal) {
                    // For example, with page 2, page size 10 and a total of 25: 20 < 25, so page 3
                    // is requested. With a total of 20, the toast branch runs instead.
                    mPage++;
                    listRequest(false);
                } else {
                    showToast("没有更多数据", 3 * 1000);
                    setRefreshing(swipeRefreshLayout, false);
                }
            }
        }, R.color.colorPrimary);
        mAdapter.setOnItemClickLitener(new InvestmentRecordAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position) {

                Intent intent = new Intent(InvestmentRecordActivity.this, InvestmentDetailActivity.class);
                // The position indexes `mData`, the same list the adapter displays.
                intent.putExtra("pid", mData.get(position).getPid());
                startActivity(intent);
            }
        });
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // After 350 ms the spinner is shown and page 1 is loaded without clearing, since `mData`
        // is still empty at this point.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                setRefreshing(swipeRefreshLayout, true);
                listRequest(false);
            }
        }, 350);
    }

    /**
     * `clean` is true only for a pull-to-refresh. It decides whether `mData` is emptied before the
     * new page is added.
     */
    private void listRequest(final boolean clean) {

        if (mBaseModel == null) {
            mBaseModel = new BaseModel();
        }

        // Without a user id no request is sent, and only the spinner is stopped.
        if (!TextUtils.isEmpty(mUserid)) {
            mBaseModel.getAPi().investRecordList(ParamsEncryptionImp.getInstance().investRecordList(mUserid, mPage + "", mCurrentNum + ""))
                    .compose(this.<ListBean>bindToLifecycle())
                    .map(new Func1<ListBean, Object>() {
                        @Override
                        public Object call(ListBean bean) {

                            // The total is parsed on the io thread before `handleParams`. A
                            // non-numeric total makes the parse throw, which sends the stream to
                            // `onError`.
                            mTotal = Integer.parseInt(bean.getTotal());
                            return handleParams(bean, InvestRecordBean.class);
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
                            // Recomputes `mPage` from the number of records held and the page
                            // size, instead of keeping the page number that failed.
                            mPage = lastPageHeld(mData.size(), mCurrentNum);

                            showToast("网络错误", 3 * 1000);
                            setRefreshing(swipeRefreshLayout, false);
                        }

                        @Override
                        public void onNext(Object object) {

                            if (object instanceof InvestRecordBean) {
                                InvestRecordBean data = (InvestRecordBean) object;
                                // The list is cleared only now, after a successful reply, so a
                                // failed refresh keeps the old rows.
                                if (clean) {
                                    mData.clear();
                                }
                                mData.addAll(data.getData());
                                mAdapter.notifyDataSetChanged();
                                // The empty view follows the server total, not the size of the
                                // list. It is shown only when the total is 0.
                                if (mTotal != 0) {
                                    if (llNoData.getVisibility() == View.VISIBLE) {
                                        llNoData.setVisibility(View.GONE);
                                    }
                                } else {
                                    if (llNoData.getVisibility() == View.GONE) {
                                        llNoData.setVisibility(View.VISIBLE);
                                    }
                                }

                            } else if (object instanceof String) {
                                // A String message is handled like a failure: the page counter is
                                // recomputed from what is held and the message is shown.
                                mPage = lastPageHeld(mData.size(), mCurrentNum);
                                showToast((String) object, 3 * 1000);
                            }
                            // Stops the spinner for both result types.
                            setRefreshing(swipeRefreshLayout, false);
                        }
                    });
        } else {
            setRefreshing(swipeRefreshLayout, false);
        }
    }

    /**
     * Gives the RecyclerView a vertical linear layout with dividers, and sets up the adapter over
     * the empty `mData` list.
     */
    private void initView() {
        mData = new ArrayList<>();
        mAdapter = new InvestmentRecordAdapter(this, mData);
        rv.setLayoutManager(new LinearLayoutManager(this));
        rv.addItemDecoration(new DividerItemDecoration(this, LinearLayoutManager.VERTICAL));
        rv.setAdapter(mAdapter);
    }

}
