/*
 * Shows a full-screen, non-looping banner of four guide images and closes when the user swipes
 * past the last one. init fills mList with four image resources and hands it to the banner. The
 * activity then listens to page changes: onPageSelected tracks the current page, and
 * onPageScrollStateChanged notices a drag that ends idle on the last page. The "mark" intent extra
 * decides whether closing also stores the guide-shown flag and opens MainActivity.
 */
package com.tortelin.havemoney.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.Window;
import android.view.WindowManager;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.tortelin.havemoney.R;
import com.tortelin.havemoney.utils.L;
import com.tortelin.havemoney.utils.SP;
import com.tortelin.havemoney.view.adapter.GuideAdapter;
import com.tortelin.havemoney.view.common.BaseActivity;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Observer;
import rx.functions.Func1;

/**
 * 用户引导页面activity
 *
 */
public class GuideActivity extends BaseActivity implements ViewPager.OnPageChangeListener {
    @Bind(R.id.banner)
    ConvenientBanner banner;
    private List<Integer> mList = new ArrayList<>();

    /**
     * The scroll state from the previous callback, used to spot a drag that ends.
     */
    private int preState;
    private int mCurrentPosition;  //当前的页面索引
    /**
     * A value of 1 means the launcher asked for the first-run path. Without the extra it defaults
     * to 0.
     */
    private int mMark;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features and flags are set before super.onCreate and setContentView, because a
        // title feature can no longer be requested once content exists.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guide);
        ButterKnife.bind(this);

        //获取标记
        mMark = getIntent().getIntExtra("mark",0);
        init();
    }

    private void init() {
        // Observable.just emits synchronously, so all four ids are in mList before banner.setPages
        // runs below. The map returns each id unchanged.
        Observable.just(R.mipmap.img_guide01
                , R.mipmap.img_guide02
                , R.mipmap.img_guide03
                , R.mipmap.img_guide04)
                .map(new Func1<Integer, Integer>() {
                    @Override
                    public Integer call(Integer integer) {
                        return integer;
                    }
                }).subscribe(new Observer<Integer>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                L.e("网络错误");
            }

            @Override
            public void onNext(Integer integer) {
                mList.add(integer);
            }
        });

        banner.setPages(
                new CBViewHolderCreator<GuideAdapter>() {
                    @Override
                    public GuideAdapter createHolder() {
                        return new GuideAdapter();
                    }
                }, mList)
                .setOnPageChangeListener(this);
        // With looping off, the last page really is the end, which the size-minus-one check in
        // onPageScrollStateChanged depends on.
        banner.setCanLoop(false);
    }


    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Keeps the selected index so the scroll-state callback can compare it with the last page.
        mCurrentPosition = position;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // Leaves the guide only when a drag ends idle on the last page, i.e. the user swipes past
        // it. Example: on page 3, DRAGGING then IDLE with mCurrentPosition 3 closes the guide.
        // Drags on earlier pages only change the page.
        if (preState == ViewPager.SCROLL_STATE_DRAGGING) {
            if (state == ViewPager.SCROLL_STATE_IDLE && mCurrentPosition == mList.size() - 1) {
                //判断请求来源，如果来自Splash ，那么给其putBoolean
                if (mMark == 1){
                 //来自splash
                    //首次进入
                    SP.put(this, "is_user_guide_shwed", true);
                    startActivity(new Intent(GuideActivity.this,MainActivity.class));
                }

                // Closes the guide in both cases. With mark 1, MainActivity has already been
                // started and the flag saved.
                this.onBackPressed();
            }
        }
        // Saved after the check, so the next callback compares against this state.
        preState = state;

    }
}
