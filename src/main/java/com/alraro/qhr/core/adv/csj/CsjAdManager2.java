/*
 * A singleton around the CSJ ad SDK for splash ads. loadSplashAd asks for an ad and reports it, or
 * an error, through CsjSplashAdListener. bindSplashAd forwards the shown ad's events to a
 * CsjSplashEventAdapter.
 */
package com.alraro.qhr.core.adv.csj;

import android.content.Context;
import android.view.View;

import com.alraro.qhr.core.util.AppLog;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTSplashAd;

/** Loads CSJ splash ads and passes their events on. */
public class CsjAdManager2 {
    /**
     * The load result; a timeout is reported as onError with code -1 and the message timeout.
     */
    public interface CsjSplashAdListener {
        void onSuccess(TTSplashAd ad);

        void onError(int errorCode, String msg);
    }

    private static CsjAdManager2 instance;
    private final Context context;
    private final TTAdNative adNative;

    private CsjAdManager2(Context context) {
        this.context = context;
        adNative = TTAdSdk.getAdManager().createAdNative(context);
    }

    public static synchronized CsjAdManager2 getInstance(Context context) {
        Context app = context.getApplicationContext();
        // Recreated only on first use or when the application context differs, so the static field
        // never holds an activity.
        if (instance == null || instance.context != app) instance = new CsjAdManager2(app);
        return instance;
    }

    /** Size in pixels, timeout in milliseconds. */
    public void loadSplashAd(int width, int height, int timeout, final CsjSplashAdListener l) {
        // The requested size becomes the image size the slot accepts, while the timeout goes to
        // loadSplashAd itself rather than to the slot.
        AdSlot slot = new AdSlot.Builder()
                .setCodeId("YOUR_CSJ_SPLASH_CODE_ID")
                .setImageAcceptedSize(width, height)
                .build();
        adNative.loadSplashAd(slot, new TTAdNative.SplashAdListener() {
            @Override
            public void onError(int code, String message) {
                l.onError(code, message);
            }

            @Override
            public void onTimeout() {
                l.onError(-1, "timeout");
            }

            @Override
            public void onSplashAdLoad(TTSplashAd ad) {
                l.onSuccess(ad);
            }
        }, timeout);
    }

    public void bindSplashAd(TTSplashAd ad, final CsjSplashEventAdapter adapter) {
        ad.setSplashInteractionListener(new TTSplashAd.AdInteractionListener() {
            @Override
            public void onAdClicked(View view, int type) {
                AppLog.log("csj splash ad clicked");
            }

            @Override
            public void onAdShow(View view, int type) {
                adapter.onAdShown();
            }

            @Override
            public void onAdSkip() {
                adapter.onAdSkipped();
                // A skip is reported as skipped and then as dismissed, in that order, so code that
                // listens only for dismissal also learns of skips.
                adapter.onAdDismissed();
            }

            @Override
            public void onAdTimeOver() {
                // The countdown ending is reported only as finished, not as dismissed.
                adapter.onAdFinished();
            }
        });
    }
}
