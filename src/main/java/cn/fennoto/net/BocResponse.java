/*
 * Decrypts a response string, keeps the plaintext in a static field for showJson, logs it in
 * chunks, then parses it with Gson after wrapping it as {"data": ...}. getInstance hands out one
 * shared instance. The static jsonString is shared by all callers and is overwritten on each
 * getContent call.
 */
package cn.fennoto.net;

import cn.fennoto.encryption.AES256Utils;

import com.google.gson.Gson;

import java.util.logging.Logger;

public class BocResponse {
    private static BocResponse instance;
    private static String jsonString;

    public static BocResponse getInstance() {
        if (instance == null) {
            synchronized (BocResponse.class) {
                if (instance == null) {
                    instance = new BocResponse();
                }
            }
        }
        return instance;
    }

    public <T> T getContent(String content, Class<T> clazz) {
        String json = null;
        try {
            json = AES256Utils.getInstance().decryptSecure(content);
        } catch (Exception e) {
            e.printStackTrace();
            throw new IllegalArgumentException("content could not be decrypted", e);
        }
        jsonString = json;
        show(json);
        // Because of the wrapping, clazz needs a data field that holds the payload; a payload of
        // [1,2] is parsed as {"data":[1,2]}.
        return new Gson().fromJson(String.format("{\"data\":%s}", json), clazz);
    }

    private void show(String str) {
        str = str.trim();
        int index = 0;
        // A 700000-character payload logs three entries (0–300000, 300000–600000, 600000–700000);
        // an empty one logs none.
        int maxLength = 300000;
        String sub;
        while (index < str.length()) {
            if (str.length() <= index + maxLength) {
                sub = str.substring(index);
            } else {
                sub = str.substring(index, index + maxLength);
            }

            index += maxLength;
            Logger.getLogger("json").info(String.format("{\"data\":%s}", sub.trim()));
        }

    }

    public static String showJson() {
        return jsonString;
    }
}
