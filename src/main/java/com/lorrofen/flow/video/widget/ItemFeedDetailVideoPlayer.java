/*
 * Feed-detail video player widget built on the library's standard player. It hides most stock
 * controls and drives its own play/pause icon, loading spinner, bottom time bar and completion
 * view from the player's state-change hooks. Playback goes through a manager looked up by the key
 * from getKey, so getVideoManager, releaseVideos and backFromFull all address the same manager.
 * startPlayLogic installs a callback that reports view statistics for feedId, retries once from
 * videoKey on error and forwards events to videoCallBack. onVideoSizeChanged fits the video into
 * the feed's maximum box and resizes the render view and container to match.
 */
package com.lorrofen.flow.video.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorrofen.flow.R;
import com.lorrofen.flow.common.ContextHolder;
import com.lorrofen.flow.common.FormatUtils;
import com.lorrofen.flow.common.ObjectUtils;
import com.lorrofen.flow.common.ResourceUtils;
import com.lorrofen.flow.common.ThreadUtils2;
import com.lorrofen.flow.common.TimeFormatUtils;
import com.lorrofen.flow.commonui.framework.fragment.BaseFragment;
import com.lorrofen.flow.data.model.statistics.VideoViewStatisticsData;
import com.lorrofen.flow.filterutils.AppResources;
import com.lorrofen.flow.main.activity.MainTabActivity;
import com.lorrofen.flow.statistics.StatisticsReporter;
import com.lorrofen.flow.utils.FeedViewUtils;
import com.lorrofen.flow.utils.MediaUtils;
import com.daltanex.videoplayer.QQWMultiVideoManager;
import com.daltanex.videoplayer.VideoBaseManager;
import com.daltanex.videoplayer.listener.SampleCallBack;
import com.daltanex.videoplayer.utils.CommonUtil;
import com.daltanex.videoplayer.utils.QQWVideType;
import com.daltanex.videoplayer.video.StandardFlowVideoPlayer;
import com.daltanex.videoplayer.video.base.FlowBaseVideoPlayer;

import lombok.Setter;
import rx.functions.Action1;

/**
 * 视频控件
 */
public class ItemFeedDetailVideoPlayer extends StandardFlowVideoPlayer<ItemFeedDetailVideoPlayer> {

    /**
     * Source identifier for this video: resolved again by MediaUtils.resolveVideoPath on retry,
     * passed to MediaUtils.downloadVideo in onPreload, and copied to the fullscreen clone by
     * cloneParams.
     */
    String videoKey;
    String feedId; //用于统计播放视频数据
    /**
     * When false, onSurfaceDestroyed returns false straight away and the parent's handling is
     * skipped.
     */
    @Setter
    private boolean needReleaseSurface = true;
    ImageView loadingView;
    ImageView controlStatusView;
    /**
     * Called with null from touchDoubleUp, before mDoubleClick is set.
     */
    Action1<Void> onTouchDoubleUpCallBack;
    Action1<Void> onClickUiToggleCallBack;
    /**
     * Called with this player after every touch on the control view, once the gesture detector and
     * the parent have handled it.
     */
    Action1<View> touchZoomViewCallback;
    private ImageView voiceView;
    /**
     * Captured once by bindFragment during init; onPrepared compares it with the activity's
     * current fragment.
     */
    private BaseFragment baseFragment;//该视频所在fragment
    private View completeView; //播放完成要显示得layout
    @Setter
    private int scaleWidth; //动态调整后得videoview宽高
    @Setter
    private int scaleHeight;
    @Setter
    private Action1<View> onCompleteUiListener;

    @Setter
    private Action1<Boolean> onCompletionListener;
    private RelativeLayout bottomStatusLayout;
    private TextView timeTextView;
    @Setter
    private boolean hideCenterPlayButton;

    /**
     * Passed to every StatisticsReporter call here; this class never changes it.
     */
    boolean statisticsEnabled = true; //视频统计数据开关
    @Setter
    SampleCallBack videoCallBack;
    @Setter
    private int repeatMode = VideoBaseManager.RepeatMode.REPEAT_MODE_ONE.getType();
    /**
     * Set by the first playback error and cleared when the source is prepared, which allows at
     * most one automatic retry per prepared cycle.
     */
    private boolean retriedAfterError;

    public ItemFeedDetailVideoPlayer(Context context) {
        super(context);
    }

    public ItemFeedDetailVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public String getVideoKey() {
        return videoKey;
    }

    public void setVideoKey(String videoKey) {
        this.videoKey = videoKey;
    }

    public void setFeedId(String feedId) {
        this.feedId = feedId;
    }


    public Action1<Void> getOnTouchDoubleUpCallBack() {
        return onTouchDoubleUpCallBack;
    }

    public void setOnTouchDoubleUpCallBack(Action1<Void> onTouchDoubleUpCallBack) {
        this.onTouchDoubleUpCallBack = onTouchDoubleUpCallBack;
    }


    public Action1<Void> getOnClickUiToggleCallBack() {
        return onClickUiToggleCallBack;
    }

    public void setOnClickUiToggleCallBack(Action1<Void> onClickUiToggleCallBack) {
        this.onClickUiToggleCallBack = onClickUiToggleCallBack;
    }

    public void setTouchZoomViewCallback(Action1<View> touchZoomViewCallback) {
        this.touchZoomViewCallback = touchZoomViewCallback;
    }

    @Override
    protected void init(Context context) {
        // super.init runs first; initViews and the touch listener below then read inherited view
        // fields such as mTotalTimeTextView and mControlView.
        super.init(context);
        initViews();
        bindFragment();
        // 手势交给 gestureDetector 和父类处理后，再通知缩放回调
        mControlView.setOnTouchListener((v, event) -> {
            gestureDetector.onTouchEvent(event);
            super.onTouch(v, event);
            if (touchZoomViewCallback != null) {
                touchZoomViewCallback.call(this);
            }
            // Returning true marks every touch on the control view as consumed.
            return true;
        });
    }


    /**
     * Hides the stock title, time texts, next/last buttons, the completion view and the volume
     * icon, and looks up the custom views used by the state hooks.
     */
    private void initViews() {
        mTotalTimeTextView.setVisibility(GONE);
        mTitleTextView.setVisibility(GONE);
        mCurrentTimeTextView.setVisibility(GONE);
        completeView = findViewById(R.id.view_video_complete);
        completeView.setVisibility(GONE);
        voiceView = findViewById(R.id.volume_state);
        voiceView.setVisibility(GONE);
        loadingView = findViewById(R.id.view_loading);
        mButtonNext.setVisibility(GONE);
        mButtonLast.setVisibility(GONE);
        bottomStatusLayout = (RelativeLayout) findViewById(R.id.layout_bottom_video_status);
        controlStatusView = (ImageView) findViewById(R.id.image_video_control_status);
        timeTextView = (TextView) findViewById(R.id.text_current_and_total_time);
        // 1000 ms is the interval given to the throttled click listener on the play/pause icon.
        FeedViewUtils.setIntervalClickListener(controlStatusView, 1000L, aVoid -> {
            // The icon is chosen from the state before togglePlay runs: playing becomes paused, so
            // the pause icon is set here; the completed and error states keep their current image.
            switch (mCurrentState) {
                case CURRENT_STATE_PLAYING:
                    controlStatusView.setImageResource(R.drawable.icon_item_detail_pause);
                    break;
                case CURRENT_STATE_AUTO_COMPLETE:
                case CURRENT_STATE_ERROR:
                    break;
                default:
                    controlStatusView.setImageResource(R.drawable.icon_item_detail_play);
                    break;
            }
            togglePlay();
        });

    }

    @Override
    public int getLayoutId() {
        return R.layout.item_feed_detai_video_feed;
    }


    @Override
    protected void touchDoubleUp() {
        if (onTouchDoubleUpCallBack != null) {
            onTouchDoubleUpCallBack.call(null);
        }
        // Set after the callback runs, so the callback sees the previous flag value.
        mDoubleClick = true;
    }

    @Override
    protected void onVolumeSlide(final float percent, int newVolume) {
        // Volume and brightness swipes act only in fullscreen; inline they are ignored.
        if (isIfCurrentIsFullscreen()) {
            super.onVolumeSlide(percent, newVolume);
        }
    }

    @Override
    protected void onBrightnessSlide(float percent) {
        if (isIfCurrentIsFullscreen()) {
            super.onBrightnessSlide(percent);
        }
    }

    @Override
    protected int getProgressDialogLayoutId() {
        return R.layout.video_progress_text;
    }

    @Override
    protected void resolveFullVideoShow(Context context, final FlowBaseVideoPlayer flowVideoPlayer,
                                        FrameLayout frameLayout) {
        super.resolveFullVideoShow(context, flowVideoPlayer, frameLayout);
        // The fullscreen copy shows its title even though initViews hides it on the inline player.
        flowVideoPlayer.getTitleTextView().setVisibility(View.VISIBLE);
    }

    @Override
    protected void cloneParams(FlowBaseVideoPlayer from, FlowBaseVideoPlayer to) {
        super.cloneParams(from, to);
        // Both casts require the two players to be of this class. Only videoKey is copied beyond
        // the parent's parameters, so feedId and the callbacks are not set on the clone.
        ItemFeedDetailVideoPlayer sf = (ItemFeedDetailVideoPlayer) from;
        ItemFeedDetailVideoPlayer st = (ItemFeedDetailVideoPlayer) to;
        st.videoKey = sf.videoKey;
    }

    @Override
    public void onSurfaceUpdated(Surface surface) {
        super.onSurfaceUpdated(surface);
        // Once a surface update arrives, the thumbnail is set INVISIBLE, so it stops covering the
        // video but keeps its layout space.
        if (mThumbImageViewLayout != null && mThumbImageViewLayout.getVisibility() == VISIBLE) {
            mThumbImageViewLayout.setVisibility(INVISIBLE);
        }
    }

    @Override
    public boolean onSurfaceDestroyed(Surface surface) {
        // Short-circuits: with needReleaseSurface false the parent is never called.
        return needReleaseSurface && super.onSurfaceDestroyed(surface);
    }

    @Override
    public void onVideoSizeChanged(int width, int height) {
        super.onVideoSizeChanged(width, height);
        int visibleHeight = FeedViewUtils.getMaxVideoWidth();
        int feedHeight = FeedViewUtils.getMaxVideoHeight();
        // Zero sizes return after the parent call but before any resize, which avoids dividing by
        // zero below.
        if (width == 0 || height == 0) {
            return;
        }
        // Compares aspect ratios to choose which side to fill. With a 1080x1440 box, a 1920x1080
        // video (1.78 > 0.75) gets width 1080 and height 1080*1080/1920 = 607. A 720x1280 video
        // (0.56) gets height 1440 and width 1440*720/1280 = 810. Integer division rounds down.
        if (((float) width / height > ((float) visibleHeight / feedHeight))) { //长视频
            scaleWidth = visibleHeight;
            scaleHeight = scaleWidth * height / width;
        } else
            //正常视频
        {
            scaleHeight = feedHeight;
            scaleWidth = scaleHeight * width / height;
        }
        // If the box sizes are zero or negative, the result falls back to the video's own size.
        if (scaleWidth <= 0) {
            scaleWidth = width;
        }
        if (scaleHeight <= 0) {
            scaleHeight = height;
        }
        // The render view is resized only when it is a TextureView.
        if (mTextureView != null && mTextureView.getShowView() instanceof TextureView) {
            ViewGroup.LayoutParams viewLayoutParams = mTextureView.getShowView().getLayoutParams();
            viewLayoutParams.width = scaleWidth;
            viewLayoutParams.height = scaleHeight;
            mTextureView.getShowView().setLayoutParams(viewLayoutParams);
        }
        // The params class is chosen by the container's own type, and new params replace the old
        // ones, so earlier margins or rules are dropped. Any other container type keeps its size.
        if (getVideoViewContainer() instanceof RelativeLayout) {
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(scaleWidth, scaleHeight);
            lp.addRule(RelativeLayout.CENTER_IN_PARENT);
            getVideoViewContainer().setLayoutParams(lp);
        } else if (getVideoViewContainer() instanceof FrameLayout) {
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(scaleWidth, scaleHeight);
            lp.gravity = Gravity.CENTER;
            getVideoViewContainer().setLayoutParams(lp);
        }
    }


    @Override
    public void onLoadStart() {
        super.onLoadStart();
        // Shows the spinner; onLoadEnd below hides it again.
        startLoadingAnimation(videoKey);//加载转动动画
    }

    @Override
    public void onLoadEnd() {
        super.onLoadEnd();
        hideLoading();
    }

    @Override
    public void onPrepared() {
        super.onPrepared();

        // Pauses right after preparing if the host MainTabActivity is gone or finishing, or its
        // current fragment is not the one bound at init. A null baseFragment therefore always
        // pauses. Outside MainTabActivity nothing is paused.
        boolean ifStop = false;
        if (CommonUtil.getActivityContext(mContext) instanceof MainTabActivity) {
            MainTabActivity mainTabActivity = (MainTabActivity) CommonUtil.getActivityContext(mContext);
            if (mainTabActivity == null || mainTabActivity.isFinishing()) {
                ifStop = true;
            } else {
                BaseFragment fragment = mainTabActivity.getCurrentFragment();

                if (baseFragment == null || !baseFragment.equals(fragment)) {
                    ifStop = true;
                }
            }
        }

        if (ifStop) {
            onVideoPause();
        }
    }

    @Override
    public void startPlayLogic() {
        QQWVideType.setShowType(0);
        // A fresh callback is installed on each start, and other managed players are paused before
        // this one starts.
        setupCallbacks();
        QQWMultiVideoManager.onPauseAll();
        // From the paused state playback resumes instead of starting over.
        if (mCurrentState == CURRENT_STATE_PAUSE) {
            onVideoResume();
        } else {
            super.startPlayLogic();
        }
        // Applied after starting, to the manager resolved through getKey.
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
        // Runs only for a non-empty feedId. Order: completion listener, download of videoKey, then
        // VIDEO_COMPLETE followed by VIDEO_FIRST_FRAME_START.
        if (!ObjectUtils.isEmpty2(feedId)) {
            if (onCompletionListener != null) {
                onCompletionListener.call(true);
            }
            MediaUtils.downloadVideo(videoKey);
            StatisticsReporter.reportVideoView(feedId, VideoViewStatisticsData.ViewState.VIDEO_COMPLETE, statisticsEnabled);
            StatisticsReporter.reportVideoView(feedId, VideoViewStatisticsData.ViewState.VIDEO_FIRST_FRAME_START, statisticsEnabled);
        }
    }

    @Override
    protected void clearFullscreenLayout() {
        // Does nothing while the fullscreen animation has not ended.
        if (!mFullAnimEnd) {
            return;
        }

        mIfCurrentIsFullscreen = false;

        int delay = 0;
        if (mOrientationUtils != null) {
            // The delay returned for going back to portrait is used only when the fullscreen
            // animation is on; otherwise it is reset to zero.
            delay = mOrientationUtils.backToProtVideo();
            mOrientationUtils.setEnable(false);
            if (mOrientationUtils != null) {
                mOrientationUtils.releaseListener();
                mOrientationUtils = null;
            }
        }
        if (!mShowFullAnimation) {
            delay = 0;
        }
        // Looks up the fullscreen view by getFullId in the activity's content root and clears its
        // fullscreen flag. The cast requires that view to be of this class.
        ViewGroup vp = (ViewGroup) (CommonUtil.scanForActivity(getContext())).findViewById(Window.ID_ANDROID_CONTENT);
        final View full = vp.findViewById(getFullId());
        if (full != null) {
            ItemFeedDetailVideoPlayer sampleVideo = (ItemFeedDetailVideoPlayer) full;
            sampleVideo.mIfCurrentIsFullscreen = false;
        }

        // A zero delay restores the normal layout at once; otherwise backToNormal is posted on
        // this view after the delay.
        if (delay == 0) {
            backToNormal();
        } else {
            postDelayed(() -> backToNormal(), delay);
        }

    }

    @Override
    public QQWMultiVideoManager getVideoManager() {
        // The manager's context is set to the application context on every call, before the same
        // keyed manager is returned.
        QQWMultiVideoManager.getMultiVideoManager(getKey()).initContext(AppResources.getAppContext());
        return QQWMultiVideoManager.getMultiVideoManager(getKey());
    }

    @Override
    protected void releaseVideos() {
        // Releases only the videos of the manager for this player's key.
        QQWMultiVideoManager.releaseAllVideos(getKey());
    }

    @Override
    protected void hideAllWidget() {
        super.hideAllWidget();
        // Also hides the bottom status bar, which the parent does not know about.
        setViewShowState(bottomStatusLayout, GONE);
    }

    @Override
    protected void changeUiToNormal() {
        super.changeUiToNormal();
    }

    @Override
    protected void changeUiToPreparingShow() {
        super.changeUiToPreparingShow();
        // The completion view is hidden when preparing, buffering, playing, on error and on
        // complete-clear; only onCompleteUiListener can show it.
        setViewShowState(completeView, GONE);
        setViewShowState(bottomStatusLayout, VISIBLE);
    }

    @Override
    protected void changeUiToPlayingBufferingShow() {
        super.changeUiToPlayingBufferingShow();
        setViewShowState(completeView, GONE);
    }

    @Override
    protected void changeUiToPlayingShow() {
        super.changeUiToPlayingShow();
        setViewShowState(completeView, GONE);
        setViewShowState(bottomStatusLayout, VISIBLE);
    }

    @Override
    protected void changeUiToPauseShow() {
        super.changeUiToPauseShow();
    }

    @Override
    protected void changeUiToCompleteShow() {
        // completeView is not made visible here; showing it is left to onCompleteUiListener.
        super.changeUiToCompleteShow();
        if (onCompleteUiListener != null) {
            onCompleteUiListener.call(completeView);
        }
    }

    @Override
    protected void changeUiToCompleteClear() {
        super.changeUiToCompleteClear();
        setViewShowState(completeView, GONE);
    }

    @Override
    protected void changeUiToError() {
        super.changeUiToError();
        setViewShowState(mButtonLast, INVISIBLE);
        setViewShowState(mButtonNext, INVISIBLE);
        setViewShowState(completeView, GONE);
    }

    @Override
    protected void changeUiToClear() {
        super.changeUiToClear();
        setViewShowState(mButtonLast, INVISIBLE);
        setViewShowState(mButtonNext, INVISIBLE);
        // Clearing the UI also hides the bottom status bar; the preparing and playing hooks make
        // it visible again.
        setViewShowState(bottomStatusLayout, GONE);
    }

    @Override
    protected void updateStartImage() {
        // The parent is not called: only the completed and error states set the replay icon, and
        // every other state leaves the start button's image as it is.
        ImageView imageView = (ImageView) mStartButton;
        switch (mCurrentState) {
            case CURRENT_STATE_AUTO_COMPLETE:
            case CURRENT_STATE_ERROR:
                imageView.setImageResource(R.drawable.icon_video_replay);
                break;
            default:
                break;
        }
    }

    @Override
    protected String getCurTimeText(int currentTime) {
        // Shows the remaining time rather than the elapsed time: a duration of 90000 with
        // currentTime 30000 formats 60000.
        return TimeFormatUtils.formatMinuteSecond(getDuration() - currentTime);
    }


    private void setupCallbacks() {
        setVideoAllCallBack(new SampleCallBack() {
            @Override
            public void onPrepared(String url, Object... objects) {
                retriedAfterError = false;
                // The first-frame event is posted one second later and is reported only if the
                // player is still playing, so a video stopped within that second is not counted.
                ThreadUtils2.postDelayed(() -> {
                    if (ItemFeedDetailVideoPlayer.this.isInPlayingState()) {
                        StatisticsReporter.reportVideoView(feedId,
                                VideoViewStatisticsData.ViewState.VIDEO_FIRST_FRAME_START, statisticsEnabled);
                    }
                }, 1000L);

                if (videoCallBack != null) {
                    videoCallBack.onPrepared(url, objects);
                }
            }

            @Override
            public void onPlayError(String url, Object... objects) {
                // On error the source is set up again from videoKey and started once. If that
                // fails too before the source is prepared, the error is only passed on.
                super.onPlayError(url, objects);
                if (!retriedAfterError) {
                    retriedAfterError = true;
                    // The retry runs startPlayLogic, which installs a new callback; the flag
                    // survives because it is a field on the player.
                    setUp(MediaUtils.resolveVideoPath(videoKey));
                    startPlayLogic();
                }
                // The outer listener is told about every error, whether or not a retry was
                // started.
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


    @Override
    protected void setProgressAndTime(int progress, int secProgress, int currentTime, int totalTime) {
        super.setProgressAndTime(progress, secProgress, currentTime, totalTime);
        // Times are divided by 1000 before formatting, so currentTime 65000 formats 65.
        timeTextView.setText(ResourceUtils.getFormattedString(R.string.text_count_limit, FormatUtils.formatDuration(currentTime / 1000L), FormatUtils.formatDuration(totalTime / 1000L)));
    }


    private void startLoadingAnimation(String url) {
        // The spinner view is changed on the main thread; from any other thread the same steps are
        // posted there.
        if (ThreadUtils2.isMainThread()) {
            loadingView.setVisibility(VISIBLE);
            Animation animation = createLoadingAnimation();
            loadingView.startAnimation(animation);
        } else {
            ThreadUtils2.post(() -> {
                loadingView.setVisibility(VISIBLE);
                loadingView.startAnimation(createLoadingAnimation());
            });
        }
    }


    private void hideLoading() {
        loadingView.clearAnimation();
        loadingView.setVisibility(GONE);
    }

    /**
     * Builds a new animation on each call, with a linear interpolator so it runs at a constant
     * speed.
     */
    final Animation createLoadingAnimation() {
        Animation animation = AnimationUtils.loadAnimation(ContextHolder.getContext(), R.anim.video_loading);
        LinearInterpolator lin = new LinearInterpolator();
        animation.setInterpolator(lin);
        return animation;
    }


    public String getKey() {
        // Position 3 gives "FlowVideoPlayer3"; players with the same play position share one
        // manager.
        return "FlowVideoPlayer" + getPlayPosition();
    }

    private void bindFragment() {
        // Binds only inside a MainTabActivity that is not finishing; otherwise baseFragment stays
        // null.
        if (CommonUtil.getActivityContext(mContext) instanceof MainTabActivity) {
            MainTabActivity mainTabActivity = (MainTabActivity) CommonUtil.getActivityContext(mContext);
            if (mainTabActivity != null && !mainTabActivity.isFinishing()) {
                baseFragment = mainTabActivity.getCurrentFragment();
            }
        }
    }

    @Override
    public boolean backFromFull(Context context) {
        // Leaves window fullscreen through the manager registered under this player's key.
        return QQWMultiVideoManager.backFromWindowFull(context, getKey());
    }

    public ImageView getVoiceView() {
        return voiceView;
    }

    @Override
    public void clickStartIcon() {
        // With hideCenterPlayButton set, the center start button does nothing, while the status
        // icon still toggles playback.
        if (!hideCenterPlayButton) {
            togglePlay();
        }
    }

    final void togglePlay() {
        // Without a URL no state changes.
        if (TextUtils.isEmpty(mUrl)) {
            return;
        }
        // The normal and error states and state 8 start from the beginning, after the network
        // prompt if it applies.
        if ((mCurrentState == CURRENT_STATE_NORMAL || mCurrentState == CURRENT_STATE_ERROR) || (mCurrentState == 8)) {
            if (isShowNetConfirm()) {
                showWifiDialog();
            } else {
                startButtonLogic();
            }
        } else if (mCurrentState == CURRENT_STATE_PLAYING) {
            // A failed pause is only logged. The state still moves to paused, so the UI shows
            // paused.
            try {
                onVideoPause();
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Notifies the click-stop callbacks, choosing the fullscreen or inline variant.
            setStateAndUi(CURRENT_STATE_PAUSE);
            if (mVideoAllCallBack != null && isCurrentMediaListener()) {
                if (mIfCurrentIsFullscreen) {
                    mVideoAllCallBack.onClickStopFullscreen(mOriginUrl, mTitle, this);
                } else {
                    mVideoAllCallBack.onClickStop(mOriginUrl, mTitle, this);
                }
            }
        } else if (mCurrentState == CURRENT_STATE_PAUSE) {
            if (mVideoAllCallBack != null && isCurrentMediaListener()) {
                if (mIfCurrentIsFullscreen) {
                    mVideoAllCallBack.onClickResumeFullscreen(mOriginUrl, mTitle, this);
                } else {
                    mVideoAllCallBack.onClickResume(mOriginUrl, mTitle, this);
                }
            }
            // Arranges a start after preparation when nothing has played yet and none is
            // scheduled; a failed start is only logged, and the state still becomes playing.
            if (!mHadPlay && !mStartAfterPrepared) {
                startAfterPrepared();
            }
            try {
                getVideoManager().start();
            } catch (Exception e) {
                e.printStackTrace();
            }
            setStateAndUi(CURRENT_STATE_PLAYING);
        } else if (mCurrentState == CURRENT_STATE_AUTO_COMPLETE) {
            // A completed video restarts through the start-button logic. Preparing, buffering and
            // any other states fall through with no action.
            startButtonLogic();
        }
    }
}
