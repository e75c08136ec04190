/*
 * Drives one row that uploads a long video and shows its progress, pause and retry state. bind
 * starts the transfer through OssManager under a per-presenter uploadId, makes the status icon a
 * pause/resume toggle, and makes the cover open a preview. Transfer callbacks are moved onto the
 * main thread through handler. There postProgress adds increments to the progress bar, and
 * scheduleProgressCheck switches the row to SUCCESS once the total reaches 100. A local copy of
 * the video is kept under a name derived from uploadId, and deleteLocalVideo later removes it.
 */
package com.lorrofen.flow.tool.mvp.presenter.preview;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.lorrofen.flow.R;
import com.lorrofen.flow.common.FileUtils2;
import com.lorrofen.flow.common.HashUtils;
import com.lorrofen.flow.common.PathConfig;
import com.lorrofen.flow.common.ResourceUtils;
import com.lorrofen.flow.common.ThreadUtils;
import com.lorrofen.flow.commonui.framework.view.BasePresenter;
import com.lorrofen.flow.commonui.image.cache.ImageLoadUtils;
import com.lorrofen.flow.data.model.tool.LongVideoSendData;
import com.lorrofen.flow.data.model.tool.VideoClipInfoData;
import com.lorrofen.flow.data.model.type.OssFileServerType;
import com.lorrofen.flow.listener.Callback2;
import com.lorrofen.flow.listener.SimpleCallback;
import com.lorrofen.flow.oss.OssManager;
import com.lorrofen.flow.tool.activity.FeedPicturePreviewActivity;
import com.lorrofen.flow.tool.mvp.model.preview.ItemSendLongVideoWatchModel;
import com.lorrofen.flow.tool.mvp.view.preview.LongVideoSendPreviewWatchView;

import java.io.File;
import java.util.UUID;

public class LongVideoSendPreviewWatchPresenter extends BasePresenter<LongVideoSendPreviewWatchView, ItemSendLongVideoWatchModel> {
    /**
     * Last value written to the progress bar; it is written and read only inside runnables posted
     * to handler.
     */
    float progress;
    /**
     * Bound to the main looper, so every view update from transfer callbacks runs on the UI
     * thread.
     */
    Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Starts as UPLOADING to match the text bind sets and the upload it starts at once; only the
     * delayed completion step sets SUCCESS.
     */
    UploadStatus uploadStatus = UploadStatus.UPLOADING;
    private String uploadId;
    private long uploadStartTime;

    public LongVideoSendPreviewWatchPresenter(LongVideoSendPreviewWatchView view) {
        super(view);
        // Generated once per presenter with hyphens removed (32 hex characters), so every retry
        // and the cached file name share the same id.
        uploadId = UUID.randomUUID().toString().replace("-", "");
    }

    @Override
    public void bind(ItemSendLongVideoWatchModel model) {
        // 初始化
        VideoClipInfoData clipInfoData = model.getSendFeedInfoData().getVideoClipInfoData();
        String path = clipInfoData.getVideoLocalPath();
        view.getTextUploadStatus().setText(ResourceUtils.getString(R.string.text_uploading));
        ImageLoadUtils.loadDrawable(view.getImageVideoCover(), clipInfoData.getVideoLocalPath());
        // 上传视频
        uploadVideo(path, model.getLongVideoSendData(), this::postProgress);
        // 暂停/继续上传
        view.getImageUploadStatus().setOnClickListener(v -> {
            // FAIL and PAUSE both restart the whole upload with the same path and data, and
            // UPLOADING pauses; SUCCESS falls to default, so a tap after completion does nothing.
            switch (uploadStatus) {
                case FAIL:
                case PAUSE:
                    uploadStatus = UploadStatus.UPLOADING;
                    view.getImageUploadStatus().setImageResource(R.drawable.icon_pause_upload);
                    view.getTextUploadStatus().setText(ResourceUtils.getString(R.string.text_uploading));
                    view.getTextUploadProgress().setVisibility(View.VISIBLE);
                    uploadVideo(path, model.getLongVideoSendData(), this::postProgress);
                    break;
                case UPLOADING:
                    uploadStatus = UploadStatus.PAUSE;
                    view.getImageUploadStatus().setImageResource(R.drawable.icon_long_video_retry_upload);
                    view.getTextUploadStatus().setText(ResourceUtils.getString(R.string.text_upload_pause));
                    view.getTextUploadProgress().setVisibility(View.INVISIBLE);
                    // Stops the transfer through a static OssManager call that takes no uploadId.
                    OssManager.cancelTask();
                    break;
                default:
                    break;
            }
        });
        // 预览
        view.getImageVideoCover().setOnClickListener(v ->
                FeedPicturePreviewActivity.start(view.getContext(), null, model.getSendFeedInfoData()));
    }


    /**
     * Returns false both when no cached copy exists and when the delete fails.
     */
    public boolean deleteLocalVideo() {
        // This builds the name from md5(uploadId), the same name cacheVideoFile writes under.
        String videoLocalPath = PathConfig.flowVideoPath + HashUtils.md5(uploadId) + ".mp4";
        File video = new File(videoLocalPath);
        return video.exists() && video.delete();
    }

    public void loadVideoCover(final String videoCoverUrl) {
        ImageLoadUtils.loadDrawable(view.getImageVideoCover(), videoCoverUrl);
    }

    private void cacheVideoFile(String videoUrl) {
        String localPath = PathConfig.flowVideoPath + HashUtils.md5(uploadId) + ".mp4";
        // Because of the existence check, a resumed upload does not copy the file again; the copy
        // itself runs off the caller's thread.
        if (!FileUtils2.fileExists(localPath)) {
            ThreadUtils.runInBackground(() -> FileUtils2.copyFile(videoUrl, localPath));
        }
    }

    public enum UploadStatus {
        UPLOADING,//上传中
        SUCCESS,//上传成功
        FAIL,//上传失败
        PAUSE, //暂停上传
    }

    /**
     * p is an increment, not an absolute value: with the bar at 0, onResult's 100f gives a
     * progress of 100.
     */
    private void postProgress(Float p) {
        handler.post(() -> {
            progress = view.getSlideProgressBar().getProgress() + p;
            view.getSlideProgressBar().setProgress(progress);
            scheduleProgressCheck();
        });
    }

    // 进度到达100后显示上传完成
    final void scheduleProgressCheck() {
        // Below 100 nothing is scheduled, so only an increment that brings the total to 100 or
        // more leads to completion.
        if (progress < 100) {
            return;
        }
        // The completion UI is applied 200 ms after the total reaches 100; it hides the progress
        // text, the status icon and the tip.
        handler.postDelayed(() -> {
            uploadStatus = UploadStatus.SUCCESS;
            view.getTextUploadStatus().setText(ResourceUtils.getString(R.string.text_upload_complete));
            view.getTextUploadProgress().setVisibility(View.INVISIBLE);
            view.getImageUploadStatus().setVisibility(View.INVISIBLE);
            view.getTextUploadTip().setVisibility(View.GONE);
        }, 200);
    }

    final void uploadVideo(String path, LongVideoSendData data, Callback2<Float> callback) {
        // Reset on every attempt, including resumes after pause or failure.
        uploadStartTime = System.currentTimeMillis();
        cacheVideoFile(path);
        OssManager.download(OssFileServerType.VIDEO_ON_DEMAND, path, uploadId, new SimpleCallback() {
            @Override
            public void onResult(String s) {
                // Reports the full 100 through the callback (postProgress in both callers) and
                // stores the returned object key on the send data; the key is set on the
                // callback's thread, not through handler.
                callback.call(100f);
                data.setVideoObjectKey(s);
            }

            @Override
            public void onFailure() {
                handler.post(() -> {
                    // A failure while paused keeps the PAUSE status and text, so the next tap
                    // still resumes; otherwise the row becomes FAIL. In both cases the retry icon
                    // is shown.
                    if (uploadStatus != UploadStatus.PAUSE) {
                        uploadStatus = UploadStatus.FAIL;
                        view.getTextUploadStatus().setText(ResourceUtils.getString(R.string.text_upload_fail));
                    }
                    view.getTextUploadProgress().setVisibility(View.INVISIBLE);
                    view.getImageUploadStatus().setImageResource(R.drawable.icon_long_video_retry_upload);
                });
            }
        });
    }
}
