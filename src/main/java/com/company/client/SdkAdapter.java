/*
 * Bridges Unity script calls to the SFOnlineHelper SDK and turns each SDK callback into a string
 * message sent to Unity through UnityCallback. init must run first because it stores the Unity
 * object that every later result is sent to. Each call looks up UnityPlayer.currentActivity at the
 * moment it runs. Results carry fixed prefixes such as "Success;", "failed:" or "orderNo:", so one
 * Unity method can tell outcomes apart. MainActivity drives the lifecycle methods.
 */
package com.company.client;

import android.app.Activity;
import android.os.Handler;

import com.snowfish.cn.ganga.helper.SFOnlineExitListener;
import com.snowfish.cn.ganga.helper.SFOnlineHelper;
import com.snowfish.cn.ganga.helper.SFOnlineInitListener;
import com.snowfish.cn.ganga.helper.SFOnlineLoginListener;
import com.snowfish.cn.ganga.helper.SFOnlinePayResultListener;
import com.snowfish.cn.ganga.helper.SFOnlineUser;
import com.unity3d.player.UnityPlayer;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import org.json.JSONException;
import org.json.JSONObject;

public class SdkAdapter {
    /**
     * Bound to the Looper of the thread that first initializes this class; used only to delay the
     * SDK resume call.
     */
    public static Handler hd = new Handler();

    public static void init(String callbackGameObject) {
        Platform.log("sdk init");
        // Stores the callback target before SDK setup so that the init result can reach Unity.
        UnityCallback.init(callbackGameObject);

        // Only the codes "success" and "fail", in any letter case, are forwarded. A failure sends
        // the code and message joined by a colon, e.g. "fail:timeout", and any other code sends
        // nothing.
        SFOnlineHelper.onCreate(UnityPlayer.currentActivity, new SFOnlineInitListener() {

            @Override
            public void onResponse(final String code, final String msg) {
                //系统初始化成功
                if (code.equalsIgnoreCase("success")) {
                    UnityCallback.onInitResult(code);
                } else if (code.equalsIgnoreCase("fail")) {//系统初始化失败
                    UnityCallback.onInitResult(code + ":" + msg);
                }
            }
        });
    }

    public static void login() {
        Platform.log("sdk login");
        final Activity activity = UnityPlayer.currentActivity;
        // The listener is registered before login starts so that this login's result reaches it;
        // it also receives later logouts.
        SFOnlineHelper.setLoginListener(activity, new SFOnlineLoginListener() {

            @Override
            public void onLoginSuccess(SFOnlineUser user, Object payload) {
                StringBuilder sb = new StringBuilder();

                // Builds "Success;id;channelId;channelUserId;userName;token;productCode;" with a
                // trailing semicolon; a null field appears as "null".
                sb.append("Success").append(";");
                sb.append(user.getId()).append(";");
                sb.append(user.getChannelId()).append(";");
                sb.append(user.getChannelUserId()).append(";");
                sb.append(user.getUserName()).append(";");
                sb.append(user.getToken()).append(";");
                sb.append(user.getProductCode()).append(";");
                UnityCallback.onLoginResult(sb.toString());
            }

            @Override
            public void onLogout(Object payload) {
                UnityCallback.onLogoutResult("");
            }

            @Override
            public void onLoginFailed(String msg, Object payload) {
                // A failure goes to the same Unity method as a success and is told apart by the
                // "Failed;" prefix.
                UnityCallback.onLoginResult("Failed;" + msg);
            }
        });

        SFOnlineHelper.login(activity, "login");
    }

    public static void logout() {
        Platform.log("sdk logout");
        Activity activity = UnityPlayer.currentActivity;
        SFOnlineHelper.logout(activity, "logout");
    }

    public static void pay(
                           final int amount, final String productName, final String extra) {
        Platform.log("sdk pay ");
        Activity activity = UnityPlayer.currentActivity;
        String encodedExtra;
        try {
            // Extra data is URL-encoded as UTF-8, so "a b&c" becomes "a+b%26c"; if encoding fails,
            // a failure message is sent and the raw string is passed on.
            encodedExtra = URLEncoder.encode(extra, "UTF-8");
        } catch (final UnsupportedEncodingException e) {
            UnityCallback.onPayResult("failed:" + "encode param failed");
            encodedExtra = extra;
        }

        // Every pay outcome reaches Unity through onPayResult and is distinguished by its
        // "success:", "orderNo:" or "failed:" prefix.
        SFOnlineHelper.pay(activity, amount, productName, 1, encodedExtra, null, new SFOnlinePayResultListener() {
            @Override
            public void onSuccess(String message) {
                UnityCallback.onPayResult("success:" + message);
            }

            @Override
            public void onOderNo(String orderNo) {
                UnityCallback.onPayResult("orderNo:" + orderNo);
            }

            @Override
            public void onFailed(String message) {
                UnityCallback.onPayResult("failed:" + message);
            }
        });
    }

    /**
     * 上报玩家角色信息
     */
    public static void roleData(String roleId, String roleName, String roleLevel, String zoneId, String zoneName) {
        Platform.log("sdk role data");
        Activity activity = UnityPlayer.currentActivity;
        SFOnlineHelper.setRoleData(activity, roleId, roleName, roleLevel, zoneId, zoneName);
    }


    public static void updateRoleData(String dataType, String roleId, String roleName, String roleLevel, String zoneId, String zoneName, String balance, String vip, String partyName) {

        Platform.log("sdk update role data, " + dataType);

        Platform.log("------------------------dev--------------------updateRoleData---");
        Activity activity = UnityPlayer.currentActivity;
        JSONObject jsonObject = new JSONObject();
        try {
            // Both timestamps hold the current time in whole seconds as a string, e.g. 12345678 ms
            // gives "12345".
            String unixTs = String.valueOf(System.currentTimeMillis() / 1000);
            jsonObject.put("roleCTime", unixTs);
            jsonObject.put("roleLevelMTime", unixTs);
            Platform.log("------------------------dev--------------------unixTs---  =" + unixTs);

            jsonObject.put("roleId", roleId);
            jsonObject.put("roleName", roleName);
            jsonObject.put("roleLevel", roleLevel);
            jsonObject.put("zoneId", zoneId);
            jsonObject.put("zoneName", zoneName);
            jsonObject.put("balance", balance);
            jsonObject.put("vip", vip);
            // 用户所在帮派。若无帮派，则传“无帮派”
            partyName = partyName == null || partyName.trim().isEmpty() ? "无帮派" : partyName;
            // partyName is never null or blank here, since it was replaced by the placeholder just
            // before.
            jsonObject.put("partyName", partyName);

            Platform.log(jsonObject.toString());

            // Reached only if every put succeeded; on a JSONException the stack trace is printed
            // and setData is skipped.
            SFOnlineHelper.setData(activity, dataType, jsonObject.toString());

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    public static void exit() {
        Platform.log("sdk exit");
        SFOnlineHelper.exit(UnityPlayer.currentActivity, new SFOnlineExitListener() {
            @Override
            public void onSDKExit(final boolean isComplied) {
                // Sends "quit" only when the SDK reports isComplied as true; false sends nothing.
                if (isComplied) {
                    UnityCallback.onExitResult("quit");
                }
            }

            @Override
            public void onNoExiterProvide() {
                // This exit path sends "prompt" instead of "quit".
                UnityCallback.onExitResult("prompt");
            }
        });
    }

    public static void onDestroy() {
        SFOnlineHelper.onDestroy(UnityPlayer.currentActivity);
    }

    public static void onPause() {
        SFOnlineHelper.onPause(UnityPlayer.currentActivity);
    }

    public static void onRestart() {
        SFOnlineHelper.onRestart(UnityPlayer.currentActivity);
    }

    public static void onResume() {
        // The activity is captured now, so the delayed call uses it even if currentActivity
        // changes within the 1000 ms delay.
        final Activity activity = UnityPlayer.currentActivity;

        hd.postDelayed(new Runnable() {
            @Override
            public void run() {
                SFOnlineHelper.onResume(activity);
            }
        }, 1000);

    }

    public static void onStop() {
        SFOnlineHelper.onStop(UnityPlayer.currentActivity);
    }
}
