/*
 * Replaces zxing-android-embedded's default capture layout with activity_scan and returns its
 * dbv_custom barcode view, so CaptureActivity scans through that view.
 */
package com.cisco.ALVerification;

import com.journeyapps.barcodescanner.CaptureActivity;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;

/**
 * @Description: 扫码页，使用自定义扫码框
 */
public class ScanQRCodeActivity extends CaptureActivity {

    @Override
    protected DecoratedBarcodeView initializeContent() {
        setContentView(R.layout.activity_scan);
        return (DecoratedBarcodeView) findViewById(R.id.dbv_custom);
    }
}
