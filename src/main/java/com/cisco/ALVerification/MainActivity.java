/*
 * Supplies the main screen's title text and layout resource through CommonActivity's two
 * overrides, adding nothing else.
 */
package com.cisco.ALVerification;

import com.cisco.ALVerification.common.CommonActivity;

/**
 * @Description: 首页，扫码入口
 */
public class MainActivity extends CommonActivity {

    @Override
    protected String getTitleText() {
        return getString(R.string.title_main);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_main;
    }
}
