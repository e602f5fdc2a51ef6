/*
 * UI helpers for tab fragments. The three view calls are forwarded to the hosting activity, and
 * the static helpers call BaseActivity's versions unchanged.
 */
package com.tortelin.havemoney.view.common;

import android.support.v4.widget.SwipeRefreshLayout;

import com.tortelin.havemoney.bean.Bean;
import com.trello.rxlifecycle.components.support.RxFragment;

/**
 * Base of the tabs: the same members as BaseActivity, carried out by the hosting screen.
 */
public class BaseFragment extends RxFragment implements BaseView {

    /**
     * The host must implement BaseView. While the fragment is detached, getActivity is null and
     * the call throws.
     */
    @Override
    public void showLoading() {
        ((BaseView) getActivity()).showLoading();
    }

    @Override
    public void hideLoading() {
        ((BaseView) getActivity()).hideLoading();
    }

    @Override
    public void showToast(String content, int duration) {
        ((BaseView) getActivity()).showToast(content, duration);
    }

    public static Object handleParams(Bean bean, Class<?> clazz) {
        return BaseActivity.handleParams(bean, clazz);
    }

    public static void setRefreshing(SwipeRefreshLayout swipeRefreshLayout, boolean refreshing) {
        BaseActivity.setRefreshing(swipeRefreshLayout, refreshing);
    }

    /**
     * For 25 rows at 10 per page this gives (25 + 9) / 10 = 3, and for 0 rows it gives 1.
     */
    public static int lastPageHeld(int count, int pageSize) {
        return BaseActivity.lastPageHeld(count, pageSize);
    }
}
