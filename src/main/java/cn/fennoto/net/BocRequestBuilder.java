/*
 * Builds an encrypted JSON request body: each instance starts with terminalNo and token, callers
 * add string pairs with put, and build encrypts the serialized object.
 */
package cn.fennoto.net;

import cn.fennoto.encryption.AES256Utils;

import com.google.gson.JsonObject;

public class BocRequestBuilder {
    static {
        token = "test";
    }

    public static final String ANDROID = "2";
    public static String token;


    private JsonObject mObject;

    /**
     * token is read when the builder is created, so assigning the static field later affects only
     * builders made afterwards.
     */
    public BocRequestBuilder() {
        mObject = new JsonObject();
        mObject.addProperty("terminalNo", ANDROID);
        mObject.addProperty("token", token);
    }

    /**
     * Reusing a key replaces its earlier value, terminalNo and token included.
     */
    public BocRequestBuilder put(String key, String value) {
        mObject.addProperty(key, value);
        return this;
    }

    public String build() {
        String content = mObject.getAsJsonObject().toString();
        return AES256Utils.getInstance().addSecureToStr(content);
    }


}
