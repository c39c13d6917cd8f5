/*
 * Encrypts the saved login password with an AES key held in the Android keystore and decrypts it
 * again, packing the random IV and the ciphertext into one string. encrypt and decrypt both call
 * key(), which creates the key under a fixed alias on first use and returns that same key
 * afterwards. A saved value can therefore be decrypted only while that keystore entry exists;
 * otherwise decrypt returns an empty string.
 */
package com.dorvaren.mimimerchant.common;

import android.os.Build;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;
import android.text.TextUtils;
import android.util.Base64;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyStore;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;
import javax.crypto.spec.GCMParameterSpec;

/**
 * @ClassName PasswordCipher
 * @Description 保存的登录密码在 PREF_PASSWORD 下加密存放：AES/GCM，密钥在 Android 密钥库中，
 * 存的是 "iv:密文"（Base64）。加密或解密失败时得到空串，读取方按未保存密码处理。
 */
public class PasswordCipher {
    private static final String KEY_STORE = "AndroidKeyStore";
    private static final String KEY_ALIAS = "login_password";
    private static final String TRANSFORMATION = "AES/GCM/NoPadding";

    public static String encrypt(String password) {
        // The keystore takes AES keys from API 23 on; below that no password is kept.
        if (TextUtils.isEmpty(password) || Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return "";
        }
        try {
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.ENCRYPT_MODE, key());
            // doFinal appends the GCM authentication tag to the ciphertext, and decrypt's 128-bit
            // tag length must match it.
            byte[] data = cipher.doFinal(password.getBytes(StandardCharsets.UTF_8));
            // In encrypt mode GCM picks a fresh random IV, which must be kept, because decrypt
            // needs that same IV. Base64 never contains ':', so the joined value splits back into
            // exactly two parts. NO_WRAP keeps newlines out of both halves.
            return Base64.encodeToString(cipher.getIV(), Base64.NO_WRAP) + ":" + Base64.encodeToString(data, Base64.NO_WRAP);
        } catch (GeneralSecurityException | IOException e) {
            return "";
        }
    }

    public static String decrypt(String saved) {
        // saved must not be null. An empty string splits into one part, so it returns "".
        String[] parts = saved.split(":");
        if (parts.length != 2 || Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return "";
        }
        try {
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.DECRYPT_MODE, key(), new GCMParameterSpec(128, Base64.decode(parts[0], Base64.NO_WRAP)));
            // doFinal verifies the tag, so a changed IV, ciphertext or key throws a
            // GeneralSecurityException and yields "". Malformed Base64 throws
            // IllegalArgumentException and also yields "".
            return new String(cipher.doFinal(Base64.decode(parts[1], Base64.NO_WRAP)), StandardCharsets.UTF_8);
        } catch (GeneralSecurityException | IOException | IllegalArgumentException e) {
            return "";
        }
    }

    private static SecretKey key() throws GeneralSecurityException, IOException {
        KeyStore keyStore = KeyStore.getInstance(KEY_STORE);
        // load(null) only opens the keystore; no stream or password is needed.
        keyStore.load(null);
        if (keyStore.containsAlias(KEY_ALIAS)) {
            return (SecretKey) keyStore.getKey(KEY_ALIAS, null);
        }
        KeyGenerator generator = KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_AES, KEY_STORE);
        // The mode and padding must match TRANSFORMATION, because the keystore refuses to use the
        // key with a block mode or padding not listed here.
        generator.init(new KeyGenParameterSpec.Builder(KEY_ALIAS, KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT)
                .setBlockModes(KeyProperties.BLOCK_MODE_GCM)
                .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_NONE)
                .build());
        return generator.generateKey();
    }
}
