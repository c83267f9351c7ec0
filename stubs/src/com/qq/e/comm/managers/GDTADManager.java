// Stand-in for the GDT (Tencent) ad SDK's GDTADManager: remembers which Application it was initialised for.
package com.qq.e.comm.managers;

import android.content.Context;

public class GDTADManager {
    private static final GDTADManager INSTANCE = new GDTADManager();
    private Context appContext;

    public static GDTADManager getInstance() {
        return INSTANCE;
    }

    public boolean initWith(Context context, String appId) {
        appContext = context.getApplicationContext();
        return true;
    }

    public boolean isInitFor(Context context) {
        return appContext != null && appContext == context.getApplicationContext();
    }
}
