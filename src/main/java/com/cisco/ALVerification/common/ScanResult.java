package com.cisco.ALVerification.common;

/**
 * What WebConnection.conn returns: the HTTP response code, the reply's text, or an error message.
 */
public class ScanResult {

    /**
     * This is zero when no response code was set.
     */
    private int responseCode;
    /**
     * This is null unless set. ResultImgActivity treats a non-null value as the server's answer.
     */
    private String resultInfo;
    private String msg;

    public int getResponseCode() {
        return responseCode;
    }

    public void setResponseCode(int responseCode) {
        this.responseCode = responseCode;
    }

    public String getResultInfo() {
        return resultInfo;
    }

    public void setResultInfo(String resultInfo) {
        this.resultInfo = resultInfo;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
