/*
 * Receives share results from the QQ SDK (as IUiListener) and the Weibo SDK (as WbShareCallback)
 * through a single process-wide instance. On success it shows a toast and records a completed
 * share using the channel, content and page values stored in its fields. Those fields are shared
 * by every caller, so the setters must run just before a result is handed in, or the record is
 * attributed to whatever values were set last. Errors and cancels only log or do nothing.
 */
package com.lorrofen.flow.share;

import android.content.Intent;
import android.util.Log;

import com.lorrofen.flow.R;
import com.lorrofen.flow.common.ToastUtils;
import com.sina.weibo.sdk.share.WbShareCallback;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

public class ShareCallbackManager implements WbShareCallback, IUiListener {
    /**
     * Lazily created with double-checked locking; volatile makes the fully built instance visible
     * to other threads once it is assigned.
     */
    private static volatile ShareCallbackManager instance;

    /**
     * Read only by the success callbacks; each stays null (or 0) until its setter is called.
     */
    private String channelCode;
    private String contentId;
    private int pageType;

    private ShareCallbackManager() {
    }

    public static ShareCallbackManager getInstance() {
        if (instance == null) {
            synchronized (ShareCallbackManager.class) {
                if (instance == null) {
                    instance = new ShareCallbackManager();
                }
            }
        }
        return instance;
    }

    /**
     * Passes the stored singleton as the QQ listener, so the QQ SDK's result lands in onComplete,
     * onError or onCancel below.
     */
    public void handleActivityResult(int requestCode, int resultCode, Intent data) {
        //QQ SDK回调设置
        Tencent.onActivityResultData(requestCode, resultCode, data, instance);
    }

    @Override
    public void onComplete(Object response) {
        Log.d("EasyShareListenerUtils", "onComplete: ");
        ToastUtils.show(R.string.text_share_success);
        ShareStatistics.getInstance().recordShareDone(channelCode, contentId, pageType);
    }

    @Override
    public void onError(UiError uiError) {
        Log.d("EasyShareListenerUtils", "onError: ");
    }

    @Override
    public void onCancel() {
        Log.d("EasyShareListenerUtils", "onCancel: ");
    }

    @Override
    public void onWbShareSuccess() {
        ToastUtils.show(R.string.text_share_success);
        ShareStatistics.getInstance().recordShareDone(channelCode, contentId, pageType);
    }

    @Override
    public void onWbShareCancel() {
        //weibo
    }

    @Override
    public void onWbShareFail() {
        //weibo
    }

    public void setChannelCode(String channelCode) {
        this.channelCode = channelCode;
    }

    public void setContentId(String contentId) {
        this.contentId = contentId;
    }

    public void setPageType(int pageType) {
        this.pageType = pageType;
    }
}
