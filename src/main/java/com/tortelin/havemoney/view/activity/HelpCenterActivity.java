/*
 * Shows a paged list of help-center entries with pull-to-refresh and load-more, and opens an
 * entry's page in a web view when it is tapped. onCreate binds the views, builds the list and
 * adapter in initView, and then attaches the listeners in initEvent. onPostCreate schedules the
 * first fetch. Every fetch goes through listDataRequest, which updates mTotal, replaces or appends
 * to mData, and stops the spinner. The button leads to HelpBackActivity when a stored user id
 * exists, and to LoginActivity otherwise.
 */
package com.tortelin.havemoney.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.tortelin.havemoney.R;
import com.tortelin.havemoney.bean.HelpCenterBean;
import com.tortelin.havemoney.bean.ListBean;
import com.tortelin.havemoney.net.BaseModel;
import com.tortelin.havemoney.net.ParamsEncryptionImp;
import com.tortelin.havemoney.utils.SP;
import com.tortelin.havemoney.utils.ToolbarHelper;
import com.tortelin.havemoney.view.adapter.HelpCenterAdapter;
import com.tortelin.havemoney.view.common.BaseActivity;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

import wang.kaizen.pullrefreshload.LvSwipeRefreshHelper;

/**
 * 帮助中心页面
 */
public class HelpCenterActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener {

    @Bind(R.id.help_center_lview)
    ListView helpCenterLview;
    @Bind(R.id.srl)
    SwipeRefreshLayout srl;
    @Bind(R.id.help_center_btn)
    Button helpCenterBtn;
    /**
     * Backing list handed to the adapter in initView; it is changed in place so
     * notifyDataSetChanged can show it.
     */
    private List<HelpCenterBean.Data> mData;
    private HelpCenterAdapter mAdapter;
    /**
     * mPage is the 1-based page requested, mCurrentNum is the page size, and mTotal is the item
     * count last reported by the server.
     */
    private int mPage,mCurrentNum,mTotal;
    @Bind(R.id.ll_no_data)
    LinearLayout llNoData;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_help_center);
        ButterKnife.bind(this);
        ToolbarHelper.setup(this, "帮助中心", R.mipmap.img_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // initView must run before initEvent, because the listeners use the adapter and the paging
        // fields that initView sets up.
        initView();
        initEvent();
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        //主动刷新
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // The first fetch needs no clearing, since mData starts empty; the spinner is
                // shown by hand because no swipe triggered it.
                listDataRequest(false);
                setRefreshing(srl,true);
            }
        },360);
    }

    /**
     * 请求帮助中心列表数据
     * @param clean 是否先清空已有数据
     */
    private void listDataRequest(final boolean clean) {
        new BaseModel().getAPi().helpCenterList(ParamsEncryptionImp.getInstance().helpCenterList(
                mPage + "", mCurrentNum + "")).compose(bindToLifecycle())
                .map(new Func1<ListBean, Object>() {
                    @Override
                    public Object call(ListBean listBean) {
                        // Runs on the io thread. mTotal drives both the no-data view and the
                        // load-more check in onLoad, and a total that does not parse fails the
                        // stream into the error handler.
                        mTotal = Integer.parseInt(listBean.getTotal());
                        return handleParams(listBean, HelpCenterBean.class);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Object>() {
                    @Override
                    public void call(Object o) {
                        // The mapped result is either the parsed bean or a String message; any
                        // other result only stops the spinner below.
                        if (o instanceof HelpCenterBean){
                            HelpCenterBean helpCenterBean = (HelpCenterBean) o;
                            // A zero total shows the no-data view and any other total hides it,
                            // regardless of how many items this page carried.
                            if (mTotal != 0){
                                if(llNoData.getVisibility() == View.VISIBLE){
                                    llNoData.setVisibility(View.GONE);
                                }
                            }else {
                                //总条数为0
                                if (llNoData.getVisibility() == View.GONE){
                                    llNoData.setVisibility(View.VISIBLE);
                                }
                            }
                            // Refresh passes clean so that page 1 replaces the list; load-more
                            // appends.
                            if (clean){
                                mData.clear();
                            }
                            mData.addAll(helpCenterBean.getData());
                            mAdapter.notifyDataSetChanged();
                        }else if (o instanceof String){
                            // On a message result, mPage is recomputed from the items held and the
                            // page size before the message is shown.
                            mPage = lastPageHeld(mData.size(), mCurrentNum);
                            showToast((String)o,3000);
                        }
                        setRefreshing(srl,false);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        mPage = lastPageHeld(mData.size(), mCurrentNum);
                        showToast("网络错误",3000);
                        setRefreshing(srl,false);
                    }
                });
    }

    private void initEvent() {
        helpCenterBtn.setOnClickListener(this);
        helpCenterLview.setOnItemClickListener(this);
        LvSwipeRefreshHelper.get(this).create(srl, helpCenterLview, new LvSwipeRefreshHelper.OnSwipeRefreshListener() {
            @Override
            public void onRefresh(int page) {
                // Refresh always restarts at page 1 and clears the list; the helper's page
                // argument is ignored.
                mPage = 1;
                listDataRequest(true);
            }

            @Override
            public void onLoad(int page) {
                // More items remain while the pages loaded cover less than the total. With 10 per
                // page and mTotal 25, page 2 gives 20 < 25, so page 3 is fetched; page 3 gives 30,
                // so the toast shows instead.
                if (mPage * mCurrentNum < mTotal){
                    //还有数据
                    mPage++;
                    listDataRequest(false);
                }else {
                    //没有更多数据了
                    showToast("没有更多数据",3000);
                    setRefreshing(srl,false);
                }
            }
        },R.color.colorPrimary);
    }

    private void initView() {
        //默认第1页 每页10条数据
        mPage = 1;
        mCurrentNum = 10;
        mData = new ArrayList<>();
        mAdapter = new HelpCenterAdapter(this,mData);
        helpCenterLview.setAdapter(mAdapter);
    }

    @Override
    public void onClick(View v) {
        // A non-empty stored id counts as logged in.
        if (!TextUtils.isEmpty(SP.getId(this))){
            //已登录
            startActivity(new Intent(this,HelpBackActivity.class));
        }else {
            Intent intent = new Intent(this,LoginActivity.class);
            startActivity(intent);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(this,WebActivity.class);
        // The adapter holds mData, so position maps straight to the tapped entry, whose id is
        // appended to the help page address passed as "url".
        HelpCenterBean.Data data = (HelpCenterBean.Data) mAdapter.getItem(position);
        intent.putExtra("url","https://www.helpsite.example/index.php/helpinfo/" + data.getId());
        startActivity(intent);
    }
}
