// Stand-in for the channel SDK (sign-in and billing), which is not to be had here.
package com.snowfish.cn.ganga.helper;

public interface SFOnlineLoginListener {
    void onLoginSuccess(SFOnlineUser user, Object payload);

    void onLogout(Object payload);

    void onLoginFailed(String msg, Object payload);
}
