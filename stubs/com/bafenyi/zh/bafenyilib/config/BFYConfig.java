// Stand-in for the maker's bafenyi SDK config: keeps the init values; remote params answer the caller's default.
package com.bafenyi.zh.bafenyilib.config;

import android.app.Application;

public class BFYConfig {

    private static Application app;
    private static String appId = "";
    private static String appSecret = "";
    private static String versionCode = "0";

    public static void setApp(Application application) {
        app = application;
    }

    public static Application getApp() {
        return app;
    }

    public static void init(String appName, String packageName, String id, String secret, String versionName,
                            String code, String channel, Application application) {
        appId = id;
        appSecret = secret;
        versionCode = code;
        app = application;
    }

    public static void init(String appName, String packageName, String id, String secret, String versionName,
                            String code, String channel, String oaid, Application application) {
        init(appName, packageName, id, secret, versionName, code, channel, application);
    }

    /** No remote config here: every key answers the caller's default. */
    public static String getOtherParamsForKey(String key, String defaultValue) {
        return defaultValue;
    }

    public static String getAdServer() {
        return "";
    }

    public static String getStaticticalAppid() {
        return appId;
    }

    public static String getStatisticalAppSecret() {
        return appSecret;
    }

    public static String getAppVersionCode() {
        return versionCode;
    }

    /** No update known: the latest version is the running one. */
    public static String getUpdateVersion() {
        return versionCode;
    }

    public static String getLastUpdateTime() {
        return "";
    }

    public static boolean getTenseCity() {
        return false;
    }
}
