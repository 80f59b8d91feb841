// Stand-in for the channel SDK (sign-in and billing), which is not to be had here.
package com.snowfish.cn.ganga.helper;

public interface SFOnlinePayResultListener {
    void onSuccess(String message);

    void onOderNo(String orderNo);

    void onFailed(String message);
}
