/*
 * Decodes Base64 text, without line wrapping, into a UTF-8 string. WebConnection uses it to
 * recover the base address that Constants keeps encoded.
 */
package com.cisco.ALVerification.common;

import android.util.Base64;

import java.io.UnsupportedEncodingException;

/**
 * @Description: Base64转换算法
 */
public class Base64Utils {
    /**
     * base64解码
     */
    public static String decodeToString(String source) {
        try {
            return new String(Base64.decode(source, Base64.NO_WRAP), "utf-8");

        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // Reached only when UTF-8 is reported as unsupported, so callers get an empty string
        // instead of an exception.
        return "";
    }
}
