package com.lorrofen.flow.share;

import android.app.Activity;

import com.sina.weibo.sdk.WbSdk;

/**
 * 分享检测
 *
 */

public class ShareAvailability {
    /**
     * 检测是否安装了分享软件（微信、QQ、微博任一）。参数为 null 或页面正在结束时返回 false。
     *
     * @param activity 宿主页面
     * @return true 表示安装了分享软件；false 表示没安装分享软件
     */
    public static boolean isShareAvailable(Activity activity) {
        // Returns false for a null or finishing activity before any SDK check. The checks run in
        // order WeChat, QQ, Weibo and stop at the first one installed.
        return null != activity
                && !activity.isFinishing()
                && (WxShareHelper.create().isWxInstalled()
                || QQShareUtils.create(activity).isQQInstalled2()
                || WbSdk.isWbInstall(activity));
    }
}
