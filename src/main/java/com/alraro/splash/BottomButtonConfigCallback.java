/*
 * Handles the bottom-button config response and keeps the activity's btmJson, btmButtons and
 * cached btm_json preference in step. An empty body resets all three to empty. A non-empty body
 * has its template array turned back into a string and compared with the current btmJson, so an
 * unchanged config is not applied twice. After any change, initBtmIcon(true) rebuilds the icons;
 * errors, including bad JSON, only log and leave the activity state as it was.
 */
package com.alraro.splash;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alraro.qhr.core.bean.BottomButtonBean;
import com.alraro.qhr.core.util.AppLog;
import com.alraro.qhr.core.util.PrefUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

class BottomButtonConfigCallback extends StringCallback {
    final MainActivity activity;

    BottomButtonConfigCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        AppLog.log("无线上btm_icon配置，使用本地缓存图片");
    }

    @Override
    public void onResponse(String response, int id) {
        if (TextUtils.isEmpty(response)) {
            activity.btmJson = "";
            activity.btmButtons.clear();
            PrefUtils.put(activity, "btm_json", activity.btmJson);
            activity.initBtmIcon(true);
        } else {
            AppLog.log("加载线上btm_icon配置");
            try {
                JSONObject object = new JSONObject(response);
                String json = object.getJSONArray("template").toString();
                // A null btmJson counts as a change, so the first template received is applied.
                if (activity.btmJson == null || !activity.btmJson.equals(json)) {
                    activity.btmJson = json;
                    // Cleared before replacement; filterShowButtons may give an empty list, which
                    // the next check turns into an empty cache.
                    activity.btmButtons.clear();
                    activity.btmButtons = activity.filterShowButtons(JSON.parseArray(json, BottomButtonBean.class));
                    // An empty or null filtered list stores an empty btm_json instead of the
                    // template, so the cache does not keep a config with no showable buttons.
                    if (activity.btmButtons == null || activity.btmButtons.size() == 0) {
                        AppLog.log("删除本地缓存图片，使用默认按钮");
                        activity.btmJson = "";
                        PrefUtils.put(activity, "btm_json", activity.btmJson);
                    } else {
                        AppLog.log("缓存图片并使用");
                        PrefUtils.put(activity, "btm_json", activity.btmJson);
                    }
                    activity.initBtmIcon(true);
                } else {
                    AppLog.log("不重复加载");
                }
            } catch (JSONException e) {
                e.printStackTrace();
                onError(null, e, -2);
            }
        }
    }
}
