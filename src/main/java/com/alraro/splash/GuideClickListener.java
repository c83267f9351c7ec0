/*
 * Dialog listener that, on click, opens the guide screen and then dismisses the confirm dialog;
 * show and close do nothing.
 */
package com.alraro.splash;

import android.content.Intent;
import android.view.View;

import com.alraro.qhr.core.GuideActivity;
import com.alraro.qhr.core.dialog.ConfirmDialog;
import com.alraro.qhr.core.view.listener.DialogListener;

class GuideClickListener implements DialogListener {
    final MainActivity activity;
    final ConfirmDialog dialog;

    GuideClickListener(MainActivity activity, ConfirmDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // The intent is built from the application context but started by the activity, so no
        // new-task flag is needed.
        activity.startActivity(new Intent(activity.getApplicationContext(), GuideActivity.class));
        dialog.dismiss();
    }

    @Override
    public void onShow() {

    }

    @Override
    public void onClose() {

    }
}
