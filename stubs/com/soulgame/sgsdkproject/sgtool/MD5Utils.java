/*
 * Stand-in for the soulgame tool library's MD5Utils (no registry serves it): MD5 signatures over
 * sorted "key=value&" pairs, with or without a secret key after them.
 */
package com.soulgame.sgsdkproject.sgtool;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Map;
import java.util.TreeMap;

public class MD5Utils {
    public static String getMD5WithKey(Map<String, String> pParams, String pKey) {
        return md5(join(pParams) + pKey);
    }

    public static String getMD5String(Map<String, String> pParams) {
        return md5(join(pParams));
    }

    private static String join(Map<String, String> pParams) {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> entry : new TreeMap<>(pParams).entrySet()) {
            sb.append(entry.getKey()).append('=').append(entry.getValue()).append('&');
        }
        return sb.toString();
    }

    private static String md5(String pText) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(pText.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
