/*
 * Builds the addresses of the app's web pages by appending a fixed path to one shared host, so
 * changing the host moves every page at once.
 */
package com.alraro.qhr.core.util;

/** Addresses of the app's web pages. */
public class ApiUrls {
    private static final String H5_HOST = "https://h5.shopapp.example";

    public static String getPddUrl() {
        return H5_HOST + "/webview/pdd/";
    }

    public static String getFreeChouUrl() {
        return H5_HOST + "/webview/freechou/";
    }

    public static String getUserAgreementUrl() {
        return H5_HOST + "/agreement/user.html";
    }

    public static String getPrivacyPolicyUrl() {
        return H5_HOST + "/agreement/privacy.html";
    }
}
