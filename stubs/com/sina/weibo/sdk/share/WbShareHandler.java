// Stand-in for the Weibo SDK 4.x WbShareHandler. Without the Weibo app no share is performed:
// shareMessage only keeps the message, and every result intent reports onWbShareFail.
package com.sina.weibo.sdk.share;

import android.app.Activity;
import android.content.Intent;

import com.sina.weibo.sdk.api.WeiboMultiMessage;

public class WbShareHandler {

    private WeiboMultiMessage pendingMessage;

    public WbShareHandler(Activity activity) {
    }

    public void shareMessage(WeiboMultiMessage message, boolean clientOnly) {
        pendingMessage = message;
    }

    public void doResultIntent(Intent intent, WbShareCallback callback) {
        pendingMessage = null;
        if (callback != null) {
            callback.onWbShareFail();
        }
    }
}
