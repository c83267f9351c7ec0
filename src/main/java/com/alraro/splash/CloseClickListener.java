/*
 * Dialog listener that, on click, dismisses the tip dialog and then finishes the activity; its
 * show and close callbacks do nothing.
 */
package com.alraro.splash;

import android.view.View;

import com.alraro.qhr.core.dialog.TipDialog;
import com.alraro.qhr.core.view.listener.DialogListener;

class CloseClickListener implements DialogListener {
    final MainActivity activity;
    final TipDialog dialog;

    CloseClickListener(MainActivity activity, TipDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        activity.finish();
    }

    @Override
    public void onShow() {

    }

    @Override
    public void onClose() {

    }
}
