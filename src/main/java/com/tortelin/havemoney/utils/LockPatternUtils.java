package com.tortelin.havemoney.utils;

import android.content.Context;
import android.content.SharedPreferences;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.List;

/**
 * Keeps the gesture lock pattern (cell indexes 0-8) as a SHA-1 hash in SharedPreferences.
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
        byte[] bytes = new byte[pattern.size()];
        for (int i = 0; i < bytes.length; i++) bytes[i] = pattern.get(i).byteValue();
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-1").digest(bytes)) sb.append(String.format("%02x", b));
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
