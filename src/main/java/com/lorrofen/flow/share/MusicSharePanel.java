/*
 * Runs the music share sheet: it turns the sheet's extra row into copy link, shares a downloaded
 * cover image to QQ, Qzone and WeChat, and shares text to Weibo. The platform callbacks all funnel
 * into notifyResult with 0 for success, 1 for failure and 2 for cancel. notifyResult stamps
 * shareResult, hands it to resultCallback and records completion under the current channel.
 * reportShare sets that channel when a platform is picked and records the share as sent. Cover
 * images download to a timestamped cache file, then ImageShareCallback or QqShareCallback finishes
 * the share.
 */
package com.lorrofen.flow.share;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.view.View;

import com.baidu.cloudcontroller.ubc.bussiness.FlowUBCShare;
import com.lorrofen.flow.FlowApplication;
import com.lorrofen.flow.R;
import com.lorrofen.flow.common.PathConfig;
import com.lorrofen.flow.common.ResourceUtils;
import com.lorrofen.flow.common.ObjectUtils;
import com.lorrofen.flow.common.ToastUtils;
import com.lorrofen.flow.commonui.widget.StateTextView;
import com.lorrofen.flow.data.model.frontend.entity.SharePanelData;
import com.lorrofen.flow.data.model.frontend.entity.ShareResultData;
import com.lorrofen.flow.filterutils.util.FilePathChecker;
import com.lorrofen.flow.listener.Callback2;
import com.lorrofen.flow.tool.download.CacheDownloadListener;
import com.lorrofen.flow.tool.download.task.DownloadTask;
import com.lorrofen.flow.utils.LoadingDialogUtils;
import com.lorrofen.flow.utils.UserUtils;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.tencent.tauth.UiError;

public class MusicSharePanel extends BaseShareActivity {

    /**
     * Set by show; the copy-link listener and the share callbacks in this package read it
     * directly.
     */
    SharePanelData sharePanelData;
    /**
     * One result object reused across shares; show, reportShare and the copy-link listener
     * overwrite its channel.
     */
    ShareResultData shareResult = new ShareResultData();

    /**
     * Receives every result from notifyResult; releaseResources sets it back to null.
     */
    private Callback2<ShareResultData> resultCallback;

    public MusicSharePanel() {
        super();
    }

    public void setResultCallback(Callback2<ShareResultData> callback) {
        this.resultCallback = callback;
    }

    public void show(Activity activity, SharePanelData data) {
        super.showShareSheet(activity, shareUrl);
        // Data must be stored before reportCurrentChannel below, which reads its source id.
        sharePanelData = data;
        bindClickListeners();
        // Initial channel "8" is recorded as done as soon as the sheet shows.
        shareResult.setShareChannel("8");
        reportCurrentChannel();
    }

    @Override
    public void onWbShareSuccess() {
        notifyResult(0);
    }

    @Override
    public void onWbShareCancel() {
        notifyResult(2);
    }

    @Override
    public void onWbShareFail() {
        notifyResult(1);
    }

    @Override
    public void onComplete(Object response) {
        notifyResult(0);
    }

    @Override
    public void onError(UiError error) {
        notifyResult(1);
    }

    @Override
    public void onCancel() {
        notifyResult(2);
    }

    @Override
    protected void shareToQZone() {
        shareQqImage(QQShareUtils.Share.ZONEMusic);
    }

    @Override
    protected void shareToQQ() {
        shareQqImage(QQShareUtils.Share.QQMusic);
    }

    @Override
    protected void shareToWechatCircle() {
        // Moments passes false and shareToWechat passes true; the flag reaches shareWxWeb
        // unchanged as its first argument.
        shareWeixinImage(false);
    }

    @Override
    protected void shareToWechat() {
        shareWeixinImage(true);
    }

    /**
     * Text-only Weibo share with no download step; getTextWb is used when non-empty, otherwise
     * getText.
     */
    @Override
    protected void shareToWeibo() {
        LoadingDialogUtils.showLoading(activity);
        String text = TextUtils.isEmpty(sharePanelData.getTextWb()) ? sharePanelData.getText() : sharePanelData.getTextWb();
        WeiboShareHelper.getInstance().setCallback(DismissOnCompleteCallback.create(this))
                .shareWeiboLab(activity, sharePanelData.getUrl(), sharePanelData.getTitle(), text);
    }

    /**
     * Stores the chosen channel so later results are reported under it, records the share as sent,
     * then logs the platform event with the current user id.
     */
    @Override
    public void reportShare(String platformCode, String mediaType) {
        shareResult.setShareChannel(platformCode);
        isAppInstalled(platformCode);
        FlowUBCShare.eventH5Direct(ShareStatistics.getInstance().platformName(platformCode), UserUtils.getCurrentUserId2());
    }

    @Override
    protected void onShareSuccess() {
        notifyResult(0);
    }

    @Override
    protected void releaseResources() {
        // Closes any loading dialog and drops the callback and activity references the panel
        // holds.
        LoadingDialogUtils.dismissLoadingDialog();
        resultCallback = null;
        activity = null;
    }


    /**
     * Only the first row is used, as copy link; rows two and three are hidden.
     */
    private void bindClickListeners() {
        StateTextView row1 = (StateTextView) shareView.findViewById(R.id.share_row_1);
        StateTextView row2 = (StateTextView) shareView.findViewById(R.id.share_row_2);
        StateTextView row3 = (StateTextView) shareView.findViewById(R.id.share_row_3);
        row2.setVisibility(View.GONE);
        row3.setVisibility(View.GONE);

        row1.setText(R.string.text_copy_link);
        row1.setBackgroundSelect(R.drawable.icon_share_link);
        row1.setOnClickListener(CopyLinkClickListener.create(this));
    }


    /**
     * Each call records completion again under the current channel, and only code 0 shows the
     * success toast.
     */
    void notifyResult(int code) {
        shareResult.setErrorCode(code);
        resultCallback.call(shareResult);
        reportCurrentChannel();
        if (code == 0) {
            ToastUtils.show(R.string.text_share_success);
        }
    }

    final void dismissPanel() {
        // Does nothing unless the dialog is showing, and loading dialogs are closed only in that
        // case too.
        if (shareDialog != null && shareDialog.isShowing()) {
            shareDialog.dismiss();
            LoadingDialogUtils.dismissAll();
        }
    }

    /**
     * Records a share-sent entry for channel u, using the data's source id and getShareSource.
     */
    private void isAppInstalled(String u) {
        shareManager.recordShareSent(u, sharePanelData.getSrcId(), getShareSource());
    }

    private void reportCurrentChannel() {
        shareManager.recordShareDone(shareResult.getShareChannel(), sharePanelData.getSrcId(), getShareSource());
    }

    /**
     * Decodes the file at url, or uses the launcher icon when url has no text. It writes the
     * bitmap under sharePath with a millisecond-timestamp name and returns that new path.
     */
    final String saveImageToFile(String url) {
        Bitmap b = ObjectUtils.hasText(url) ? BitmapFactory.decodeFile(url) : ResourceUtils.getBitmap(R.drawable.ic_launcher);
        String path = PathConfig.sharePath + System.currentTimeMillis() + ".jpg";
        FilePathChecker.saveBitmapAsPng(b, path);
        return path;
    }

    private void shareWeixinImage(boolean friend) {
        LoadingDialogUtils.showLoading(activity);
        // A timestamped name gives each download its own cache file.
        String imgPath = PathConfig.imageCachePath + System.currentTimeMillis() + ".jpg";
        downloadFile(sharePanelData.getPic(), imgPath, ImageShareCallback.create(this, friend, imgPath));
    }

    private void shareQqImage(QQShareUtils.Share platform) {
        LoadingDialogUtils.showLoading(activity);
        String imgPath = PathConfig.imageCachePath + System.currentTimeMillis() + ".jpg";
        downloadFile(sharePanelData.getPic(), imgPath, QqShareCallback.create(this, platform, imgPath));
    }

    /**
     * The listener releases the task before reporting true on completion or false on error. It is
     * attached before start is called.
     */
    private void downloadFile(String url, String saveFile, Callback2<Boolean> callback2) {
        DownloadTask downloadTask = FlowApplication.getDownloadManager().createTask(url, saveFile);
        downloadTask.setListener2(new CacheDownloadListener() {
            @Override
            public void completed(BaseDownloadTask task) {
                downloadTask.release();
                callback2.call(true);
            }

            @Override
            public void error(BaseDownloadTask task, Throwable e) {
                downloadTask.release();
                callback2.call(false);
            }
        });
        downloadTask.start();
    }


    /**
     * Defaults to 4. A known source type gives 10 for SCHOOL_VOICE and 4 for any other type. An
     * unknown type uses getSource() when it is positive. Example: an unknown type with source 7
     * gives 7, and with source 0 gives 4.
     */
    private int getShareSource() {
        int source = 4;
        if (sharePanelData != null) {
            SharePanelData.ShareSrcType type = SharePanelData.ShareSrcType.get(sharePanelData.getSrcType());
            if (type != null) {
                if (type == SharePanelData.ShareSrcType.SCHOOL_VOICE) {
                    source = 10;
                }
            } else if (sharePanelData.getSource() > 0) {
                source = sharePanelData.getSource();
            }
        }
        return source;
    }
}
