/*
 * Applies the server's ad switch value: "0" stores it as off and enters the main screen after 3000
 * ms, while "1" stores it as on and fetches an ad.
 */
package com.alraro.splash;

import android.text.TextUtils;

import com.alraro.qhr.core.net.callback.ConfigCallback;
import com.alraro.qhr.core.util.AppLog;

class AdSwitchCallback extends ConfigCallback {

    final SplashActivity activity;

    AdSwitchCallback(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(int errorCode, Exception e) {
        // A failed request defaults to ads on, so the splash still tries to load one.
        AppLog.setAdSwitch(activity.getApplicationContext(), 1);
        activity.fetchAd();
    }

    @Override
    public void onAdSwitch(String isAdOpen) {
        super.onAdSwitch(isAdOpen);
        if (!TextUtils.isEmpty(isAdOpen)) {
            AppLog.e("广告开关状态：" + isAdOpen);
            if (isAdOpen.equals("0")) {
                //关闭状态
                AppLog.setAdSwitch(activity.getApplicationContext(), 0);
                activity.delayEnterMain(3000);
                return;
            } else if (isAdOpen.equals("1")) {
                //开启状态
                AppLog.setAdSwitch(activity.getApplicationContext(), 1);
                activity.fetchAd();
                return;
            }
        }
        // Empty or unrecognised values reuse the error path, which ignores its arguments.
        onError(-1, null);
    }
}
