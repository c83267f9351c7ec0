package com.alraro.qhr.core.api.link;

import com.alraro.qhr.core.net.callback.SmartSearchCallback;
import com.alraro.qhr.core.util.AppLog;
import com.zhy.http.okhttp.OkHttpUtils;

/** The smart search: turns a copied link or text into a product, or into similar products. */
public class LinkApi {
    public static void requestLink(String link, boolean background, SmartSearchCallback callback) {
        OkHttpUtils.post().url("https://api.taojingke.cn/tjk/api/v2/app/link/smart").addParams("appid", "YOUR_APP_ID").addParams("link", link).addParams("background", background ? "1" : "0").addParams("vscode", AppLog.getVersionCode() + "").build().execute(callback);
    }
}
