/*
 * A singleton around the CSJ ad SDK for express feed ads. loadExpressAd requests ads and hands the
 * list, or a failure, to a CsjExpressAdListener. showExpressAd renders one of those ads and maps
 * the SDK's render and show events onto a CsjExpressInteractionListener.
 */
package com.alraro.qhr.core.adv.csj;

import android.content.Context;
import android.view.View;

import com.alraro.qhr.core.util.AppLog;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import java.util.List;

/** Loads and shows CSJ express (feed) ads. */
public class CsjAdManager {
    private static CsjAdManager instance;
    private final Context context;
    private final TTAdNative adNative;

    private CsjAdManager(Context context) {
        this.context = context;
        adNative = TTAdSdk.getAdManager().createAdNative(context);
    }

    public static synchronized CsjAdManager getInstance(Context context) {
        Context app = context.getApplicationContext();
        // Only the application context is stored, so the static instance holds no activity. A new
        // manager is made only on first use or when the application context differs.
        if (instance == null || instance.context != app) instance = new CsjAdManager(app);
        return instance;
    }

    /** Width in pixels; the type is not used. */
    public void loadExpressAd(int type, int count, int width, final CsjExpressAdListener l) {
        float density = context.getResources().getDisplayMetrics().density;
        // The slot width is given in dp, so pixels are divided by density: 1080 px at density 3.0
        // gives 360 dp. The height is passed as 0.
        AdSlot slot = new AdSlot.Builder()
                .setCodeId("YOUR_CSJ_EXPRESS_CODE_ID")
                .setExpressViewAcceptedSize(width / density, 0)
                .setAdCount(count)
                .build();
        adNative.loadNativeExpressAd(slot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                AppLog.e("csj express ad error " + code + " " + message);
                // Only the failure is forwarded; the code and the message go to the log.
                l.onLoadError();
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                l.onAdLoaded(ads);
            }
        });
    }

    /** Renders the ad; the rendered view goes to l.onAdClick, a failed render to l.onAdSkip. */
    public void showExpressAd(TTNativeExpressAd ad, final CsjExpressInteractionListener l) {
        ad.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
            @Override
            public void onAdClicked(View view, int type) {
                AppLog.log("csj express ad clicked");
            }

            @Override
            public void onAdShow(View view, int type) {
                l.onAdShow();
            }

            @Override
            public void onRenderFail(View view, String msg, int code) {
                AppLog.e("csj express render fail " + code + " " + msg);
                l.onAdSkip();
            }

            @Override
            public void onRenderSuccess(View view, float width, float height) {
                l.onAdClick(view);
            }
        });
        // The listener is set before render() so that the render result events reach it.
        ad.render();
    }
}
