/*
 * Stores user settings in one private preferences file: booleans as booleans and every other value
 * as its toString text, with get choosing the type from its default. saveUserInfo writes the login
 * data as five text keys, and the getters read them back.
 */
package com.tortelin.havemoney.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.tortelin.havemoney.bean.UserBean;

/**
 * 本地存储：布尔值或文本，类型随默认值或存入的值而定
 */
public class SP {

    private static final String FILE_NAME = "havemoney";

    private static SharedPreferences sp(Context context) {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static void put(Context context, String key, Object value) {
        SharedPreferences.Editor editor = sp(context).edit();
        if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else {
            // Non-boolean values become text, e.g. Integer 5 is stored as "5" and must be read
            // with a String default; null removes the key.
            editor.putString(key, value == null ? null : value.toString());
        }
        editor.apply();
    }

    /**
     * A default that is neither Boolean nor String throws ClassCastException, as does reading a
     * key stored with the other type.
     */
    public static Object get(Context context, String key, Object defaultValue) {
        SharedPreferences sp = sp(context);
        if (defaultValue instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defaultValue);
        }
        return sp.getString(key, (String) defaultValue);
    }

    public static String getId(Context context) {
        // Empty text, not null, when nothing is saved.
        return (String) get(context, "userid", "");
    }

    public static String getTel(Context context) {
        return (String) get(context, "tel", "");
    }

    public static String getPhoto(Context context) {
        return (String) get(context, "photo", "");
    }

    public static String getRealName(Context context) {
        return (String) get(context, "userName", "");
    }

    public static String getMobileNo(Context context) {
        return (String) get(context, "mobileNo", "");
    }

    public static void saveUserInfo(Context context, UserBean userBean) {
        UserBean.DataEntity data = userBean.getData();
        put(context, "userid", data.getId());
        put(context, "tel", data.getTel());
        put(context, "photo", data.getPhoto());
        put(context, "userName", data.getRealName());
        put(context, "mobileNo", data.getMobileNo());
    }
}
