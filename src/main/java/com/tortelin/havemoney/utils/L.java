/*
 * Logs errors under a default or given tag; String.valueOf turns a null message into the text
 * "null".
 */
package com.tortelin.havemoney.utils;

import android.util.Log;

/**
 * 日志工具类
 */
public class L {

    private static final String TAG = "havemoney";

    public static void e(String msg) {
        e(TAG, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }
}
