/*
 * Hashes text with MD5 into lower-case hex.
 */
package com.tortelin.havemoney.utils;

import java.security.MessageDigest;

/**
 * 密码加密
 */
public class EncryptUtil {

    /**
     * The 32 lower-case hex digits of the text's MD5.
     */
    public static String md5(String text) {
        try {
            // A null text throws inside the try, so it surfaces as IllegalStateException.
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                // & 0xff with %02x pads to two digits, e.g. 10 gives 0a.
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
