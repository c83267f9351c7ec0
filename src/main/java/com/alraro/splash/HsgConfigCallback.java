package com.alraro.splash;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alraro.qhr.core.net.callback.ConfigCallback;
import com.alraro.qhr.core.util.AppLog;
import com.alraro.qhr.core.util.ConfigUtils;
import com.alraro.qhr.core.util.PrefUtils;

/** Keeps the app config for the main screen: the bottom text colours, the app mode and the template key. */
class HsgConfigCallback extends ConfigCallback {
    final SplashActivity activity;

    HsgConfigCallback(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String s) {
        super.onSuccess(s);
        JSONObject config = JSON.parseObject(s);
        ConfigUtils.putAll(config);
        PrefUtils.put(activity, "app_mode", config.getIntValue("appMode"));
        PrefUtils.put(activity, "template_key", config.getString("templateKey"));
    }

    @Override
    public void onError(int id, Exception e) {
        AppLog.log("获取配置失败code:" + id);
    }
}
