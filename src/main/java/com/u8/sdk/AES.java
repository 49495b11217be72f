/*
 * Holds one key and IV, made from the UTF-8 bytes of the given strings, and encrypts each byte
 * array with a new Cipher, so no cipher state is shared between calls.
 */
package com.u8.sdk;

import android.util.Base64;
import android.util.Log;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES/CBC/PKCS5Padding，结果为Base64
 */
public class AES {
    private final SecretKeySpec key;
    private final IvParameterSpec iv;

    public AES(String key, String iv) {
        this.key = new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES");
        this.iv = new IvParameterSpec(iv.getBytes(StandardCharsets.UTF_8));
    }

    public String encrypt(byte[] data) {
        try {
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, key, iv);
            // NO_WRAP keeps the Base64 on one line. A key that isn't 16, 24 or 32 UTF-8 bytes, or
            // an IV that isn't 16, fails in init and gives an empty string instead of an
            // exception.
            return Base64.encodeToString(cipher.doFinal(data), Base64.NO_WRAP);
        } catch (GeneralSecurityException e) {
            Log.e("AES", "encrypt fail", e);
            return "";
        }
    }
}
