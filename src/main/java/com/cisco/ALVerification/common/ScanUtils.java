/*
 * Scan helpers: one configures a scan request, and the other reads the text that a finished scan
 * returns.
 */
package com.cisco.ALVerification.common;

import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.cisco.ALVerification.ScanQRCodeActivity;
import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;

/**
 * @Description: 扫码工具类
 */
public class ScanUtils {
    /**
     * The scanner is given this code, and CommonActivity.onActivityResult checks for it, so both
     * sides share this single value.
     */
    public static final int REQUEST_CODE = 1;

    public static void scanActivitySet(IntentIntegrator intentIntegrator) {
        // Scans open ScanQRCodeActivity instead of the library's default capture screen.
        intentIntegrator.setCaptureActivity(ScanQRCodeActivity.class);
        intentIntegrator.setPrompt("请将二维码放入扫描框内");
        intentIntegrator.setRequestCode(REQUEST_CODE);
    }

    public static String onActivityResult(Context context, int requestCode, int resultCode, Intent intent) {
        String result = "";
        // A null parse result shows a Cancelled toast and keeps the empty string; otherwise the
        // scanned contents are returned as they are.
        IntentResult scanResult = IntentIntegrator.parseActivityResult(resultCode, intent);
        if (scanResult != null) {
            result = scanResult.getContents();
        } else {
            Toast.makeText(context, "Cancelled", Toast.LENGTH_LONG).show();
        }
        return result;
    }
}
