/*
 * Computes an HMAC-SHA256 of a UTF-8 message under a UTF-8 key and returns it as lowercase hex
 * through HexUtil.encode. Any exception is printed, and null is returned.
 */
package com.briberen.generalibrary.utils;

import java.security.NoSuchAlgorithmException;

import javax.crypto.KeyGenerator;
import javax.crypto.Mac;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

public class HmacSHA256Utils {
    /**
     * hmac sha256摘要
     * @param key 设置密钥
     * @param result 要计算摘要的内容
     */
    public static String digest(String key,String result) {
        Mac sha256_HMAC;
        try {
            sha256_HMAC = Mac.getInstance("HmacSHA256");
            // A null key or message throws NullPointerException here, and the broad catch turns
            // that into a null result too.
            byte[] bytesKey = key.getBytes("utf-8");
            byte[] bytesResult = result.getBytes("utf-8");
            SecretKeySpec secretKey = new SecretKeySpec(bytesKey, "HmacSHA256");
            sha256_HMAC.init(secretKey);
            byte[] rawHmac = sha256_HMAC.doFinal(bytesResult);
            // The HMAC-SHA256 output is 32 bytes, so a successful result is always 64 hex
            // characters.
            return HexUtil.encode(rawHmac);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static String digestD(String key,String result) {
        KeyGenerator kg = null;
        try {
            kg = KeyGenerator.getInstance("HmacSHA256");
            SecretKey sk = kg.generateKey();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return null;
    }
}
