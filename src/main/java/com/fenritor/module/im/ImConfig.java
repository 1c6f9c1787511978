package com.fenritor.module.im;

import com.fenritor.pdairport.BuildConfig;

/**
 * Where RongCloudService sends its server-API calls and the app credentials it signs them with.
 * host has no trailing slash: the calls append paths that start with "/". It follows the app's
 * one backend setting (BuildConfig.backend).
 */
public class ImConfig {

    /** Placeholder credentials: the real app key and secret are not part of this source. */
    public static final String PLACEHOLDER_APP_KEY = "placeholder-app-key";
    public static final String PLACEHOLDER_APP_SECRET = "placeholder-app-secret";

    public static final ImConfig current = new ImConfig(
            BuildConfig.backend("https://203.0.113.10:10083/rongcloud"),
            PLACEHOLDER_APP_KEY,
            PLACEHOLDER_APP_SECRET);

    private final String host;
    private final String key;
    private final String sec;

    public ImConfig(String host, String key, String sec) {
        this.host = host;
        this.key = key;
        this.sec = sec;
    }

    public String getHost() {
        return host;
    }

    public String getKey() {
        return key;
    }

    public String getSec() {
        return sec;
    }
}
