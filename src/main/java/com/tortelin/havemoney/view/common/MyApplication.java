/*
 * Holds the running Application and one LockPatternUtils shared by every screen, both set in
 * onCreate.
 */
package com.tortelin.havemoney.view.common;

import android.app.Application;

import com.tortelin.havemoney.utils.LockPatternUtils;

public class MyApplication extends Application {

    private static MyApplication instance;
    private LockPatternUtils mLockPatternUtils;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        mLockPatternUtils = new LockPatternUtils(this);
    }

    /**
     * This returns null until onCreate has run.
     */
    public static MyApplication getInstance() {
        return instance;
    }

    public LockPatternUtils getLockPatternUtils() {
        return mLockPatternUtils;
    }
}
