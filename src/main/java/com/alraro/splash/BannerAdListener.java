/*
 * Forwards banner ad events to the exit dialog, each after the base listener has handled it: a
 * clicked ad view is added to the dialog, and both a show and a skip make the dialog refresh its
 * layout.
 */
package com.alraro.splash;

import android.view.View;

import com.alraro.qhr.core.adv.csj.CsjExpressInteractionListener;
import com.alraro.qhr.core.dialog.AdExitDialog;

class BannerAdListener extends CsjExpressInteractionListener {
    final MainActivity activity;
    final AdExitDialog dialog;

    BannerAdListener(MainActivity activity, AdExitDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    protected void onAdClick(View view) {
        super.onAdClick(view);
        dialog.addAdView(view);
    }

    @Override
    protected void onAdShow() {
        super.onAdShow();
        dialog.refreshLayout();
    }

    @Override
    protected void onAdSkip() {
        super.onAdSkip();
        dialog.refreshLayout();
    }
}
