/*
 * Process-wide receiver for share results. Callers set the feed id, source, share type and
 * FeedShareHelper before sharing. QQ results arrive when onActivityResult passes the activity
 * result to the Tencent SDK with this instance as listener. Success shows a toast, records the
 * share in ShareStatistics, deletes the temporary file, uploads the share count and posts a
 * ShareSuccessEvent; error, cancel and failure only delete that file.
 */
package com.lorrofen.flow.share;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.lorrofen.flow.R;
import com.lorrofen.flow.common.ResourceUtils;
import com.lorrofen.flow.common.ToastUtils;
import com.lorrofen.flow.data.event.ShareSuccessEvent;
import com.lorrofen.flow.filterutils.util.FilePathChecker;
import com.lorrofen.flow.utils.UserUtils;
import com.sina.weibo.sdk.share.WbShareCallback;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import de.greenrobot.event.EventBus;

/**
 * QQ 与微博分享结果回调
 */
public class ShareResultListener implements WbShareCallback, IUiListener {

    /**
     * Created lazily with double-checked locking; volatile makes a fully built instance visible to
     * other threads.
     */
    private static volatile ShareResultListener instance;
    private String feedId;
    /**
     * These fields hold the current share's state. Each setter overwrites them, so a later share
     * replaces the values an earlier callback would read.
     */
    private FeedShareHelper shareHelper;
    private String source;
    private int shareType;

    private ShareResultListener() {
    }

    public static ShareResultListener getInstance() {
        if (instance == null) {
            synchronized (ShareResultListener.class) {
                if (instance == null) {
                    instance = new ShareResultListener();
                }
            }
        }
        return instance;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // The static instance is passed rather than this. They are the same object, because the
        // private constructor is reached only through getInstance.
        Tencent.onActivityResultData(requestCode, resultCode, intent, instance);
    }

    @Override
    public void onComplete(Object o) {
        ToastUtils.show(R.string.text_share_success);
        // vType is 24 for HOT_VIDEO or HOT_VIDEO_PLAY and 1 for any other type. shareHelper is
        // read here before the null checks below, so it must be set before a success arrives.
        int vType = FeedShareHelper.Builder.FeedShareType.HOT_VIDEO != shareHelper.getShareType() && FeedShareHelper.Builder.FeedShareType.HOT_VIDEO_PLAY != shareHelper.getShareType() ? 1 : 24;
        String url = shareHelper.getShareUrl();
        // A null or empty share URL is recorded as an empty string, and the source is whatever
        // setSource stored last.
        ShareStatistics.getInstance().recordShareDone(source, feedId, vType, TextUtils.isEmpty(url) ? "" : url, shareType);
        if (shareHelper != null && ResourceUtils.isNotEmpty(shareHelper.getImagePath())) {
            FilePathChecker.deleteRecursively(shareHelper.getImagePath());
        }
        if (shareHelper != null) {
            UserUtils.uploadShareTotal(shareHelper.getFeedId());
            EventBus.getDefault().post(new ShareSuccessEvent(shareHelper.getFeedId(), 1));
        }
    }

    @Override
    public void onError(UiError uiError) {
        Log.d("FeedShareListenerUtils", "onError: ");
        // Failure does only cleanup: there is no toast, no statistics and no event.
        if (shareHelper != null && ResourceUtils.isNotEmpty(shareHelper.getImagePath())) {
            FilePathChecker.deleteRecursively(shareHelper.getImagePath());
        }
    }

    @Override
    public void onCancel() {
        Log.d("FeedShareListenerUtils", "onCancel: ");
        if (shareHelper != null && ResourceUtils.isNotEmpty(shareHelper.getImagePath())) {
            FilePathChecker.deleteRecursively(shareHelper.getImagePath());
        }
    }

    @Override
    public void onWbShareSuccess() {
        ToastUtils.show(R.string.text_share_success);
        int vType = FeedShareHelper.Builder.FeedShareType.HOT_VIDEO != shareHelper.getShareType() && FeedShareHelper.Builder.FeedShareType.HOT_VIDEO_PLAY != shareHelper.getShareType() ? 1 : 24;
        String url = shareHelper.getShareUrl();
        // Weibo successes always record source "5" and ignore setSource, and the URL is passed as
        // is without the empty-string guard used for QQ.
        ShareStatistics.getInstance().recordShareDone("5", feedId, vType, url, shareType);
        // Weibo flows delete the video path, whereas the QQ callbacks delete the image path.
        if (shareHelper != null && ResourceUtils.isNotEmpty(shareHelper.getVideoPath())) {
            FilePathChecker.deleteRecursively(shareHelper.getVideoPath());
        }
        if (shareHelper != null) {
            UserUtils.uploadShareTotal(shareHelper.getFeedId());
            EventBus.getDefault().post(new ShareSuccessEvent(shareHelper.getFeedId(), 1));
        }
    }

    @Override
    public void onWbShareCancel() {
        // Cancel and failure remove the same video path that success removes, so the file is
        // cleaned up whatever the outcome.
        if (shareHelper != null && ResourceUtils.isNotEmpty(shareHelper.getVideoPath())) {
            FilePathChecker.deleteRecursively(shareHelper.getVideoPath());
        }
    }

    @Override
    public void onWbShareFail() {
        if (shareHelper != null && ResourceUtils.isNotEmpty(shareHelper.getVideoPath())) {
            FilePathChecker.deleteRecursively(shareHelper.getVideoPath());
        }
    }

    public void setFeedId(String feedId) {
        this.feedId = feedId;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setShareType(int shareType) {
        this.shareType = shareType;
    }

    /**
     * Package-private, so only classes in this package can attach the helper that every callback
     * reads.
     */
    void setShareHelper(FeedShareHelper helper) {
        this.shareHelper = helper;
    }
}
