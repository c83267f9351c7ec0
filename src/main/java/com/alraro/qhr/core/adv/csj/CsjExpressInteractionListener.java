package com.alraro.qhr.core.adv.csj;

import android.view.View;

import com.alraro.qhr.core.util.AppLog;

/** Events of a shown CSJ express ad; onAdClick carries the rendered ad view. */
public class CsjExpressInteractionListener {
    protected void onAdClick(View view) {
        AppLog.log("csj express ad rendered");
    }

    protected void onAdShow() {
        AppLog.log("csj express ad shown");
    }

    protected void onAdSkip() {
        AppLog.log("csj express ad skipped");
    }
}
