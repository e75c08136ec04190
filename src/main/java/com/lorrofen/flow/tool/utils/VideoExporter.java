/*
 * Re-encodes one local video with an image watermark placed near its top-left corner. The
 * constructor reads the video's display size and duration into a single media item and sets up an
 * edit manager at 30 fps with looping off. exportVideo then builds a watermark track from a JSON
 * template and merges it into the manager's tracks. It exports the manager's state as the theme
 * effect and runs the muxer into a capture file path, reporting the output path or null through a
 * callback. buildTemplateJson also records the watermark's folder, which the template then needs.
 */
package com.lorrofen.flow.tool.utils;

import android.text.TextUtils;

import com.baidu.minivideo.effect.core.vlogedit.MediaTrackConfig;
import com.baidu.ugc.editvideo.data.MultiMediaData;
import com.baidu.ugc.editvideo.data.VideoMuxerData;
import com.baidu.ugc.editvideo.muxer.VideoMuxer;
import com.baidu.ugc.editvideo.player.AudioPlayData;
import com.baidu.ugc.editvideo.record.RecordConstants;
import com.baidu.ugc.editvideo.record.entity.TemplateInfo;
import com.baidu.ugc.editvideo.record.processor.adapter.MultiMediaDataSourceViewAdapter;
import com.baidu.ugc.editvideo.record.source.multimedia.VlogEditManager;
import com.baidu.ugc.editvideo.record.source.multimedia.utils.MultiDataSourceUtil;
import com.baidu.ugc.utils.MediaInfoUtil;
import com.lorrofen.flow.capture.CaptureFileNames;
import com.lorrofen.flow.capture.audio.MuteAudioUtils;
import com.lorrofen.flow.common.ViewUtils;
import com.lorrofen.flow.listener.Callback2;
import com.lorrofen.flow.tool.publish.VideoMetadataReader;
import com.lorrofen.flow.utils.UserUtils;
import com.google.gson.Gson;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class VideoExporter {

    private MultiMediaDataSourceViewAdapter dataAdapter;
    private VlogEditManager editManager;
    /**
     * Holds the display size read in loadVideo; exportVideo reuses it as the preview size.
     */
    private VideoMetadataReader videoInfo;

    private List<MultiMediaData> multiMediaDataList;

    /**
     * Folder of the watermark image, set by buildTemplateJson and passed with the template to
     * packageShaderConfigMap.
     */
    private String resourcePath;

    public VideoExporter(String videoPath) {
        // An empty path leaves editManager null, and exportVideo then returns without calling
        // back.
        if (TextUtils.isEmpty(videoPath)) {
            return;
        }
        // loadVideo must run first so that the media list exists before it is handed to the edit
        // manager.
        loadVideo(videoPath);
        dataAdapter = new MultiMediaDataSourceViewAdapter(true);
        editManager = new VlogEditManager(dataAdapter);
        editManager.setFrameRate(30);
        editManager.setMultiMediaData(multiMediaDataList);
        editManager.setLooping(false);
        editManager.setAudioChangeType(0);
    }

    /**
     * 处理视频源
     *
     * @param videoPath
     */
    private void loadVideo(String videoPath) {
        // The list is reused and cleared, so it holds exactly one item after this call.
        if (multiMediaDataList == null) {
            multiMediaDataList = new ArrayList<>();
        }
        multiMediaDataList.clear();
        videoInfo = new VideoMetadataReader(videoPath);

        MultiMediaData multiMediaData = new MultiMediaData();
        multiMediaData.width = videoInfo.getDisplayWidth();
        multiMediaData.height = videoInfo.getDisplayHeight();
        multiMediaData.path = videoPath;
        multiMediaData.type = 1;
        MultiDataSourceUtil.initVideoByPath(multiMediaData);

        // The item spans from 0 to the full duration returned by MediaInfoUtil.
        long duration = MediaInfoUtil.getVideoDuration(videoPath);
        multiMediaData.start = 0;
        multiMediaData.end = duration;
        this.multiMediaDataList.add(multiMediaData);
    }

    /**
     * 输出视频带水印
     */
    public void exportVideo(String watermarkId, final Callback2<String> callback) {
        // Returns without any callback when the constructor was given an empty path.
        if (editManager == null) return;
        // These are static fields, so the 720x1280 values stay set after this call.
        RecordConstants.VIDEO_CONSTANT_WIDTH = 720;
        RecordConstants.VIDEO_CONSTANT_HEIGHT = 1280;
        String outPath = CaptureFileNames.getVideoFilePath();
        File mergeFile = new File(outPath);
        // An existing file at the output path is deleted first; otherwise its parent folder is
        // created.
        if (mergeFile.exists()) {
            mergeFile.delete();
        } else {
            mergeFile.getParentFile().mkdirs();
        }

        MultiMediaData multiMediaData = editManager.getMultiMediaData(0);
        int outWidth, outHeight;
        // Width and height are swapped when angle plus rotation is a quarter or three-quarter
        // turn. For example, angle 90 with rotation 0 on a 1920x1080 item gives 1080x1920, while
        // 180 keeps 1920x1080.
        if ((multiMediaData.angle + multiMediaData.rotation) % 360 == 90
                || (multiMediaData.angle + multiMediaData.rotation) % 360 == 270) {
            outWidth = multiMediaData.height;
            outHeight = multiMediaData.width;
        } else {
            outWidth = multiMediaData.width;
            outHeight = multiMediaData.height;
        }

        VideoMuxerData videoMuxerData = new VideoMuxerData();
        videoMuxerData.setCompat(true);
        videoMuxerData.setOutWidth(outWidth);
        videoMuxerData.setOutHeight(outHeight);
        videoMuxerData.setPreviewWidth(videoInfo.getDisplayWidth());
        videoMuxerData.setPreviewHeight(videoInfo.getDisplayHeight());

        //水印资源目录
        String jsonStr = buildTemplateJson(watermarkId);
        Gson mGson = new Gson();
        TemplateInfo templateInfo = mGson.fromJson(jsonStr, TemplateInfo.class);
        // resourcePath was set by the buildTemplateJson call just above, since the JSON itself
        // does not carry it.
        templateInfo.resourcePath = resourcePath;
        //解析shader和textures
        TemplateInfo.packageShaderConfigMap(templateInfo.trackConfig, templateInfo.resourcePath);
        //restore 水印轨道
        MediaTrackConfig mediaTrackConfig = null;
        mediaTrackConfig = templateInfo.trackConfig;
        // Merges the watermark track config into the manager's tracks and shader map, so the draft
        // exported next includes it.
        MultiDataSourceUtil.buildMultiMediaDataSource(editManager.getInputMultiMediaData(), mediaTrackConfig, editManager.getMultiMediaDataTrack(), editManager.getUpdateMediaTracks(), editManager.getShaderConfigMap(), null, null);

        String draft = editManager.exportConfigJson("draft");
        // The exported draft is parsed back into a track config and used as the muxer's theme
        // effect.
        MediaTrackConfig currThemeEffect = mGson.fromJson(draft, MediaTrackConfig.class);
        videoMuxerData.setCurrThemeEffect(currThemeEffect);

        // The output path is the prepared video file path, and mergeFile also supplies the
        // cache directory and draft name.
        videoMuxerData.setVideoOutPath(outPath);
        videoMuxerData.setCachePath(mergeFile.getParent() + "/tempAudio");
        videoMuxerData.setDraftName(mergeFile.getName());
        // A mute audio file is created if it is missing, then attached with start 0, length 3000
        // and volume 1.
        String musicPath = MuteAudioUtils.getMuteAudioPath();
        if (!new File(musicPath).exists()) {
            MuteAudioUtils.createMuteAudio();
        }
        videoMuxerData.setMuteAudioData(new AudioPlayData(musicPath, 0, 3000, 1f));
        // The input media list, holding the single video item, is passed as the photo data list.
        videoMuxerData.setPhotoDataList(editManager.getInputMultiMediaData());

        final VideoMuxer videoMuxer = new VideoMuxer();
        videoMuxer.setListener(new com.baidu.ugc.api.VideoMuxer.OnMuxerListener() {
            @Override
            public void onMuxerStart() {

            }

            @Override
            public void onMuxerProgress(int progress) {

            }

            @Override
            public void onMuxerEnd(String videoPath) {
                // A successful end passes the output path; abort and failure pass null.
                callback.call(videoPath);
            }

            @Override
            public void onMuxerAbord() {
                callback.call(null);
            }

            @Override
            public void onMuxerFail(String erroInfo) {
                callback.call(null);
            }

            @Override
            public void onMuxerMusicEnd() {

            }
        });
        // Results reach the caller only through the listener's end, abort and fail methods.
        videoMuxer.startMuxer(videoMuxerData);
    }

    /**
     * Creates the watermark image file at 80x22 dp through UserUtils and records its folder in
     * resourcePath. It returns a template with one watermark segment whose sticker texture sits
     * 5dp from the top left at that size. For example, at 3 pixels per dp the texture is 240x66 at
     * (15, 15).
     */
    public String buildTemplateJson(String watermarkId) {
        int watermarkWidth = ViewUtils.dpToPxFromApp(80f);
        int watermarkHeight = ViewUtils.dpToPxFromApp(22f);
        String waterId = UserUtils.createLocalFileWatermark(watermarkId, watermarkWidth, watermarkHeight);
        File waterFile = new File(waterId);
        StringBuilder templateJson = new StringBuilder();
        this.resourcePath = waterFile.getParentFile().getAbsolutePath();

        int padding = ViewUtils.dpToPxFromApp(5f);
        // Only the padding, the size and watermarkId change between calls; the rest of the
        // template text is fixed.
        templateJson.append("{\n" +
                "  \"version\": \"V2.8.0\",\n" +
                "  \"trackConfig\": {\n" +
                "    \"id\": \"water_mark\",\n" +
                "    \"name\": \"water_mark\",\n" +
                "    \"mediaTracks\": [\n" +
                "      {\n" +
                "        \"mediaSegments\": [\n" +
                "          {\n" +
                "            \"type\": \"watermark\",\n" +
                "            \"scaleType\": \"adaptive_tl\",\n" +
                "            \"effectConfigKey\": \"effectAlpha\",\n" +
                "            \"shaderConfigKey\": \"shaderSticker\"\n" +
                "          }\n" +
                "        ]\n" +
                "      }\n" +
                "    ],\n" +
                "    \"shaderConfigMapDebug\": {\n" +
                "      \"shaderSticker\": {\n" +
                "        \"fragmentShader\": \"defaultSticker\",\n" +
                "        \"textures\": [\n" +
                "          {\n" +
                "            \"type\": \"image\",\n" +
                "            \"x\" : " + padding + ",\n" +
                "            \"y\" : " + padding + ",\n" +
                "            \"width\" : " + watermarkWidth + ",\n" +
                "            \"height\" : " + watermarkHeight + ",\n" +
                "            \"path\": \"/flow_watermark_" + watermarkId + ".png\"\n" +
                "          }\n" +
                "        ]\n" +
                "      }\n" +
                "    }\n" +
                "  }\n" +
                "}"
        );

        return templateJson.toString();
    }
}
