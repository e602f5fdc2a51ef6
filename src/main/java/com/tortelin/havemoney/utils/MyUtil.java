package com.tortelin.havemoney.utils;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * Device checks.
 */
public class MyUtil {

    /** True when the QQ (or QQ Lite) client is installed. */
    public static boolean isQQClientAvailable(Context context) {
        PackageManager pm = context.getPackageManager();
        for (String name : new String[]{"com.tencent.mobileqq", "com.tencent.qqlite"}) {
            try {
                pm.getPackageInfo(name, 0);
                return true;
            } catch (PackageManager.NameNotFoundException ignored) {
            }
        }
        return false;
    }
}
