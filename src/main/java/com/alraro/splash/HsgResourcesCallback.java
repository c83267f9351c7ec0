/*
 * Parses the successful resources answer into a BottomButtonBean and stores it on the splash
 * activity. On failure the field keeps its value and only the code is logged.
 */
package com.alraro.splash;

import com.alibaba.fastjson.JSON;
import com.alraro.qhr.core.bean.BottomButtonBean;
import com.alraro.qhr.core.net.callback.ConfigCallback;
import com.alraro.qhr.core.util.AppLog;

/** Keeps the main button the server names; enterMainActivity hands it to MainActivity. */
class HsgResourcesCallback extends ConfigCallback {
    final SplashActivity activity;

    HsgResourcesCallback(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String s) {
        // ConfigCallback's onSuccess does nothing, so this call only keeps the chain.
        super.onSuccess(s);
        activity.bottomButton = JSON.parseObject(s, BottomButtonBean.class);
    }

    @Override
    public void onError(int id, Exception e) {
        AppLog.log("获取资源信息失败code:" + id);
    }
}
