package com.tortelin.havemoney.utils;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.List;

/**
 * Keeps the gesture lock pattern (cell indexes 0-8) as an MD5 hash in SharedPreferences.
 */
public class LockPatternUtils {

    private static final String KEY = "lock_pattern";
    private final SharedPreferences mPrefs;

    public LockPatternUtils(Context context) {
        mPrefs = context.getSharedPreferences(KEY, Context.MODE_PRIVATE);
    }

    public void saveLockPattern(List<Integer> pattern) {
        mPrefs.edit().putString(KEY, hash(pattern)).apply();
    }

    /** True when a pattern is saved and equals the given one. */
    public boolean checkPattern(List<Integer> pattern) {
        return hash(pattern).equals(mPrefs.getString(KEY, null));
    }

    public void clearLock() {
        mPrefs.edit().remove(KEY).apply();
    }

    private static String hash(List<Integer> pattern) {
        return EncryptUtil.md5(pattern.toString());
    }
}
