/*
 * Drives the preview and export step of the editor. It applies filters to a VlogEditManager and
 * remembers the last one, and exportVideo muxes the edited media into a new file. An export builds
 * a VideoMuxerData from the editor's first media item, its exported track config and a silent
 * audio track, then hands progress and results to ExportMuxerListener. That listener reads
 * produceDialog and muxerProgressListener from this presenter; with no external listener, a
 * non-cancelable progress dialog is shown and later closed through dismissProduceDialog. bind
 * fills in a missing clip end time from the file's duration.
 */
package com.lorrofen.flow.tool.mvp.presenter;

import android.text.TextUtils;

import com.baidu.minivideo.effect.core.vlogedit.MediaTrackConfig;
import com.baidu.ugc.editvideo.data.MultiMediaData;
import com.baidu.ugc.editvideo.data.VideoMuxerData;
import com.baidu.ugc.editvideo.muxer.VideoMuxer;
import com.baidu.ugc.editvideo.player.AudioPlayData;
import com.baidu.ugc.editvideo.record.RecordConstants;
import com.baidu.ugc.editvideo.record.source.multimedia.VlogEditManager;
import com.baidu.ugc.editvideo.record.source.multimedia.utils.MultiDataSourceUtil;
import com.baidu.ugc.utils.MediaInfoUtil;
import com.lorrofen.flow.R;
import com.lorrofen.flow.capture.CaptureFileNames;
import com.lorrofen.flow.capture.audio.MuteAudioUtils;
import com.lorrofen.flow.common.FileUtils;
import com.lorrofen.flow.common.ResourceUtils;
import com.lorrofen.flow.commonui.framework.view.BasePresenter;
import com.lorrofen.flow.commonui.widget.LoadingDialog2;
import com.lorrofen.flow.data.model.filter.FilterDataResponse;
import com.lorrofen.flow.data.model.tool.VideoClipInfoData;
import com.lorrofen.flow.listener.ActionListener2;
import com.lorrofen.flow.listener.Callback2;
import com.lorrofen.flow.tool.mvp.model.FeedVideoEditPreviewModel;
import com.lorrofen.flow.tool.mvp.view.FeedVideoEditPreviewView;
import com.google.gson.Gson;

import java.io.File;

/**
 * Description:发布中预览视频
 */
public class FeedVideoEditPreviewPresenter extends BasePresenter<FeedVideoEditPreviewView, FeedVideoEditPreviewModel> {

    /**
     * Progress dialog shown during an export when no muxerProgressListener is set, and null when
     * it is not showing; ExportMuxerListener updates and closes it.
     */
    LoadingDialog2 produceDialog;
    private String previewPath;
    private Callback2<FilterDataResponse.FilterItemModel> filterSelectListener;
    private  VlogEditManager vlogEditManager;
    /**
     * When set, export progress and results go here instead of to the dialog; ExportMuxerListener
     * reads it.
     */
    ActionListener2 muxerProgressListener;

    //记录当前选择的滤镜
    private FilterDataResponse.FilterItemModel selectedFilter;

    /**
     * Returns the last filter given to applyFilter, recorded even when its image file was missing
     * and nothing was applied.
     */
    public FilterDataResponse.FilterItemModel getSelectedFilter() {
        return selectedFilter;
    }

    public FeedVideoEditPreviewPresenter(FeedVideoEditPreviewView view, String previewPath, VlogEditManager vlogEditManager) {
        super(view);
        this.previewPath = previewPath;
        this.vlogEditManager = vlogEditManager;
    }


    public void setFilterSelectListener(Callback2<FilterDataResponse.FilterItemModel> filterSelectListener) {
        this.filterSelectListener = filterSelectListener;
    }

    @Override
    public void bind(FeedVideoEditPreviewModel model) {
        VideoClipInfoData videoClipInfoData = model.getSendFeedInfoData().getVideoClipInfoData();
        String videoLocalPath = videoClipInfoData.getVideoLocalPath();
        // An end time of 0 or less is replaced by the duration read from the local file.
        videoClipInfoData.setEndTime(videoClipInfoData.getEndTime() > 0 ? videoClipInfoData.getEndTime() : MediaInfoUtil.getVideoDuration(videoLocalPath));
    }


    public void setMuxerProgressListener(ActionListener2 muxerProgressListener) {
        this.muxerProgressListener = muxerProgressListener;
    }

    public void exportVideo(final VideoClipInfoData videoClipInfo, final Callback2<String> callback) {

        // Without an editor nothing happens, and the callback is never called.
        if (vlogEditManager != null) {
            if (muxerProgressListener == null) {
                // 未设置外部进度监听时,显示合成进度弹窗
                showProduceDialog();
            }
            //合成视频时，更改视频宽高
            RecordConstants.VIDEO_CONSTANT_WIDTH = 720;
            RecordConstants.VIDEO_CONSTANT_HEIGHT = 1280;

            // Any existing file at the output path is deleted first; otherwise its parent
            // directories are created.
            String filePath = CaptureFileNames.getVideoFilePath();
            File f = new File(filePath);
            if (f.exists()) {
                f.delete();
            } else {
                f.getParentFile().mkdirs();
            }

            MultiMediaData mMultiMediaData;
            mMultiMediaData = vlogEditManager.getMultiMediaData(0);
            int outWidth, outHeight;
            // The output size follows the first media item and is swapped when angle plus rotation
            // comes to 90 or 270, so 1920x1080 with a rotation of 90 exports as 1080x1920.
            if ((mMultiMediaData.angle + mMultiMediaData.rotation) % 360 == 90 || (mMultiMediaData.angle + mMultiMediaData.rotation) %  360 == 270) {
                // 旋转 90° 或 270°, W 和 H 交换位置
                outWidth = mMultiMediaData.height;
                outHeight = mMultiMediaData.width;
            } else {
                outWidth = mMultiMediaData.width;
                outHeight = mMultiMediaData.height;
            }
            VideoMuxerData videoMuxerData = new VideoMuxerData();
            videoMuxerData.setCompat(true);
            videoMuxerData.setOutWidth(outWidth);
            videoMuxerData.setOutHeight(outHeight);
            // The preview size comes from the clip info, and the output size from the media item.
            videoMuxerData.setPreviewWidth(videoClipInfo.getWidth());
            videoMuxerData.setPreviewHeight(videoClipInfo.getHeight());
            // The editor's track config is exported as JSON and parsed back with Gson into a
            // MediaTrackConfig, which buildMultiMediaDataSource fills from the editor's inputs and
            // tracks before it becomes the theme effect.
            String exportConfigJson = vlogEditManager.exportConfigJson("draft");
            Gson gson = new Gson();
            MediaTrackConfig mConfig = gson.fromJson(exportConfigJson, MediaTrackConfig.class);

            MultiDataSourceUtil.buildMultiMediaDataSource(vlogEditManager.getInputMultiMediaData(), mConfig,
                    vlogEditManager.getMultiMediaDataTrack(),
                    vlogEditManager.getUpdateMediaTracks(), vlogEditManager.getShaderConfigMap(),
                    null, null);
            videoMuxerData.setCurrThemeEffect(mConfig);
            videoMuxerData.setVideoOutPath(filePath);
            // Temporary audio goes into a tempAudio folder next to the output, and the draft name
            // is the output file's name.
            videoMuxerData.setCachePath(f.getParent() + "/tempAudio");
            videoMuxerData.setDraftName(f.getName());

            // The silent audio file is created the first time it is missing and reused afterwards.
            String muteAudioPath = MuteAudioUtils.getMuteAudioPath();
            if (!new File(muteAudioPath).exists()) {
                MuteAudioUtils.createMuteAudio();
            }

            videoMuxerData.setMuteAudioData(new AudioPlayData(muteAudioPath, 0,
                    3000, 1.0f));

            videoMuxerData.setPhotoDataList( vlogEditManager.getInputMultiMediaData());
            VideoMuxer videoMuxer = new VideoMuxer();
            // Each export gets a new muxer and listener, and results reach the callback through
            // ExportMuxerListener.
            videoMuxer.setListener(new ExportMuxerListener(this, videoClipInfo, callback));
            videoMuxer.startMuxer(videoMuxerData);
        }
    }

    /**
     * 应用滤镜并记录当前选择
     */
    public void applyFilter(final VlogEditManager mediaEditManager, final FilterDataResponse.FilterItemModel filterItemModel) {
        // Both arguments must be non-null, and the listener hears about the filter before it is
        // applied.
        if (filterItemModel != null && mediaEditManager != null) {
            if (filterSelectListener != null) {
                filterSelectListener.call(filterItemModel);
            }
            //记录当前的滤镜模型对象
            selectedFilter = filterItemModel;
            //判断当前选择的是否是原图<-->是原图的话，设置透明度为0，达到去掉滤镜的目的
            if (TextUtils.equals(filterItemModel.getName(), ResourceUtils.getString(R.string.text_origin_picture))){
                mediaEditManager.setFilter(0, "FILTER_ORIGINAL");
            }else {
                //可能本地没有相关的滤镜图片，所以先判断文件是否存在
                if (FileUtils.fileExists(filterItemModel.getFilterImagePath())) {
                    mediaEditManager.setFilter(toFilterStrength(Float.valueOf(filterItemModel.getEffect())), filterItemModel.getFilterImagePath());
                }
            }
        }
    }

    /**
     * 按指定强度应用滤镜图片
     */
    public void applyFilterWithStrength(final VlogEditManager mediaEditManager, final FilterDataResponse.FilterItemModel filterItemModel, float strength) {
        // Unlike in applyFilter, the strength is used as given, without a cap; an empty or null
        // image path skips the call.
        if ((!TextUtils.isEmpty(filterItemModel.getFilterImagePath()))) {
            mediaEditManager.setFilter(strength, filterItemModel.getFilterImagePath());
        }
    }

    /**
     * 滤镜效果值除以100来获取滤镜透明度
     */
    public float toFilterStrength(float value) {
        // Only the upper end is capped: 80 gives 0.8, 150 gives 1.0, and -20 stays -0.2.
        float res = value / 100.0f;
        return !(res > 1.0f) ? res : 1.0f;
    }

    private void showProduceDialog() {
        // A dialog is built only if none is showing, so a second export reuses the one already
        // shown.
        if (produceDialog == null) {
            produceDialog = new LoadingDialog2.CircleProgressDialogBuilder(
                    view.getContext()).setMessage(ResourceUtils.getString(R.string.text_produce_video_tip)).setCancelable(false).build();
            produceDialog.show();
        }
    }

    final void dismissProduceDialog() {
        if (produceDialog != null) {
            produceDialog.dismiss();
            // Cleared so that the next export builds a fresh dialog.
            produceDialog = null;
        }
    }
}
