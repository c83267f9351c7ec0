/*
 * Handles a CSJ splash load: success binds the ad to the activity's shared listener and shows its
 * view, while failure records a flag and falls back to Tencent or the main screen.
 */
package com.alraro.splash;

import com.bytedance.sdk.openadsdk.TTSplashAd;
import com.alraro.qhr.core.adv.csj.CsjAdManager2;
import com.alraro.qhr.core.util.AdConfig;
import com.alraro.qhr.core.util.AppLog;
import com.alraro.qhr.core.util.PrefUtils;

class CsjSplashCallback implements CsjAdManager2.CsjSplashAdListener {

    final SplashActivity activity;

    CsjSplashCallback(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(TTSplashAd ad) {
        AppLog.e("featchCSplash() onSuccess");
        CsjAdManager2.getInstance(activity.getApplicationContext()).bindSplashAd(ad, activity.csjAdListener);
        activity.splashLayout.addView(ad.getSplashView());
    }

    @Override
    public void onError(int errorCode, String msg) {
        AppLog.e("featchCSplash() onError " + errorCode + " " + msg);
        PrefUtils.put(activity.getApplicationContext(), "splash_ad_flag", 1); //穿山甲加载失败记录一次

        // Error 40006 disables CSJ in the shared AdConfig, which also stops the Tencent callback
        // from falling back to it.
        if (errorCode == 40006) {
            AdConfig.csjEnabled = false; //穿山甲被关闭
        }
        // The counter is shared with the Tencent callback and post-incremented, so only a first
        // failure (count 0) retries.
        if (AdConfig.gdtEnabled && activity.adRetryCount++ < 1) {
            activity.fetchTencentSplash();
        } else {
            activity.delayEnterMain(1500);
        }
    }
}
