package com.cisco.ALVerification;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.cisco.ALVerification.common.CommonActivity;
import com.cisco.ALVerification.common.ResultInfo;
import com.cisco.ALVerification.common.ScanResult;
import com.cisco.ALVerification.common.WebConnection;

/**
 * @Description: 结果页，显示二维码校验结果
 */
public class ResultImgActivity extends CommonActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This is null when the intent lacks the extra, and it is passed on as is.
        final String param = getIntent().getStringExtra("scanParam");
        // WebConnection blocks, so it runs off the main thread; the outcome is shown on it.
        new Thread(new Runnable() {
            @Override
            public void run() {
                final ScanResult result = WebConnection.conn(param);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showResult(result);
                    }
                });
            }
        }).start();
    }

    /**
     * Runs on the main thread. The result must not be null, because it is read without a check.
     */
    private void showResult(ScanResult result) {
        ImageView ivResult = (ImageView) findViewById(R.id.iv_result);
        TextView tvMessages = (TextView) findViewById(R.id.tv_messages);
        // A 200 or 404 reply brings result info; an error, even after a 200, brings only a message.
        if (result.getResultInfo() != null) {
            // verifyMessages arrives as the JSON text of an array: one message a line.
            ResultInfo info = JSON.parseObject(result.getResultInfo(), ResultInfo.class);
            // Only "fail" shows the fail image; any other status, null included, shows the pass
            // image.
            boolean fail = "fail".equals(info.getVerifyStatus());
            ivResult.setImageResource(fail ? R.drawable.result_fail : R.drawable.result_pass);
            tvMessages.setText(TextUtils.join("\n", JSON.parseArray(info.getVerifyMessages(), String.class)));
            // Without a PDF address the field keeps the text it already had.
            if (info.getAlPdf() != null) {
                ((TextView) findViewById(R.id.tv_pdf)).setText(info.getAlPdf());
            }
        } else {
            // The fail image is shown whenever no result info came back, whatever the response
            // code.
            ivResult.setImageResource(R.drawable.result_fail);
            tvMessages.setText(result.getMsg());
        }
    }

    @Override
    protected String getTitleText() {
        return getString(R.string.title_result);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_result;
    }
}
