/*
 * A video player view for feed detail screens, built on the library's standard player, with its
 * own layout, a rotating loading indicator, seek-bar highlighting and an optional second
 * thumbnail. Each instance talks to a video manager looked up by a key built from its play
 * position, so several players can hold separate managers. Base-class hooks for load start and
 * end, size changes, first frame, surface updates, progress and playback callbacks are overridden
 * to resize or crop the video container, apply a deferred seek, and forward events to listeners
 * set by callers. When the play tag marks the interaction presenter, the controls are hidden and a
 * countdown of remaining time is shown instead. Preparation start and prepared events also report
 * start and timing statistics.
 */
package com.lorrofen.flow.feed.video;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.lorrofen.flow.R;
import com.lorrofen.flow.common.ContextHolder;
import com.lorrofen.flow.common.ObjectUtils;
import com.lorrofen.flow.common.ThreadUtils2;
import com.lorrofen.flow.common.json.JsonUtils;
import com.lorrofen.flow.data.model.common.SimpleVideoStatisticsEntity;
import com.lorrofen.flow.filterutils.AppResources;
import com.lorrofen.flow.listener.Callback2;
import com.lorrofen.flow.statistics.StatisticsReporter;
import com.lorrofen.flow.statistics.StatisticsType;
import com.lorrofen.flow.tool.utils.GifAutoPlayManager;
import com.lorrofen.flow.utils.FeedViewUtils;
import com.lorrofen.flow.utils.MediaUtils;
import com.daltanex.videoplayer.QQWMultiVideoManager;
import com.daltanex.videoplayer.VideoBaseManager;
import com.daltanex.videoplayer.listener.FlowVideoProgressListener;
import com.daltanex.videoplayer.listener.SampleCallBack;
import com.daltanex.videoplayer.listener.VideoAllCallBack;
import com.daltanex.videoplayer.render.view.QQWTextureView;
import com.daltanex.videoplayer.utils.CommonUtil;
import com.daltanex.videoplayer.video.StandardFlowVideoPlayer;

public class FeedDetailVideoPlayer extends StandardFlowVideoPlayer<FeedDetailVideoPlayer> {

    /**
     * A value of 1 makes updateVideoLayout fill the parent; any other value sizes the container
     * from the video's aspect ratio.
     */
    private int screenType = 0;

    private View surfaceContainer;
    private ViewGroup seekBarContainer;
    private ImageView thumbImage;

    /**
     * Visibility applied to the bottom container and start button in every non-interaction UI
     * state; setMControllerVisible only stores it for the next state change, while
     * setVisibleController also applies it at once.
     */
    private int controllerVisible = View.VISIBLE;
    /**
     * Filled from onVideoSizeChanged only when cropping is off, and read by updateVideoLayout.
     */
    private int videoWidth;
    private int videoHeight;
    private SeekTouchListener seekTouchListener;

    /**
     * Computed from the screen size when cropping is on, or set through the setters; a positive
     * value overrides the raw video size in interaction layout.
     */
    private int scaleWidth;
    private int scaleHeight;
    private boolean cropEnabled = false;

    /**
     * Last size reported by the player whatever the crop setting; addTextureView reads it to
     * decide on the crop transform.
     */
    private int rawVideoWidth;
    private int rawVideoHeight;

    /**
     * Hidden in onSurfaceUpdated, so it covers the player only until the surface receives its
     * first update.
     */
    private ImageView secondThumbnail;
    public void setSecondThumbnail(ImageView secondThumbnail) {
        this.secondThumbnail = secondThumbnail;
    }

    private Callback2<String> startPrepareCallback;
    private String feedId;
    private ImageView voiceView;

    /**
     * Stamped when preparation starts; zero means there is no start to measure from, and
     * onPrepared skips the timing report in that case.
     */
    private long startPlayTime;

    public void setVideoPlayerStateListener(PlayerStateListener playerStateListener) {
        this.playerStateListener = playerStateListener;
    }

    private PlayerStateListener playerStateListener;
    /**
     * Set by setCurrentPosition and consumed once: in startPlayLogic for the interaction
     * presenter, in onLoadEnd otherwise; 0 means no seek is pending.
     */
    private long pendingSeekPosition;

    public void setFeedId(String feedId) {
        this.feedId = feedId;
    }

    private ImageView loadingView;
    private Callback2<String> firstFrameCallback;
    /**
     * Receives the integer error code and the URL that failed.
     */
    private rx.functions.Action2<Integer,String> errorCallback;


    /**
     * Notified last, after the caller's callback and the state listener, when playback completes
     * on its own.
     */
    private VideoCompleteListener completeListener;
    /**
     * Countdown widgets shown only for the interaction presenter; the text holds remaining or
     * total time.
     */
    private LinearLayout loadingVoiceLayout;
    private TextView loadingProgressText;



    public View getLoadingView() {
        return loadingView;
    }

    /**
     * Must run on the main thread, which checkMainThread enforces; each call starts a fresh
     * rotation on the loading view.
     */
    private void startLoading2(String videoKey) {
        ThreadUtils2.checkMainThread();
        loadingView.setVisibility(VISIBLE);
        loadingView.startAnimation(createLoadingAnimation());
    }

    /**
     * Clearing the animation before hiding stops the rotation from continuing on a gone view.
     */
    private void stopLoading(){
        loadingView.clearAnimation();
        loadingView.setVisibility(GONE);
    }

    /**
     * The linear interpolator keeps the rotation at a constant speed instead of easing at the
     * start and end of each cycle.
     */
    private Animation createLoadingAnimation() {
        Animation rotateAnimation = AnimationUtils.loadAnimation(ContextHolder.getContext(), R.anim.video_loading);
        rotateAnimation.setInterpolator(new LinearInterpolator());
        return rotateAnimation;
    }

    /**
     * Sizes the video container inside its parent: full-size centred for screen type 1, otherwise
     * width from the parent and height from the video aspect ratio. For example a parent 1080 wide
     * and a 1920x1080 video give 1080 * (1080 / 1920) = 607 high.
     */
    private void updateVideoLayout() {
        if (1 == screenType) {
            if (getVideoViewContainer().getParent() instanceof RelativeLayout) {
                RelativeLayout.LayoutParams params =
                        new RelativeLayout.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT,
                                ViewGroup.LayoutParams.MATCH_PARENT);
                params.addRule(RelativeLayout.CENTER_IN_PARENT);
                getVideoViewContainer().setLayoutParams(params);
            } else if (getVideoViewContainer().getParent() instanceof FrameLayout) {
                FrameLayout.LayoutParams params =
                        new FrameLayout.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT,
                                ViewGroup.LayoutParams.MATCH_PARENT);
                params.gravity = Gravity.CENTER;
                getVideoViewContainer().setLayoutParams(params);
            }
        } else {
            // Casts the parent to ViewGroup; onVideoSizeChanged checks for a ViewGroup parent
            // before calling here. The float division does not throw on a zero width, and the
            // result is discarded by the check below.
            int listItemWidth = ((ViewGroup)getParent()).getWidth();
            int listItemHeight = (int) (listItemWidth * (videoHeight / (float)videoWidth));

            if(videoWidth != 0 &&videoHeight != 0 ) {
                int finalVideoW = listItemWidth;
                int finalVideoH = listItemHeight;
                // The interaction presenter uses the raw video size, overridden by positive scale
                // values, and also resizes the texture view itself to match.
                if(isInteractionPresenter()) {
                    finalVideoW = videoWidth;
                    finalVideoH = videoHeight;
                    if (scaleWidth > 0) finalVideoW = scaleWidth;
                    if (scaleHeight > 0) finalVideoH = scaleHeight;
                    if (mTextureView != null && mTextureView.getShowView() instanceof TextureView) {
                        ViewGroup.LayoutParams layoutParams = mTextureView.getShowView().getLayoutParams();
                        layoutParams.width = finalVideoW;
                        layoutParams.height = finalVideoH;
                        mTextureView.getShowView().setLayoutParams(layoutParams);
                    }
                }
                // Only RelativeLayout and FrameLayout parents are handled; any other parent leaves
                // the container's layout unchanged.
                if (getVideoViewContainer().getParent() instanceof RelativeLayout) {
                    RelativeLayout.LayoutParams params =
                            new RelativeLayout.LayoutParams(finalVideoW,  finalVideoH);
                    params.addRule(RelativeLayout.CENTER_IN_PARENT);
                    getVideoViewContainer().setLayoutParams(params);
                } else if (getVideoViewContainer().getParent() instanceof FrameLayout) {
                    FrameLayout.LayoutParams params =
                            new FrameLayout.LayoutParams(finalVideoW,  finalVideoH);
                    params.gravity = Gravity.CENTER;
                    getVideoViewContainer().setLayoutParams(params);
                }
            }


        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.view_new_feed_video_player;
    }

    /**
     * Forwards to the manager for this player's key, so it affects only players sharing that key.
     */
    public void setRepeatMode(int repeatMode) {
        getVideoManager().setRepeatMode(repeatMode);
    }

    public interface SeekTouchListener {
        void onSeekStart(SeekBar sb);
        void onSeekStop(SeekBar sb);
    }

    public void setMControllerVisible(int controllerVisible) {
        this.controllerVisible = controllerVisible;
    }

    /**
     * Unlike setMControllerVisible, applies the visibility at once as well as storing it for later
     * state changes.
     */
    public void setVisibleController(int controllerVisible) {
        this.controllerVisible = controllerVisible;
        mBottomContainer.setVisibility(controllerVisible);
        mStartButton.setVisibility(controllerVisible);

    }

    /**
     * Hides or shows both the seek bar and its touch container together.
     */
    public void setProgressBarVisible(int visibility) {
        mProgressBar.setVisibility(visibility);
        seekBarContainer.setVisibility(visibility);
    }

    public void setFullScreenEnable(boolean enable) {
        getFullscreenButton().setVisibility(enable ? VISIBLE : GONE);
    }

    public FeedDetailVideoPlayer(Context context) {
        super(context);
        initViews();
    }

    public FeedDetailVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public FeedDetailVideoPlayer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    /**
     * Receives every touch on the surface container; it cannot consume the event because the
     * wiring listener returns false.
     */
    public interface VideoTouchListener {
        void onTouch2(View v, MotionEvent event);
    }


    private FeedDetailVideoPlayer.VideoTouchListener videoTouchListener;

    /**
     * Progress, prepared and auto-complete events from the wrapped callbacks are forwarded here.
     */
    public interface PlayerStateListener{
        void onProgress2(int progress);
        void onPrepared2();

        void onAutoComplete2();
    }

    interface FullScreenListener {

    }
    private FullScreenListener fullScreenListener;
    public void setMFullScreenListener(FullScreenListener fullScreenListener) {
        this.fullScreenListener = fullScreenListener;
    }

    private int videoDuration;
    /**
     * Seeds the countdown text before any progress arrives; the progress listener later replaces
     * it with the duration the player reports.
     */
    public void setVideoDuration(int videoDuration) {
        this.videoDuration = videoDuration;
    }

    public void setVideoPlayerOnTouchListener(FeedDetailVideoPlayer.VideoTouchListener onTouchListener) {
        this.videoTouchListener = onTouchListener;
    }





    /**
     * Runs at the end of every constructor: binds the layout's views, turns off repeat and
     * looping, wires touch forwarding and loads the seek-bar drawables and heights.
     */
    private void initViews() {
        seekLayout = (LinearLayout) findViewById(R.id.layout_seek_text);
        seekCurrentText = (TextView) findViewById(R.id.textview_seek_current);
        seekTotalText = (TextView) findViewById(R.id.textview_seek_total);
        surfaceContainer = findViewById(R.id.surface_container);
        seekBarContainer = (ViewGroup) findViewById(R.id.layout_seek_progress);
        thumbImage = (ImageView) findViewById(R.id.thumbImage);
        loadingView = (ImageView) findViewById(R.id.view_loading);
        voiceView = (ImageView) findViewById(R.id.volume_state);
        loadingVoiceLayout = (LinearLayout) findViewById(R.id.ll_loaded_voice);
        loadingProgressText = (TextView) findViewById(R.id.tv_loaded_progress);
        loadingVoiceImage = (ImageView) findViewById(R.id.img_load_voice_state);

        getVideoManager().setRepeatMode(VideoBaseManager.RepeatMode.REPEAT_MODE_OFF.getType());

        setLooping( false );

        // Returning false leaves the touch unconsumed, so the view's own touch handling still runs
        // after the listener is notified.
        surfaceContainer.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (null != videoTouchListener) {
                    videoTouchListener.onTouch2(v,event);
                }
                return false;

            }
        });
        // Forwards touches on the larger container to the current seek bar, so a drag anywhere in
        // the container moves it; the seek bar's result decides whether the touch is consumed.
        seekBarContainer.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return mProgressBar.onTouchEvent(event);
            }
        });

        Resources res = getResources();
        this.normalSeekDrawable = res.getDrawable(R.drawable.bg_feed_video_seek);
        this.highlightSeekDrawable = res.getDrawable(R.drawable.bg_feed_video_seek_h);

        this.normalSeekHeight = res.getDimensionPixelSize(R.dimen.feed_video_seekbar_height_default);
        this.lightSeekHeight = res.getDimensionPixelSize(R.dimen.feed_video_seekbar_height_light);

        setSaveCompleteState(true);
        // 默认显示缩略图
        mThumbImageViewLayout.setVisibility(View.VISIBLE);

    }

    /**
     * Inline seek-time widgets that showProgressDialog and dismissProgressDialog use in place of a
     * dialog.
     */
    private LinearLayout seekLayout;
    private TextView seekCurrentText;
    private TextView seekTotalText;

    /**
     * Heights and drawables swap between normal and highlighted while the user drags the seek bar.
     */
    private int normalSeekHeight;
    private int lightSeekHeight;

    private Drawable normalSeekDrawable;
    private Drawable highlightSeekDrawable;

    /**
     * The key passed to the downloader in onPreload and to the loading indicator.
     */
    private String videoKey;

    /**
     * Requests a new layout only when the height actually changes, so repeated calls with the same
     * value cost nothing.
     */
    private void setSeekBarHeight(int height) {
        ViewGroup.LayoutParams lp = mProgressBar.getLayoutParams();
        if (lp.height != height) {
            lp.height = height;
            mProgressBar.setLayoutParams(lp);
        }
    }
    /**
     * Hides the previous bar, adopts the new one and registers this player as its change listener,
     * so the tracking callbacks below fire for it; the container forwarder reads mProgressBar on
     * each touch and reaches the new bar.
     */
    public void setSeekBar(SeekBar seekBar) {
        if (mProgressBar != null) {
            mProgressBar.setVisibility(View.GONE);
        }
        mProgressBar = seekBar;
        mProgressBar.setOnSeekBarChangeListener(this);
    }

    public String getVideoKey() {
        return videoKey;
    }

    public void setVideoKey(String videoKey) {
        this.videoKey = videoKey;
    }
    /**
     * Full-screen exit and release both go through the manager registry using this player's key,
     * not a global instance.
     */
    @Override
    public boolean backFromFull(Context context) {
        return QQWMultiVideoManager.backFromWindowFull(context, getKey());
    }

    @Override
    protected void releaseVideos() {
        QQWMultiVideoManager.releaseAllVideos(getKey());
    }
    @Override
    protected int getProgressDialogLayoutId() {
        return R.layout.video_progress_text;
    }
    /**
     * Last playback position seen in interaction mode; a smaller new position shows that playback
     * restarted.
     */
    private int lastProgress;
    private ImageView loadingVoiceImage;


    /**
     * Does nothing until the full-screen animation has ended. It restores portrait orientation,
     * releases the orientation helper, clears the full-screen flag on the copy found by getFullId,
     * then returns to normal at once or after the orientation delay.
     */
    @Override
    protected void clearFullscreenLayout() {
        if (!mFullAnimEnd) {
            return;
        }
        mIfCurrentIsFullscreen = false;
        int delay = 0;
        if (mOrientationUtils != null) {
            delay = mOrientationUtils.backToProtVideo();
            mOrientationUtils.setEnable(false);
            if (mOrientationUtils != null) {
                mOrientationUtils.releaseListener();
                mOrientationUtils = null;
            }
        }
        // Without the full-screen animation there is nothing to wait for, so the return to normal
        // happens immediately.
        if (!mShowFullAnimation) {
            delay = 0;
        }
        ViewGroup vp = (ViewGroup) (CommonUtil.scanForActivity(getContext())).findViewById(Window.ID_ANDROID_CONTENT);
        final View oldF = vp.findViewById(getFullId());
        if (oldF != null) {
            FeedDetailVideoPlayer gsy = (FeedDetailVideoPlayer) oldF;
            gsy.mIfCurrentIsFullscreen = false;
        }
        if (delay == 0) {
            backToNormal();
        } else {
            postDelayed(() -> backToNormal(), delay);
        }
    }
    /**
     * Calling equals on the literal makes a null play tag give false rather than throw.
     */
    public boolean isInteractionPresenter() {
        return "ItemFeedInteractionVideoContentPresenter".equals(getPlayTag());
    }
    /**
     * 根据当前状态，更改开始按钮的图标
     */
    @Override
    protected void updateStartImage() {
        // The layout's start button must be an ImageView for this cast to succeed.
        ImageView imageView = (ImageView) mStartButton;
        // Playing shows the stop icon, the completed and error states show replay, and every other
        // state shows play.
        switch (mCurrentState) {
            case CURRENT_STATE_PLAYING:
                imageView.setImageResource(R.drawable.icon_vedio_stop_n);
                break;
            case CURRENT_STATE_AUTO_COMPLETE:
            case CURRENT_STATE_ERROR:
                imageView.setImageResource(R.drawable.icon_vedio_replay_n);
                break;
            default:
                imageView.setImageResource(R.drawable.icon_vedio_play_n);
                break;
        }
    }

    /**
     * Shows the seek position inline as "current | total" instead of a dialog and keeps the start
     * button fully opaque while seeking.
     */
    @Override
    protected void showProgressDialog(float deltaX, String seekTime, int seekTimePosition, String totalTime, int totalTimeDuration) {
        seekLayout.setVisibility(View.VISIBLE);
        seekCurrentText.setText(seekTime);
        seekTotalText.setText(" | "+totalTime);


        mStartButton.setAlpha(1f);
    }

    @Override
    protected void dismissProgressDialog() {
        seekLayout.setVisibility(View.INVISIBLE);
    }

    /**
     * Does not call super; it sets the base visibilities and then overrides the bottom container
     * and start button by mode.
     */
    @Override
    protected void changeUiToNormal() {

        setViewShowState(mTopContainer, VISIBLE);
        setViewShowState(mBottomContainer, INVISIBLE);
        setViewShowState(mStartButton, INVISIBLE);
        setViewShowState(mBottomProgressBar, INVISIBLE);

        updateStartImage();

        // Each UI-state override repeats this rule: the interaction presenter hides the controls,
        // other players use the stored controller visibility.
        if (isInteractionPresenter()) {
            mBottomContainer.setVisibility(View.GONE);
            mStartButton.setVisibility(View.GONE);
        }else {
            mBottomContainer.setVisibility(controllerVisible);
            mStartButton.setVisibility(controllerVisible);
        }
    }

    @Override
    protected void changeUiToPreparingShow() {
        super.changeUiToPreparingShow();
        if (isInteractionPresenter()) {
            mBottomContainer.setVisibility(View.GONE);
            mStartButton.setVisibility(View.GONE);
        }else {
            mBottomContainer.setVisibility(controllerVisible);
            mStartButton.setVisibility(controllerVisible);
        }

    }

    /**
     * The interaction presenter applies its pending seek right after playback starts; other
     * players wait for onLoadEnd.
     */
    @Override
    public void startPlayLogic() {
        super.startPlayLogic();
        if (isInteractionPresenter()) {
            loadingProgressText.setText(CommonUtil.stringForTime(videoDuration));
            loadingVoiceLayout.setVisibility(VISIBLE);
        }

        if (isInteractionPresenter() && pendingSeekPosition > 0) {
            seekTo(pendingSeekPosition);
            pendingSeekPosition = 0;

        }
    }

    @Override
    protected void changeUiToPlayingShow() {
        super.changeUiToPlayingShow();
        if (isInteractionPresenter()) {
            mBottomContainer.setVisibility(View.GONE);
            mStartButton.setVisibility(View.GONE);
        }else {
            mBottomContainer.setVisibility(controllerVisible);
            mStartButton.setVisibility(controllerVisible);
        }
    }

    @Override
    protected void changeUiToPauseShow() {
        super.changeUiToPauseShow();

        if (isInteractionPresenter()) {
            mBottomContainer.setVisibility(View.GONE);
            mStartButton.setVisibility(View.GONE);
        }else {
            mBottomContainer.setVisibility(controllerVisible);
            mStartButton.setVisibility(controllerVisible);
        }
    }

    /**
     * Does not call super; it hides the thumbnail and shows loading while buffering during
     * playback.
     */
    @Override
    protected void changeUiToPlayingBufferingShow() {
        setViewShowState(mThumbImageViewLayout, INVISIBLE);
        startLoading();

        if (isInteractionPresenter()) {
            mBottomContainer.setVisibility(View.GONE);
            mStartButton.setVisibility(View.GONE);

        }else {
            mBottomContainer.setVisibility(controllerVisible);
            mStartButton.setVisibility(controllerVisible);
        }
    }

    @Override
    protected void changeUiToCompleteShow() {
        super.changeUiToCompleteShow();

        if (isInteractionPresenter()) {
            mBottomContainer.setVisibility(View.GONE);
            mStartButton.setVisibility(View.GONE);
        }else {
            mBottomContainer.setVisibility(controllerVisible);
            mStartButton.setVisibility(controllerVisible);
        }
    }

    @Override
    public void onVideoResume() {
        super.onVideoResume();

        // With autoplay turned off, the interaction presenter shows its start button again on
        // resume.
        if (!GifAutoPlayManager.INSTANCE.shouldAutoPlay() && isInteractionPresenter()) {
            getStartButton().setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onVideoPause() {
        super.onVideoPause();
        // Pausing hides the countdown, which onLoadStart, onLoadEnd and startPlayLogic show again.
        if (isInteractionPresenter()) {
            loadingVoiceLayout.setVisibility(GONE);
        }
    }

    @Override
    protected void changeUiToError() {
        // For non-interaction players only the bottom container is changed here; the start button
        // keeps what super set.
        super.changeUiToError();
        if (isInteractionPresenter()) {
            mBottomContainer.setVisibility(View.GONE);
            mStartButton.setVisibility(View.GONE);
        }else {
            mBottomContainer.setVisibility(controllerVisible);
        }
    }

    public Callback2<String> getOnFirstFrame() {
        return firstFrameCallback;
    }

    public void setOnFirstFrame(Callback2<String> firstFrame) {
        this.firstFrameCallback = firstFrame;
    }


    @Override
    public void onFirstFrame() {
        // The first-frame callback always receives an empty string.
        super.onFirstFrame();
        if (firstFrameCallback != null) {
            firstFrameCallback.call("");
        }
    }

    public rx.functions.Action2<Integer,String> getOnErrorCallBack() {
        return errorCallback;
    }

    public void setOnErrorCallBack(rx.functions.Action2<Integer,String> errorCallback) {
        this.errorCallback = errorCallback;
    }

    @Override
    public void onSurfaceUpdated(Surface surface) {
        super.onSurfaceUpdated(surface);
        if (secondThumbnail != null) {
            secondThumbnail.setVisibility(GONE);
        }
    }

    /**
     * Downloads the video under videoKey only when ObjectUtils.isEmpty2 reports feedId as not
     * empty.
     */
    @Override
    protected void onPreload() {
        if (!ObjectUtils.isEmpty2(feedId)) {
            MediaUtils.downloadVideo(videoKey);
        }

    }

    @Override
    public void startDismissControlViewTimer() {
        //这里是不需要自动隐藏操作UI的
    }

    /**
     * Left empty to match the disabled timer start above, so there is never a timer to cancel.
     */
    @Override
    protected void cancelDismissControlViewTimer() {
    }

    /**
     * Shows the rotating loader and, for the interaction presenter, the countdown with the known
     * duration.
     */
    @Override
    public void onLoadStart() {
        super.onLoadStart();
        startLoading2(videoKey);
        if (isInteractionPresenter()) {
            loadingProgressText.setText(CommonUtil.stringForTime(videoDuration));
            loadingVoiceLayout.setVisibility(VISIBLE);
        }

    }

    /**
     * Stops the loader and, for non-interaction players, applies a pending seek now that loading
     * is done.
     */
    @Override
    public void onLoadEnd() {
        super.onLoadEnd();
        stopLoading();
        if (isInteractionPresenter()) {
            loadingProgressText.setText(CommonUtil.stringForTime(videoDuration));
            loadingVoiceLayout.setVisibility(VISIBLE);
        }

        if (!isInteractionPresenter() && pendingSeekPosition > 0) {
            seekTo(pendingSeekPosition);
            pendingSeekPosition = 0;

        }
    }
    /**
     * Always installs a wrapper, even for a null listener, so the state listener and countdown
     * still receive progress. Example in interaction mode: duration 60000 and position 15000 show
     * 45000 as remaining time.
     */
    @Override
    public void setGSYVideoProgressListener(final FlowVideoProgressListener gsyVideoProgressListener) {
        mGSYVideoProgressListener = new FlowVideoProgressListener() {
            @Override
            public void onProgress(int progress, int secProgress, int currentPosition, int duration) {
                if (gsyVideoProgressListener != null) {
                    gsyVideoProgressListener.onProgress(progress, secProgress, currentPosition, duration);
                }
                if (playerStateListener!=null){
                    playerStateListener.onProgress2(progress);
                }

                if (isInteractionPresenter()) {

                    // Keeps the latest reported duration so later onLoadStart and onLoadEnd show
                    // the real total.
                    videoDuration = duration;

                    int loadedDuration = videoDuration - currentPosition;

                    //重新播放时恢复显示的时间
                    if (lastProgress > currentPosition) {
                        // Example: last position 58000 and new position 1000 means playback looped
                        // or restarted, so the saved position is reset.
                        lastProgress = 0;
                        loadingProgressText.setText(CommonUtil.stringForTime(duration));
                    }

                    loadingProgressText.setText(CommonUtil.stringForTime(loadedDuration));
                    lastProgress = currentPosition;
                }

            }
        };
    }

    /**
     * Enlarges the bar and switches to the highlight drawable; the identity check avoids
     * reassigning a drawable already in place.
     */
    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        super.onStartTrackingTouch(seekBar);
        setSeekBarHeight(this.lightSeekHeight);
        if (this.highlightSeekDrawable != seekBar.getProgressDrawable()) {
            seekBar.setProgressDrawable(this.highlightSeekDrawable);
        }

        if (seekTouchListener != null) {
            seekTouchListener.onSeekStart(seekBar);
        }
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // Restores the normal height and drawable and notifies the seek listener before any
        // resume.
        super.onStopTrackingTouch(seekBar);
        setSeekBarHeight(this.normalSeekHeight);
        seekBar.setProgressDrawable(this.normalSeekDrawable);
        if (seekTouchListener != null) {
            seekTouchListener.onSeekStop(seekBar);
        }
        // A paused player resumes playback after a drag ends.
        if (mCurrentState == CURRENT_STATE_PAUSE) {
            onVideoResume();
        }
    }
    public ImageView getVoiceView() {
        return voiceView;
	}

    /**
     * Does not seek at once; the position is stored and applied when playback starts or loading
     * ends.
     */
    public void setCurrentPosition(long currentPosition) {
        this.pendingSeekPosition = currentPosition;

    }
    public void setVideoCompateListener(VideoCompleteListener videoCompateListener) {
        this.completeListener = videoCompateListener;
    }
    public interface VideoCompleteListener {
        void onComplete();
    }

    public void setmSeekTouchListener(SeekTouchListener seekTouchListener) {
        this.seekTouchListener = seekTouchListener;
    }

    /**
     * For example play position 3 gives "new_feed_detail_video3"; each distinct key maps to its
     * own manager.
     */
    public String getKey() {
        return "new_feed_detail_video" + getPlayPosition();
    }

    /**
     * Looks the manager up by key, initialises it with the application context on every call, then
     * returns the manager for that same key.
     */
    @Override
    public QQWMultiVideoManager getVideoManager() {
        QQWMultiVideoManager.getMultiVideoManager(getKey()).initContext(AppResources.getAppContext());
        return QQWMultiVideoManager.getMultiVideoManager(getKey());
    }
    public ViewGroup getmSeekBarContainer() {
        return seekBarContainer;
    }

    /**
     * Replacing the container does not move the touch forwarder set in initViews, which stays on
     * the original container.
     */
    public void setmSeekBarContainer(ViewGroup mSeekBarContainer) {
        this.seekBarContainer = mSeekBarContainer;
    }

    public LinearLayout getmLoadingVoiceView() {
        return loadingVoiceLayout;
    }

    public ImageView getmLoadingVoiceImage() {
        return loadingVoiceImage;
    }


    /**
     * Must be set before the size change and texture attach, since both read it at that time.
     */
    public void setCrop(boolean cropEnabled) {
        this.cropEnabled = cropEnabled;
    }

    /**
     * Builds a centre-crop matrix: preScale undoes the texture's stretch to the view, preTranslate
     * centres the video-sized content, and postScale grows it by the larger axis ratio about the
     * view centre. Example: view 1080x1920 and video 540x1200 give ratios 2 and 1.6, so it scales
     * by 2 to 1080x2400 and crops 480 pixels of height.
     */
    private void applyTextureTransform(int videoWidth, int videoHeight) {
        final float scaleX = (float) getWidth() / videoWidth;
        final float scaleY = (float) getHeight() / videoHeight;
        final Matrix mMatrix = new Matrix();

        float scaleBoth = Math.max(scaleX, scaleY);
        mMatrix.preTranslate((getWidth() - videoWidth) / 2, (getHeight() - videoHeight) / 2);
        mMatrix.preScale(((float) videoWidth) / getWidth(), ((float) videoHeight) / getHeight());
        mMatrix.postScale(scaleBoth, scaleBoth, (getWidth() / 2), (getHeight() / 2));

        View mRenderTextView = mTextureView.getShowView();
        // The transform is applied only when the rendering view is a QQWTextureView.
        if (mRenderTextView instanceof QQWTextureView) {
            ((QQWTextureView) mRenderTextView).setTransform(mMatrix);
        }
    }



    @Override
    public void addTextureView() {
        super.addTextureView();
        if (cropEnabled) {
            // Applies the crop only to tall videos with width / height at or below 0.6, such as
            // 9:16. A zero height gives NaN or infinity, both of which fail the test, so nothing
            // happens before the size is known.
            if(rawVideoWidth * 1.0f / rawVideoHeight <= 0.6f) {
                applyTextureTransform(rawVideoWidth, rawVideoHeight);
            }
        }
    }

    @Override
    public void onVideoSizeChanged(int mVideoWidth, int mVideoHeight) {
        // Records the raw size before any layout work so addTextureView sees it even when the
        // checks below skip resizing.
        super.onVideoSizeChanged(mVideoWidth, mVideoHeight);
        rawVideoWidth = mVideoWidth;
        rawVideoHeight = mVideoHeight;

        if (mVideoWidth != 0 && mVideoHeight != 0 && getParent() != null && getParent() instanceof ViewGroup) {
            int windowWidth = FeedViewUtils.getScreenWidth();
            int windowHeight = FeedViewUtils.getScreenHeight();
            if (!cropEnabled) {
                videoWidth = mVideoWidth;
                videoHeight = mVideoHeight;
                updateVideoLayout();
            } else {
                // Fits the video to the screen along its limiting axis. Example with a 1080x2340
                // screen (ratio 0.4615): 1920x1080 is wider, giving 1080x607; 540x1200 (0.45) is
                // taller, giving 1053x2340.
                if((mVideoWidth * 1.0f) / mVideoHeight > (windowWidth * 1.0f) / windowHeight) {
                    scaleWidth = windowWidth;
                    scaleHeight = (int) (scaleWidth / (mVideoWidth * 1.0f / mVideoHeight));
                } else {
                    scaleHeight = windowHeight;
                    scaleWidth = (int) (scaleHeight * mVideoWidth * 1.0f / mVideoHeight);
                }

                int finalVideoW = mVideoWidth;
                int finalVideoH = mVideoHeight;
                if (scaleWidth > 0) finalVideoW = scaleWidth;
                if (scaleHeight > 0) finalVideoH = scaleHeight;
                // Tall videos at or below 0.6 keep the texture view's size here and are cropped by
                // the matrix in addTextureView instead.
                if (mTextureView != null && mTextureView.getShowView() instanceof TextureView && !((mVideoWidth * 1.0f) / mVideoHeight <= 0.6f)) {
                    ViewGroup.LayoutParams layoutParams = mTextureView.getShowView().getLayoutParams();
                    layoutParams.width = finalVideoW;
                    layoutParams.height = finalVideoH;
                    mTextureView.getShowView().setLayoutParams(layoutParams);
                }

                if (getVideoViewContainer().getParent() instanceof RelativeLayout) {
                    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(finalVideoW,  finalVideoH);
                    params.addRule(RelativeLayout.CENTER_IN_PARENT);
                    getVideoViewContainer().setLayoutParams(params);
                } else if (getVideoViewContainer().getParent() instanceof FrameLayout) {
                    FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(finalVideoW,  finalVideoH);
                    params.gravity = Gravity.CENTER;
                    getVideoViewContainer().setLayoutParams(params);
                }
            }
        }
    }

    /**
     * 设置视频比例
     */
    public void setScaleWidth(int scaleWidth) {
        this.scaleWidth = scaleWidth;
    }
    /**
     * As with setScaleWidth, a positive value overrides the raw height in interaction layout, and
     * zero or less leaves it alone.
     */
    public void setScaleHeight(int scaleHeight) {
        this.scaleHeight = scaleHeight;
    }

    //--------------------------------------------------------------------------------start play---------------------------------------------------

    public Callback2<String> getStartPrepareCallback() {
        return startPrepareCallback;
    }

    public void setStartPrepareCallback(Callback2<String> startPrepareCallback) {
        this.startPrepareCallback = startPrepareCallback;
    }


    /**
     * Wraps the caller's callback so this player can also forward events to its own listeners and
     * report statistics around each call.
     */
    @Override
    public void setVideoAllCallBack(VideoAllCallBack videoAllCallBack) {

        mVideoAllCallBack = new SampleCallBack() {
            @Override
            public void onStartPrepared(String url, Object... objects) {
                super.onStartPrepared(url, objects);
                if (videoAllCallBack != null) {
                    videoAllCallBack.onStartPrepared(url, objects);
                }
                if(startPrepareCallback != null) {
                    startPrepareCallback.call("");
                }


                // Start time for the prepare-latency measurement read in onPrepared.
                startPlayTime = System.currentTimeMillis();
                SimpleVideoStatisticsEntity simpleVideoStatisticsEntity = new SimpleVideoStatisticsEntity();
                simpleVideoStatisticsEntity.action = "start";
                // The value is stored on the shared VIDEO_PLAYER constant and then reported, so
                // each set and report must stay paired in this order.
                StatisticsType.VIDEO_PLAYER.setValue(JsonUtils.getPlainGson().toJson(simpleVideoStatisticsEntity));
                StatisticsReporter.reportStatistics(StatisticsType.VIDEO_PLAYER);

            }

            @Override
            public void onPrepared(String url, Object... objects) {
                if (videoAllCallBack != null) {
                    videoAllCallBack.onPrepared(url, objects);
                }
                if (playerStateListener != null) {
                    playerStateListener.onPrepared2();
                }

                // Shows the view before the timing check so it becomes visible even when no
                // measurement is reported.
                setVisibility(VISIBLE);
                long startTime = System.currentTimeMillis() - startPlayTime;
                // Skips the report when no start was recorded or the clock went backwards, and
                // clears the stamp either way.
                if(startTime < 0 || 0 == startPlayTime) {
                    startPlayTime = 0;
                    return;
                }

                SimpleVideoStatisticsEntity simpleVideoStatisticsEntity = new SimpleVideoStatisticsEntity();
                simpleVideoStatisticsEntity.action = "start_time";
                simpleVideoStatisticsEntity.value = String.valueOf(startTime);
                StatisticsType.VIDEO_PLAYER.setValue(JsonUtils.getPlainGson().toJson(simpleVideoStatisticsEntity));
                StatisticsReporter.reportStatistics(StatisticsType.VIDEO_PLAYER);


                // Example: prepared 450 ms after the start reports start_time "450" and, since
                // that is over 300, a loading event as well.
                if(300 < startTime) {
                    SimpleVideoStatisticsEntity loadingStatisticsEntity = new SimpleVideoStatisticsEntity();
                    loadingStatisticsEntity.action = "loading";
                    StatisticsType.VIDEO_PLAYER.setValue(JsonUtils.getPlainGson().toJson(loadingStatisticsEntity));
                    StatisticsReporter.reportStatistics(StatisticsType.VIDEO_PLAYER);
                }
                startPlayTime = 0;
            }

            @Override
            public void onPlayError(String url, Object... objects) {
                super.onPlayError(url, objects);
                // Clears the stamp so a later prepared event cannot report a time from the failed
                // attempt.
                startPlayTime = 0;
                // The error callback fires only when the first extra argument is an Integer error
                // code.
                if (errorCallback != null && objects[0] instanceof Integer) {
                    int errorCode = ((Integer) objects[0]).intValue();
                    errorCallback.call(errorCode, url);
                }
            }

            @Override
            public void onAutoComplete(String url, Object... objects) {
                super.onAutoComplete(url, objects);
                // Listeners are notified in a fixed order: the caller's callback, then the state
                // listener, then the completion listener.
                if (videoAllCallBack != null) {
                    videoAllCallBack.onAutoComplete(url, objects);
                }
                if (playerStateListener != null) {
                    playerStateListener.onAutoComplete2();
                }
                if (completeListener != null) {
                    completeListener.onComplete();
                }

            }
        } ;
    }
    //--------------------------------------------------------------------------------end play---------------------------------------------------
}
