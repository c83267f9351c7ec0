/*
 * Application setup for the HTTP client, the Realm database and two ad SDKs, run through overrides
 * of the base application's hooks. The pre-init, post-init and config-ready hooks are empty.
 * initAfterLogin runs the agreement-dependent setup and starts both ad SDKs only when the
 * user_argument preference is true. The static initCsjAd and initGdtAd read appContext and appName
 * from the base class, and each turns its network off in AdConfig if its app id string is empty.
 */
package com.alraro.splash;

import android.text.TextUtils;

import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.qq.e.comm.managers.GDTADManager;
import com.alraro.qhr.core.base.BaseApplication;
import com.alraro.qhr.core.db.DbMigration;
import com.alraro.qhr.core.util.AdConfig;
import com.alraro.qhr.core.util.AppLog;
import com.alraro.qhr.core.util.PrefUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.log.LoggerInterceptor;

import io.realm.Realm;
import io.realm.RealmConfiguration;

import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;

public class MainApplication extends BaseApplication {

    @Override
    protected void onPreInit() {

    }

    @Override
    protected void onPostInit() {
    }

    @Override
    protected void onConfigReady() {
    }

    @Override
    protected void initOkHttp() {
        // Each request is rebuilt with JSON Accept and Content-Type headers plus User-Type MOBILE,
        // keeping the original method and body.
        Interceptor interceptor = chain -> {
            Request request = chain.request();
            Request.Builder builder = request.newBuilder()
                    .addHeader("Accept", "application/json")
                    .addHeader("Content-Type", "application/json; charset=utf-8")
                    .method(request.method(), request.body());
            builder.addHeader("User-Type", "MOBILE");
            return chain.proceed(builder.build());
        };

        // Connect and read are each capped at 5 seconds. The header interceptor is added before
        // the logger, so logged requests show the added headers.
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(5, TimeUnit.SECONDS)//连接超时时长x秒
                .addInterceptor(interceptor)
                .addInterceptor(new LoggerInterceptor("HttpLog"))
                .readTimeout(5, TimeUnit.SECONDS)//读数据超时时长x秒
                .build();

        // From here on, OkHttpUtils requests, such as the StringCallback config call, use this
        // client.
        OkHttpUtils.initClient(client);
    }

    @Override
    protected void initRealm() {
        Realm.init(this);// 初始化Realm
        RealmConfiguration.Builder builder = new RealmConfiguration.Builder();
        builder.name(getPackageName() + ".realm");//设置数据库名字
        // The schema version comes from AppLog; a change to a stored object needs this number
        // raised.
        builder.schemaVersion(AppLog.getSchemaVersion());//设置数据库对象版本的一致，如果改了对象，版本号+1
        builder.deleteRealmIfMigrationNeeded();//设置数据库在改变数据库对象的时候，清除掉原先数据
        builder.migration(new DbMigration());//设置数据的迁移
        Realm.setDefaultConfiguration(builder.build());
    }

    @Override
    protected void initAfterLogin() {
        super.initAfterLogin();
        // Without the agreement flag, neither ad SDK starts, and the csjEnabled and gdtEnabled
        // flags keep whatever values they had.
        if (PrefUtils.getBoolean(this, "user_argument")) {
            BaseApplication.initAfterAgreement();
            initCsjAd();
            initGdtAd();
        }
    }

    public static void initCsjAd() {
        // An empty app id clears csjEnabled and skips SDK init; SplashActivity.fetchAd then forces
        // the Tencent path.
        if (TextUtils.isEmpty("YOUR_CSJ_APP_ID")) {
            AdConfig.csjEnabled = false;
            return;
        }
        AppLog.log("穿山甲广告初始化 version:" + TTAdSdk.getAdManager().getSDKVersion());
        TTAdSdk.init(appContext, new TTAdConfig.Builder()
                .appId("YOUR_CSJ_APP_ID")
                .appName(appName)
                .useTextureView(true)
                .titleBarTheme(1)
                .allowShowNotify(true)
                .allowShowPageWhenScreenLock(true)
                .debug(false)
                .directDownloadNetworkType(4, 3, 5, 1)
                .supportMultiProcess(true)
                .build());
    }

    public static void initGdtAd() {
        // An empty id clears gdtEnabled, so fetchTencentSplash goes on to MainActivity after 1.5 s
        // instead of loading an ad.
        if (TextUtils.isEmpty("YOUR_GDT_APP_ID")) {
            AdConfig.gdtEnabled = false;
            return;
        }
        AppLog.log("腾讯广告初始化");
        GDTADManager.getInstance().initWith(appContext, "YOUR_GDT_APP_ID");
    }
}
