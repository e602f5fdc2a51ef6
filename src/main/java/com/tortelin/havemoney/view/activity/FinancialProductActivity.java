/*
 * Shows a product list screen where a toolbar, a tab strip and a view pager show four fragment
 * pages, one per product state. onCreate binds the views and sets up the toolbar. It then fills
 * the pager through initView and setupViewPager, and only after that applies an optional starting
 * tab from the launching intent. The tab index passed in must follow the order in which
 * setupViewPager adds the pages.
 */
package com.tortelin.havemoney.view.activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.tortelin.havemoney.R;
import com.tortelin.havemoney.view.adapter.VpAdapter;
import com.tortelin.havemoney.view.common.BaseActivity;
import com.tortelin.havemoney.view.fragment.CompleteFragment;
import com.tortelin.havemoney.view.fragment.RepaymentFragment;
import com.tortelin.havemoney.view.fragment.SellingFragment;
import com.tortelin.havemoney.view.fragment.SoldOutFragment;
import com.trello.rxlifecycle.components.support.RxFragment;

/**
 * 理财产品页面
 *
 */
public class FinancialProductActivity extends BaseActivity {
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.tl)
    TabLayout tl;
    @Bind(R.id.vp)
    ViewPager vp;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must contain the toolbar, tl and vp ids, or ButterKnife.bind fails on the
        // next line.
        setContentView(R.layout.activity_message);
        ButterKnife.bind(this);

        toolbar.setTitle("理财产品");
        toolbar.setNavigationIcon(R.mipmap.img_back);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        initView();
        // Runs after initView because the pager needs its adapter before setCurrentItem can select
        // a page.
        setCurrentPage();
    }

    /**
     * 设置当前页面
     *
     */
    public void setCurrentPage() {
       // When the launcher gives no "position" extra, the default of -1 leaves the pager on its
       // first page. For example, position 2 selects the third page added, the "还款中" fragment.
       int position  = getIntent().getIntExtra("position",-1);
        if (position != -1){
            Log.e("tag",position+"");
            vp.setCurrentItem(position);
        }
    }

    private void initView() {
        if (vp != null) {
            setupViewPager(vp);
        }
        // Tabs share the strip width evenly instead of scrolling, which suits the fixed four
        // pages.
        tl.setTabMode(TabLayout.MODE_FIXED);

        if (vp != null) {
            // Links the tabs to the pager only after the adapter is set, so the tabs come from the
            // pages already added.
            tl.setupWithViewPager(vp);
        }
    }





    private void setupViewPager(ViewPager vp) {
        // The adapter uses the support fragment manager, so the four fragments live inside this
        // activity.
        VpAdapter adapter = new VpAdapter(getSupportFragmentManager());
        RxFragment sf = new SellingFragment();
        RxFragment sd = new SoldOutFragment();
        RxFragment cf = new CompleteFragment();
        RxFragment rf = new RepaymentFragment();
        // Pages are added in this order, which sets the tab indices: 0 selling, 1 sold out, 2
        // repayment, 3 complete. The repayment fragment is added before the complete one even
        // though it is created after it.
        adapter.addFragment(sf, "在售中");
        adapter.addFragment(sd, "已售罄");
        adapter.addFragment(rf, "还款中");
        adapter.addFragment(cf, "已完成");
        vp.setAdapter(adapter);
    }

}
