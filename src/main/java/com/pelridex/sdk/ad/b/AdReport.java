/*
 * Writes one log line per ad jump or ad error under the tag AdReport through d.a, with the event's
 * fields in a fixed order.
 */
package com.pelridex.sdk.ad.b;

import com.appbox.baseutils.d;
import com.pelridex.sdk.ad.a.AdInfo;

/**
 * 广告事件上报：广告服务器不在本项目中，上报记入日志
 */
public class AdReport {

    private static final String TAG = "AdReport";

    /**
     * 跳转点击，installed 为 1 时已安装，-1 时未安装
     */
    public static void reportJump(AdInfo adInfo, String url, String deepLink, long time, int installed) {
        d.a(TAG, "jump url=" + url + " deepLink=" + deepLink + " time=" + time + " installed=" + installed);
    }

    /**
     * 错误
     */
    public static void reportError(AdInfo adInfo, int code, String message) {
        d.a(TAG, "error code=" + code + " message=" + message);
    }
}
