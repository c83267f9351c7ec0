/*
 * A base application that stores the application context and label in static fields and then runs
 * the subclass start-up hooks. The static screen-size getters need onCreate to have run first. The
 * agreement flag starts false on each process start, and only initAfterAgreement sets it.
 */
package com.alraro.qhr.core.base;

import android.app.Application;
import android.content.Context;

/** The app's start-up: each hook runs once, in order, when the process starts. */
public abstract class BaseApplication extends Application {
    protected static Context appContext;
    protected static String appName;
    private static boolean agreementAccepted;

    @Override
    public void onCreate() {
        super.onCreate();
        // Set before any hook runs, so hooks can already use getAppContext.
        appContext = this;
        appName = getApplicationInfo().loadLabel(getPackageManager()).toString();
        agreementAccepted = false;
        // Each hook is empty by default; a subclass overrides only the ones it needs, and the
        // order below is fixed.
        onPreInit();
        initOkHttp();
        initRealm();
        initAfterLogin();
        onPostInit();
        onConfigReady();
    }

    public static Context getAppContext() {
        return appContext;
    }

    public static int getScreenWidth() {
        return appContext.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight() {
        return appContext.getResources().getDisplayMetrics().heightPixels;
    }

    /** Device ids are read only once the user has accepted the agreement. */
    public static void initAfterAgreement() {
        agreementAccepted = true;
    }

    public static boolean isAgreementAccepted() {
        return agreementAccepted;
    }

    protected void onPreInit() {
    }

    protected void initOkHttp() {
    }

    protected void initRealm() {
    }

    protected void initAfterLogin() {
    }

    protected void onPostInit() {
    }

    protected void onConfigReady() {
    }
}
