package com.tortelin.havemoney.view.common;

import android.app.ProgressDialog;
import android.support.v4.widget.SwipeRefreshLayout;
import android.widget.Toast;

import cn.fennoto.net.BocResponse;

import com.tortelin.havemoney.bean.Bean;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

/**
 * Base of every screen: toasts, a loading dialog, and the answer handling that all requests share.
 */
public class BaseActivity extends RxAppCompatActivity implements BaseView {

    /**
     * The screen that a later screen may close, as LoginActivity does once it logs in.
     */
    public static BaseActivity instance;

    private ProgressDialog mLoading;

    @Override
    public void showLoading() {
        if (mLoading == null) {
            mLoading = new ProgressDialog(this);
            mLoading.setMessage("加载中...");
        }
        mLoading.show();
    }

    @Override
    public void hideLoading() {
        if (mLoading != null && mLoading.isShowing()) {
            mLoading.dismiss();
        }
    }

    @Override
    public void showToast(String content, int duration) {
        Toast.makeText(this, content, duration > 2000 ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
    }

    /**
     * The decrypted content as clazz when the answer is "0000", else the server's message.
     */
    public static Object handleParams(Bean bean, Class<?> clazz) {
        return bean.getReturnNo().equals("0000") ?
                BocResponse.getInstance().getContent(bean.getContent(), clazz) :
                bean.getReturnInfo();
    }

    public static void setRefreshing(SwipeRefreshLayout swipeRefreshLayout, boolean refreshing) {
        swipeRefreshLayout.setRefreshing(refreshing);
    }

    /**
     * The last page that a list of count rows holds, 1 at least. A list goes back to it when a page
     * fails to load, so the next load asks for the failed page again.
     */
    public static int lastPageHeld(int count, int pageSize) {
        return Math.max(1, (count + pageSize - 1) / pageSize);
    }
}
