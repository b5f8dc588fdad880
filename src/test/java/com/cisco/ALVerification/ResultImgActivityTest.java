/*
 * Checks the result screen end to end against VerifyServer, run as a child JVM for the whole
 * class. Each test points requests at a server through the baseUrl system property, scans a code
 * from the main screen and waits for the result screen's background request to fill in its
 * messages.
 */
package com.cisco.ALVerification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.zxing.client.android.Intents;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.ServerSocket;

/**
 * Runs against the verification server stand-in, started as the README starts it.
 */
@RunWith(RobolectricTestRunner.class)
public class ResultImgActivityTest {

    private static Process server;
    private static String baseUrl;

    @BeforeClass
    public static void startServer() throws IOException {
        // Port 0 makes the server take a free port; both the relative script path and the server's
        // csv path need the project folder as working directory.
        server = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "stubs/VerifyServer.java", "0")
                .redirectErrorStream(true).start();
        // Blocks for the first printed line, such as "VerifyServer listening on port 41234"; the
        // text after the last space is the port.
        String started = new BufferedReader(new InputStreamReader(server.getInputStream())).readLine();
        baseUrl = "http://127.0.0.1:" + started.substring(started.lastIndexOf(' ') + 1);
    }

    @AfterClass
    public static void stopServer() {
        server.destroy();
        System.clearProperty("baseUrl");
    }

    /** Scans the code on the main screen and opens the result screen that the scan hands on to. */
    private static ResultImgActivity scan(String base, String code) throws InterruptedException {
        // Set before the result screen is built, since its onCreate starts the request.
        System.setProperty("baseUrl", base);
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        main.findViewById(R.id.btn_scan).performClick();
        IntentForResult scan = shadowOf(main).getNextStartedActivityForResult();
        shadowOf(main).receiveResult(scan.intent, Activity.RESULT_OK, new Intent().putExtra(Intents.Scan.RESULT, code));
        ResultImgActivity result = Robolectric.buildActivity(ResultImgActivity.class, shadowOf(main).getNextStartedActivity())
                .setup().get();
        TextView messages = (TextView) result.findViewById(R.id.tv_messages);
        // Waits at most 200 rounds of 50 ms, ten seconds, for showResult; idling the main looper
        // runs what runOnUiThread posted from the request thread.
        for (int i = 0; i < 200 && messages.length() == 0; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return result;
    }

    private static int image(Activity result) {
        // Comparing the drawable's source resource id tells the pass image from the fail one.
        return shadowOf(((ImageView) result.findViewById(R.id.iv_result)).getDrawable()).getCreatedFromResId();
    }

    private static String text(Activity result, int id) {
        return ((TextView) result.findViewById(id)).getText().toString();
    }

    @Test
    public void issuedLetterIsValidWithItsPdfLink() throws InterruptedException {
        ResultImgActivity result = scan(baseUrl, "AL-2026-0001");
        assertEquals(R.drawable.result_pass, image(result));
        assertEquals("Valid QR\n有效二维码", text(result, R.id.tv_messages));
        assertEquals("https://letters.example.com/AL-2026-0001.pdf", text(result, R.id.tv_pdf));
        assertEquals(1, ((TextView) result.findViewById(R.id.tv_pdf)).getUrls().length);
    }

    @Test
    public void unknownOrEmptyCodeIsInvalid() throws InterruptedException {
        // An empty code must be treated like an unknown one: fail image, invalid messages and no
        // PDF address.
        for (String code : new String[] {"AL-1999-0000", ""}) {
            ResultImgActivity result = scan(baseUrl, code);
            assertEquals(R.drawable.result_fail, image(result));
            assertEquals("Invalid QR\n无效二维码", text(result, R.id.tv_messages));
            assertEquals("", text(result, R.id.tv_pdf));
        }
    }

    @Test
    public void serverThatDoesNotAnswerShowsTheError() throws Exception {
        // Binding port 0 and then closing the socket yields a port with no listener, so the
        // connection is refused.
        ServerSocket closed = new ServerSocket(0);
        closed.close();
        ResultImgActivity result = scan("http://127.0.0.1:" + closed.getLocalPort(), "AL-2026-0001");
        assertEquals(R.drawable.result_fail, image(result));
        // Passing the text as the assertion message shows the actual error when it lacks the
        // expected words.
        assertTrue(text(result, R.id.tv_messages), text(result, R.id.tv_messages).contains("Connection refused"));
    }
}
