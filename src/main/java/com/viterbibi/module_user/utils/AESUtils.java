package com.viterbibi.module_user.utils;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Encrypts request parameters for the servers: AES/ECB/PKCS5Padding, answered in Base64.
 */
public class AESUtils {

    /** 16 bytes: AES-128. The servers decrypt with the same key. */
    public static final String KEY = "vtb7Kq2mZp9Xc4Ld";

    /**
     * The same content always gives the same output, since ECB uses no IV. Null content ends as
     * IllegalStateException.
     */
    public static String encrypt(String content) {
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(KEY.getBytes(StandardCharsets.UTF_8), "AES"));
            byte[] encrypted = cipher.doFinal(content.getBytes(StandardCharsets.UTF_8));
            // NO_WRAP gives one line without line breaks.
            return Base64.encodeToString(encrypted, Base64.NO_WRAP);
        } catch (Exception e) {
            // Any failure becomes unchecked, so callers need no try.
            throw new IllegalStateException(e);
        }
    }
}
