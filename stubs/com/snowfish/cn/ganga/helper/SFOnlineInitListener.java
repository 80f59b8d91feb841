// Stand-in for the channel SDK (sign-in and billing), which is not to be had here.
package com.snowfish.cn.ganga.helper;

public interface SFOnlineInitListener {
    void onResponse(String code, String msg);
}
