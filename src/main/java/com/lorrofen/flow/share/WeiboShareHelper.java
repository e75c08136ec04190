/*
 * Keeps one eagerly built helper that registers the app with WbSdk, caches a share handler and
 * sends web shares through ShareApi.weiBoWebShare. The instance is created when the class loads,
 * so ContextHolder must already hold a context by then. Each share method calls the callback
 * stored by setCallback afterwards; being a singleton, that callback stays set for every later
 * share.
 */
package com.lorrofen.flow.share;

import android.app.Activity;
import android.content.Context;

import com.baidu.flow.share.ShareApi;
import com.baidu.flow.share.utils.ShareConfig;
import com.lorrofen.flow.commonui.framework.activity.BaseMonitorActivity;
import com.lorrofen.flow.common.ContextHolder;
import com.sina.weibo.sdk.WbSdk;
import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.share.WbShareHandler;

import rx.functions.Action1;

public final class WeiboShareHelper {

    private WbShareHandler wbShareHandler;
    private Action1<Void> callback;

    private static final WeiboShareHelper INSTANCE = new WeiboShareHelper();

    public static WeiboShareHelper getInstance() {
        return INSTANCE;
    }

    /**
     * Returns the handler cached from ShareConfig in the constructor; prepare is called first only
     * when that field is null.
     */
    public WbShareHandler getWbShareHandler(BaseMonitorActivity activity) {
        if (wbShareHandler == null) {
            prepare(activity);
        }
        return wbShareHandler;
    }

    private void prepare(final Activity mActivity) {

    }

    private WeiboShareHelper() {
        wbShareHandler = ShareConfig.getWbShareHandler();
        Context context = ContextHolder.getContext();
        WbSdk.install(context, new AuthInfo(context, "YOUR_WEIBO_APP_KEY", "https://api.weibo.com/oauth2/default.html",
                "email,direct_messages_read,direct_messages_write,friendships_groups_read,friendships_groups_write,statuses_to_me_read,follow_app_official_microblog,invitation_write"));
    }

    /**
     * 微博分享web
     */
    public void shareWeiboWeb(Activity activity, String shareUrl, String title, String titleIntro) {
        ShareApi.weiBoWebShare(activity, null, "", title, titleIntro, null, shareUrl, "");
        if (callback != null) {
            callback.call(null);
        }
    }

    /**
     * 微博分享web
     */
    public void shareWeiboWebWithTag(Activity activity, String shareUrl, String title, String titleIntro) {
        // Title and intro are merged into the text with '!' and a fixed tag; title "A" and intro
        // "B" give "A!B @sampleapp官博".
        ShareApi.weiBoWebShare(activity, null, "", title + "!" + titleIntro + " @sampleapp官博", "", null, shareUrl, "");
        if (callback != null) {
            callback.call(null);
        }
    }

    public void shareWeiboLab(Activity activity, String shareUrl, String title, String titleIntro) {

        // The URL goes into the text and the link argument is empty; title "A", intro "B", url "u"
        // give "A，B u @sampleapp实验室".
        ShareApi.weiBoWebShare(activity, null, "", title + "，" + titleIntro + " " + shareUrl + " @sampleapp实验室", "", null, "", "");
        if (callback != null) {
            callback.call(null);
        }
    }

    /**
     * 设置回调
     */
    public WeiboShareHelper setCallback(Action1<Void> callback) {
        // Replaces any earlier callback; null stops notifications.
        this.callback = callback;
        return this;
    }
}
