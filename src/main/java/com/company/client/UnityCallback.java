/*
 * Keeps the Unity object name given to init and sends each SDK result to that object under a fixed
 * method name per event.
 */
package com.company.client;

import com.unity3d.player.UnityPlayer;

public class UnityCallback {

    /**
     * Set only by init; messages sent before init pass a null target.
     */
    private static String gameObject;

    static void init(String gameObject) {
        UnityCallback.gameObject = gameObject;
    }

    static public void onLoginResult(final String message) {
        // Login success and login failure both arrive at YijieLoginResult.
        UnityPlayer.UnitySendMessage(gameObject, "YijieLoginResult", message);
    }

    static public void onLogoutResult(final String message) {
        UnityPlayer.UnitySendMessage(gameObject, "YijieLogoutResult", message);
    }

    static public void onInitResult(final String message) {
        UnityPlayer.UnitySendMessage(gameObject, "YijieInitResult", message);
    }

    static public void onPayResult(final String message) {
        UnityPlayer.UnitySendMessage(gameObject, "YijiePayResult", message);
    }

    static public void onExitResult(final String message) {
        UnityPlayer.UnitySendMessage(gameObject, "YijieExitResult", message);
    }

}
