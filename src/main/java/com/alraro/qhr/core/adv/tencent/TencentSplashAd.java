/*
 * A singleton that loads a GDT splash ad into a given container and passes its present, click,
 * dismiss and no-ad events to a SplashEventListener. getInstance must be called with an activity
 * before loadSplashAd, which uses that activity.
 */
package com.alraro.qhr.core.adv.tencent;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import com.qq.e.ads.splash.SplashAD;
import com.qq.e.ads.splash.SplashADListener;
import com.qq.e.comm.util.AdError;

import java.lang.ref.WeakReference;

/** Shows a GDT splash ad in a container of the activity last passed to getInstance. */
public class TencentSplashAd {
    public interface SplashEventListener {
        void onClick();

        void onClose();

        void onError(AdError adError);

        void onShow();
    }

    private static TencentSplashAd instance;
    private WeakReference<Activity> activity;

    public static synchronized TencentSplashAd getInstance(Context context) {
        if (instance == null) instance = new TencentSplashAd();
        // Each call replaces the remembered activity, and the Context passed must be an Activity
        // or the cast throws ClassCastException. The activity is held weakly so the static
        // instance does not keep it alive.
        instance.activity = new WeakReference<>((Activity) context);
        return instance;
    }

    public void loadSplashAd(ViewGroup container, final SplashEventListener l) {
        new SplashAD(activity.get(), "YOUR_GDT_SPLASH_POS_ID", new SplashADListener() {
            @Override
            public void onADDismissed() {
                l.onClose();
            }

            @Override
            public void onNoAD(AdError error) {
                l.onError(error);
            }

            @Override
            public void onADPresent() {
                l.onShow();
            }

            @Override
            public void onADClicked() {
                l.onClick();
            }
        }, 3000).fetchAndShowIn(container);
    }
}
