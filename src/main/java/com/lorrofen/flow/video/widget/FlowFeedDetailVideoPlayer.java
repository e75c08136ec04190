/*
 * Extends a standard video player from an external library into a feed detail player. It binds
 * extra controls from its own control layout, sizes the video container to the screen, and sets
 * the previous/next buttons and a completion view for each UI state the base class switches to.
 * Playback goes through a QQWMultiVideoManager looked up by getKey, so startPlayLogic,
 * getVideoManager, releaseVideos and backFromFull all act on the manager named by keyPrefix plus
 * the play position. startPlayLogic installs a callback wrapper that forwards events to
 * videoCallBack and restarts playback once after an error. cloneParams and resolveFullVideoShow
 * carry selected fields and click handlers over to a fullscreen copy, and onPrepared pauses
 * playback if the hosting tab fragment differs from the one recorded at creation.
 */
package com.lorrofen.flow.video.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import com.lorrofen.flow.R;
import com.lorrofen.flow.common.ContextHolder;
import com.lorrofen.flow.common.ObjectUtils;
import com.lorrofen.flow.common.ThreadUtils2;
import com.lorrofen.flow.common.ViewUtils;
import com.lorrofen.flow.commonui.framework.fragment.BaseFragment;
import com.lorrofen.flow.data.model.statistics.VideoViewStatisticsData;
import com.lorrofen.flow.filterutils.AppResources;
import com.lorrofen.flow.main.activity.MainTabActivity;
import com.lorrofen.flow.statistics.StatisticsReporter;
import com.lorrofen.flow.utils.MediaUtils;
import com.daltanex.videoplayer.QQWMultiVideoManager;
import com.daltanex.videoplayer.VideoBaseManager;
import com.daltanex.videoplayer.listener.SampleCallBack;
import com.daltanex.videoplayer.utils.CommonUtil;
import com.daltanex.videoplayer.utils.QQWVideType;
import com.daltanex.videoplayer.video.StandardFlowVideoPlayer;
import com.daltanex.videoplayer.video.base.FlowBaseVideoPlayer;

/**
 * 信息流详情页的视频播放器<br/>
 * 布局封装<br/>
 */
public class FlowFeedDetailVideoPlayer extends StandardFlowVideoPlayer<FlowFeedDetailVideoPlayer> {
    /**
     * Fragment that MainTabActivity showed when this player was initialised. onPrepared compares
     * it with the fragment current at that moment and pauses playback when they differ or when
     * this one is null.
     */
    private BaseFragment currentPlayerFragment;

    public BaseFragment getCurrentPlayerFragment() {
        return currentPlayerFragment;
    }

    public View getMViewComplete() {
        return viewComplete;
    }

    public ImageView getMVoiceView() {
        return voiceView;
    }

    public ImageView getMLoadingView() {
        return loadingView;
    }

    public View getViewSetting() {
        return viewSetting;
    }

    public VideoSetView getViewSpeed() {
        return viewSpeed;
    }

    public VideoSetView getViewPx() {
        return viewPx;
    }

    public FlowFeedDetailVideoPlayer(Context context) {
        super(context);
    }

    public FlowFeedDetailVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * When false, onSurfaceDestroyed returns false without calling the base implementation, so the
     * base surface handling is skipped.
     */
    public void setNeedReleaseSurface(boolean needReleaseSurface) {
        this.needReleaseSurface = needReleaseSurface;
    }

    /**
     * The flag only decides visibility in the normal, playing, paused and complete states. The
     * preparing, buffering, error, clear and hide-all states hide the button regardless, and
     * setCanLastBtnShow works the same way for the previous button.
     */
    public void setCanNextBtnShow(boolean canNextBtnShow) {
        this.canNextBtnShow = canNextBtnShow;
    }

    public void setCanLastBtnShow(boolean canLastBtnShow) {
        this.canLastBtnShow = canLastBtnShow;
    }

    public String getVideoKey() {
        return videoKey;
    }

    /**
     * The key drives the loading indicator, the preload download and the retry after an error,
     * which sets up the path that MediaUtils.resolveVideoPath derives from it.
     */
    public void setVideoKey(String videoKey) {
        this.videoKey = videoKey;
    }

    public void setFeedId(String feedId) {
        this.feedId = feedId;
    }

    public String getFeedId() {
        return feedId;
    }

    /**
     * Fixed prefix of getKey; no method here changes it.
     */
    public String getKeyPrefix() {
        return keyPrefix;
    }

    public rx.functions.Action1<Void> getOnTouchDoubleUpCallBack() {
        return onTouchDoubleUpCallBack;
    }

    public void setOnTouchDoubleUpCallBack(rx.functions.Action1<Void> onTouchDoubleUpCallBack) {
        this.onTouchDoubleUpCallBack = onTouchDoubleUpCallBack;
    }

    public rx.functions.Action1<Void> getOnClickUiToggleCallBack() {
        return onClickUiToggleCallBack;
    }

    public void setOnClickUiToggleCallBack(rx.functions.Action1<Void> onClickUiToggleCallBack) {
        this.onClickUiToggleCallBack = onClickUiToggleCallBack;
    }

    public void setTouchZoomViewCallback(rx.functions.Action1<View> touchZoomViewCallback) {
        this.touchZoomViewCallback = touchZoomViewCallback;
    }

    public rx.functions.Action1<View> getTouchZoomViewCallback() {
        return touchZoomViewCallback;
    }

    /**
     * Only stored here; startPlayLogic passes it to the video manager after the base start, so a
     * change takes effect on the next start.
     */
    public void setRepeatMode(int repeatMode) {
        this.repeatMode = repeatMode;
    }

    public int getRepeatMode() {
        return repeatMode;
    }

    public void setVideoCallBack(SampleCallBack videoCallBack) {
        this.videoCallBack = videoCallBack;
    }

    public SampleCallBack getVideoCallBack() {
        return videoCallBack;
    }

    /**
     * Overwritten by onVideoSizeChanged whenever a video size with non-zero dimensions is
     * reported.
     */
    public void setScaleWidth(int scaleWidth) {
        this.scaleWidth = scaleWidth;
    }

    public int getScaleWidth() {
        return scaleWidth;
    }

    public void setScaleHeight(int scaleHeight) {
        this.scaleHeight = scaleHeight;
    }

    public int getScaleHeight() {
        return scaleHeight;
    }

    /**
     * changeUiToCompleteShow hands the completion view to this listener, which then decides how to
     * show it; every other state method here only sets that view to GONE.
     */
    public void setOnCompletUiListener(rx.functions.Action1<View> onCompletUiListener) {
        this.onCompletUiListener = onCompletUiListener;
    }

    public rx.functions.Action1<View> getOnCompletUiListener() {
        return onCompletUiListener;
    }

    /**
     * Invoked from the speed control of the fullscreen copy, with the copy as the player argument;
     * cloneParams also copies it to that copy.
     */
    public void setOnSpeedListener(rx.functions.Action2<View, FlowBaseVideoPlayer> onSpeedListener) {
        this.onSpeedListener = onSpeedListener;
    }

    public rx.functions.Action2<View, FlowBaseVideoPlayer> getOnSpeedListener() {
        return onSpeedListener;
    }

    public void setOnPxListener(rx.functions.Action2<View, FlowBaseVideoPlayer> onPxListener) {
        this.onPxListener = onPxListener;
    }

    public rx.functions.Action2<View, FlowBaseVideoPlayer> getOnPxListener() {
        return onPxListener;
    }

    @Override
    protected void init(Context context) {
        // findViewById in bindViews can only find the extra controls once the base init has added
        // the control layout, so bindViews must run after super.init.
        super.init(context);
        bindViews();
        resolveActivityFragment();
    }

    private void bindViews() {
        FlowFeedDetailVideoPlayer videoPlayer = this;
        // The title stays hidden in the inline player; resolveFullVideoShow makes it visible again
        // on the fullscreen copy.
        videoPlayer.mTitleTextView.setVisibility(GONE);
        videoPlayer.viewComplete = findViewById(R.id.view_video_complete);
        videoPlayer.voiceView = (ImageView) findViewById(R.id.volume_state);
        videoPlayer.loadingView = (ImageView) findViewById(R.id.view_loading);
        videoPlayer.viewSetting = findViewById(R.id.view_setting);
        videoPlayer.viewSpeed = (VideoSetView) findViewById(R.id.view_speed);
        videoPlayer.viewPx = (VideoSetView) findViewById(R.id.view_px);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_video_detail_control;
    }

    @Override
    protected int getProgressDialogLayoutId() {
        return R.layout.video_progress_text;
    }

    @Override
    protected void cloneParams(FlowBaseVideoPlayer from, FlowBaseVideoPlayer to) {
        super.cloneParams(from, to);
        // Both players are cast, so both must be FlowFeedDetailVideoPlayer instances. Only these
        // five fields are copied here; feedId, videoCallBack, repeatMode and the surface and
        // statistics flags are not carried over.
        FlowFeedDetailVideoPlayer sf = (FlowFeedDetailVideoPlayer) from;
        FlowFeedDetailVideoPlayer st = (FlowFeedDetailVideoPlayer) to;
        st.onPxListener = sf.onPxListener;
        st.onSpeedListener = sf.onSpeedListener;
        st.videoKey = sf.videoKey;
        st.canLastBtnShow = sf.canLastBtnShow;
        st.canNextBtnShow = sf.canNextBtnShow;
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        super.onStartTrackingTouch(seekBar);
        // Start, previous and next are hidden as soon as the seek bar is dragged.
        setViewShowState(mStartButton, INVISIBLE);
        setViewShowState(mButtonLast, INVISIBLE);
        setViewShowState(mButtonNext, INVISIBLE);
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        super.onStopTrackingTouch(seekBar);
    }

    @Override
    public void onSurfaceUpdated(Surface surface) {
        super.onSurfaceUpdated(surface);
        // The thumbnail cover is hidden once the surface reports an update, and only if it is
        // currently visible.
        if (mThumbImageViewLayout != null && mThumbImageViewLayout.getVisibility() == VISIBLE) {
            mThumbImageViewLayout.setVisibility(INVISIBLE);
        }
    }

    @Override
    public boolean onSurfaceDestroyed(Surface surface) {
        // Returning false here keeps the base class from running its surface release.
        if (!needReleaseSurface) {
            return false;
        }
        return super.onSurfaceDestroyed(surface);
    }

    @Override
    public void onVideoSizeChanged(int width, int height) {
        super.onVideoSizeChanged(width, height);
        int apw = ViewUtils.getAppScreenWidth();
        //根据屏幕纵向横向设置一个参考值
        int aph = 0;
        // Builds a reference box: the full app screen when fullscreen, otherwise the screen width
        // by a height derived from it.
        if (isIfCurrentIsFullscreen()) {
            aph = ViewUtils.getAppScreenHeight();
        } else {
            // Example: apw 1080 gives aph = (int)(1080 / 1.8028846) = 599.
            aph = (int) (apw / 1.8028846f);
        }
        //根据适配原则拿到视频需要的宽高
        if (width != 0 && height != 0) {
            // The ratios are compared as floats, so a video wider than the reference ratio is
            // fitted to the screen width and its height follows the true video ratio.
            if (width * 1.0f / height > apw * 1.0f / aph) {
                // Example: a 2400x1000 video in a 1080 by 599 box has ratio 2.4, which exceeds
                // 1080/599 ≈ 1.803, so the size becomes 1080 by (int)(1080 / 2.4) = 450.
                scaleWidth = apw;
                scaleHeight = (int) (scaleWidth / (width * 1.0f / height));
            } else {
                // The video is no wider than the box, so its height fills the box.
                scaleHeight = aph;
                if (width < height) {
                    // Portrait video keeps its ratio through integer division: 720x1280 at height
                    // 599 gives 599 * 720 / 1280 = 336.
                    scaleWidth = (scaleHeight * width) / height;
                } else {
                    // For landscape video narrower than the box, the width is the truncated
                    // product, raised to at least the screen width. Example: 1920x1080 at height
                    // 599 gives (int)1079.93 = 1079, which is below 1080, so the width becomes
                    // 1080.
                    scaleWidth = (int) (scaleHeight * 1.8028846f) >= apw ? (int) (scaleHeight * 1.8028846f) : apw;
                }
            }
            // The reported size is replaced only by positive results; a zero result keeps the
            // original dimension.
            if (scaleWidth > 0) {
                width = scaleWidth;
            }
            if (scaleHeight > 0) {
                height = scaleHeight;
            }
            //设置视频尺寸
            if (getVideoViewContainer() instanceof RelativeLayout) {
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(width, height);
                layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
                getVideoViewContainer().setLayoutParams(layoutParams);
            } else if (getVideoViewContainer() instanceof FrameLayout) {
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(width, height);
                layoutParams.gravity = Gravity.CENTER;
                getVideoViewContainer().setLayoutParams(layoutParams);
            }
        }
    }

    @Override
    public FlowBaseVideoPlayer startWindowFullscreen(Context context, boolean actionBar, boolean statusBar) {
        return startFullscreenPlayer(context, actionBar, statusBar);
    }

    public FlowFeedDetailVideoPlayer startFullscreenPlayer(Context context, boolean actionBar, boolean statusBar) {
        // The cast assumes the base returns a FlowFeedDetailVideoPlayer; startWindowFullscreen
        // routes through this method, so both paths return the same object.
        return (FlowFeedDetailVideoPlayer) super.startWindowFullscreen(context, actionBar, statusBar);
    }

    @Override
    protected void resolveFullVideoShow(Context context, FlowBaseVideoPlayer fullVideoPlayer, FrameLayout frameLayout) {
        super.resolveFullVideoShow(context, fullVideoPlayer, frameLayout);
        // The fullscreen copy's previous and next buttons call this player's lastListener and
        // nextListener, passing the copy as the player argument.
        fullVideoPlayer.getLastView().setOnClickListener(view -> {
            if (lastListener != null) {
                lastListener.onPlay(view, fullVideoPlayer);
            }
        });
        fullVideoPlayer.getNextView().setOnClickListener(view -> {
            if (nextListener != null) {
                nextListener.onPlay(view, fullVideoPlayer);
            }
        });
        //横竖屏判断和处理
        if (isIfCurrentIsFullscreen()) {
            ((FlowFeedDetailVideoPlayer) fullVideoPlayer).getViewSetting().setVisibility(View.VISIBLE);
            ((FlowFeedDetailVideoPlayer) fullVideoPlayer).getViewSpeed().setOnClickListener(view -> {
                if (onSpeedListener != null) {
                    onSpeedListener.call(view, fullVideoPlayer);
                }
            });
            ((FlowFeedDetailVideoPlayer) fullVideoPlayer).getViewPx().setOnClickListener(view -> {
                if (onPxListener != null) {
                    onPxListener.call(view, fullVideoPlayer);
                }
            });
        } else {
            ((FlowFeedDetailVideoPlayer) fullVideoPlayer).getViewSetting().setVisibility(View.GONE);
        }
        fullVideoPlayer.getTitleTextView().setVisibility(View.VISIBLE);
        fullVideoPlayer.getRightButton().setVisibility(View.GONE);
    }

    @Override
    public void onLoadStart() {
        super.onLoadStart();
        // showLoading posts to the main thread when the load start arrives on another thread.
        showLoading(videoKey);
    }

    @Override
    public void onLoadEnd() {
        super.onLoadEnd();
        hideLoading();
    }

    @Override
    public void onPrepared() {
        super.onPrepared();
        // Playback is unmuted each time preparation finishes.
        getVideoManager().setNeedMute(false);
        // Only a MainTabActivity host is checked; in other hosts playback simply continues. If
        // that activity is finishing, or its current fragment differs from currentPlayerFragment,
        // the video is paused right after being prepared.
        if (CommonUtil.getActivityContext(mContext) instanceof MainTabActivity) {
            MainTabActivity activity = (MainTabActivity) CommonUtil.getActivityContext(mContext);
            if (activity != null && !activity.isFinishing()) {
                BaseFragment frg = activity.getCurrentFragment();
                if (currentPlayerFragment == null || !currentPlayerFragment.equals(frg)) {
                    onVideoPause();
                }
            } else {
                onVideoPause();
            }
        }
    }

    @Override
    public void startPlayLogic() {
        // The order matters: the callback wrapper is installed and every managed video is paused
        // before the base start, and the repeat mode is applied to this key's manager only after
        // it.
        QQWVideType.setShowType(0);
        setupVideoCallBack();
        QQWMultiVideoManager.onPauseAll();
        super.startPlayLogic();
        getVideoManager().setRepeatMode(repeatMode);
    }

    @Override
    public void onVideoResume() {
        super.onVideoResume();
    }

    @Override
    public void onVideoPause() {
        super.onVideoPause();
    }

    @Override
    public void onAutoCompletion() {
        super.onAutoCompletion();
    }

    @Override
    public void onCompletion() {
        super.onCompletion();
    }

    @Override
    protected void onPreload() {
        // Runs only when ObjectUtils.isEmpty2 reports feedId as non-empty. It starts a download of
        // videoKey, then reports VIDEO_COMPLETE followed by VIDEO_FIRST_FRAME_START for the feed,
        // each passing needStatistics.
        if (!ObjectUtils.isEmpty2(feedId)) {
            MediaUtils.downloadVideo(videoKey);
            StatisticsReporter.reportVideoView(feedId, VideoViewStatisticsData.ViewState.VIDEO_COMPLETE, needStatistics);
            StatisticsReporter.reportVideoView(feedId, VideoViewStatisticsData.ViewState.VIDEO_FIRST_FRAME_START, needStatistics);
        }
    }

    @Override
    public QQWMultiVideoManager getVideoManager() {
        // Each call hands the application context to the manager for this key before returning
        // that same manager, so callers never initialise it separately.
        QQWMultiVideoManager.getMultiVideoManager(getKey()).initContext(AppResources.getAppContext());
        return QQWMultiVideoManager.getMultiVideoManager(getKey());
    }

    @Override
    protected void releaseVideos() {
        // Releases only the videos registered under this player's key.
        QQWMultiVideoManager.releaseAllVideos(getKey());
    }

    @Override
    protected void hideAllWidget() {
        // After the base hides its widgets, the previous and next buttons and the completion view
        // are hidden as well.
        super.hideAllWidget();
        setViewShowState(mButtonLast, INVISIBLE);
        setViewShowState(mButtonNext, INVISIBLE);
        setViewShowState(viewComplete, View.GONE);
    }

    @Override
    protected void changeUiToNormal() {
        super.changeUiToNormal();
        setViewShowState(mButtonLast, canLastBtnShow ? VISIBLE : INVISIBLE);
        setViewShowState(mButtonNext, canNextBtnShow ? VISIBLE : INVISIBLE);
        setViewShowState(viewComplete, View.GONE);
    }

    @Override
    protected void changeUiToPreparingShow() {
        super.changeUiToPreparingShow();
        setViewShowState(mButtonLast, INVISIBLE);
        setViewShowState(mButtonNext, INVISIBLE);
        setViewShowState(viewComplete, View.GONE);
    }

    @Override
    protected void changeUiToPlayingBufferingShow() {
        super.changeUiToPlayingBufferingShow();
        setViewShowState(mButtonLast, INVISIBLE);
        setViewShowState(mButtonNext, INVISIBLE);
        setViewShowState(viewComplete, View.GONE);
    }

    @Override
    protected void changeUiToPlayingShow() {
        super.changeUiToPlayingShow();
        setViewShowState(mButtonLast, canLastBtnShow ? VISIBLE : INVISIBLE);
        setViewShowState(mButtonNext, canNextBtnShow ? VISIBLE : INVISIBLE);
        setViewShowState(viewComplete, View.GONE);
    }

    @Override
    protected void changeUiToPauseShow() {
        // Unlike the other states, the pause state leaves the completion view as it is.
        super.changeUiToPauseShow();
        setViewShowState(mButtonLast, canLastBtnShow ? VISIBLE : INVISIBLE);
        setViewShowState(mButtonNext, canNextBtnShow ? VISIBLE : INVISIBLE);
    }

    @Override
    protected void changeUiToCompleteShow() {
        super.changeUiToCompleteShow();
        setViewShowState(mButtonLast, canLastBtnShow ? VISIBLE : INVISIBLE);
        setViewShowState(mButtonNext, canNextBtnShow ? VISIBLE : INVISIBLE);
        if (onCompletUiListener != null) {
            onCompletUiListener.call(viewComplete);
        }
    }

    @Override
    protected void changeUiToCompleteClear() {
        super.changeUiToCompleteClear();
        setViewShowState(viewComplete, View.GONE);
    }

    @Override
    protected void changeUiToError() {
        super.changeUiToError();
        setViewShowState(mButtonLast, INVISIBLE);
        setViewShowState(mButtonNext, INVISIBLE);
        setViewShowState(viewComplete, View.GONE);
    }

    @Override
    protected void changeUiToClear() {
        super.changeUiToClear();
        setViewShowState(mButtonLast, INVISIBLE);
        setViewShowState(mButtonNext, INVISIBLE);
        setViewShowState(viewComplete, View.GONE);
    }

    /**
     * Called from every startPlayLogic, so each start installs a fresh wrapper. retriedAfterError
     * lives on the player, not on the wrapper, so it survives that replacement.
     */
    private void setupVideoCallBack() {
        setVideoAllCallBack(new SampleCallBack() {
            @Override
            public void onStartPrepared(String url, Object... objects) {
                super.onStartPrepared(url, objects);
                if (videoCallBack != null) {
                    videoCallBack.onStartPrepared(url, objects);
                }
            }

            @Override
            public void onPrepared(String url, Object... objects) {
                // Clearing the flag re-arms the single automatic retry for the next error.
                retriedAfterError = false;
                if (videoCallBack != null) {
                    videoCallBack.onPrepared(url, objects);
                }
            }

            @Override
            public void onPlayError(String url, Object... objects) {
                super.onPlayError(url, objects);
                // On a playback error, the same videoKey is set up again and restarted once, until
                // it is prepared, before the outer callback is told about the error.
                if (!retriedAfterError) {
                    // Example: a first error sets the flag and restarts playback; a second error
                    // before onPrepared skips the restart and only forwards the error. Because
                    // startPlayLogic calls setupVideoCallBack, the restart replaces this wrapper.
                    retriedAfterError = true;
                    FlowFeedDetailVideoPlayer.this.setUp(MediaUtils.resolveVideoPath(videoKey));
                    FlowFeedDetailVideoPlayer.this.startPlayLogic();
                }
                if (videoCallBack != null) {
                    videoCallBack.onPlayError(url, objects);
                }
            }

            @Override
            public void onQuitFullscreen(String url, Object... objects) {
                super.onQuitFullscreen(url, objects);
                if (videoCallBack != null) {
                    videoCallBack.onQuitFullscreen(url, objects);
                }
            }

            @Override
            public void onEnterFullscreen(String url, Object... objects) {
                super.onEnterFullscreen(url, objects);
                if (videoCallBack != null) {
                    videoCallBack.onEnterFullscreen(url, objects);
                }
            }

            @Override
            public void onAutoComplete(String url, Object... objects) {
                super.onAutoComplete(url, objects);
                if (videoCallBack != null) {
                    videoCallBack.onAutoComplete(url, objects);
                }
            }
        });
    }

    //加载动画
    private void showLoading(final String path) {
        // Each show loads a new animation from R.anim.video_loading with a linear interpolator.
        if (ThreadUtils2.isMainThread()) {
            loadingView.startAnimation(createLoadingAnimation());
            loadingView.setVisibility(View.VISIBLE);
        } else {
            ThreadUtils2.post(() -> {
                loadingView.startAnimation(createLoadingAnimation());
                loadingView.setVisibility(View.VISIBLE);
            });
        }
    }

    private void hideLoading() {
        loadingView.clearAnimation();
        loadingView.setVisibility(View.GONE);
    }

    final Animation createLoadingAnimation() {
        Animation loadingAnimation = AnimationUtils.loadAnimation(ContextHolder.getContext(), R.anim.video_loading);
        loadingAnimation.setInterpolator(new LinearInterpolator());
        return loadingAnimation;
    }

    /**
     * Example: a play position of 3 gives "FlowVideoPlayer3", so players at different positions
     * use separate managers.
     */
    public String getKey() {
        return keyPrefix + getPlayPosition();
    }

    //记录创建时 MainTabActivity 当前显示的 Fragment
    private void resolveActivityFragment() {
        // Runs once, from init. If the host is a finishing MainTabActivity, currentPlayerFragment
        // stays null, and onPrepared then pauses every time.
        if (CommonUtil.getActivityContext(mContext) instanceof MainTabActivity) {
            MainTabActivity activity = (MainTabActivity) CommonUtil.getActivityContext(mContext);
            if (activity != null && !activity.isFinishing()) {
                currentPlayerFragment = activity.getCurrentFragment();
            }
        }
    }

    @Override
    public boolean backFromFull(Context context) {
        // Leaves fullscreen only for the manager registered under this player's key.
        return QQWMultiVideoManager.backFromWindowFull(context, getKey());
    }

    @Override
    protected void clearFullscreenLayout() {
        // Does nothing until the fullscreen animation has ended.
        if (mFullAnimEnd) {
            mIfCurrentIsFullscreen = false;
            int delay = 0;
            if (mOrientationUtils != null) {
                // The wait before backToNormal comes from backToProtVideo, and the orientation
                // helper is disabled, released and dropped afterwards.
                delay = mOrientationUtils.backToProtVideo();
                mOrientationUtils.setEnable(false);
                if (mOrientationUtils != null) {
                    mOrientationUtils.releaseListener();
                    mOrientationUtils = null;
                }
            }
            // Without the fullscreen animation, backToNormal runs at once.
            if (!mShowFullAnimation) {
                delay = 0;
            }
            ViewGroup vp = (ViewGroup) CommonUtil.scanForActivity(getContext()).findViewById(android.R.id.content);
            // The fullscreen view is found in the activity content by getFullId and cast to this
            // class, so it must be a FlowFeedDetailVideoPlayer; its fullscreen flag is cleared
            // before backToNormal runs.
            final View oldF = vp.findViewById(getFullId());
            if (oldF != null) {
                FlowFeedDetailVideoPlayer gsy = (FlowFeedDetailVideoPlayer) oldF;
                gsy.mIfCurrentIsFullscreen = false;
            }
            if (delay == 0) {
                backToNormal();
            } else {
                postDelayed(() -> backToNormal(), delay);
            }
        }
    }

    public ImageView getVoiceView() {
        return voiceView;
    }

    /**
     * Package-private; cloneParams copies it to the fullscreen copy, where it drives loading and
     * the error retry.
     */
    String videoKey;
    private String feedId;
    private View viewComplete;
    private ImageView voiceView;
    /**
     * Touched both directly and from the runnable that showLoading posts to the main thread.
     */
    ImageView loadingView;
    private View viewSetting;
    private VideoSetView viewSpeed, viewPx;
    /**
     * 是否要显示下一个按钮<br/>
     */
    private boolean canNextBtnShow = true;

    /**
     * 是否要显示上一个按钮<br/>
     */
    private boolean canLastBtnShow = true;

    /**
     * 是否在onSurfaceDestroyed()方法中释放Surface
     */
    private boolean needReleaseSurface = true;

    private SampleCallBack videoCallBack;

    /**
     * Set on the first playback error and cleared on prepared, which allows one automatic restart
     * per successful preparation.
     */
    private boolean retriedAfterError;

    private rx.functions.Action1<View> touchZoomViewCallback;

    /**
     * Last computed container size; it also stays readable through the getters after a size
     * change.
     */
    private int scaleWidth;
    private int scaleHeight;

    rx.functions.Action2<View, FlowBaseVideoPlayer> onSpeedListener;
    rx.functions.Action2<View, FlowBaseVideoPlayer> onPxListener;
    rx.functions.Action1<Void> onTouchDoubleUpCallBack;

    rx.functions.Action1<Void> onClickUiToggleCallBack;

    private String keyPrefix = "FlowVideoPlayer";
    // 上传视频信息统计
    private boolean needStatistics = true;
    /**************************************** 完成布局 ****************************************/

    private rx.functions.Action1<View> onCompletUiListener;

    /*************************************** 视频播放其他属性 ***************************************/
    // 实现往复播放或者单次播放
    private int repeatMode = VideoBaseManager.RepeatMode.REPEAT_MODE_ONE.getType();
}
