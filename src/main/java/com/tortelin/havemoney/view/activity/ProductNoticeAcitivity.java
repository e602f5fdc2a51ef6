/*
 * Lists upcoming products in a RecyclerView with pull-to-refresh. The notice list is fetched from
 * the server shortly after creation and on every pull down. A pull replaces the rows, while the
 * first load adds to the list while it is still empty. An empty reply shows the no-data layout and
 * a non-empty one hides it; tapping an item opens WebActivity on a page built from that item's id.
 */
package com.tortelin.havemoney.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.tortelin.havemoney.R;
import com.tortelin.havemoney.bean.Bean;
import com.tortelin.havemoney.bean.ProductNoticeBean;
import com.tortelin.havemoney.net.BaseModel;
import com.tortelin.havemoney.net.ParamsEncryptionImp;
import com.tortelin.havemoney.utils.L;
import com.tortelin.havemoney.utils.ToolbarHelper;
import com.tortelin.havemoney.view.adapter.ProductNoticeAdapter;
import com.tortelin.havemoney.view.common.BaseActivity;
import com.tortelin.havemoney.view.custom.DividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

import wang.kaizen.pullrefreshload.RvSwipeRefreshHelper;

public class ProductNoticeAcitivity extends BaseActivity {

    private BaseModel mBaseModel;

    private int mPage = 1;
    private int mCurrentNum = 10;
    private int mTotal;
    @Bind(R.id.rv)
    RecyclerView rv;
    @Bind(R.id.swipe_refresh_layout)
    SwipeRefreshLayout swipeRefreshLayout;
    @Bind(R.id.ll_no_data)
    LinearLayout llNoData;

    /**
     * This is the list handed to the adapter in initView. listDataRequest changes it in place and
     * then calls notifyDataSetChanged, and item clicks look up rows in it by position.
     */
    private List<ProductNoticeBean.Data> mData;

    private ProductNoticeAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_all_list);
        ButterKnife.bind(this);
        ToolbarHelper.setup(this, "产品预告", R.mipmap.img_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // initView must run first, because it creates mAdapter, and initEvent registers the item
        // click listener on it.
        initView();
        initEvent();
    }


    private void initEvent() {
        RvSwipeRefreshHelper.get(this).create(swipeRefreshLayout, rv, new RvSwipeRefreshHelper.OnSwipeRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull passes true, so the reply replaces the current rows instead of being
                // appended to them.
                listDataRequest(true);

            }

            @Override
            public void onLoad() {

            }
        }, R.color.colorPrimary);
        mAdapter.setOnItemClickLitener(new ProductNoticeAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent(ProductNoticeAcitivity.this, WebActivity.class);
                ProductNoticeBean.Data data = mData.get(position);
                // The page URL ends with the tapped item's id and is passed to WebActivity as the
                // url extra.
                String url = "https://www.app.example/index.php/month/" + data.getId();
                L.e("tag", url);
                intent.putExtra("url", url);
                startActivity(intent);
            }
        });
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // The first load waits 350 ms after creation. clean is false here, which changes nothing
        // because mData is still empty. The spinner is switched on right after the call, before
        // the reply can reach the main thread, so the reply's handler is what turns it off.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                listDataRequest(false);
                setRefreshing(swipeRefreshLayout, true);
            }
        }, 350);

    }

    private void listDataRequest(final boolean clean) {
        // A new BaseModel is created for every request.
        new BaseModel().getAPi().productNotice(ParamsEncryptionImp.getInstance().noParams())
                .compose(this.<Bean>bindToLifecycle())
                .map(new Func1<Bean, Object>() {
                    @Override
                    public Object call(Bean bean) {
                        return handleParams(bean, ProductNoticeBean.class);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Object>() {
                    @Override
                    public void call(Object o) {
                        if (o instanceof ProductNoticeBean) {
                            ProductNoticeBean productNoticeBean = (ProductNoticeBean) o;
                            // The empty-state layout follows the size of this reply alone.
                            if (productNoticeBean.getData().size() == 0) {
                                if (llNoData.getVisibility() == View.GONE) {
                                    llNoData.setVisibility(View.VISIBLE);
                                }
                            } else {
                                if (llNoData.getVisibility() == View.VISIBLE) {
                                    llNoData.setVisibility(View.GONE);
                                }
                            }
                            // A pull clears the old rows first so the reply replaces them; the
                            // first load only appends.
                            if (clean) {
                                mData.clear();
                            }
                            mData.addAll(productNoticeBean.getData());
                            mAdapter.notifyDataSetChanged();
                        } else if (o instanceof String) {
                            showToast((String) o, 3 * 1000);
                        }
                        // The spinner stops after every reply, and the error handler below does
                        // the same after a failure.
                        setRefreshing(swipeRefreshLayout, false);

                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        showToast("网络错误", 3 * 1000);
                        setRefreshing(swipeRefreshLayout, false);
                    }
                });

    }

    private void initView() {
        mData = new ArrayList<>();
        mAdapter = new ProductNoticeAdapter(this, mData);

        LinearLayoutManager manager = new LinearLayoutManager(this);
        rv.setLayoutManager(manager);
        // vertical list divider
        rv.addItemDecoration(new DividerItemDecoration(this, LinearLayoutManager.VERTICAL));
        rv.setAdapter(mAdapter);
    }
}
