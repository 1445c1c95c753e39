/*
 * Computes the MD5 digest of a string and returns it as 32 uppercase hex characters, or null if
 * hashing fails.
 */
package com.tellatia.utils;

import java.security.MessageDigest;

/**
 * Md5摘要工具类
 */
public class Md5Utils {
    /**
     * 获取字符串的md5值
     */
    public static final String md5Hex(String source) {
        char[] HEX_DIGITS =
            {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'A', 'B', 'C',
                'D', 'E', 'F'};
        try {
            // getBytes uses the platform default charset, so the same text can hash differently
            // under another default.
            byte[] bytes = source.getBytes();
            MessageDigest md = MessageDigest.getInstance("MD5");
            md.update(bytes);
            byte[] b = md.digest();
            int len = b.length;
            char[] buf = new char[len * 2];
            int k = 0;
            for (int i = 0; i < len; i++) {
                // Each byte becomes two digits, high nibble first; the & 0xf mask drops sign
                // extension, e.g. byte -85 (0xAB) gives A then B.
                buf[k++] = HEX_DIGITS[b[i] >>> 4 & 0xf];
                buf[k++] = HEX_DIGITS[b[i] & 0xf];
            }
            return new String(buf);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }

    }
}
