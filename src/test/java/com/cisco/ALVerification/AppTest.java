/*
 * Drives the app's screens under Robolectric, which records started activities instead of running
 * them, so each test builds the next screen from the recorded intent. The tests follow the user's
 * path: from the launcher and about-us, through the scan button and the capture screen's finder
 * drawing, to the hand-off of a scan result.
 */
package com.cisco.ALVerification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.hardware.Camera;
import android.os.Looper;
import android.widget.TextView;

import com.cisco.ALVerification.common.CustomFinderView;
import com.cisco.ALVerification.common.ScanUtils;
import com.google.zxing.client.android.Intents;
import com.journeyapps.barcodescanner.BarcodeView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowCamera;

@RunWith(RobolectricTestRunner.class)
public class AppTest {

    /**
     * Every screen built on CommonActivity shows its title in msg_title, so one helper serves both
     * the main and about-us checks.
     */
    private static String title(Activity activity) {
        return ((TextView) activity.findViewById(R.id.msg_title)).getText().toString();
    }

    /**
     * Clearing the recorded starts matters: afterwards getNextStartedActivity returns only what
     * the scan result handler starts, which lets a cancelled scan be checked as null.
     */
    private static IntentForResult tapScan(MainActivity main) {
        main.findViewById(R.id.btn_scan).performClick();
        IntentForResult scan = shadowOf(main).getNextStartedActivityForResult();
        shadowOf(main).clearNextStartedActivities();
        return scan;
    }

    @Test
    public void launcherStartsMainScreen() {
        // Resolves the launcher entry from the manifest; asserting its class proves MainActivity
        // is the launch screen.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.cisco.ALVerification");
        assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());
        MainActivity main = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
        assertEquals("Letter verification", title(main));
    }

    @Test
    public void aboutUsOpensAndClosesToMainScreen() {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        main.findViewById(R.id.btn_aboutUs).performClick();
        Intent about = shadowOf(main).getNextStartedActivity();
        AbouUsActivity aboutUs = Robolectric.buildActivity(AbouUsActivity.class, about).setup().get();
        assertEquals("About us", title(aboutUs));

        aboutUs.findViewById(R.id.btn_close).performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(aboutUs).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void scanOpensCaptureScreenWithCustomFinderAndPrompt() {
        IntentForResult scan = tapScan(Robolectric.setupActivity(MainActivity.class));
        assertEquals(ScanQRCodeActivity.class.getName(), scan.intent.getComponent().getClassName());
        assertEquals(ScanUtils.REQUEST_CODE, scan.requestCode);

        // Granting the camera permission up front lets the capture screen's permission check pass
        // instead of raising a request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        ScanQRCodeActivity capture = Robolectric.buildActivity(ScanQRCodeActivity.class, scan.intent).setup().get();
        assertTrue(capture.findViewById(R.id.zxing_viewfinder_view) instanceof CustomFinderView);
        assertEquals("请将二维码放入扫描框内", ((TextView) capture.findViewById(R.id.zxing_status_view)).getText().toString());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void finderDrawsNothingUntilTheCameraSetsTheFrame() throws InterruptedException {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        // Registers one camera, id 0, so the preview has a camera to open and can later report a
        // framing rect.
        ShadowCamera.addCameraInfo(0, new Camera.CameraInfo());
        ActivityController<ScanQRCodeActivity> controller = Robolectric.buildActivity(ScanQRCodeActivity.class).create();
        CustomFinderView finder = (CustomFinderView) controller.get().findViewById(R.id.zxing_viewfinder_view);
        BarcodeView preview = (BarcodeView) controller.get().findViewById(R.id.zxing_barcode_surface);
        // A new ARGB_8888 bitmap is all transparent, so a pixel reading 0 means the finder painted
        // nothing there.
        Bitmap bitmap = Bitmap.createBitmap(320, 470, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        finder.onDraw(canvas);
        assertEquals(0, bitmap.getPixel(0, 0));

        controller.start().resume().visible();
        // The framing rect arrives asynchronously; this waits at most 100 rounds of 50 ms, five
        // seconds, idling the main looper each round so posted callbacks run.
        for (int i = 0; i < 100 && preview.getFramingRect() == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        Rect frame = preview.getFramingRect();
        finder.onDraw(canvas);
        // the mask, the border, a corner and the scan line at the frame's top
        assertEquals(0x80000000, bitmap.getPixel(0, 0));
        assertEquals(0xFFFFFFFF, bitmap.getPixel(frame.left - 1, frame.centerY()));
        assertEquals(0xFF339933, bitmap.getPixel(frame.left - 3, frame.top + 8));
        assertEquals(0xFF00E676, bitmap.getPixel(frame.centerX(), frame.top + 1));
        // the scan line moves down 4dp a frame
        assertEquals(0, bitmap.getPixel(frame.centerX(), frame.top + 5));
        finder.onDraw(canvas);
        assertEquals(0xFF00E676, bitmap.getPixel(frame.centerX(), frame.top + 5));
    }

    @Test
    public void scanResultOpensResultScreenAndCancelOpensNothing() {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        IntentForResult scan = tapScan(main);
        // Delivers a successful capture whose Intents.Scan.RESULT holds the code; the main screen
        // must pass it on as the scanParam extra when it starts ResultImgActivity.
        shadowOf(main).receiveResult(scan.intent, Activity.RESULT_OK, new Intent().putExtra(Intents.Scan.RESULT, "AL-2026-0001"));
        Intent result = shadowOf(main).getNextStartedActivity();
        assertEquals(ResultImgActivity.class.getName(), result.getComponent().getClassName());
        assertEquals("AL-2026-0001", result.getStringExtra("scanParam"));

        // A fresh tapScan clears earlier records, so null here shows that a cancelled scan starts
        // no screen.
        shadowOf(main).receiveResult(tapScan(main).intent, Activity.RESULT_CANCELED, new Intent());
        assertNull(shadowOf(main).getNextStartedActivity());
    }
}
