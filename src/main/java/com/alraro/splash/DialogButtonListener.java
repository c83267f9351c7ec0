/*
 * Listener for the two buttons of the ad exit dialog, which it tells apart by the clicked view's
 * tag.
 */
package com.alraro.splash;

import android.view.View;

import com.alraro.qhr.core.dialog.AdExitDialog;
import com.alraro.qhr.core.view.listener.DialogListener;

class DialogButtonListener implements DialogListener {
    final MainActivity activity;
    final AdExitDialog dialog;

    DialogButtonListener(MainActivity activity, AdExitDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // Tag 0 loads a new feed ad and closes the dialog, so the app stays open; any other tag
        // finishes the activity. The tag must be an Integer, or the cast throws.
        if ((int) v.getTag() == 0) {
            activity.loadFeedAd();
            dialog.dismiss();
        } else {
            activity.finish();
        }
    }

    @Override
    public void onShow() {

    }

    @Override
    public void onClose() {

    }
}
