package com.alraro.qhr.core.adv.csj;

/** Splash ad events; override the ones needed. */
public class CsjSplashEventAdapter {
    public void onAdLoaded() {
    }

    public void onAdShown() {
    }

    public void onAdSkipped() {
    }

    public void onAdFinished() {
    }

    public void onAdDismissed() {
    }
}
