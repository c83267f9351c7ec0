/*
 * Turns the result of a smart search for a keyword into a ware dialog on the activity. A direct
 * match is parsed from the SmartSearchBean and shown as type 0. A result list uses only its first
 * entry, shown as type 1, and an empty or null list shows nothing. Any error falls back to the
 * plain ware dialog for the keyword.
 */
package com.alraro.splash;

import com.alraro.qhr.core.bean.SearchBean;
import com.alraro.qhr.core.bean.SmartSearchBean;
import com.alraro.qhr.core.bean.WareBean;
import com.alraro.qhr.core.net.callback.SmartSearchCallback;
import com.alraro.qhr.core.util.AppLog;

import java.util.List;

class SearchCallback extends SmartSearchCallback {
    final MainActivity activity;
    final String keyword;

    SearchCallback(MainActivity activity, String keyword) {
        this.activity = activity;
        this.keyword = keyword;
    }

    @Override
    public void onError(int id, Exception e) {
        super.onError(id, e);
        activity.showNormalWareDialog(keyword);
    }

    @Override
    public void onSmartSearch(SmartSearchBean ssb) {
        super.onSmartSearch(ssb);
        AppLog.log("[智能搜索]查询成功！本次搜索直接转链产品");
        WareBean ware = SmartSearchBean.parse(ssb);
        activity.showWareDialog(0, ware);
    }

    @Override
    public void onSearchList(List<SearchBean> list) {
        super.onSearchList(list);
        AppLog.log("[智能搜索]查询成功！该商品非联盟商品，系统使用它的标题来搜索同类产品");
        if (list != null && list.size() > 0) {
            WareBean ware = SearchBean.parse(list.get(0));
            activity.showWareDialog(1, ware);
        }
    }
}
