/*
 * Maps the setting config to the check flag: "1" sets it to 1, while "0", any other value, an
 * empty value and a failed request all set it to 0.
 */
package com.alraro.splash;

import android.text.TextUtils;

import com.alraro.qhr.core.net.callback.ConfigCallback;
import com.alraro.qhr.core.util.AppLog;

class SettingCallback extends ConfigCallback {
    final MainActivity activity;

    SettingCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(int id, Exception e) {
        AppLog.setCheckFlag(activity.getApplicationContext(), 0);
    }

    @Override
    public void onSuccess(String s) {
        super.onSuccess(s);
        if (!TextUtils.isEmpty(s)) {
            if (s.equals("0")) {
                AppLog.setCheckFlag(activity.getApplicationContext(), 0);
                return;
            } else if (s.equals("1")) {
                AppLog.setCheckFlag(activity.getApplicationContext(), 1);
                return;
            }
        }
        // Reached by any value other than "0" or "1", empty included, so all of these store 0
        // through onError.
        onError(-1, null);
    }
}
