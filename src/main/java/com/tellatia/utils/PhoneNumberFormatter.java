/*
 * Removes every "+86", dash and space anywhere in the string, so "+86 138-0000-0000" becomes
 * "13800000000"; a null phone throws.
 */
package com.tellatia.utils;

/**
 * 手机号格式化
 */
public class PhoneNumberFormatter {
    public static String normalizePhone(String phone) {
        return phone.replace("+86", "").replace("-", "").replace(" ", "");
    }
}
