package com.alraro.qhr.core.adv.csj;

import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import java.util.List;

/** Result of a CSJ express ad load. */
public abstract class CsjExpressAdListener {
    protected abstract void onLoadError();

    protected abstract void onAdLoaded(List<TTNativeExpressAd> ads);
}
