// Stand-in for the CSJ (Pangle) ad SDK's TTAdSdk: remembers which Application it was initialised for.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public class TTAdSdk {
    private static final TTAdManager MANAGER = new TTAdManager();
    private static Context appContext;

    public static void init(Context context, TTAdConfig config) {
        appContext = context.getApplicationContext();
    }

    public static TTAdManager getAdManager() {
        return MANAGER;
    }

    static boolean isInitFor(Context context) {
        return appContext != null && appContext == context.getApplicationContext();
    }
}
