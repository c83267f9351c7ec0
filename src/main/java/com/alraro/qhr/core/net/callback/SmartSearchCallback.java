/*
 * Splits a successful smart-search answer by its shape: an "item" object becomes one
 * SmartSearchBean for onSmartSearch, and otherwise the "list" array becomes SearchBeans for
 * onSearchList. Every failure is only logged.
 */
package com.alraro.qhr.core.net.callback;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alraro.qhr.core.bean.SearchBean;
import com.alraro.qhr.core.bean.SmartSearchBean;
import com.alraro.qhr.core.util.AppLog;

import java.util.List;

/** The smart search's answer: data {"item": the converted product} or {"list": similar products}. */
public abstract class SmartSearchCallback extends ConfigCallback {
    @Override
    public void onSuccess(String data) {
        // data is the text ConfigCallback took from the answer's data field after code 0.
        JSONObject json = JSON.parseObject(data);
        if (json.containsKey("item")) {
            onSmartSearch(json.getObject("item", SmartSearchBean.class));
        } else {
            onSearchList(json.getJSONArray("list").toJavaList(SearchBean.class));
        }
    }

    @Override
    public void onError(int id, Exception e) {
        AppLog.e("smart search failed " + id + " " + (e != null ? e.getMessage() : ""));
    }

    public void onSmartSearch(SmartSearchBean ssb) {
    }

    public void onSearchList(List<SearchBean> list) {
    }
}
