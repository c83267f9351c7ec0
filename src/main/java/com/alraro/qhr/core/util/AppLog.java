/*
 * Wraps logcat logging under one tag and gathers the values the API calls send: device ids,
 * version code, date, user token and install id, read from the system or from PrefUtils' settings
 * file. The two phone ids come back empty until BaseApplication reports the agreement accepted.
 * The phone id and version readers turn a failure into "" or 0, while encodeToken throws instead.
 */
package com.alraro.qhr.core.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;

import com.alraro.qhr.core.base.BaseApplication;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.UUID;

/** Logging plus the device, app and user values that the API calls send. */
public class AppLog {
    private static final String TAG = "AppLog";

    public static void log(String msg) {
        Log.d(TAG, msg);
    }

    public static void e(String msg) {
        Log.e(TAG, msg);
    }

    public static boolean isEmpty(String s) {
        return TextUtils.isEmpty(s);
    }

    public static boolean isLink(String text) {
        return text != null && text.trim().matches("(?i)https?://[\\x21-\\x7E]+");
    }

    public static int getAppMode(Context context) {
        return PrefUtils.getInt(context, "app_mode");
    }

    public static String getTemplateKey() {
        return PrefUtils.getString(BaseApplication.getAppContext(), "template_key");
    }

    public static void setAdSwitch(Context context, int adSwitch) {
        PrefUtils.put(context, "ad_switch", adSwitch);
    }

    public static void setCheckFlag(Context context, int flag) {
        PrefUtils.put(context, "check_flag", flag);
    }

    public static long getSchemaVersion() {
        return 1;
    }

    public static String getCid() {
        return Settings.Secure.getString(BaseApplication.getAppContext().getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    @SuppressLint({"MissingPermission", "HardwareIds"})
    public static String getImei(Context context) {
        try {
            // A missing permission throws here and ends in the catch, giving an empty string. The
            // id that is read is returned only once the agreement is accepted.
            String imei = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
            return BaseApplication.isAgreementAccepted() && imei != null ? imei : "";
        } catch (Exception e) {
            return "";
        }
    }

    @SuppressLint({"MissingPermission", "HardwareIds"})
    public static String getImsi(Context context) {
        try {
            String imsi = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getSubscriberId();
            return BaseApplication.isAgreementAccepted() && imsi != null ? imsi : "";
        } catch (Exception e) {
            return "";
        }
    }

    public static int getVersionCode() {
        Context context = BaseApplication.getAppContext();
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (Exception e) {
            return 0;
        }
    }

    public static int getInfoVersionCode() {
        return getVersionCode();
    }

    public static String getCurrentDate(String format) {
        return new SimpleDateFormat(format).format(new Date());
    }

    public static String getUserToken() {
        return PrefUtils.getString(BaseApplication.getAppContext(), "utoken");
    }

    /** The install's own id, made once. */
    public static String getRid() {
        Context context = BaseApplication.getAppContext();
        // The id is a random UUID stored on the first call and reused after that. apply updates
        // the in-memory settings at once, so the read below sees the new value.
        if (!PrefUtils.contains(context, "rid")) {
            PrefUtils.put(context, "rid", UUID.randomUUID().toString());
        }
        return PrefUtils.getString(context, "rid");
    }

    public static String getPackageName() {
        return BaseApplication.getAppContext().getPackageName();
    }

    /** The MD5 digest of the joined token values, as 32 hex digits. */
    public static String encodeToken(String token) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(token.getBytes("UTF-8"));
            // BigInteger with signum 1 reads the digest as positive, and %032x pads leading zeros,
            // so a digest that starts with a zero byte still gives 32 digits.
            return String.format("%032x", new BigInteger(1, digest));
        } catch (Exception e) {
            // A missing MD5 or UTF-8 becomes an unchecked exception for the caller.
            throw new IllegalStateException(e);
        }
    }
}
