/*
 * Base activity that builds each screen from the layout and title its subclass supplies, then
 * wires three shared header controls: a scan button, an about link and a close link. Each control
 * is looked up by id and wired only when the subclass layout contains it, so a screen can leave
 * any of them out. A scan started here comes back to onActivityResult, which passes the decoded
 * text as the scanParam extra to a new ResultImgActivity. Results with other request codes go to
 * the superclass.
 */
package com.cisco.ALVerification.common;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cisco.ALVerification.AbouUsActivity;
import com.cisco.ALVerification.MainActivity;
import com.cisco.ALVerification.R;
import com.cisco.ALVerification.ResultImgActivity;
import com.google.zxing.integration.android.IntentIntegrator;

/**
 * @Description: 所有Activity的父类，写公共的方法
 */
public abstract class CommonActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setContentView must run before the findViewById lookups below, or they find nothing and
        // no control gets wired.
        setContentView(getContentView());
        TextView tvTitle = (TextView) findViewById(R.id.msg_title);
        if (tvTitle != null) {
            tvTitle.setText(getTitleText());
        }
        ImageView ivScan = (ImageView) findViewById(R.id.btn_scan);
        if (ivScan != null) {
            ivScan.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    IntentIntegrator integrator = new IntentIntegrator(CommonActivity.this);
                    // Sets the custom capture screen, the prompt and the request code, so the scan
                    // result comes back here tagged with ScanUtils.REQUEST_CODE.
                    ScanUtils.scanActivitySet(integrator);
                    integrator.initiateScan();
                }
            });
        }

        TextView tvAbouUs = (TextView) findViewById(R.id.btn_aboutUs);
        if (tvAbouUs != null) {
            tvAbouUs.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(CommonActivity.this, AbouUsActivity.class);
                    startActivity(intent);
                }
            });
        }

        TextView tvClose = (TextView) findViewById(R.id.btn_close);
        if (tvClose != null) {
            tvClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Starts MainActivity on top of this one; this activity is not finished here.
                    Intent intent = new Intent(CommonActivity.this, MainActivity.class);
                    startActivity(intent);
                }
            });
        }
    }


    /**
     * 扫码回调
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        if (requestCode == ScanUtils.REQUEST_CODE) {
            // A scan that ends with any result other than RESULT_OK is dropped, and no result page
            // opens.
            if (resultCode == RESULT_OK) {
                // The extra carries whatever ScanUtils returns, which is an empty string when the
                // intent cannot be parsed.
                String result = ScanUtils.onActivityResult(this, requestCode, resultCode, intent);
                //接收二维码接口后，将参数传给结果页
                Intent resultIntent = new Intent(this, ResultImgActivity.class);
                resultIntent.putExtra("scanParam", result);
                startActivity(resultIntent);

            }
        } else {
            super.onActivityResult(requestCode, resultCode, intent);
        }
    }

    /**
     * 页面标题
     */
    protected abstract String getTitleText();

    /**
     * 页面内容
     */
    protected abstract int getContentView();

}
