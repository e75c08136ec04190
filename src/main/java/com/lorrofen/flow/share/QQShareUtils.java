/*
 * Sends images or music links to QQ friends or QZone through ShareApi. create picks the SDK
 * listener, which is either the one passed in or ShareResultListener's instance. share2 dispatches
 * on the Share type, and an optional one-shot callback runs after the dispatch.
 */
package com.lorrofen.flow.share;

import android.app.Activity;
import android.os.Bundle;

import com.baidu.flow.share.ShareApi;
import com.baidu.flow.share.utils.ShareConfig;
import com.lorrofen.flow.common.ContextHolder;
import com.lorrofen.flow.common.ResourceUtils;
import com.tencent.tauth.IUiListener;

public final class QQShareUtils {

    public enum Share {

        QQImage {
            @Override
            void share(Bundle bundle,String title,  String summary, String url,  String imageUrl) {
            }
        },
        QQMusic {
            @Override
            void share(Bundle bundle,String title,  String summary, String url,  String imageUrl) {
            }
        },

        ZONEImage {
            @Override
            void share(Bundle bundle,String title,  String summary, String url,  String imageUrl) {
            }
        },
        ZONEMusic {
            @Override
            void share(Bundle bundle,String title,  String summary, String url,  String imageUrl) {
            }
        };

        abstract void share(Bundle bundle,String title,  String summary, String url,  String imageUrl) ;
    }

    private Activity activity;
    /**
     * Static, so each constructor call replaces the listener used by every existing instance.
     */
    private static IUiListener uiListener;

    private rx.functions.Action1<Void> callback;

    public static QQShareUtils create(Activity activity) {
        return create(activity,null);
    }

    /**
     * A null listener falls back to ShareResultListener.getInstance().
     */
    public static QQShareUtils create(Activity activity, IUiListener listener) {
        QQShareUtils qqShareUtils;
        if (listener == null) {
            qqShareUtils = new QQShareUtils();
        } else {
            qqShareUtils = new QQShareUtils(listener);
        }
        qqShareUtils.activity = activity;
        return qqShareUtils;
    }

    private QQShareUtils() {
        this(ShareResultListener.getInstance());
    }

    private QQShareUtils(IUiListener listener) {
        uiListener = listener;
    }

    public boolean isQQInstalled2() {
        // Returns false when ShareConfig.getTencent() is null; the check uses the context from
        // ContextHolder.
        return ShareConfig.getTencent() != null && ShareConfig.getTencent().isQQInstalled(ContextHolder.getContext());
    }

    /**
     * 按类型分享到 QQ 或 QQ 空间，随后执行一次已设置的回调
     */
    public void share2(Share type, String title, String summury, String imageUrl, String url) {
        // A null type throws NullPointerException at the switch, before any callback runs.
        switch (type) {
            case QQImage:
                ShareApi.qqFriendImageShare(activity, uiListener, imageUrl);
                break;
            case QQMusic:
                // For QQ music an empty summary is replaced by two spaces, while QZone music
                // passes the summary unchanged.
                ShareApi.qqFriendMusicShare(activity, uiListener, title, ResourceUtils.isEmpty(summury) ? "  " : summury, url, imageUrl);
                break;
            case ZONEImage:
                ShareApi.qqZoneImageShare(activity, uiListener, imageUrl);
                break;
            case ZONEMusic:
                ShareApi.qqZoneMusicShare(activity, uiListener, title, summury, url, imageUrl);
                break;
        }
        // Runs once after any dispatch with a null argument, then is cleared, so a second share2
        // runs it only if setCallback is called again.
        if (callback != null) {
            callback.call(null);
            callback = null;
        }
    }

    /**
     * Returns this for chaining, as in create(a).setCallback(c).share2(...).
     */
    public QQShareUtils setCallback(rx.functions.Action1<Void> call) {
        callback = call;
        return this;
    }
}
