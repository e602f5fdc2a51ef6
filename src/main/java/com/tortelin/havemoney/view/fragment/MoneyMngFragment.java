/*
 * Shows the home screen: a picture banner above five product lists, all filled from one home
 * request. onCreateView binds the views, then builds the empty lists and adapters in initView and
 * wires the listeners in initEvent. It schedules the first request 360 ms later, and
 * pull-to-refresh runs the same request again. homeInfoRequest decodes the reply and, on the main
 * thread, either hands a HomeBean to bindData, which refills the lists in place and rebuilds the
 * banner, or shows the server's message. Tapping a row opens product details for that row's id,
 * and tapping a section image opens the product catalogue at a tab index.
 */
package com.tortelin.havemoney.view.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.fennoto.net.BocResponse;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.tortelin.havemoney.R;
import com.tortelin.havemoney.bean.Bean;
import com.tortelin.havemoney.bean.HomeBean;
import com.tortelin.havemoney.net.BaseModel;
import com.tortelin.havemoney.net.ParamsEncryptionImp;
import com.tortelin.havemoney.utils.L;
import com.tortelin.havemoney.view.activity.FinancialProductActivity;
import com.tortelin.havemoney.view.activity.ProductDetailActivity;
import com.tortelin.havemoney.view.activity.WebActivity;
import com.tortelin.havemoney.view.adapter.BannerAdapter;
import com.tortelin.havemoney.view.adapter.MoneyMngAdapter;
import com.tortelin.havemoney.view.common.BaseFragment;
import com.tortelin.havemoney.view.custom.NoScrollListView;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * Home screen: banner and product lists.
 */
public class MoneyMngFragment extends BaseFragment implements MoneyMngAdapter.OnItemClickLiteners, View.OnClickListener {

    @Bind(R.id.lv_limit)
    NoScrollListView lvLimit;
    @Bind(R.id.vocabulary_nested_scroll)
    NestedScrollView vocabularyNestedScroll;
    @Bind(R.id.lv_new)
    NoScrollListView lvNew;
    @Bind(R.id.lv_choose)
    NoScrollListView lvChoose;
    @Bind(R.id.lv_sold_out)
    NoScrollListView lvSoldOut;
    @Bind(R.id.lv_repayment)
    NoScrollListView lvRepayment;
    @Bind(R.id.iv_new)
    ImageView ivNew;
    @Bind(R.id.iv_choose)
    ImageView ivChoose;
    @Bind(R.id.iv_compelet)
    ImageView ivCompelet;
    @Bind(R.id.iv_repayment)
    ImageView ivRepayment;
    @Bind(R.id.banner)
    ConvenientBanner banner;
    @Bind(R.id.swipe_refresh_layout)
    SwipeRefreshLayout swipeRefreshLayout;
    @Bind(R.id.iv_limit)
    ImageView ivLimit;

    /**
     * The five list fields are created once in initView and passed to their adapters. bindData
     * refills them in place, so assigning a new list object here would detach it from its adapter.
     */
    private List<HomeBean.Data.ProlistEntity> mDataNew;
    private List<HomeBean.Data.ProlistEntity> mDataRepayment;
    private List<HomeBean.Data.ProlistEntity> mDataSoldOut;
    private List<HomeBean.Data.ProlistEntity> mDataLimit;
    private MoneyMngAdapter mAdapterLimit;
    private MoneyMngAdapter mAdapterNew;
    private MoneyMngAdapter mAdapterChoose;
    private MoneyMngAdapter mAdapterSoldOut;
    private MoneyMngAdapter mAdapterRepayment;
    /**
     * Created on the first request and reused by every later refresh.
     */
    private BaseModel mBaseModel;
    /**
     * Banner image URLs, created on the first banner build and cleared before each rebuild.
     */
    private ArrayList<String> images;
    private List<HomeBean.Data.ProlistEntity> mDataChoose;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_mng_money, null);
        ButterKnife.bind(this, view);
        // The Handler posts to the main thread, so the Runnable runs only after onCreateView
        // returns. initView and initEvent have therefore already created the adapters and
        // listeners before the first request starts.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Nothing to load into once the view is gone, when the user left within the delay.
                if (swipeRefreshLayout == null) {
                    return;
                }
                homeInfoRequest();
                setRefreshing(swipeRefreshLayout, true);
            }
        }, 360);
        initView();
        initEvent();
        return view;
    }

    private void homeInfoRequest() {
        if (mBaseModel == null) {
            mBaseModel = new BaseModel();
        }
        // The chain is composed with BaseFragment's bindToLifecycle. Every outcome, whether a
        // HomeBean, a server message or an error, ends by clearing the refresh indicator.
        mBaseModel.getAPi()
                .home(ParamsEncryptionImp.getInstance().home())
                .compose(this.<Bean>bindToLifecycle())
                .map(new Func1<Bean, Object>() {
                    @Override
                    public Object call(Bean bean) {
                        // This runs on the io scheduler set by subscribeOn, so BocResponse decodes
                        // the content off the main thread. Only the return code "0000" yields a
                        // HomeBean; any other code passes getReturnInfo on as the value.
                        return bean.getReturnNo().equals("0000")?
                                BocResponse.getInstance().getContent(bean.getContent(), HomeBean.class) :
                                bean.getReturnInfo();
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Object>() {
                    @Override
                    public void call(Object object) {
                        // The map step emits a plain Object, so its runtime type picks the branch:
                        // a HomeBean refreshes the screen, and a String is shown for 3000 ms. Any
                        // other value, null included, only stops the indicator.
                        if (object instanceof HomeBean){
                            bindData((HomeBean) object);
                        }else if (object instanceof String){
                            showToast((String) object, 3000);
                        }
                        setRefreshing(swipeRefreshLayout, false);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Request and decoding failures both arrive here. The message is logged
                        // and the indicator stopped, while the lists keep their previous contents.
                        showToast("网络错误", 3000);
                        L.e("tag", throwable.getMessage());
                        setRefreshing(swipeRefreshLayout, false);
                    }
                });
    }

    /**
     * Rebuilds the banner, then clears and refills each list from its own HomeBean array before
     * notifying its adapter. prolist goes to the choose list, noprolist to sold-out, xin to new,
     * wanprolist to limit and huanprolist to repayment. Clearing in place keeps each list object
     * shared with its adapter.
     */
    private void bindData(HomeBean homeBean) {
        initBanner(homeBean);

        mDataChoose.clear();
        mDataChoose.addAll(homeBean.getData().getProlist());
        mAdapterChoose.notifyDataSetChanged();

        mDataSoldOut.clear();
        mDataSoldOut.addAll(homeBean.getData().getNoprolist());
        mAdapterSoldOut.notifyDataSetChanged();

        mDataNew.clear();
        mDataNew.addAll(homeBean.getData().getXin());
        mAdapterNew.notifyDataSetChanged();

        mDataLimit.clear();
        mDataLimit.addAll(homeBean.getData().getWanprolist());
        mAdapterLimit.notifyDataSetChanged();

        mDataRepayment.clear();
        mDataRepayment.addAll(homeBean.getData().getHuanprolist());
        mAdapterRepayment.notifyDataSetChanged();
    }

    /**
     * Rebuilds the URL list from the getBan photos in order, then sets the banner up to turn every
     * 3000 ms with a centred two-image page indicator. For example, three ban entries give three
     * pages that auto-turn and can be swiped, while one entry or none gives a still banner.
     */
    private void initBanner(final HomeBean homeBean) {
        if (images == null) {
            images = new ArrayList<String>();
        }
        images.clear();
        // An empty ban list skips the mapping and leaves images empty; the size check at the end
        // then turns that into a still banner.
        if (homeBean.getData().getBan().size() != 0) {
            // Observable.from with no scheduler emits synchronously, so images is fully filled
            // before setPages reads it below.
            Observable.from(homeBean.getData().getBan()).map(new Func1<HomeBean.Data.BanEntity, String>() {
                @Override
                public String call(HomeBean.Data.BanEntity result) {
                    return result.getPhoto();

                }
            }).subscribe(new Observer<String>() {
                @Override
                public void onCompleted() {

                }

                @Override
                public void onError(Throwable e) {
                    L.e(e.getMessage());
                }

                @Override
                public void onNext(String url) {
                    images.add(url);
                }
            });
        }
        banner.setPages(new CBViewHolderCreator<BannerAdapter>() {
            @Override
            public BannerAdapter createHolder() {
                return new BannerAdapter();
            }
        }, images)
                .startTurning(3000)
                .setPageIndicator(new int[]{R.mipmap.ic_page_indicator, R.mipmap.ic_page_indicator_focused})
                .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL)
                .setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(int i) {
                        // i is the page index and indexes getBan() of the same homeBean the pages
                        // were built from, so page i opens the link of ban entry i.
                        Intent intent = new Intent(getActivity(), WebActivity.class);
                        intent.putExtra("url", homeBean.getData().getBan().get(i).getLink());
                        startActivity(intent);
                    }
                })
                .setManualPageable(true);
        // a single page neither turns nor pages
        if (images.size() <= 1) {
            banner.stopTurning();
            banner.setManualPageable(false);
        }
    }

    /**
     * The fragment is the listener for all five adapters and five images; the two handlers tell
     * the sources apart by view id. This must follow initView, which creates the adapters.
     */
    private void initEvent() {
        mAdapterLimit.setOnItemClickLitener(this);
        mAdapterNew.setOnItemClickLitener(this);
        mAdapterChoose.setOnItemClickLitener(this);
        mAdapterSoldOut.setOnItemClickLitener(this);
        mAdapterRepayment.setOnItemClickLitener(this);
        ivNew.setOnClickListener(this);
        ivChoose.setOnClickListener(this);
        ivCompelet.setOnClickListener(this);
        ivRepayment.setOnClickListener(this);
        ivLimit.setOnClickListener(this);
        // Pull-to-refresh runs the same request, whose callbacks clear the indicator when it
        // finishes.
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                homeInfoRequest();
            }
        });
    }

    private void initView() {
        lvChoose.setFocusable(false);
        lvLimit.setFocusable(false);
        lvNew.setFocusable(false);
        lvRepayment.setFocusable(false);
        lvSoldOut.setFocusable(false);

        mDataLimit = new ArrayList<HomeBean.Data.ProlistEntity>();
        mDataChoose = new ArrayList<HomeBean.Data.ProlistEntity>();
        mDataNew = new ArrayList<HomeBean.Data.ProlistEntity>();
        mDataRepayment = new ArrayList<HomeBean.Data.ProlistEntity>();
        mDataSoldOut = new ArrayList<HomeBean.Data.ProlistEntity>();

        // Each adapter gets its list view and its backing list, and keeps that list for the life
        // of the fragment's view.
        mAdapterLimit = new MoneyMngAdapter(getActivity(), lvLimit, mDataLimit);
        mAdapterNew = new MoneyMngAdapter(getActivity(), lvNew, mDataNew);
        mAdapterChoose = new MoneyMngAdapter(getActivity(), lvChoose, mDataChoose);
        mAdapterSoldOut = new MoneyMngAdapter(getActivity(), lvSoldOut, mDataSoldOut);
        mAdapterRepayment = new MoneyMngAdapter(getActivity(), lvRepayment, mDataRepayment);
        lvLimit.setAdapter(mAdapterLimit);
        lvNew.setAdapter(mAdapterNew);
        lvChoose.setAdapter(mAdapterChoose);
        lvSoldOut.setAdapter(mAdapterSoldOut);
        lvRepayment.setAdapter(mAdapterRepayment);

        swipeRefreshLayout.setColorSchemeResources(R.color.colorPrimary);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls every bound field. That is why the delayed Runnable in onCreateView checks
        // swipeRefreshLayout for null before requesting.
        ButterKnife.unbind(this);
    }

    @Override
    public void onItemClick(View view, int position) {
        Intent intent = new Intent(getActivity(), ProductDetailActivity.class);
        // The clicked view's id is matched against the five list ids. The matched adapter's row
        // supplies the product id, which is sent as "id" and appended to a fixed product-info
        // address as "url". If no id matches, the detail screen opens with only "type".
        switch (view.getId()) {
            case R.id.lv_limit:
                HomeBean.Data.ProlistEntity datalimit = (HomeBean.Data.ProlistEntity) mAdapterLimit.getItem(position);
                intent.putExtra("url", "https://www.moneyapp.example/index.php/money-info/" + datalimit.getId());
                intent.putExtra("id", datalimit.getId());
                break;
            case R.id.lv_new:
                HomeBean.Data.ProlistEntity dataNew = (HomeBean.Data.ProlistEntity) mAdapterNew.getItem(position);
                intent.putExtra("url", "https://www.moneyapp.example/index.php/money-info/" + dataNew.getId());
                intent.putExtra("id", dataNew.getId());
                break;
            case R.id.lv_choose:
                HomeBean.Data.ProlistEntity dataChoose = (HomeBean.Data.ProlistEntity) mAdapterChoose.getItem(position);
                intent.putExtra("url", "https://www.moneyapp.example/index.php/money-info/" + dataChoose.getId());
                intent.putExtra("id", dataChoose.getId());
                break;
            case R.id.lv_sold_out:
                HomeBean.Data.ProlistEntity dataSoldOut = (HomeBean.Data.ProlistEntity) mAdapterSoldOut.getItem(position);
                intent.putExtra("url", "https://www.moneyapp.example/index.php/money-info/" + dataSoldOut.getId());
                L.e("url", "https://www.moneyapp.example/index.php/money-info/" + dataSoldOut.getId());
                intent.putExtra("id", dataSoldOut.getId());
                break;
            case R.id.lv_repayment:
                HomeBean.Data.ProlistEntity dataRepayment = (HomeBean.Data.ProlistEntity) mAdapterRepayment.getItem(position);
                intent.putExtra("url", "https://www.moneyapp.example/index.php/money-info/" + dataRepayment.getId());
                intent.putExtra("id", dataRepayment.getId());
                break;
        }
        // Every case sends type 1.
        intent.putExtra("type", 1);
        startActivity(intent);
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(getActivity(), FinancialProductActivity.class);
        // Each section image maps to a tab index passed as "position"; for example, iv_repayment
        // opens FinancialProductActivity with position 2. iv_new and iv_choose both map to 0, and
        // an id matching no case starts the activity without a position.
        switch (v.getId()) {
            case R.id.iv_new:
                intent.putExtra("position", 0);
                break;
            case R.id.iv_choose:
                intent.putExtra("position", 0);
                break;
            case R.id.iv_compelet:
                intent.putExtra("position", 1);
                break;
            case R.id.iv_repayment:
                intent.putExtra("position", 2);
                break;
            case R.id.iv_limit:
                intent.putExtra("position", 3);
                break;
        }
        startActivity(intent);
    }
}
