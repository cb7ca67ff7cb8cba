/*
 * Encrypts and decrypts strings with AES, using a key built from the app's package name, and gives
 * ciphertext as Base64 text. One shared instance lives in a static field, and the key methods read
 * its current context on every call. encryptString and decryptString both use the 256-bit key, so
 * they pair only with each other under the same package name.
 */
package com.brabelor.android.shabadgurbaniapp;

import android.content.Context;
import android.util.Base64;

import java.security.InvalidKeyException;
import java.security.Key;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.SecretKeySpec;

public class EncryptionHelper {
    Context context;
    static EncryptionHelper encryptionHelper;
    private int limit = 1024 * 1024 * 5;

    private EncryptionHelper(Context context) {
        this.context = context;
    }

    /**
     * The first call creates the instance; later calls reuse it and replace its context with the
     * one passed in, so the last caller's context wins.
     */
    public static EncryptionHelper getInstance(Context context) throws NoSuchAlgorithmException {
        if (encryptionHelper != null) {
            encryptionHelper.context = context;
        } else {
            encryptionHelper = new EncryptionHelper(context);
        }
        return encryptionHelper;
    }

    /**
     * Generates a 128-bit AES key from the package name.
     */
    private byte[] getKey128() {

        String strUUID = context.getApplicationContext().getPackageName();
        // Forces exactly 16 characters: longer names are cut, and shorter ones are doubled until
        // they reach at least 16 and then cut. For a 5-character name, 16/5 = 3 passes give 10 and
        // then 20 characters, the inner check skips the third pass, and the result is cut to 16.
        if (strUUID.length() > 16) {
            strUUID = strUUID.substring(0, 16);
        } else if (strUUID.length() < 16) {
            int len = strUUID.length();
            for (int zeros = 0; zeros < (16 / len); zeros++)
                if (strUUID.length() < 16)
                    strUUID += strUUID;
            if (strUUID.length() > 16) {
                strUUID = strUUID.substring(0, 16);
            }
        }
        return strUUID.getBytes();
    }

    /**
     * Generates a 256-bit AES key from the package name.
     */
    public byte[] getKey256() {
        String strUUID = context.getApplicationContext().getPackageName();
        if (strUUID.length() > 16) {
            strUUID = strUUID.substring(0, 16);
        } else if (strUUID.length() < 16) {
            int len = strUUID.length();
            for (int zeros = 0; zeros < (16 / len); zeros++)
                if (strUUID.length() < 16)
                    strUUID += strUUID;

            if (strUUID.length() > 16) {
                strUUID = strUUID.substring(0, 16);
            }
        }

        // Doubling the 16 characters gives 32, which for an ASCII package name is 32 bytes, a
        // 256-bit AES key.
        strUUID += strUUID;
        return strUUID.getBytes();
    }

    /**
     * Returns 128-bit AES key
     */
    public Key getSecretKey128() {
        return new SecretKeySpec(getKey128(), "AES");
    }

    /**
     * Returns 256-bit AES key
     */
    public Key getSecretKey256() {
        return new SecretKeySpec(getKey256(), "AES");
    }


    /**
     * Decrypts the string using AES algorithm
     */
    public String decryptString(String strToDecrypt) throws NoSuchPaddingException, NoSuchAlgorithmException, InvalidKeyException, BadPaddingException, IllegalBlockSizeException {
        // Base64 decoding comes first because encryptString returns Base64 text; corrupted input
        // or input under a different key can surface as BadPaddingException or
        // IllegalBlockSizeException.
        byte[] decodedValue = Base64.decode(strToDecrypt, Base64.DEFAULT);
        // Only the algorithm name is given, so the mode and padding are the provider's defaults,
        // the same ones encryptString gets.
        Cipher c = Cipher.getInstance("AES");
        c.init(Cipher.DECRYPT_MODE, getSecretKey256());
        byte[] decValue = c.doFinal(decodedValue);
        return new String(decValue);
    }

    /**
     * Encrypts the string using AES algorithm
     */
    public String encryptString(String strToEncrypt) throws NoSuchPaddingException, NoSuchAlgorithmException, InvalidKeyException, BadPaddingException, IllegalBlockSizeException {
        byte[] bytes = strToEncrypt.getBytes();
        Cipher c = Cipher.getInstance("AES");
        c.init(Cipher.ENCRYPT_MODE, getSecretKey256());
        byte[] encryptedValue = c.doFinal(bytes);
        return Base64.encodeToString(encryptedValue, Base64.DEFAULT);
    }
}
