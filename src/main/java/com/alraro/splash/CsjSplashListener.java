/*
 * Receives CSJ splash display events: finishing or dismissal enters the main screen, and skipping
 * records the splash flag as 1, the same value a CSJ load failure writes.
 */
package com.alraro.splash;

import com.alraro.qhr.core.adv.csj.CsjSplashEventAdapter;
import com.alraro.qhr.core.util.PrefUtils;

class CsjSplashListener extends CsjSplashEventAdapter {

    final SplashActivity activity;

    CsjSplashListener(SplashActivity activity) {
        this.activity = activity;
    }

    /**
     * Load and show events only pass through to the adapter's behaviour.
     */
    @Override
    public void onAdLoaded() {
        super.onAdLoaded();
    }

    @Override
    public void onAdShown() {
        super.onAdShown();
    }

    @Override
    public void onAdSkipped() {
        super.onAdSkipped();
        PrefUtils.put(activity.getApplicationContext(), "splash_ad_flag", 1); //点击跳过也作为失败处理
    }

    @Override
    public void onAdFinished() {
        super.onAdFinished();
        activity.enterMainActivity();
    }

    @Override
    public void onAdDismissed() {
        super.onAdDismissed();
        activity.enterMainActivity();
    }
}
