package com.alraro.qhr.core.net.callback;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

/**
 * Reads the API server's answer {"code":0,"msg":"...","data":...}: code 0 hands data on (an ad switch answer to onAdSwitch,
 * anything else as text to onSuccess); any other code, a failed request or an unreadable answer goes to onError.
 */
public abstract class ConfigCallback extends StringCallback {
    @Override
    public void onError(Call call, Exception e, int id) {
        onError(-1, e);
    }

    @Override
    public void onResponse(String response, int id) {
        JSONObject json;
        try {
            json = JSON.parseObject(response);
        } catch (Exception e) {
            onError(-2, e);
            return;
        }
        int code = json == null ? -2 : json.getIntValue("code");
        if (code != 0) {
            onError(code, new Exception(json == null ? response : json.getString("msg")));
            return;
        }
        Object data = json.get("data");
        if (data instanceof JSONObject && ((JSONObject) data).containsKey("isAdOpen")) {
            onAdSwitch(((JSONObject) data).getString("isAdOpen"));
        } else {
            onSuccess(json.getString("data"));
        }
    }

    public void onSuccess(String data) {
    }

    public void onAdSwitch(String isAdOpen) {
    }

    public abstract void onError(int code, Exception e);
}
