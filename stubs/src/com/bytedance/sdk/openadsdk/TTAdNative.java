// Stand-in for the CSJ (Pangle) ad SDK's TTAdNative: loads answer on the main thread with placeholder ads.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class TTAdNative {
    public interface SplashAdListener {
        void onError(int code, String message);

        void onTimeout();

        void onSplashAdLoad(TTSplashAd ad);
    }

    public interface NativeExpressAdListener {
        void onError(int code, String message);

        void onNativeExpressAdLoad(List<TTNativeExpressAd> ads);
    }

    private final Context context;
    private final Handler main = new Handler(Looper.getMainLooper());

    TTAdNative(Context context) {
        this.context = context;
    }

    /**
     * The timeout argument is ignored and onTimeout is never called, whereas the real SDK fetches
     * over the network and can time out.
     */
    public void loadSplashAd(AdSlot slot, SplashAdListener listener, int timeout) {
        boolean ready = TTAdSdk.isInitFor(context);
        main.post(() -> {
            if (!ready) {
                listener.onError(40000, "sdk not init");
            } else {
                listener.onSplashAdLoad(new TTSplashAd(placeholder(context, (int) slot.width, (int) slot.height)));
            }
        });
    }

    /**
     * No network request is made: each of the adCount ads is a local placeholder view with the dp
     * size turned into pixels.
     */
    public void loadNativeExpressAd(AdSlot slot, NativeExpressAdListener listener) {
        boolean ready = TTAdSdk.isInitFor(context);
        main.post(() -> {
            if (!ready) {
                listener.onError(40000, "sdk not init");
                return;
            }
            float density = context.getResources().getDisplayMetrics().density;
            List<TTNativeExpressAd> ads = new ArrayList<>();
            for (int i = 0; i < slot.adCount; i++) {
                TextView view = placeholder(context, (int) (slot.width * density), (int) (slot.height * density));
                ads.add(new TTNativeExpressAd(view, slot.width, slot.height));
            }
            listener.onNativeExpressAdLoad(ads);
        });
    }

    /** The ad itself: one solid block with the word 广告; a size of 0 fills the width or wraps the height. */
    static TextView placeholder(Context context, int width, int height) {
        TextView view = new TextView(context);
        view.setText("广告");
        view.setTextSize(24);
        view.setTextColor(Color.WHITE);
        view.setGravity(Gravity.CENTER);
        view.setBackgroundColor(0xFFFF7A00);
        view.setPadding(0, 48, 0, 48);
        view.setLayoutParams(new ViewGroup.LayoutParams(width > 0 ? width : ViewGroup.LayoutParams.MATCH_PARENT,
                height > 0 ? height : ViewGroup.LayoutParams.WRAP_CONTENT));
        return view;
    }
}
