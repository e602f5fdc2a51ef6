/*
 * Encrypts text to upper-case hex and back with AES-256 in CBC mode. One fixed key and IV serve
 * both directions, so equal plaintexts give equal hex. Each call builds a new Cipher through
 * cipher(), so calls share no cipher state.
 */
package cn.fennoto.encryption;

import java.nio.charset.Charset;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Encrypts request bodies and decrypts response contents: AES with a 256-bit key in CBC mode,
 * UTF-8 text in, upper-case hex text out.
 */
public class AES256Utils {
    private static final Charset UTF_8 = Charset.forName("UTF-8");
    /**
     * 32 UTF-8 bytes, which is what makes this an AES-256 key.
     */
    private static final byte[] KEY = "tortelin.havemoney.aes256.key.01".getBytes(UTF_8);
    /**
     * CBC takes exactly 16 IV bytes.
     */
    private static final byte[] IV = "havemoney.iv.016".getBytes(UTF_8);
    private static AES256Utils instance;

    public static synchronized AES256Utils getInstance() {
        if (instance == null) {
            instance = new AES256Utils();
        }
        return instance;
    }

    public String addSecureToStr(String text) {
        try {
            byte[] bytes = cipher(Cipher.ENCRYPT_MODE).doFinal(text.getBytes(UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : bytes) {
                // b & 0xff keeps each byte in 00-FF, so a byte of -1 gives FF, always two digits
                // per byte.
                hex.append(String.format("%02X", b & 0xff));
            }
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    public String decryptSecure(String hex) throws Exception {
        // Two hex digits make one byte, so an odd-length input drops its last digit, and a non-hex
        // pair throws NumberFormatException.
        byte[] bytes = new byte[hex.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
        }
        return new String(cipher(Cipher.DECRYPT_MODE).doFinal(bytes), UTF_8);
    }

    private Cipher cipher(int mode) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(mode, new SecretKeySpec(KEY, "AES"), new IvParameterSpec(IV));
        return cipher;
    }
}
