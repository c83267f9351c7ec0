// Stand-in for the GDT (Tencent) ad SDK's SplashAD: shows a placeholder ad in a container for 3 s.
package com.qq.e.ads.splash;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import com.qq.e.comm.managers.GDTADManager;
import com.qq.e.comm.util.AdError;

public class SplashAD {
    private final Activity activity;
    private final SplashADListener listener;

    /**
     * posId and fetchDelay are ignored, whereas the real SDK uses fetchDelay as its fetch timeout.
     */
    public SplashAD(Activity activity, String posId, SplashADListener listener, int fetchDelay) {
        this.activity = activity;
        this.listener = listener;
    }

    public void fetchAndShowIn(ViewGroup container) {
        boolean ready = GDTADManager.getInstance().isInitFor(activity);
        Handler main = new Handler(Looper.getMainLooper());
        main.post(() -> {
            if (!ready) {
                listener.onNoAD(new AdError(4001, "sdk not init"));
                return;
            }
            TextView view = new TextView(activity);
            view.setText("广告");
            view.setTextSize(24);
            view.setTextColor(Color.WHITE);
            view.setGravity(Gravity.CENTER);
            view.setBackgroundColor(0xFF1E88E5);
            view.setOnClickListener(v -> listener.onADClicked());
            container.addView(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            listener.onADPresent();
            // Dismissal comes after a fixed 3 s with no skip button.
            main.postDelayed(listener::onADDismissed, 3000);
        });
    }
}
