/*
 * Holds fixed connection and channel settings plus logging that runs only in debug builds. The
 * auth and game server getters return the same address and port, and the log flags exist only in
 * debug builds.
 */
package com.company.client;

import android.util.Log;

import com.qsmychao.qlhy.BuildConfig;

import java.util.HashMap;
import java.util.Map;

public class Platform {
    private static final String serverIp = "203.0.113.10";
    private static final int serverPort = 9088;
    private static final int channel = 4;

    public static String getAuthServerIP() {
        return serverIp;
    }

    public static int getAuthServerPort() {
        return serverPort;
    }

    public static String getServerIP() {
        return serverIp;
    }

    public static int getServerPort() {
        return serverPort;
    }

    public static boolean hasAdditionalSplashScreen() {
        return false;
    }

    /**
     * Filled only when BuildConfig.DEBUG is true; in release builds it stays empty, so every
     * getBoolValue lookup returns false.
     */
    private static Map<String, Boolean> booleanValues = new HashMap<String, Boolean>();

    static {
        if (BuildConfig.DEBUG) {
            booleanValues.put("Log.Trace", true);
            booleanValues.put("Log.Log", true);
            booleanValues.put("Log.Warning", true);
            booleanValues.put("Log.Error", true);
            booleanValues.put("Log.Fatal", true);
        }
    }

    static void log(String msg, Throwable tr) {
        // Writes at info level under the tag "Unity" in debug builds only; release builds drop the
        // message.
        if (BuildConfig.DEBUG)
            Log.i("Unity", msg, tr);
    }

    static void log(String msg) {
        log(msg, null);
    }

    public static boolean getBoolValue(String key) {
        Boolean ret = booleanValues.get(key);
        // A missing key yields false instead of a null unboxing error.
        return ret == null ? false : ret;
    }

    public static int getPublisher() {
        return channel;
    }
}
