package com.alraro.splash;

import android.view.View;

import com.alraro.qhr.core.dialog.AgreementDialog;
import com.alraro.qhr.core.util.PrefUtils;
import com.alraro.qhr.core.view.listener.DialogListener;

/**
 * Agreement dialog buttons: tag 3 (agree) stores the consent, starts the SDKs and asks for the permissions; tag 2
 * (disagree) leaves the app.
 */
class AgreementDialogListener implements DialogListener {
    final SplashActivity activity;
    final AgreementDialog dialog;

    AgreementDialogListener(SplashActivity activity, AgreementDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        if ((int) v.getTag() == 3) {
            PrefUtils.put(activity, "user_argument", true);
            ((MainApplication) activity.getApplication()).initAfterLogin();
            activity.checkPermissions();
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
