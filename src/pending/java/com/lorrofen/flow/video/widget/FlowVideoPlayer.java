/*
 * A feed video player built on StandardFlowVideoPlayer that adds gesture callbacks, a delayed
 * loading spinner, one automatic retry on error, view statistics and pausing when its page is not
 * visible. startPlayLogic is the entry point: it decides whether to show the spinner stored in the
 * view tag, installs a fresh callback for prepare and error events, and pauses all managed videos.
 * It then either resumes a paused player or runs the base start logic. Each player gets a video
 * manager keyed by a prefix plus its play position. onPrepared compares the MainTabActivity's
 * current fragment with the one captured in init and pauses the video when they differ.
 */
package com.lorrofen.flow.video.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;

import com.lorrofen.flow.R;
import com.lorrofen.flow.common.AppContextHolder;
import com.lorrofen.flow.common.FileUtils;
import com.lorrofen.flow.common.FilePaths;
import com.lorrofen.flow.common.HandlerUtils;
import com.lorrofen.flow.common.HashUtils;
import com.lorrofen.flow.common.StringUtils;
import com.lorrofen.flow.commonui.framework.fragment.BaseFragment;
import com.lorrofen.flow.data.model.statistics.VideoViewStatisticsData;
import com.lorrofen.flow.statistics.StatisticsReporter;
import com.lorrofen.flow.main.activity.MainTabActivity;
import com.lorrofen.flow.utils.VideoUrlUtils;
import com.daltanex.videoplayer.QQWMultiVideoManager;
import com.daltanex.videoplayer.utils.CommonUtil;
import com.daltanex.videoplayer.utils.QQWVideType;
import com.daltanex.videoplayer.video.StandardFlowVideoPlayer;
import com.daltanex.videoplayer.video.base.QQWVideoViewBridge;
import com.daltanex.videoplayer.listener.SampleCallBack;

import rx.functions.Action1;

public class FlowVideoPlayer extends StandardFlowVideoPlayer<FlowVideoPlayer> {

    String videoPath;
    Action1<Void> touchDoubleUpCallBack;
    Action1<Void> clickUiToggleCallBack;
    Action1<View> touchZoomViewCallback;

    private BaseFragment currentFragment;

    /**
     * Defaults to true and is read only by onSurfaceDestroyed.
     */
    private boolean needReleaseSurface = true;
    /**
     * Guards the automatic retry in onPlayError. It is set before the retry so that a second error
     * gives up. Each successful prepare clears it, which allows one more retry.
     */
    private boolean playErrorRetried = false;
    /**
     * Joined with the play position in getKey, so players at different positions use separate
     * manager instances; position 3, for example, gives FlowVideoPlayer3.
     */
    private String keyPrefix = "FlowVideoPlayer";
    String feedId;
    /**
     * Forwarded to every statistics report rather than checked here.
     */
    boolean statisticsEnabled = true;

    public FlowVideoPlayer(Context context) {
        super(context);
    }

    public FlowVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public String getVideoPath() {
        return videoPath;
    }

    public void setVideoPath(String videoPath) {
        this.videoPath = videoPath;
    }

    public void setFeedId(String feedId) {
        this.feedId = feedId;
    }



    public Action1<Void> getOnTouchDoubleUpCallBack() {
        return touchDoubleUpCallBack;
    }

    public void setOnTouchDoubleUpCallBack(Action1<Void> touchDoubleUpCallBack) {
        this.touchDoubleUpCallBack = touchDoubleUpCallBack;
    }

    public Action1<Void> getOnClickUiToggleCallBack() {
        return clickUiToggleCallBack;
    }

    public void setOnClickUiToggleCallBack(Action1<Void> clickUiToggleCallBack) {
        this.clickUiToggleCallBack = clickUiToggleCallBack;
    }

    public void setTouchZoomViewCallback(Action1<View> touchZoomViewCallback) {
        this.touchZoomViewCallback = touchZoomViewCallback;
    }

    @Override
    protected void init(Context context) {
        super.init(context);

        //初始化当前 Fragment 对象 因为需要再非可见状态下暂停播放 需要判断 Fragment 对象
        if (CommonUtil.getActivityContext(mContext) instanceof MainTabActivity) {
            // The fragment that is current at construction becomes the baseline for onPrepared. If
            // the activity is finishing, it stays null, and every later prepare under
            // MainTabActivity then pauses.
            MainTabActivity mainTabActivity = (MainTabActivity) CommonUtil.getActivityContext(mContext);
            if (null != mainTabActivity && !mainTabActivity.isFinishing()) {
                currentFragment = mainTabActivity.getCurrentFragment();
            }
        }
        //监听双击与单击
        final GestureDetector gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                if (null != touchDoubleUpCallBack)
                    touchDoubleUpCallBack.call(null);
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                if (null != clickUiToggleCallBack) {
                    clickUiToggleCallBack.call(null);
                }
                return true;
            }
        });

        // The base click listener is cleared and replaced by a touch listener that always returns
        // true. Every touch on the video surface is therefore consumed here, and taps reach the
        // app only through the gesture detector's callbacks.
        mTextureViewContainer.setOnClickListener(null);
        mTextureViewContainer.setOnTouchListener((v, event) -> {
            gestureDetector.onTouchEvent(event);
            // Runs on every touch event, not once per gesture, so a single tap invokes it for both
            // the down and the up event.
            if (null != touchZoomViewCallback) {
                touchZoomViewCallback.call(this);
            }
            return true;
        });

    }

    @Override
    public int getLayoutId() {
        return R.layout.item_video_feed;
    }

    @Override
    public void onSurfaceUpdated(Surface surface) {
        super.onSurfaceUpdated(surface);
        // setViewShowState blocks hiding of the thumbnail, so it is hidden here with setVisibility
        // directly, which bypasses that block.
        if (mThumbImageViewLayout != null && mThumbImageViewLayout.getVisibility() == VISIBLE) {
            mThumbImageViewLayout.setVisibility(View.INVISIBLE);
        }
        hideVideoLoading();
    }

    @Override
    protected void setViewShowState(View view, int visibility) {
        //拦截画面缩略图的隐藏
        if (view == mThumbImageViewLayout && visibility != VISIBLE) {
            return;
        }
        super.setViewShowState(view, visibility);
    }

    @Override
    protected void changeUiToPlayingShow() {
        super.changeUiToPlayingShow();
        hideVideoLoading();
    }

    @Override
    public boolean onSurfaceDestroyed(Surface surface) {
        //needReleaseSurface 为 false 时，在surface销毁时不释放player
        if (needReleaseSurface) {
            return super.onSurfaceDestroyed(surface);
        }
        return false;
    }

    public void setNeedReleaseSurface( boolean needReleaseSurface) {
        if (this.needReleaseSurface != needReleaseSurface)
            this.needReleaseSurface = needReleaseSurface;
    }

    private void hideVideoLoading() {
        ImageView videoLoading = getVideoLoading();
        if (null != videoLoading) {
            videoLoading.setVisibility(View.GONE);
            videoLoading.clearAnimation();
        }
    }

    private ImageView getVideoLoading() {

        // The loading indicator is whatever the owner stored as this view's tag. It must be an
        // ImageView or null, or the cast throws ClassCastException.
        return (ImageView) getTag();
    }

    @Override
    public void startPlayLogic() {

        QQWVideType.setShowType(0);
        String tempVideoUrl = videoPath;
        ImageView videoLoading = getVideoLoading();
        if (null != videoLoading) {
            // 判断缓存和暂停状态
            boolean needShow = !FileUtils.exists(FilePaths.VIDEO_CACHE_DIR + HashUtils.md5(tempVideoUrl) + ".mp4") && !isPlayingOrPause();
            // Any spinner left over from an earlier call is hidden first, so it can appear only
            // through the delayed post below.
            videoLoading.setVisibility(View.GONE);
            if (needShow) {
                HandlerUtils.init();
                HandlerUtils.postDelayed(() -> {
                    // After 1000 ms the spinner appears only if the thumbnail is still visible,
                    // meaning onSurfaceUpdated has not yet hidden it. A video that renders within
                    // one second never shows the spinner.
                    if (mThumbImageViewLayout.getVisibility() == VISIBLE) {
                        videoLoading.setVisibility(View.VISIBLE);
                        Animation animation = AnimationUtils.loadAnimation(AppContextHolder.getContext(), R.anim.video_loading);
                        animation.setInterpolator(new LinearInterpolator());
                        videoLoading.startAnimation(animation);
                    }
                }, 1000);
            }

        }
        // A new callback replaces the previous one on each call, including the retry started from
        // onPlayError. Only the outer playErrorRetried field persists between attempts.
        setVideoAllCallBack(new SampleCallBack() {
            @Override
            public void onPrepared(String url, Object... objects) {
                playErrorRetried = false;
                // The first-frame report waits 1000 ms and is sent only if the player is still in
                // a playing state then, so a video paused right after prepare is not counted.
                HandlerUtils.postDelayed(() -> {
                    if (isInPlayingState()) {
                        StatisticsReporter.reportVideoView(feedId, VideoViewStatisticsData.ViewState.VIDEO_FIRST_FRAME_START, statisticsEnabled);
                    }
                }, 1000);
            }

            @Override
            public void onPlayError(String url, Object... objects) {
                super.onPlayError(url, objects);
                if (playErrorRetried) {
                    return;
                }
                playErrorRetried = true;
                //视频播放错误，重新播放
                FlowVideoPlayer.this.setUp(VideoUrlUtils.toPlayUrl(videoPath));
                FlowVideoPlayer.this.startPlayLogic();
            }
        });
        // Runs before either branch below, so other videos are paused before this one resumes or
        // starts.
        QQWMultiVideoManager.onPauseAll();
        // 5: 暂停状态
        if (mCurrentState == 5) {
            // A paused player resumes instead of going through the base start logic again.
            onVideoResume();
        } else {
            super.startPlayLogic();
        }
    }

    @Override
    protected void onPreload() {
        // A player without a feed id does nothing here. Otherwise it preloads videoPath, then
        // sends a completion report followed by a first-frame report.
        if (!StringUtils.isEmpty(feedId)) {
            VideoUrlUtils.preload(videoPath);
            StatisticsReporter.reportVideoView(feedId, VideoViewStatisticsData.ViewState.VIDEO_COMPLETE, statisticsEnabled);
            StatisticsReporter.reportVideoView(feedId, VideoViewStatisticsData.ViewState.VIDEO_FIRST_FRAME_START, statisticsEnabled);
        }
    }

    @Override
    public QQWVideoViewBridge getVideoManager() {
        // The keyed manager is given the application context on every call before it is returned,
        // so it receives that context rather than this view's context.
        QQWMultiVideoManager.getMultiVideoManager(getKey()).initContext(getContext().getApplicationContext());
        return QQWMultiVideoManager.getMultiVideoManager(getKey());
    }

    @Override
    protected void releaseVideos() {
        QQWMultiVideoManager.releaseAllVideos(getKey());
    }

    public String getKey() {
        // The key changes whenever the play position changes. getVideoManager and releaseVideos
        // reach the same manager only while the position stays the same.
        return keyPrefix + getPlayPosition();
    }

    @Override
    public void onPrepared() {
        super.onPrepared();
        //判断页面是否可见，不可见时暂停视频
        if (CommonUtil.getActivityContext(mContext) instanceof MainTabActivity) {
            MainTabActivity mainTabActivity = (MainTabActivity) CommonUtil.getActivityContext(mContext);
            if (null != mainTabActivity && !mainTabActivity.isFinishing()) {
                BaseFragment mainFragment = mainTabActivity.getCurrentFragment();
                // The page counts as visible only when the activity's current fragment equals the
                // one captured in init. A null on either side counts as not visible.
                boolean isVisible = currentFragment != null && mainFragment != null && currentFragment.equals(mainFragment);
                if (!isVisible) {
                    //不可见暂停
                    onVideoPause();
                }
            } else {
                //MainTabActivity 不存在或已结束
                onVideoPause();
            }
        }
    }
}
