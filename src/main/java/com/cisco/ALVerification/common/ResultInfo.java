/*
 * Data holder for a verification reply. Its field names match the keys of the JSON body that
 * WebConnection builds for a 404: alPdf, verifyStatus and verifyMessages. Each field starts as
 * null and changes only through its setter.
 */
package com.cisco.ALVerification.common;

public class ResultInfo {

    private String alPdf;
    private String verifyStatus;
    private String verifyMessages;

    public String getAlPdf() {
        return alPdf;
    }

    public void setAlPdf(String alPdf) {
        this.alPdf = alPdf;
    }

    public String getVerifyStatus() {
        return verifyStatus;
    }

    public void setVerifyStatus(String verifyStatus) {
        this.verifyStatus = verifyStatus;
    }

    public String getVerifyMessages() {
        return verifyMessages;
    }

    public void setVerifyMessages(String verifyMessages) {
        this.verifyMessages = verifyMessages;
    }
}
