/*
 * Static helpers that show an Android Toast, either short, long, or with a duration the caller
 * gives. Each one is skipped when the global isShow flag is false or the context is null.
 */
package com.tortelin.havemoney.utils;

import android.content.Context;
import android.widget.Toast;

/**
 * 吐司工具类
 *
 */
public class T {

    /**
     * Throwing here leaves the static methods as the only way to use the class, even through
     * reflection.
     */
    private T() {
        throw new UnsupportedOperationException("Cannot be instantiated");
    }

    /**
     * Public and mutable, so any code can switch off every toast from this class at once by
     * setting it to false.
     */
    public static boolean isShow = true;

    /**
     * 短时间显示Toast
     *
     * @param context
     * @param message
     */
    public static void showShort(Context context, CharSequence message) {
        if (isShow && context!=null)
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * 短时间显示Toast
     *
     * @param context
     * @param message
     */
    public static void showShort(Context context, int message) {
        // The int overloads pass message to Toast.makeText as a string resource ID, not as text to
        // print.
        if (isShow && context!=null)
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * 长时间显示Toast
     *
     * @param context
     * @param message
     */
    public static void showLong(Context context, CharSequence message) {
        if (isShow && context!=null)
            Toast.makeText(context, message, Toast.LENGTH_LONG).show();
    }

    /**
     * 长时间显示Toast
     *
     * @param context
     * @param message
     */
    public static void showLong(Context context, int message) {
        if (isShow && context!=null)
            Toast.makeText(context, message, Toast.LENGTH_LONG).show();
    }

    /**
     * 自定义显示Toast时间
     *
     * @param context
     * @param message
     * @param duration
     */
    public static void show(Context context, CharSequence message, int duration) {
        // duration goes to Toast.makeText unchanged, as Toast.LENGTH_SHORT or Toast.LENGTH_LONG.
        if (isShow && context!=null)
            Toast.makeText(context, message, duration).show();
    }

    /**
     * 自定义显示Toast时间
     *
     * @param context
     * @param message
     * @param duration
     */
    public static void show(Context context, int message, int duration) {
        if (isShow && context!=null)
            Toast.makeText(context, message, duration).show();
    }
}
