/*
 * Drives the save-video action of the share sheet. When the upstream completes, the owner is asked
 * for the share-user bean and onSaveResponse picks a local path keyed by a hash of the feed photo
 * and by the watermark flag. An existing file only gets a success toast, a background
 * ShareTextRunnable and a dialog dismissal. Otherwise the CDN video is downloaded through a cache
 * path into that location and click events are logged. The nested subscriber does the same job for
 * ShareController: it checks storage permission, reuses a same-named local file or starts a loader
 * with a progress dialog.
 */
package com.lorrofen.flow.share;

import com.baidu.cloudcontroller.ubc.bussiness.FlowUBCClick;
import com.baidu.cloudcontroller.ubc.bussiness.FlowUBCShare;
import com.lorrofen.flow.R;
import com.lorrofen.flow.cdn.CdnUrlBuilder;
import com.lorrofen.flow.cdn.FlowCDNFileStyle;
import com.lorrofen.flow.cdn.FlowCDNFileType;
import com.lorrofen.flow.common.FileUtils2;
import com.lorrofen.flow.common.FileUtils;
import com.lorrofen.flow.common.HashUtils;
import com.lorrofen.flow.common.PathConfig;
import com.lorrofen.flow.common.ResourceUtils;
import com.lorrofen.flow.common.ThreadUtils;
import com.lorrofen.flow.common.ThreadUtils2;
import com.lorrofen.flow.common.ToastUtils;
import com.lorrofen.flow.commonui.widget.LoadingDialog2;
import com.lorrofen.flow.data.model.main.response.FeedShareResponse;
import com.lorrofen.flow.data.model.type.OssFileServerType;
import com.lorrofen.flow.download2.LoaderFactory;
import com.lorrofen.flow.listener.LoggingSubscriber;
import com.lorrofen.flow.utils.PermissionHelper;
import com.lorrofen.flow.utils.UserUtils;

class SaveVideoSubscriber extends LoggingSubscriber<Void> {
    final FeedVideoShare owner;

    SaveVideoSubscriber(FeedVideoShare owner) {
        this.owner = owner;
    }

    @Override
    public void onCompleted() {
        // "7" is passed to the share-info request, and the result comes back through onSaveResponse.
        this.owner.withChannelBean("7", ShareUserResponseAction.create(this));
    }

    /**
     * The target path is the chosen directory plus hash(feedPhoto) plus ".mp4". For example,
     * takeOutWatermark true gives videoNotLogoPath + hash + ".mp4". The two variants of one video
     * therefore live side by side, and saving the same variant a second time reaches the existence
     * check below.
     */
    static void onSaveResponse(SaveVideoSubscriber subscriber, FeedShareResponse.ShareUserBean shareUser) {
        String feedPhoto = shareUser.getFeedPhoto();
        String savePath;
        if (subscriber.owner.takeOutWatermark) {
            savePath = PathConfig.videoNotLogoPath + HashUtils.hash(feedPhoto) + ".mp4";
        } else {
            savePath = PathConfig.videoWithLogoPath + HashUtils.hash(feedPhoto) + ".mp4";
        }
        // video already saved locally
        if (FileUtils.exists(savePath)) {
            ToastUtils.show(R.string.text_save_success);
            // ShareTextRunnable gets the existing path and runs off the main thread, and the
            // dialog is closed right away because no download is needed.
            ThreadUtils.runInBackground(ShareTextRunnable.create(savePath));
            subscriber.owner.dismissDialog(false);
        } else {
            // The download URL is built from the feed photo key as a video-on-demand CDN file with
            // no style applied.
            String videoUrl = CdnUrlBuilder.build(FlowCDNFileType.convert(OssFileServerType.VIDEO_ON_DEMAND),
                    ResourceUtils.toStringSafe(feedPhoto), FlowCDNFileStyle.CDN_STYLE_NONE, false);
            // The download lands first in the media cache under the same hash name, and
            // downloadAndSave gets both the cache and final paths plus the watermark flag.
            String tempPath = PathConfig.mediaCachePath + HashUtils.hash(feedPhoto) + ".mp4";
            subscriber.owner.downloadAndSave(videoUrl, tempPath, savePath, subscriber.owner.takeOutWatermark);
            // Statistics are sent only on the download branch and only when share params exist;
            // re-saving an existing file logs nothing.
            if (subscriber.owner.shareParams != null) {
                long userId;
                int feedType;
                String feedId;
                if (subscriber.owner.shareParams.feedData != null) {
                    feedType = subscriber.owner.shareParams.feedData.getFeedType();
                    userId = subscriber.owner.shareParams.feedData.getUserId();
                    feedId = subscriber.owner.shareParams.feedData.getFeedId();
                } else {
                    // Without feed data the events are still sent, with user id 0, feed type 0 and
                    // an empty feed id.
                    userId = 0L;
                    feedType = 0;
                    feedId = "";
                }
                FlowUBCClick.saveVideoClick(UserUtils.getCurrentUserIdText(), feedId, feedType, userId);
                // The share event tags the action as feed/save, sends user id and feed type as
                // strings, and passes the owner's feedPosition last.
                FlowUBCShare.eventClick("feed", "save", feedId, String.valueOf(userId), "" + feedType, "0",
                        UserUtils.getCurrentUserId2(), subscriber.owner.feedPosition);
            }
        }
    }

    static void scanFile(String path) {
        FileUtils.scanFile(path);
    }

    /**
     * Save handler used by ShareController: it runs on upstream completion and reads the video
     * name and path from the controller's shareHelper.
     */
    static class ShareControllerSubscriber extends LoggingSubscriber<Void> {
        final ShareController outer;

        ShareControllerSubscriber(ShareController outer) {
            this.outer = outer;
        }

        @Override
        public void onCompleted() {
            // Without storage permission nothing happens at all, so the dialog stays open and no
            // download starts.
            if (!PermissionHelper.hasNoStoragePermission(outer.getActivity())) {
                outer.dismissDialog();
                // Only a non-empty video name can map to a file under flowVideoPath; an empty name
                // goes straight to the download.
                if (ResourceUtils.isNotEmpty(outer.shareHelper.getVideoName())) {
                    // 本地已有同名视频时直接提示保存成功
                    String videoPath = PathConfig.flowVideoPath + outer.shareHelper.getVideoName() + ".mp4";
                    if (FileUtils2.fileExists(videoPath)) {
                        ToastUtils.show(ResourceUtils.getString(R.string.text_save_success));
                        // The media scan is posted through ThreadUtils2 and step "7" is tracked.
                        // The return then keeps a second download from starting.
                        ThreadUtils2.post(() -> FileUtils2.scanMedia(videoPath));
                        outer.trackShareStep("7");
                        return;
                    }
                }
                // The progress dialog is shown before loading and handed to
                // SaveVideoProgressCallback together with this subscriber. The loader fetches
                // shareHelper.getVideoPath() with an empty second argument.
                final LoadingDialog2 progressDialog = outer.showProgressDialog();
                LoaderFactory.newSimpleLoader(outer.getActivity(), outer.shareHelper.getVideoPath(), "").start(new SaveVideoProgressCallback(this, progressDialog));
            }
        }
    }
}
