// Stand-in for the channel SDK (sign-in and billing), which is not to be had here. It logs what it
// is given and answers as a plain service would: guests sign in, and billing never takes payment.
package com.snowfish.cn.ganga.helper;

import android.app.Activity;
import android.util.Log;

import java.util.Arrays;
import java.util.UUID;

public class SFOnlineHelper {
    private static final String TAG = "SFOnlineHelper";

    private static long lastUserId;
    private static SFOnlineLoginListener loginListener;

    private static void log(String method, Object... args) {
        Log.i(TAG, method + Arrays.toString(args));
    }

    public static void onCreate(Activity activity, SFOnlineInitListener listener) {
        log("onCreate");
        if (activity == null) {
            listener.onResponse("fail", "no activity");
        } else {
            listener.onResponse("success", "");
        }
    }

    public static void setLoginListener(Activity activity, SFOnlineLoginListener listener) {
        log("setLoginListener");
        loginListener = listener;
    }

    public static void login(Activity activity, Object payload) {
        log("login", payload);
        if (activity == null) {
            loginListener.onLoginFailed("no activity", payload);
            return;
        }
        long id = ++lastUserId;
        String channel = activity.getPackageName();
        loginListener.onLoginSuccess(new SFOnlineUser(id, channel, channel + "." + id, "guest" + id,
                UUID.randomUUID().toString(), channel), payload);
    }

    public static void logout(Activity activity, Object payload) {
        log("logout", payload);
        if (loginListener != null) {
            loginListener.onLogout(payload);
        }
    }

    public static void pay(Activity activity, int amount, String productName, int count, String extra,
                           String callbackUrl, SFOnlinePayResultListener listener) {
        log("pay", amount, productName, count, extra, callbackUrl);
        listener.onOderNo(UUID.randomUUID().toString());
        listener.onFailed("unpaid: the stand-in takes no payment");
    }

    public static void setRoleData(Activity activity, String roleId, String roleName, String roleLevel,
                                   String zoneId, String zoneName) {
        log("setRoleData", roleId, roleName, roleLevel, zoneId, zoneName);
    }

    public static void setData(Activity activity, String key, String value) {
        log("setData", key, value);
    }

    public static void exit(Activity activity, SFOnlineExitListener listener) {
        log("exit");
        listener.onNoExiterProvide();
    }

    public static void onPause(Activity activity) {
        log("onPause");
    }

    public static void onRestart(Activity activity) {
        log("onRestart");
    }

    public static void onResume(Activity activity) {
        log("onResume");
    }

    public static void onStop(Activity activity) {
        log("onStop");
    }

    public static void onDestroy(Activity activity) {
        log("onDestroy");
    }
}
