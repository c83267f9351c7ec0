/*
 * Keeps the first ad from a native express load as the activity's feedAd; a null or empty list, or
 * a load error, leaves the earlier feedAd in place.
 */
package com.alraro.splash;

import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.alraro.qhr.core.adv.csj.CsjExpressAdListener;

import java.util.List;

class NativeExpressAdCallback extends CsjExpressAdListener {
    final MainActivity activity;

    NativeExpressAdCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void onLoadError() {

    }

    @Override
    protected void onAdLoaded(List<TTNativeExpressAd> ads) {
        if (ads != null && ads.size() > 0) {
            activity.feedAd = ads.get(0);
        }
    }
}
