/*
 * Endpoint constants: a Base64-encoded base address plus the paths WebConnection appends to it.
 */
package com.cisco.ALVerification.common;

/**
 * @Description: 公共变量类
 */
public class Constants {

    public static final String BASE_URL_ENCODE="aHR0cHM6Ly9nY2FscXIuY2lzY28uY29t";
    public static final String GET_INFO_URL="/getALPdfBean/";
    public static final String LOGIN_URL="/login";

}
