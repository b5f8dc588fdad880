/*
 * Supplies the about screen's title text and layout resource through CommonActivity's two
 * overrides, adding nothing else.
 */
package com.cisco.ALVerification;

import com.cisco.ALVerification.common.CommonActivity;

/**
 * @Description: 关于我们
 */
public class AbouUsActivity extends CommonActivity {

    @Override
    protected String getTitleText() {
        return getString(R.string.title_about);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_about_us;
    }
}
