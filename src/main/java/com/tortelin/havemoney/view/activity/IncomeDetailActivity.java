/*
 * Shows the logged-in user's investment records as a paged RecyclerView list with pull-to-refresh
 * and load-more, plus an income figure passed in by the caller. onCreate binds the views and reads
 * the stored user id. It then runs initView before initEvent, because initEvent registers on the
 * adapter that initView creates. onPostCreate starts the first fetch, and every fetch goes through
 * listRequest, which updates mTotal, fills mData and stops the spinner. Tapping a record opens
 * InvestmentDetailActivity with the record's pid.
 */
package com.tortelin.havemoney.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.tortelin.havemoney.R;
import com.tortelin.havemoney.bean.InvestRecordBean;
import com.tortelin.havemoney.bean.ListBean;
import com.tortelin.havemoney.net.BaseModel;
import com.tortelin.havemoney.net.ParamsEncryptionImp;
import com.tortelin.havemoney.utils.SP;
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

/**
 * 收入明细页面
 */
public class IncomeDetailActivity extends BaseActivity {

    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.rv)
    RecyclerView rv;
    @Bind(R.id.txt_income)
    TextView txtIncome;
    private List<InvestRecordBean.Data> mData;
    private InvestmentRecordAdapter mAdapter;
    @Bind(R.id.swipe_refresh_layout)
    SwipeRefreshLayout swipeRefreshLayout;
    private BaseModel mBaseModel;
    private int mPage,mCurrentNum,mTotal;
    /**
     * Read once in onCreate; when it is empty, listRequest makes no request at all.
     */
    private String mUserid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_income_detail);
        ButterKnife.bind(this);

        toolbar.setTitle("收入明细");
        toolbar.setNavigationIcon(R.mipmap.img_back);
        //自定义返回按钮监听
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        mUserid = SP.getId(this);
        initView();
        initEvent();
    }

    private void initEvent() {
        RvSwipeRefreshHelper.get(this).create(swipeRefreshLayout, rv, new RvSwipeRefreshHelper.OnSwipeRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh restarts at page 1 and replaces the list.
                mPage = 1;
                listRequest(true);
            }

            @Override
            public void onLoad() {
                // Loads the next page only while pages fetched times page size is below mTotal.
                // With 10 per page and mTotal 10, page 1 already gives 10, so the toast shows
                // instead.
                if (mPage * mCurrentNum < mTotal){
                    mPage++;
                    listRequest(false);
                }else {
                    showToast("没有更多数据",3000);
                    setRefreshing(swipeRefreshLayout,false);
                }
            }
        }, R.color.colorPrimary);
        //item点击事件
        mAdapter.setOnItemClickLitener(new InvestmentRecordAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent(IncomeDetailActivity.this, InvestmentDetailActivity.class);
                // mData is the adapter's own list, so the position indexes the tapped record
                // directly.
                InvestRecordBean.Data data = mData.get(position);
                intent.putExtra("pid",data.getPid());
                startActivity(intent);
            }
        });
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        //显示正在刷新，并加载第一页
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // After a 350 ms delay the spinner is shown by hand and page 1 is fetched without
                // clearing, since mData is still empty.
                setRefreshing(swipeRefreshLayout,true);
                listRequest(false);
            }
        },350);
    }

    /**
     * 列表数据请求
     * @param clean 是否先清空已有数据
     */
    private void listRequest(final boolean clean) {
        // The model is created on first use and reused by later requests.
        if (mBaseModel == null){
            mBaseModel = new BaseModel();
        }

        // Without a user id the spinner is stopped and nothing is fetched, so the list stays
        // empty.
        if (!TextUtils.isEmpty(mUserid)){
            mBaseModel.getAPi().investRecordList(ParamsEncryptionImp.getInstance().investRecordList(mUserid,
                    mPage + "",mCurrentNum + ""))
                    .compose(bindToLifecycle())
                    .map(new Func1<ListBean, Object>() {
                        @Override
                        public Object call(ListBean listBean) {
                            // Parsed on the io thread; a non-numeric total fails the stream and
                            // lands in onError.
                            mTotal = Integer.parseInt(listBean.getTotal());
                            return handleParams(listBean, InvestRecordBean.class);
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
                            // mPage is recomputed from the records held and the page size before
                            // the error toast is shown.
                            mPage = lastPageHeld(mData.size(), mCurrentNum);
                            showToast("网络错误",3000);
                            setRefreshing(swipeRefreshLayout,false);
                        }

                        @Override
                        public void onNext(Object o) {
                            // A bean result is appended, or replaces the list on refresh; a String
                            // is a message to show.
                            if (o instanceof InvestRecordBean){
                                InvestRecordBean bean = (InvestRecordBean) o;
                                if (clean){
                                    mData.clear();
                                }
                                mData.addAll(bean.getData());
                                mAdapter.notifyDataSetChanged();
                            }else if (o instanceof String){
                                mPage = lastPageHeld(mData.size(), mCurrentNum);
                                showToast((String)o,3000);
                            }
                            // Every result type stops the spinner, including results that are
                            // neither a bean nor a String.
                            setRefreshing(swipeRefreshLayout,false);
                        }
                    });
        }else {
            setRefreshing(swipeRefreshLayout,false);
        }
    }

    private void initView() {
        //默认第1页 每页10条数据
        mPage = 1;
        mCurrentNum = 10;
        // The caller's "income" extra is shown only when it is non-empty; otherwise the layout's
        // own text stays.
        String income = getIntent().getStringExtra("income");
        if (!TextUtils.isEmpty(income)){
            txtIncome.setText(income);
        }

        mData = new ArrayList<>();
        mAdapter = new InvestmentRecordAdapter(this, mData);
        rv.setLayoutManager(new LinearLayoutManager(this));
        rv.addItemDecoration(new DividerItemDecoration(this, LinearLayoutManager.VERTICAL));
        rv.setAdapter(mAdapter);
    }
}
