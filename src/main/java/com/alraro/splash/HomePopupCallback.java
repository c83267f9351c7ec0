/*
 * Reads the home popup setting: "1" shows the tip dialog, any other non-empty value does nothing,
 * and an empty value goes to onError with id -1 and no exception, which only logs.
 */
package com.alraro.splash;

import android.text.TextUtils;

import com.alraro.qhr.core.net.callback.ConfigCallback;
import com.alraro.qhr.core.util.AppLog;

class HomePopupCallback extends ConfigCallback {
    final MainActivity activity;

    HomePopupCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(int id, Exception e) {
        // e is null on the empty-value path, so the message is guarded.
        AppLog.log("获取首页弹窗失败code:" + id + ",msg:" + (e != null ? e.getMessage() : ""));
    }

    @Override
    public void onSuccess(String s) {
        super.onSuccess(s);
        if (!TextUtils.isEmpty(s)) {
            if (s.equals("1")) {
                activity.showTipDialog();
            }
        } else {
            onError(-1, null);
        }
    }
}
