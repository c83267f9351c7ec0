/*
 * Receives Tencent splash events and coordinates with the activity through its adReady, paused,
 * adFinished and adRetryCount fields. A load failure or a show writes 0 to the splash flag; a
 * failure retries CSJ once, while a close may enter the main screen.
 */
package com.alraro.splash;

import com.qq.e.comm.util.AdError;
import com.alraro.qhr.core.adv.tencent.TencentSplashAd;
import com.alraro.qhr.core.util.AdConfig;
import com.alraro.qhr.core.util.AppLog;
import com.alraro.qhr.core.util.PrefUtils;

class TencentSplashCallback implements TencentSplashAd.SplashEventListener {

    final SplashActivity activity;

    TencentSplashCallback(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick() {
        if (!activity.adReady) {
            activity.adReady = true;
        }
    }

    @Override
    public void onClose() {
        // After a click has set adReady while the activity is paused, closing does not enter the
        // main screen here; adFinished is set in every case.
        if (!activity.adReady || !activity.paused) {
            activity.enterMainActivity();
        }
        activity.adFinished = true;
    }

    @Override
    public void onError(AdError adError) {
        AppLog.e("featchTSplash() onError " + adError.getErrorCode() + " " + adError.getErrorMsg());
        PrefUtils.put(activity.getApplicationContext(), "splash_ad_flag", 0); //腾讯加载失败记录一次
        if (AdConfig.csjEnabled && activity.adRetryCount++ < 1) {
            activity.fetchCsjSplash();
        } else {
            activity.delayEnterMain(2000);
        }
    }

    @Override
    public void onShow() {
        PrefUtils.put(activity.getApplicationContext(), "splash_ad_flag", 0);
    }
}
