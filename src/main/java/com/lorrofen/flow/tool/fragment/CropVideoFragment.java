/*
 * Previews a feed video in a live window and hosts the crop control before the flow moves on to
 * the editor. initView parses the feed data, falls back to the original file path when no local
 * path is set, plays the video if the fragment is visible, binds a crop presenter and sizes the
 * window. Playback stops on pause and stop, replays the clip range on resume, and loops at end of
 * stream.
 */
package com.lorrofen.flow.tool.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lorrofen.flow.R;
import com.lorrofen.flow.common.json.JsonParser;
import com.lorrofen.flow.common.ResourceUtils;
import com.lorrofen.flow.common.ThreadUtils;
import com.lorrofen.flow.common.ThreadUtils2;
import com.lorrofen.flow.commonui.framework.fragment.BaseFragment;
import com.lorrofen.flow.data.model.tool.VideoClipInfoData;
import com.lorrofen.flow.tool.activity.FeedVideoEditActivity;
import com.lorrofen.flow.tool.editor.VideoEditorUtils;
import com.lorrofen.flow.tool.data.SendFeedInfoData;
import com.lorrofen.flow.tool.mvp.model.SendFeedInfoHolder;
import com.lorrofen.flow.tool.mvp.presenter.FeedVideoEditCropPresenter;
import com.lorrofen.flow.tool.mvp.view.FeedVideoEditViewCropView;
import com.lorrofen.flow.utils.ActivityUtils;
import com.meicam.sdk.NvsLiveWindow;
import com.meicam.sdk.NvsStreamingContext;
import com.meicam.sdk.NvsTimeline;

public class CropVideoFragment extends BaseFragment {

    SendFeedInfoData sendFeedInfo;

    @Bind(R.id.live_crop_video)
    NvsLiveWindow nvsLiveWindow;
    @Bind(R.id.layout_video_crop)
    FeedVideoEditViewCropView layoutVideoCrop;
    @Bind(R.id.text_crop_cancel)
    TextView textCropCancel;
    @Bind(R.id.text_crop_complete)
    TextView textCropComplete;

    @Override
    public void onPause() {
        super.onPause();
        VideoEditorUtils.stopPlayback();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (sendFeedInfo != null) {
            // Playback is stopped first so that the range replays from the clip start.
            VideoEditorUtils.stopPlayback();
            Log.d("CropVideoFragment", "onResume: 恢复播放");
            VideoClipInfoData videoClipInfoData = sendFeedInfo.getVideoClipInfoData();
            VideoEditorUtils.playRange(nvsLiveWindow, videoClipInfoData.getStartTime(), getPlayEndTime(videoClipInfoData));
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Before initView, sendFeedInfo is null and nothing happens; after it, becoming visible
        // starts a full load and play.
        if (isVisibleToUser && sendFeedInfo != null) {
            playVideo(sendFeedInfo.getVideoClipInfoData().getVideoLocalPath());
        }
    }


    @Override
    public void onStop() {
        super.onStop();
        VideoEditorUtils.stopPlayback();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_crop_video;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        ButterKnife.bind(this, view);
        // Parsed from the activity intent's key_send_feed_info extra; every later step in this
        // method reads it.
        sendFeedInfo = JsonParser.getInstance().fromJson(getActivity().getIntent().getStringExtra("key_send_feed_info"), SendFeedInfoData.class);
        // 准备播放
        prepareVideoPath(sendFeedInfo);
        // If the fragment is not visible yet, setUserVisibleHint starts playback later instead.
        if (getUserVisibleHint()) {
            playVideo(sendFeedInfo.getVideoClipInfoData().getVideoLocalPath());
        }
        // 设置裁剪 点击监听
        FeedVideoEditCropPresenter cropPresenter = new FeedVideoEditCropPresenter(layoutVideoCrop);
        cropPresenter.bind(new SendFeedInfoHolder(sendFeedInfo));
        cropPresenter.setDuration(0L);

        textCropCancel.setOnClickListener(v -> ActivityUtils.finishActivity(getActivity()));
        textCropComplete.setOnClickListener(v -> {
            // Complete shows a loading state and launches the edit activity with the current feed
            // data; this fragment does not finish itself here.
            showLoading(ResourceUtils.getString(R.string.text_loading));
            FeedVideoEditActivity.launch(view.getContext(), sendFeedInfo);
        });

        // 绑定 NvsLiveWindown 容器的宽高
        bindWindowSize(nvsLiveWindow, sendFeedInfo.getVideoClipInfoData());
    }

    private void bindWindowSize(NvsLiveWindow nvsLiveWindow, VideoClipInfoData videoClipInfoData) {
        ViewGroup.LayoutParams param = nvsLiveWindow.getLayoutParams();
        // The window takes the clip's width and height directly as pixel sizes.
        param.width = videoClipInfoData.getWidth();
        param.height = videoClipInfoData.getHeight();
        nvsLiveWindow.setLayoutParams(param);
    }

    /**
     * videoLocalPath 为空时, 使用原始文件路径
     */
    private void prepareVideoPath(SendFeedInfoData sendFeedInfo) {
        VideoClipInfoData videoClipInfoData = sendFeedInfo.getVideoClipInfoData();
        if (videoClipInfoData != null) {
            String videoLocalPath = videoClipInfoData.getVideoLocalPath();
            // An empty or null local path becomes the origin file path, and a non-empty one is
            // kept. The result is written back into the clip data, so later playVideo calls use
            // the chosen path.
            videoClipInfoData.setVideoLocalPath(TextUtils.isEmpty(videoLocalPath) ? sendFeedInfo.getOriginFilePath() : videoLocalPath);
        }
    }

    private void playVideo(String videoPath) {
        // Only end of stream is handled: it restarts the clip range through ThreadUtils2.post,
        // which loops the preview.
        VideoEditorUtils.setPlaybackCallback(new NvsStreamingContext.PlaybackCallback() {
            @Override
            public void onPlaybackPreloadingCompletion(NvsTimeline timeline) {
            }

            @Override
            public void onPlaybackStopped(NvsTimeline timeline) {
            }

            @Override
            public void onPlaybackEOF(NvsTimeline timeline) {
                VideoClipInfoData videoClipInfoData = sendFeedInfo.getVideoClipInfoData();
                ThreadUtils2.post(() -> VideoEditorUtils.restartPlayback(videoClipInfoData.getStartTime(), getPlayEndTime(videoClipInfoData)));
            }
        });
        // The initial load passes 0 to the full duration, together with the clip data.
        VideoEditorUtils.loadAndPlay(nvsLiveWindow, videoPath, 0L, VideoEditorUtils.getDuration(), sendFeedInfo.getVideoClipInfoData());
    }

    /**
     * A non-positive end time means the clip runs to the end. For example, endTime 0 gives
     * getDuration(), and endTime 8000 gives 8000.
     */
    private long getPlayEndTime(VideoClipInfoData videoClipInfoData) {
        return videoClipInfoData.getEndTime() <= 0L ? VideoEditorUtils.getDuration() : videoClipInfoData.getEndTime();
    }
}
