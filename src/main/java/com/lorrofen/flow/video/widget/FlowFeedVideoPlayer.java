/*
 * A video player view for feed items, built on the standard player, that keeps one multi-video
 * manager per key made from a prefix and its play position. When its play tag equals the feed
 * presenter's tag, it hides the bottom bar and progress bar and shows a remaining-time label with
 * a loading layout; otherwise it uses the default gestures. Each size change resizes the texture
 * view and its container to fit the screen, and crop mode can also fill the view with tall videos
 * through a texture matrix. startPlayLogic installs the wrapping callbacks, calls the pause-all
 * hook, then starts or resumes, applies repeat and mute, and consumes a pending seek. The
 * callbacks report statistics and retry once after a play error.
 */
package com.lorrofen.flow.video.widget;

import android.content.Context;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorrofen.flow.R;
import com.lorrofen.flow.common.ContextHolder;
import com.lorrofen.flow.common.ObjectUtils;
import com.lorrofen.flow.common.ThreadUtils2;
import com.lorrofen.flow.common.TimeFormatUtils;
import com.lorrofen.flow.commonui.framework.fragment.BaseFragment;
import com.lorrofen.flow.data.model.statistics.VideoViewStatisticsData;
import com.lorrofen.flow.filterutils.AppResources;
import com.lorrofen.flow.listener.Callback2;
import com.lorrofen.flow.main.activity.MainTabActivity;
import com.lorrofen.flow.statistics.StatisticsReporter;
import com.lorrofen.flow.tool.utils.GifAutoPlayManager;
import com.lorrofen.flow.utils.FeedViewUtils;
import com.lorrofen.flow.utils.MediaUtils;
import com.daltanex.videoplayer.QQWMultiVideoManager;
import com.daltanex.videoplayer.VideoBaseManager;
import com.daltanex.videoplayer.listener.FlowVideoProgressListener;
import com.daltanex.videoplayer.listener.SampleCallBack;
import com.daltanex.videoplayer.render.view.QQWTextureView;
import com.daltanex.videoplayer.utils.CommonUtil;
import com.daltanex.videoplayer.utils.QQWVideType;
import com.daltanex.videoplayer.video.StandardFlowVideoPlayer;
import com.daltanex.videoplayer.video.base.FlowBaseVideoPlayer;

import rx.functions.Action1;

public class FlowFeedVideoPlayer extends StandardFlowVideoPlayer<FlowFeedVideoPlayer> {
    /**
     * Called from onFirstFrame with an empty string, after the base handling.
     */
    private Callback2<String> firstFrameCallBack;
    /**
     * Source key: used for download on preload, for resolving a new path on a play error, and
     * copied into the fullscreen clone by cloneParams.
     */
    String videoKey;
    /**
     * Id used for statistics reports; onPreload does nothing while it is empty by
     * ObjectUtils.isEmpty2.
     */
    String feedId;
    Action1<Void> onTouchDoubleUpCallBack;
    Action1<Void> onClickUiToggleCallBack;
    /**
     * Target display size; a value of zero or below makes onVideoSizeChanged fall back to the raw
     * video size. In feed presenter mode without crop, the values set from outside are kept as
     * they are.
     */
    private int scaleWidth;
    private int scaleHeight;
    Action1<View> touchZoomViewCallback;
    SampleCallBack videoCallBack;
    /**
     * Receives completeView each time the complete UI is shown, before the bottom views are
     * hidden.
     */
    private Action1<View> completeUiListener;
    /**
     * Called with true from onPreload when feedId is present.
     */
    private Action1<Boolean> completionListener;
    /**
     * Last video size from onVideoSizeChanged; addTextureView reads it to decide on the crop
     * matrix.
     */
    private int videoWidth;
    private int videoHeight;


    /**
     * The MainTabActivity's current fragment at init time; onPrepared pauses playback when the
     * current fragment no longer equals it.
     */
    private BaseFragment parentFragment;
    private View completeView;
    private ImageView voiceView;
    private ImageView loadingView;
    private LinearLayout loadingVoiceLayout;
    private TextView loadedProgressText;
    private ImageView loadingVoiceImage;
    /**
     * Shown in the remaining-time label before progress arrives; each feed-mode progress update
     * overwrites it with the reported duration.
     */
    private int videoDuration;
    /**
     * Position from the previous progress update; a smaller new position means the video looped.
     */
    private int lastProgressPosition;
    /**
     * When false, onSurfaceDestroyed skips the base handling and returns false.
     */
    private boolean needReleaseSurface = true;//默认true，其他地方可以改变
    /**
     * Joined with the play position in getKey to pick this player's manager.
     */
    private String keyPrefix = "FlowVideoPlayer";
    boolean statisticsEnabled = true;//是否要上传播放统计数据

    /**
     * Pushed to the video manager after every start in startPlayLogic.
     */
    private int repeatMode = VideoBaseManager.RepeatMode.REPEAT_MODE_ONE.getType();//默认单曲循环
    /**
     * In feed presenter mode it gets every control-view touch in place of the gesture detector and
     * base touch handling.
     */
    VideoTouchListener touchListener;


    /**
     * Set by setCurrentPosition and sought to once in startPlayLogic, only when it is above zero
     * and the view is in feed presenter mode; otherwise it stays pending.
     */
    private long pendingSeekPosition;

    /**
     * Allows a single retry per prepare: set on the first play error, cleared in the onPrepared
     * callback.
     */
    private boolean playErrorRetried;

    public FlowFeedVideoPlayer(Context context) {
        super(context);
    }

    public FlowFeedVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setNeedReleaseSurface(boolean needReleaseSurface) {
        this.needReleaseSurface = needReleaseSurface;
    }

    public String getVideoKey() {
        return videoKey;
    }

    public void setVideoKey(String url) {
        this.videoKey = url;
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

    public void setRepeatMode(int mode) {
        this.repeatMode = mode;
    }

    public void setVideoCallBack(SampleCallBack videoCallBack) {
        this.videoCallBack = videoCallBack;
    }

    /**
     * Takes effect at the next onVideoSizeChanged; in crop mode, or outside feed presenter mode,
     * that call recomputes it from the screen size.
     */
    public void setScaleWidth(int scaleWidth) {
        this.scaleWidth = scaleWidth;
    }

    public void setScaleHeight(int scaleHeight) {
        this.scaleHeight = scaleHeight;
    }

    public void setOnCompleteUiListener(Action1<View> completeUiListener) {
        this.completeUiListener = completeUiListener;
    }

    public void setOnCompletionListener(Action1<Boolean> completionListener) {
        this.completionListener = completionListener;
    }

    /**
     * Shown as the label text by onLoadStart, onLoadEnd and startPlayLogic until progress updates
     * replace it.
     */
    public void setVideoDuration(int videoDuration) {
        this.videoDuration = videoDuration;
    }

    public void setVideoPlayerOnTouchListener(VideoTouchListener touchListener) {
        this.touchListener = touchListener;
    }

    @Override
    protected void init(Context context) {
        // The base init runs first, and initViews then looks up this layout's views.
        super.init(context);
        initViews();

        // The parent fragment is captured only here, so onPrepared compares against the fragment
        // that was current when the view was built.
        findParentFragment();

        //Feed列表中交给外部监听处理，其他情况走默认手势并回调缩放
        mControlView.setOnTouchListener((v, event) -> {
            if (isFeedPresenterPlaying()) {
                if (touchListener != null) {
                    touchListener.onVideoTouch(v, event);
                }
            } else {
                gestureDetector.onTouchEvent(event);
                super.onTouch(v, event);
                if (touchZoomViewCallback != null) {
                    touchZoomViewCallback.call(this);
                }
            }
            return true;
        });

        // Progress is handled only in feed presenter mode. For example, duration 30000 and
        // position 12000 show 18000 formatted; if the position drops from 29500 to 200, the loop
        // branch hides the bottom progress bar and resets, and the label then shows 29800.
        mGSYVideoProgressListener = new FlowVideoProgressListener(){

            @Override
            public void onProgress(int progress, int secProgress, int currentPosition, int duration) {
                if (isFeedPresenterPlaying()){
                    videoDuration  = duration;
                    int remainingPosition = videoDuration - currentPosition;
                    if (lastProgressPosition > currentPosition) {
                        //处理循环播放
                        mBottomProgressBar.setVisibility(View.GONE);
                        lastProgressPosition = 0;
                        loadedProgressText.setText(CommonUtil.stringForTime(duration));
                    }
                    loadedProgressText.setText(CommonUtil.stringForTime(remainingPosition));

                    lastProgressPosition = currentPosition;
                }
            }
        };
    }

    private void initViews() {
        // Total time, title and the next and last buttons stay hidden inline; the other custom
        // views are cached by id from item_video_feed.
        mTotalTimeTextView.setVisibility(GONE);
        mTitleTextView.setVisibility(GONE);
        completeView = findViewById(R.id.view_video_complete);
        voiceView = (ImageView) findViewById(R.id.volume_state);
        loadingView = (ImageView) findViewById(R.id.view_loading);
        loadingVoiceLayout = (LinearLayout) findViewById(R.id.ll_loaded_voice);
        loadedProgressText = (TextView) findViewById(R.id.tv_loaded_progress);
        loadingVoiceImage = (ImageView) findViewById(R.id.img_load_voice_state);
        mButtonNext.setVisibility(View.GONE);
        mButtonLast.setVisibility(View.GONE);

    }


    @Override
    public void onFirstFrame() {
        super.onFirstFrame();

        if (firstFrameCallBack != null) {
            firstFrameCallBack.call("");
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_video_feed;
    }

    @Override
    protected void touchDoubleUp() {
        // The external listener gets null, and the base flag mDoubleClick is then set.
        if (onTouchDoubleUpCallBack != null) {
            onTouchDoubleUpCallBack.call(null);
        }

        mDoubleClick = true;
    }

    @Override
    protected void onVolumeSlide(float percent, int widthOrHeight) {
        // Volume swipes work only in fullscreen; inline they are ignored.
        if (isIfCurrentIsFullscreen()) {
            super.onVolumeSlide(percent, widthOrHeight);
        }

    }

    @Override
    protected void onBrightnessSlide(float percent) {
        // Brightness swipes, like volume, work only in fullscreen.
        if (isIfCurrentIsFullscreen()) {
            super.onBrightnessSlide(percent);
        }

    }


    @Override
    protected int getProgressDialogLayoutId() {
        return R.layout.video_progress_text;
    }


    @Override
    public void onSurfaceUpdated(Surface surface) {
        super.onSurfaceUpdated(surface);

        // Once the surface has been updated, the thumbnail is made INVISIBLE, so it keeps its
        // layout space but no longer covers the video.
        if (mThumbImageViewLayout != null && mThumbImageViewLayout.getVisibility() == VISIBLE) {
            mThumbImageViewLayout.setVisibility(INVISIBLE);
        }
    }

    /**
     * Read by onVideoSizeChanged and addTextureView, so a change applies at the next size change
     * or texture add.
     */
    private boolean crop = false;

    public void setCrop(boolean crop) {
        this.crop = crop;

    }

    @Override
    public boolean onSurfaceDestroyed(Surface surface) {
        // With release turned off, the base handler is never reached and false is returned.
        if (needReleaseSurface) {

            return super.onSurfaceDestroyed(surface);
        } else {
            return false;
        }

    }

    @Override
    public void addTextureView() {
        // After the base adds the view, tall videos in crop mode get the centered fill matrix
        // again. With 0.6 as the limit, 720x1280 (0.5625) is transformed but 1080x1350 (0.8) is
        // not. Before any size is known, both values are 0, 0f/0 is NaN, the test is false and
        // nothing is applied.
        super.addTextureView();

        float videoTopicConstant = 0.6f;
        //竖向视频通过矩阵居中裁切
        if (crop && videoWidth * 1.0f / videoHeight <= videoTopicConstant) {
            applyTextureTransform(videoWidth, videoHeight);
        }
    }

    @Override
    public void onVideoSizeChanged(int width, int height) {
        // The size is stored before the zero check and before the base call, so addTextureView
        // sees the newest values.
        videoWidth = width;
        videoHeight = height;

        super.onVideoSizeChanged(width, height);

        float videoTopicConstant = 0.6f;

        // The screen size is the box the video is fitted into.
        int viewWidth = FeedViewUtils.getScreenWidth();
        int viewHeight = FeedViewUtils.getScreenHeight();
        // Zero sizes return early, which avoids dividing by zero in the ratio tests below.
        if (width == 0 || height == 0) {
            return;
        }

        //是否要裁切
        if (crop) {
            // Example with screen 1080x2340 (ratio 0.4615): 1920x1080 (1.778) is wider, so the
            // result is 1080 by 1080/1.778 = 607; 540x1280 (0.42) is narrower, so the result is
            // 2340 high and 2340*540/1280 = 987 wide.
            if (width * 1.0f / height > viewWidth * 1.0f / viewHeight) {

                scaleWidth = viewWidth;
                scaleHeight = (int) (scaleWidth / (width * 1.0f / height));
            } else {

                scaleHeight = viewHeight;
                scaleWidth = (int) (scaleHeight * width * 1.0f / height);
            }
            ViewGroup.LayoutParams lp = null;
            int w = width;
            int h = height;
            if (scaleWidth > 0)
                w = scaleWidth;

            if (scaleHeight > 0)
                h = scaleHeight;

            // In crop mode the texture view is resized only when the ratio is above 0.6; taller
            // videos keep their texture layout and rely on the matrix from applyTextureTransform.
            if(mTextureView != null && mTextureView.getShowView() instanceof TextureView){
                if (!(width * 1.0f / height <= videoTopicConstant)) {
                    lp = mTextureView.getShowView().getLayoutParams();
                    lp.width = w;
                    lp.height = h;
                    mTextureView.getShowView().setLayoutParams(lp);
                }
            }
            // The container gets new centered params sized w by h; only RelativeLayout and
            // FrameLayout containers are handled, and any other type keeps its params.
            if (getVideoViewContainer() instanceof RelativeLayout) {
                lp = new RelativeLayout.LayoutParams(w, h);
                ((RelativeLayout.LayoutParams) lp).addRule(RelativeLayout.CENTER_IN_PARENT);
                getVideoViewContainer().setLayoutParams(lp);
            } else if (getVideoViewContainer() instanceof FrameLayout) {
                lp = new FrameLayout.LayoutParams(w, h);
                ((FrameLayout.LayoutParams) lp).gravity = Gravity.CENTER;
                getVideoViewContainer().setLayoutParams(lp);
            }
        } else {
            // In feed presenter mode the fit is skipped, so scaleWidth and scaleHeight keep the
            // values set from outside or from an earlier call.
            if (!isFeedPresenterPlaying()) {
                // The ratios are compared as floats, so a video wider than the screen ratio is
                // fitted to screen width and the rest are fitted to screen height.
                if (width * 1.0f / height > viewWidth * 1.0f / viewHeight) {

                    scaleWidth = viewWidth;
                    // The height follows the true video ratio.
                    scaleHeight = (int) (scaleWidth / (width * 1.0f / height));
                } else {

                    scaleHeight = viewHeight;
                    // Integer math truncates here, unlike the float form in the crop branch:
                    // 2340*540/1280 gives 987.
                    scaleWidth = scaleHeight * width / height;
                }
            }

            ViewGroup.LayoutParams lp = null;
            // A scale value of zero or below falls back to the raw video size.
            int w = width;
            int h = height;
            if (scaleWidth > 0)
                w = scaleWidth;

            if (scaleHeight > 0)
                h = scaleHeight;

            // Without crop, the texture view is always resized to w by h.
            if(mTextureView != null && mTextureView.getShowView() instanceof TextureView){
                lp = mTextureView.getShowView().getLayoutParams();
                lp.width = w;
                lp.height = h;
                mTextureView.getShowView().setLayoutParams(lp);
            }


            if (getVideoViewContainer() instanceof RelativeLayout) {
                lp = new RelativeLayout.LayoutParams(w, h);
                ((RelativeLayout.LayoutParams) lp).addRule(RelativeLayout.CENTER_IN_PARENT);
                getVideoViewContainer().setLayoutParams(lp);
            } else if (getVideoViewContainer() instanceof FrameLayout) {
                lp = new FrameLayout.LayoutParams(w, h);
                ((FrameLayout.LayoutParams) lp).gravity = Gravity.CENTER;
                getVideoViewContainer().setLayoutParams(lp);
            }
        }


    }

    /**
     * Makes the texture cover the whole view, centered. First it maps the view-sized content to
     * the video size at the center, then it scales by the larger of the two view-to-video factors
     * around the view center. Example: view 1080x1920 and video 720x1280 give preScale 0.667, a
     * translate of (180, 320) and a scale of 1.5, which fills the view. It does nothing unless the
     * shown view is a QQWTextureView.
     */
    private void applyTextureTransform(int videoW, int videoH) {
        if (videoW == 0 || videoH == 0) {
            return;
        }
        View showView = mTextureView.getShowView();
        if (showView instanceof QQWTextureView) {
            QQWTextureView textureView = (QQWTextureView) showView;
            Matrix matrix = textureView.getMatrix();
            if (matrix == null) {
                matrix = new Matrix();
            }
            float scale = Math.max((float) getWidth() / videoW, (float) getHeight() / videoH);
            // Integer division here rounds the centering offset down to whole pixels.
            matrix.preTranslate((getWidth() - videoW) / 2, (getHeight() - videoH) / 2);
            matrix.preScale((float) videoW / getWidth(), (float) videoH / getHeight());
            matrix.postScale(scale, scale, getWidth() / 2, getHeight() / 2);
            ((QQWTextureView) showView).setTransform(matrix);
        }
    }

    @Override
    public void onLoadStart() {
        super.onLoadStart();
        // Every load start begins a new spinner rotation; hideLoading stops it.
        showLoading(videoKey);

        // In feed mode, the label shows the full duration until progress updates replace it.
        if (isFeedPresenterPlaying()) {

            loadedProgressText.setText(CommonUtil.stringForTime(videoDuration));
            loadingVoiceLayout.setVisibility(VISIBLE);

        }
    }

    @Override
    public void onLoadEnd() {
        super.onLoadEnd();
        hideLoading();
        if (isFeedPresenterPlaying()) {

            loadedProgressText.setText(CommonUtil.stringForTime(videoDuration));
            loadingVoiceLayout.setVisibility(VISIBLE);

        }
    }

    @Override
    public void onPrepared() {
        super.onPrepared();

        // Only MainTabActivity hosts are checked. If the activity is finishing, if no fragment was
        // captured, or if the current fragment is a different one, playback is paused right after
        // prepare.
        if (CommonUtil.getActivityContext(mContext) instanceof MainTabActivity) {
            MainTabActivity activity = (MainTabActivity) CommonUtil.getActivityContext(mContext);
            if (activity != null && !activity.isFinishing()) {
                BaseFragment fragment = activity.getCurrentFragment();

                if (null == parentFragment || !parentFragment.equals(fragment)) {
                    onVideoPause();
                }
            } else {
                onVideoPause();
            }

        }
    }

    @Override
    public void startPlayLogic() {

        // Order matters: the callbacks are installed before starting, so prepare and error events
        // reach them, and the pause-all hook runs before this player starts.
        QQWVideType.setShowType(0);
        setupCallBacks();
        QQWMultiVideoManager.onPauseAll();
        if (isFeedPresenterPlaying()) {
            loadedProgressText.setText(CommonUtil.stringForTime(videoDuration));
            loadingVoiceLayout.setVisibility(VISIBLE);
        }
        //暂停状态下直接恢复播放
        if (mCurrentState == CURRENT_STATE_PAUSE) {
            onVideoResume();
        } else {
            super.startPlayLogic();
        }
        // Repeat and mute go to the manager for this player's key after the start or resume.
        getVideoManager().setRepeatMode(repeatMode);
        getVideoManager().setNeedMute(QQWMultiVideoManager.getLocalNeedMute());

        // The pending seek runs once and is then cleared; outside feed mode it stays stored for a
        // later start.
        if (isFeedPresenterPlaying()) {
            //设置进度
            if (pendingSeekPosition > 0) {
                seekTo(pendingSeekPosition);
                pendingSeekPosition = 0;
            }
        }
    }

    @Override
    public void onVideoResume() {
        super.onVideoResume();
        // When shouldAutoPlay is false, the start button is shown again in feed mode.
        if (!GifAutoPlayManager.INSTANCE.shouldAutoPlay()) {
            if (isFeedPresenterPlaying()) {
                getStartButton().setVisibility(VISIBLE);
            }
        }
    }

    @Override
    public void onVideoPause() {
        super.onVideoPause();

        if (isFeedPresenterPlaying()) {
            // Hides the remaining-time layout while paused in feed mode.
            loadingVoiceLayout.setVisibility(GONE);
        }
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
        // When feedId is present: notify the completion listener, download the video for videoKey,
        // then report VIDEO_COMPLETE and VIDEO_FIRST_FRAME_START, in that order.
        if (!ObjectUtils.isEmpty2(feedId)) {
            if (completionListener != null) {
                completionListener.call(true);
            }

            MediaUtils.downloadVideo(videoKey);
            StatisticsReporter.reportVideoView(feedId, VideoViewStatisticsData.ViewState.VIDEO_COMPLETE, statisticsEnabled);
            StatisticsReporter.reportVideoView(feedId, VideoViewStatisticsData.ViewState.VIDEO_FIRST_FRAME_START, statisticsEnabled);
        }
    }

    @Override
    public QQWMultiVideoManager getVideoManager() {
        // Each call sets the app context on the manager for getKey() and returns it, so players at
        // different play positions use different managers.
        QQWMultiVideoManager.getMultiVideoManager(getKey()).initContext(AppResources.getAppContext());
        return QQWMultiVideoManager.getMultiVideoManager(getKey());
    }

    @Override
    protected void releaseVideos() {
        // Releases only the videos under this player's key.
        QQWMultiVideoManager.releaseAllVideos(getKey());
    }

    @Override
    protected void hideAllWidget() {
        // In feed presenter mode, this and the other UI-state overrides below also hide the bottom
        // container and bottom progress bar after the base logic runs.
        super.hideAllWidget();
        if (isFeedPresenterPlaying()) {
            setViewShowState(mBottomContainer, GONE);
            setViewShowState(mBottomProgressBar, GONE);
        }

    }

    @Override
    protected void changeUiToNormal() {
        super.changeUiToNormal();
        if (isFeedPresenterPlaying()) {
            setViewShowState(mBottomContainer, GONE);
            setViewShowState(mBottomProgressBar, GONE);

        }

    }

    @Override
    protected void changeUiToPreparingShow() {
        super.changeUiToPreparingShow();
        setViewShowState(completeView, GONE);
        if (isFeedPresenterPlaying()) {
            setViewShowState(mBottomContainer, GONE);
            setViewShowState(mBottomProgressBar, GONE);
        }
    }

    @Override
    protected void changeUiToPlayingBufferingShow() {
        super.changeUiToPlayingBufferingShow();
        setViewShowState(completeView, GONE);
        if (isFeedPresenterPlaying()) {
            setViewShowState(mBottomContainer, GONE);
            setViewShowState(mBottomProgressBar, GONE);

        }
    }

    @Override
    protected void changeUiToPlayingShow() {
        super.changeUiToPlayingShow();
        setViewShowState(completeView, GONE);
        if (isFeedPresenterPlaying()) {

            setViewShowState(mStartButton, GONE);
            setViewShowState(mBottomProgressBar, GONE);
            setViewShowState(mBottomContainer, GONE);
        }
    }

    @Override
    protected void changeUiToPauseShow() {
        super.changeUiToPauseShow();
        if (isFeedPresenterPlaying()) {
            setViewShowState(mBottomContainer, GONE);
            setViewShowState(mStartButton, GONE);
            setViewShowState(mBottomProgressBar, GONE);
        }
    }

    @Override
    protected void changeUiToCompleteShow() {
        super.changeUiToCompleteShow();
        // The listener gets completeView first, which lets it change the completion UI before the
        // bottom views are hidden.
        if (completeUiListener != null) {
            completeUiListener.call(completeView);
        }
        if (isFeedPresenterPlaying()) {
            setViewShowState(mBottomContainer, GONE);
            setViewShowState(mBottomProgressBar, GONE);
        }
    }

    @Override
    protected void changeUiToCompleteClear() {
        super.changeUiToCompleteClear();
        setViewShowState(completeView, GONE);
        if (isFeedPresenterPlaying()) {
            setViewShowState(mBottomContainer, GONE);
            setViewShowState(mBottomProgressBar, GONE);

        }
    }

    @Override
    protected void changeUiToError() {
        super.changeUiToError();
        // The next and last buttons use INVISIBLE here, so they keep their layout space.
        setViewShowState(mButtonLast, INVISIBLE);
        setViewShowState(mButtonNext, INVISIBLE);
        setViewShowState(completeView, GONE);
        if (isFeedPresenterPlaying()) {
            setViewShowState(mBottomContainer, GONE);
            setViewShowState(mBottomProgressBar, GONE);
        }

    }

    @Override
    protected void changeUiToClear() {
        super.changeUiToClear();
        setViewShowState(mButtonLast, INVISIBLE);
        setViewShowState(mButtonNext, INVISIBLE);
        if (isFeedPresenterPlaying()) {
            setViewShowState(mBottomContainer, GONE);
            setViewShowState(mBottomProgressBar, GONE);
        }
    }

    @Override
    protected String getCurTimeText(int currentPosition) {
        // The label counts down: duration 65000 at position 5000 gives 60000, which is then
        // formatted as minutes and seconds.
        int remainingPosition = getDuration() - currentPosition;
        return TimeFormatUtils.formatMinuteSecond(remainingPosition);
    }

    private void setupCallBacks() {
        // A new callback replaces the old one on every startPlayLogic. It forwards each event to
        // videoCallBack after its own handling.
        setVideoAllCallBack(new SampleCallBack() {
            @Override
            public void onPrepared(String url, Object... objects) {
                // The first-frame statistic is reported only if the player is still in a playing
                // state one second after prepare.
                ThreadUtils2.postDelayed(() -> {
                    if (isInPlayingState()) {
                        StatisticsReporter.reportVideoView(feedId, VideoViewStatisticsData.ViewState.VIDEO_FIRST_FRAME_START, statisticsEnabled);
                    }
                }, 1000L);
                // A successful prepare allows one more retry for a later error.
                playErrorRetried = false;
                if (videoCallBack != null) {
                    videoCallBack.onPrepared(url, objects);
                }
            }

            @Override
            public void onPlayError(String url, Object... objects) {
                super.onPlayError(url, objects);

                // On a play error it re-sets the source from the resolved path of videoKey and
                // starts again once. Further failures are not retried until playback prepares.
                if (!playErrorRetried) {
                    playErrorRetried = true;
                    // The retry calls startPlayLogic again, which installs a new callback; the
                    // flag lives on the player, so it survives that reinstall. videoCallBack is
                    // still told about every error, including the one that triggered the retry.
                    setUp(MediaUtils.resolveVideoPath(videoKey));
                    startPlayLogic();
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

    @Override
    protected void resolveFullVideoShow(Context context, final FlowBaseVideoPlayer gsyVideoPlayer, FrameLayout frameLayout) {
        super.resolveFullVideoShow(context, gsyVideoPlayer, frameLayout);

        // The fullscreen copy shows the title that is hidden inline.
        gsyVideoPlayer.getTitleTextView().setVisibility(View.VISIBLE);
    }


    @Override
    protected void cloneParams(FlowBaseVideoPlayer from, FlowBaseVideoPlayer to) {
        super.cloneParams(from, to);
        // Both players are cast to this class; videoKey is copied so the copy can resolve the same
        // source on a retry.
        FlowFeedVideoPlayer sf = (FlowFeedVideoPlayer) from;
        FlowFeedVideoPlayer st = (FlowFeedVideoPlayer) to;
        st.videoKey = sf.videoKey;
    }

    /**
     * 显示旋转动画
     */
    private void showLoading(String url) {
        // Starts a new rotation each call; the url argument is not read.
        loadingView.setVisibility(VISIBLE);
        loadingView.startAnimation(createLoadingAnimation());
    }

    /**
     * 隐藏旋转动画
     */
    private void hideLoading() {
        loadingView.clearAnimation();
        loadingView.setVisibility(GONE);

    }

    //加载转圈动画
    private Animation createLoadingAnimation() {
        // A LinearInterpolator gives the spinner a constant speed.
        Animation rotateAnimation = AnimationUtils.loadAnimation(ContextHolder.getContext(), R.anim.video_loading);
        LinearInterpolator lin = new LinearInterpolator();
        rotateAnimation.setInterpolator(lin);
        return rotateAnimation;
    }

    public String getKey() {

        // For example, play position 3 gives the key "FlowVideoPlayer3".
        return keyPrefix + getPlayPosition();
    }

    private void findParentFragment() {

        // Only a live MainTabActivity host sets parentFragment; otherwise it stays null and
        // onPrepared pauses under that activity.
        if (CommonUtil.getActivityContext(mContext) instanceof MainTabActivity) {
            MainTabActivity activity = (MainTabActivity) CommonUtil.getActivityContext(mContext);
            if (activity != null && !activity.isFinishing()) {
                parentFragment = activity.getCurrentFragment();
            }
        }
    }

    @Override
    public boolean backFromFull(Context context) {
        // Leaving fullscreen goes through the manager for this player's key.
        return QQWMultiVideoManager.backFromWindowFull(context, getKey());
    }

    @Override
    protected void clearFullscreenLayout() {

        // Runs only after the fullscreen animation has ended. Orientation handling is released,
        // and its backToProtVideo result becomes the delay unless full animation is off.
        if (mFullAnimEnd) {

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

            if (!mShowFullAnimation) {
                delay = 0;
            }

            // Any fullscreen copy found under the activity's content view by getFullId is marked
            // as no longer fullscreen before backToNormal runs, either at once or after the delay.
            final ViewGroup vp = (ViewGroup) (CommonUtil.scanForActivity(getContext())).findViewById(android.R.id.content);
            final View oldF = vp.findViewById(getFullId());
            if (oldF != null) {
                FlowFeedVideoPlayer full = (FlowFeedVideoPlayer) oldF;
                full.mIfCurrentIsFullscreen = false;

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

    public ImageView getmLoadingView() {
        return loadingView;
    }

    public LinearLayout getmLoadingVoiceView() {
        return loadingVoiceLayout;
    }

    public ImageView getmLoadingVoiceImage() {
        return loadingVoiceImage;
    }

    public boolean isFeedPresenterPlaying() {
        // Feed presenter mode means the play tag equals this exact string; a null tag gives false.
        return "ItemFeedVideoContentPresenter".equals(getPlayTag());
    }

    public interface VideoTouchListener {
        void onVideoTouch(View v, MotionEvent event);
    }

    public void setCurrentPosition(long position) {
        // Nothing seeks here; the value is used by the next startPlayLogic in feed mode.
        pendingSeekPosition = position;
    }

    public Callback2<String> getOnFirstFrame() {
        return firstFrameCallBack;
    }

    public void setOnFirstFrame(Callback2<String> onFirstFrame) {
        this.firstFrameCallBack = onFirstFrame;
    }

}
