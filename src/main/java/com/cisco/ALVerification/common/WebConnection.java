/*
 * Fetches verification data for one scanned value with a blocking HTTP GET and packs the outcome
 * into a ScanResult. Android rejects network calls on the main thread, so this must run on a
 * background thread. The base address is the baseUrl system property when it is set, otherwise the
 * decoded Constants value, and the cookies stored for its login path are sent with the request. A
 * 200 body is read as text, a 404 is replaced by a fixed failure JSON, and any other code or an
 * exception sets the message instead.
 */
package com.cisco.ALVerification.common;

import android.util.Log;
import android.webkit.CookieManager;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * @Description: 调接口获取数据
 */
public class WebConnection {

    public static ScanResult conn(String param) {
        ScanResult result = new ScanResult();
        HttpURLConnection conn = null;
        try {
            CookieManager cookiemanager = CookieManager.getInstance();
            String baseUrl = System.getProperty("baseUrl", Base64Utils.decodeToString(Constants.BASE_URL_ENCODE));
            String cookie = cookiemanager.getCookie(baseUrl + Constants.LOGIN_URL);
            // param is appended as is after the path; a scan of ABC123 requests the base address
            // followed by /getALPdfBean/ABC123.
            URL url = new URL(baseUrl + Constants.GET_INFO_URL + param);
            // 得到连接对象
            conn = (HttpURLConnection) url.openConnection();
            // 设置请求类型
            conn.setRequestMethod("GET");
            // Sends the cookies that the WebView cookie store holds for the login URL.
            conn.setRequestProperty("Cookie", cookie);
            // 设置请求超时信息
            conn.setConnectTimeout(15000);
            // 设置读取超时信息
            conn.setReadTimeout(15000);

            // 进行连接
            conn.connect();

            // The code is recorded for any reply that arrives; if an exception comes before this
            // point, ScanResult keeps its default.
            result.setResponseCode(conn.getResponseCode());
            // 判断请求是否成功
            if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
                // 获取返回的数据
                String resultInfo = streamToString(conn.getInputStream());
                result.setResultInfo(resultInfo);
                Log.e("tag", "Get方式请求成功，result--->" + resultInfo);
            } else if (conn.getResponseCode() == HttpURLConnection.HTTP_NOT_FOUND) {
                // A 404 counts as an unknown QR code: the body becomes JSON shaped like
                // ResultInfo, with verifyStatus fail and an English and a Chinese message.
                result.setResultInfo("{" +
                        "\"alPdf\":null," +
                        "\"verifyStatus\":\"fail\"," +
                        "\"verifyMessages\":[\"Invalid QR\",\"无效二维码\"]" +
                        "}");
                Log.e("tag", "无效二维码--->" + "scanParam--->" + param);

            } else {
                // Other status codes leave resultInfo unset and store only the HTTP reason phrase.
                result.setMsg(conn.getResponseMessage());
                Log.e("tag", "Get方式请求失败");
            }
        } catch (Exception e) {
            Log.e("tag", e.toString());
            // Any failure, including a connect or read that passes its 15 s timeout, ends here
            // with the exception's message.
            result.setMsg(e.getMessage());
        } finally {
            // 关闭连接
            if (conn != null) {
                // The connection is closed on every path, whether the request succeeded or failed.
                conn.disconnect();
            }
        }
        return result;
    }

    /**
     * 将输入流转换成字符串
     *
     * @param is 从网络获取的输入流
     */
    public static String streamToString(InputStream is) throws IOException {
        // Passes a read error on to the caller; the text is decoded with the platform default
        // charset, not a charset from the response.
        try {
            // Copies at most 1024 bytes per read until read returns -1; a 2500-byte body needs at
            // least three reads, for example 1024, 1024 and 452 bytes.
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            byte[] buffer = new byte[1024];
            int len;
            // 将输入流转移到内存输出流中
            while ((len = is.read(buffer)) != -1) {
                baos.write(buffer, 0, len);
            }
            baos.close();
            // The caller's stream is closed here, so it must not be read again afterwards.
            is.close();
            // 将内存流转换为字符串返回
            byte[] byteArray = baos.toByteArray();
            return new String(byteArray);
        } catch (Exception e) {
            Log.e("tag", e.toString());
            throw e;
        }
    }

}
