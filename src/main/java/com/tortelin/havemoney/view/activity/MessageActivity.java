/*
 * Shows a message center: a toolbar whose back icon acts as the back button, over a ViewPager of
 * two MessageFragment pages titled system messages and platform messages. A fixed-mode TabLayout
 * is linked to the pager. The two pages differ only in the "type" argument, "1" or "2".
 */
package com.tortelin.havemoney.view.activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.tortelin.havemoney.R;
import com.tortelin.havemoney.view.adapter.VpAdapter;
import com.tortelin.havemoney.view.common.BaseActivity;
import com.tortelin.havemoney.view.fragment.MessageFragment;
import com.trello.rxlifecycle.components.support.RxFragment;

public class MessageActivity extends BaseActivity {

    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.vp)
    ViewPager vp;
    @Bind(R.id.tl)
    TabLayout tl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message);
        ButterKnife.bind(this);

        toolbar.setTitle("消息中心");
        toolbar.setNavigationIcon(R.mipmap.img_back);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        initView();
    }

    /**
     * The pager gets its adapter before the tab layout is linked to it, so the tabs can be built
     * from the adapter's pages.
     */
    private void initView() {
        if (vp != null) {
            setupViewPager(vp);
        }
        tl.setTabMode(TabLayout.MODE_FIXED);//页卡标题固定
        if (vp != null) {
            tl.setupWithViewPager(vp);
        }
    }

    /**
     * Each page gets its own Bundle with its type string and is paired with a title when added to
     * the adapter.
     */
    private void setupViewPager(ViewPager viewPager) {
        VpAdapter mAdapter = new VpAdapter(getSupportFragmentManager());
        RxFragment messageFragment1 = new MessageFragment();
        Bundle bundle1 = new Bundle();
        bundle1.putString("type", "1");
        messageFragment1.setArguments(bundle1);
        RxFragment messageFragment2 = new MessageFragment();
        Bundle bundle2 = new Bundle();
        bundle2.putString("type", "2");
        messageFragment2.setArguments(bundle2);
        mAdapter.addFragment(messageFragment1, "系统消息");
        mAdapter.addFragment(messageFragment2, "平台消息");
        viewPager.setAdapter(mAdapter);
    }
}
