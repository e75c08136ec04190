package com.daltanex.videoplayer.video.base;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.daltanex.videoplayer.listener.FlowVideoProgressListener;
import com.daltanex.videoplayer.listener.RenraRaPlayerListener;
import com.daltanex.videoplayer.listener.VideoAllCallBack;
import com.daltanex.videoplayer.render.QQWRenderView;
import com.daltanex.videoplayer.render.listener.IQQWSurfaceListener;
import com.daltanex.videoplayer.utils.CommonUtil;
import com.daltanex.videoplayer.utils.Debuger;
import com.daltanex.videoplayer.utils.MeasureHelper;

/**
 * 播放 view：渲染层、播放状态、控制栏和进度。播放本身交给 getVideoManager() 返回的管理器，
 * 管理器的事件经 RenraRaPlayerListener 回到这里
 */
public abstract class FlowVideoPlayer extends FrameLayout implements RenraRaPlayerListener,
        IQQWSurfaceListener, MeasureHelper.MeasureFormVideoParamsListener,
        View.OnClickListener, View.OnTouchListener, SeekBar.OnSeekBarChangeListener {

    public static final int CURRENT_STATE_NORMAL = 0;
    public static final int CURRENT_STATE_PREPAREING = 1;
    public static final int CURRENT_STATE_PLAYING = 2;
    public static final int CURRENT_STATE_PLAYING_BUFFERING_START = 3;
    public static final int CURRENT_STATE_PAUSE = 5;
    public static final int CURRENT_STATE_AUTO_COMPLETE = 6;
    public static final int CURRENT_STATE_ERROR = 7;

    private static final String TAG = "FlowVideoPlayer";
    // 进度刷新间隔
    private static final int PROGRESS_INTERVAL = 300;
    // 控制栏自动隐藏
    private static final int DISMISS_CONTROL_TIME = 2500;
    // 手势判定的最小滑动距离
    private static final int THRESHOLD = 80;

    protected Context mContext;

    protected int mCurrentState = -1;

    protected int mPlayPosition = -22;

    protected String mPlayTag = "";

    protected String mUrl;

    protected String mOriginUrl;

    protected String mTitle;

    protected boolean mLooping;

    protected boolean mCache;

    protected float mSpeed = 1;

    protected long mSeekOnStart = -1;

    protected long mCurrentPosition;

    // 准备好后直接播放
    protected boolean mStartAfterPrepared = true;

    protected boolean mHadPrepared;

    protected boolean mHadPlay;

    protected boolean mIfCurrentIsFullscreen;

    protected boolean mIsTouchWiget;

    protected boolean mDoubleClick;

    protected boolean mReleaseWhenLossAudio = true;

    protected boolean mSaveCompleteState;

    protected Surface mSurface;

    protected QQWRenderView mTextureView;

    protected ViewGroup mTextureViewContainer;

    protected RelativeLayout mThumbImageViewLayout;

    protected View mThumbImageView;

    protected ImageView mVideoBackground;

    protected View mControlView;

    protected ViewGroup mTopContainer;

    protected ViewGroup mBottomContainer;

    protected ImageView mBackButton;

    protected ImageView mRightButton;

    protected TextView mTitleTextView;

    protected View mStartButton;

    protected ImageView mButtonLast;

    protected ImageView mButtonNext;

    protected TextView mCurrentTimeTextView;

    protected TextView mTotalTimeTextView;

    protected SeekBar mProgressBar;

    protected ImageView mFullscreenButton;

    protected ProgressBar mBottomProgressBar;

    protected ProgressBar mLoadingView;

    protected GestureDetector gestureDetector;

    protected VideoAllCallBack mVideoAllCallBack;

    protected FlowVideoProgressListener mGSYVideoProgressListener;

    protected AudioManager mAudioManager;

    private Dialog mProgressDialog;

    private boolean mTouchingProgressBar;

    private int mBackUpPlayingBufferState = -1;

    private long mLastProgressPosition;

    private float mDownX, mDownY;

    private boolean mFirstTouch, mChangePosition, mChangeVolume, mBrightness;

    private long mDownPosition;

    private long mSeekTimePosition;

    private int mGestureDownVolume;

    private final Runnable mProgressTask = new Runnable() {
        @Override
        public void run() {
            if (mCurrentState == CURRENT_STATE_PLAYING || mCurrentState == CURRENT_STATE_PAUSE
                    || mCurrentState == CURRENT_STATE_PLAYING_BUFFERING_START) {
                updateProgress();
                postDelayed(this, PROGRESS_INTERVAL);
            }
        }
    };

    private final Runnable mDismissControlTask = new Runnable() {
        @Override
        public void run() {
            if (mCurrentState != CURRENT_STATE_NORMAL && mCurrentState != CURRENT_STATE_ERROR
                    && mCurrentState != CURRENT_STATE_AUTO_COMPLETE) {
                hideAllWidget();
            }
        }
    };

    private final AudioManager.OnAudioFocusChangeListener onAudioFocusChangeListener = new AudioManager.OnAudioFocusChangeListener() {
        @Override
        public void onAudioFocusChange(int focusChange) {
            if (focusChange == AudioManager.AUDIOFOCUS_LOSS) {
                if (mReleaseWhenLossAudio) {
                    releaseVideos();
                } else {
                    onVideoPause();
                }
            } else if (focusChange == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT) {
                onVideoPause();
            }
        }
    };

    public FlowVideoPlayer(Context context) {
        super(context);
        init(context);
    }

    public FlowVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public FlowVideoPlayer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * 播放器各层：背景、渲染、封面、手势层、子类布局、顶部栏、底部栏、中间播放按钮、上一个/下一个、底部进度条
     */
    protected void init(Context context) {
        mContext = context;
        mAudioManager = (AudioManager) context.getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
        int match = ViewGroup.LayoutParams.MATCH_PARENT;
        int wrap = ViewGroup.LayoutParams.WRAP_CONTENT;

        mVideoBackground = new ImageView(context);
        mVideoBackground.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(mVideoBackground, match, match);
        mTextureViewContainer = new FrameLayout(context);
        addView(mTextureViewContainer, match, match);
        mThumbImageViewLayout = new RelativeLayout(context);
        addView(mThumbImageViewLayout, match, match);
        mControlView = new View(context);
        addView(mControlView, match, match);
        if (getLayoutId() != 0) {
            LayoutInflater.from(context).inflate(getLayoutId(), this);
        }

        LinearLayout top = new LinearLayout(context);
        top.setGravity(Gravity.CENTER_VERTICAL);
        mBackButton = new ImageView(context);
        mBackButton.setImageResource(android.R.drawable.ic_menu_revert);
        mBackButton.setVisibility(GONE);
        top.addView(mBackButton, wrap, wrap);
        mTitleTextView = new TextView(context);
        top.addView(mTitleTextView, new LinearLayout.LayoutParams(0, wrap, 1));
        mRightButton = new ImageView(context);
        top.addView(mRightButton, wrap, wrap);
        mTopContainer = top;
        addView(top, new LayoutParams(match, wrap, Gravity.TOP));

        LinearLayout bottom = new LinearLayout(context);
        bottom.setGravity(Gravity.CENTER_VERTICAL);
        mCurrentTimeTextView = new TextView(context);
        bottom.addView(mCurrentTimeTextView, wrap, wrap);
        mProgressBar = new SeekBar(context);
        bottom.addView(mProgressBar, new LinearLayout.LayoutParams(0, wrap, 1));
        mTotalTimeTextView = new TextView(context);
        bottom.addView(mTotalTimeTextView, wrap, wrap);
        mFullscreenButton = new ImageView(context);
        mFullscreenButton.setImageResource(android.R.drawable.ic_menu_crop);
        bottom.addView(mFullscreenButton, wrap, wrap);
        mBottomContainer = bottom;
        addView(bottom, new LayoutParams(match, wrap, Gravity.BOTTOM));

        ImageView start = new ImageView(context);
        start.setImageResource(android.R.drawable.ic_media_play);
        mStartButton = start;
        addView(start, new LayoutParams(wrap, wrap, Gravity.CENTER));
        mButtonLast = new ImageView(context);
        mButtonLast.setImageResource(android.R.drawable.ic_media_previous);
        addView(mButtonLast, new LayoutParams(wrap, wrap, Gravity.CENTER_VERTICAL | Gravity.START));
        mButtonNext = new ImageView(context);
        mButtonNext.setImageResource(android.R.drawable.ic_media_next);
        addView(mButtonNext, new LayoutParams(wrap, wrap, Gravity.CENTER_VERTICAL | Gravity.END));
        mBottomProgressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        addView(mBottomProgressBar, new LayoutParams(match, wrap, Gravity.BOTTOM));
        mLoadingView = new ProgressBar(context);
        mLoadingView.setVisibility(INVISIBLE);
        addView(mLoadingView, new LayoutParams(wrap, wrap, Gravity.CENTER));

        mStartButton.setOnClickListener(this);
        mProgressBar.setOnSeekBarChangeListener(this);
        gestureDetector = new GestureDetector(context.getApplicationContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDoubleTap(MotionEvent e) {
                touchDoubleUp();
                return super.onDoubleTap(e);
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                if (!mChangePosition && !mChangeVolume && !mBrightness) {
                    onClickUiToggle();
                }
                return super.onSingleTapConfirmed(e);
            }
        });
        mControlView.setOnTouchListener((v, event) -> {
            gestureDetector.onTouchEvent(event);
            return onTouch(v, event);
        });
    }

    public abstract int getLayoutId();

    /**
     * 本播放器所用的管理器
     */
    public abstract VideoViewBridge getVideoManager();

    /**
     * 释放本播放器所用的管理器
     */
    protected abstract void releaseVideos();

    public boolean setUp(String url) {
        return setUp(url, false, "");
    }

    /**
     * 设置地址和标题，正在播放同一地址时不变
     */
    public boolean setUp(String url, boolean cacheWithPlay, String title) {
        if (isCurrentMediaListener() && TextUtils.equals(mUrl, url) && isInPlayingState()) {
            return false;
        }
        mCache = cacheWithPlay;
        mOriginUrl = url;
        mUrl = url;
        mTitle = title;
        mHadPrepared = false;
        mHadPlay = false;
        if (mTitleTextView != null) {
            mTitleTextView.setText(title);
        }
        setStateAndUi(CURRENT_STATE_NORMAL);
        return true;
    }

    public void startPlayLogic() {
        prepareVideo();
        startDismissControlViewTimer();
    }

    /**
     * 让出管理器给本播放器并开始准备
     */
    public void prepareVideo() {
        if (getVideoManager().listener() != null && getVideoManager().listener() != this) {
            getVideoManager().listener().onCompletion();
        }
        getVideoManager().setListener(this);
        getVideoManager().setPlayTag(mPlayTag);
        getVideoManager().setPlayPosition(mPlayPosition);
        mAudioManager.requestAudioFocus(onAudioFocusChangeListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
        Activity activity = CommonUtil.scanForActivity(mContext);
        if (activity != null) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
        mBackUpPlayingBufferState = -1;
        mHadPrepared = false;
        getVideoManager().prepare(mUrl, mLooping, mSpeed, mCache, null);
        setStateAndUi(CURRENT_STATE_PREPAREING);
        addTextureView();
        if (mVideoAllCallBack != null) {
            mVideoAllCallBack.onStartPrepared(mOriginUrl, mTitle, this);
        }
    }

    /**
     * 在渲染容器里放新的渲染 view，surface 可用后交给管理器
     */
    public void addTextureView() {
        mTextureView = new QQWRenderView();
        mTextureView.addView(getContext(), mTextureViewContainer, this, this);
    }

    public void startAfterPrepared() {
        if (!mHadPrepared) {
            prepareVideo();
            return;
        }
        getVideoManager().start();
        setStateAndUi(CURRENT_STATE_PLAYING);
        if (mSeekOnStart > 0) {
            getVideoManager().seekTo(mSeekOnStart);
            mSeekOnStart = 0;
        }
        mHadPlay = true;
    }

    protected void startButtonLogic() {
        prepareVideo();
    }

    /**
     * 中间播放按钮：未开始或出错时开始，播放中暂停，暂停时继续
     */
    public void clickStartIcon() {
        if (TextUtils.isEmpty(mUrl)) {
            return;
        }
        if (mCurrentState == CURRENT_STATE_NORMAL || mCurrentState == CURRENT_STATE_ERROR) {
            if (isShowNetConfirm()) {
                showWifiDialog();
            } else {
                startButtonLogic();
            }
        } else if (mCurrentState == CURRENT_STATE_PLAYING) {
            onVideoPause();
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
            if (!mHadPlay && !mStartAfterPrepared) {
                startAfterPrepared();
            }
            getVideoManager().start();
            setStateAndUi(CURRENT_STATE_PLAYING);
        } else if (mCurrentState == CURRENT_STATE_AUTO_COMPLETE) {
            startButtonLogic();
        }
    }

    /**
     * 用移动网络播放网络视频时先确认
     */
    protected boolean isShowNetConfirm() {
        if (mOriginUrl == null || !mOriginUrl.startsWith("http")) {
            return false;
        }
        ConnectivityManager cm = (ConnectivityManager) mContext.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.getType() != ConnectivityManager.TYPE_WIFI;
    }

    protected void showWifiDialog() {
        new AlertDialog.Builder(getContext())
                .setMessage("当前非wifi网络，是否继续播放？")
                .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                    dialog.dismiss();
                    startButtonLogic();
                })
                .setNegativeButton(android.R.string.cancel, (dialog, which) -> dialog.dismiss())
                .show();
    }

    public boolean isCurrentMediaListener() {
        return getVideoManager().listener() != null && getVideoManager().listener() == this;
    }

    public void setStateAndUi(int state) {
        mCurrentState = state;
        switch (state) {
            case CURRENT_STATE_NORMAL:
                removeCallbacks(mProgressTask);
                resetProgressAndTime();
                break;
            case CURRENT_STATE_PREPAREING:
                resetProgressAndTime();
                break;
            case CURRENT_STATE_PLAYING:
            case CURRENT_STATE_PAUSE:
            case CURRENT_STATE_PLAYING_BUFFERING_START:
                removeCallbacks(mProgressTask);
                post(mProgressTask);
                break;
            case CURRENT_STATE_ERROR:
                removeCallbacks(mProgressTask);
                if (isCurrentMediaListener()) {
                    getVideoManager().releaseMediaPlayer();
                }
                break;
            case CURRENT_STATE_AUTO_COMPLETE:
                removeCallbacks(mProgressTask);
                setProgressAndTime(100, 0, getDuration(), getDuration());
                break;
        }
        resolveUIState(state);
    }

    protected void resolveUIState(int state) {
        setViewShowState(mLoadingView, INVISIBLE);
        switch (state) {
            case CURRENT_STATE_NORMAL:
                changeUiToNormal();
                cancelDismissControlViewTimer();
                break;
            case CURRENT_STATE_PREPAREING:
                changeUiToPreparingShow();
                startDismissControlViewTimer();
                break;
            case CURRENT_STATE_PLAYING:
                changeUiToPlayingShow();
                startDismissControlViewTimer();
                break;
            case CURRENT_STATE_PAUSE:
                changeUiToPauseShow();
                cancelDismissControlViewTimer();
                break;
            case CURRENT_STATE_ERROR:
                changeUiToError();
                break;
            case CURRENT_STATE_AUTO_COMPLETE:
                changeUiToCompleteShow();
                cancelDismissControlViewTimer();
                break;
            case CURRENT_STATE_PLAYING_BUFFERING_START:
                changeUiToPlayingBufferingShow();
                break;
        }
    }

    protected void setViewShowState(View view, int visibility) {
        if (view != null) {
            view.setVisibility(visibility);
        }
    }

    protected void updateStartImage() {
        if (mStartButton instanceof ImageView) {
            ((ImageView) mStartButton).setImageResource(mCurrentState == CURRENT_STATE_PLAYING
                    ? android.R.drawable.ic_media_pause : android.R.drawable.ic_media_play);
        }
    }

    protected void changeUiToNormal() {
        setViewShowState(mTopContainer, VISIBLE);
        setViewShowState(mBottomContainer, INVISIBLE);
        setViewShowState(mStartButton, VISIBLE);
        setViewShowState(mThumbImageViewLayout, VISIBLE);
        setViewShowState(mBottomProgressBar, INVISIBLE);
        updateStartImage();
    }

    protected void changeUiToPreparingShow() {
        startLoading();
        setViewShowState(mTopContainer, VISIBLE);
        setViewShowState(mBottomContainer, VISIBLE);
        setViewShowState(mStartButton, INVISIBLE);
        setViewShowState(mThumbImageViewLayout, VISIBLE);
        setViewShowState(mBottomProgressBar, INVISIBLE);
    }

    protected void changeUiToPlayingShow() {
        setViewShowState(mTopContainer, VISIBLE);
        setViewShowState(mBottomContainer, VISIBLE);
        setViewShowState(mStartButton, VISIBLE);
        setViewShowState(mThumbImageViewLayout, INVISIBLE);
        setViewShowState(mBottomProgressBar, INVISIBLE);
        updateStartImage();
    }

    protected void changeUiToPauseShow() {
        changeUiToPlayingShow();
    }

    protected void changeUiToPlayingBufferingShow() {
        startLoading();
        setViewShowState(mTopContainer, VISIBLE);
        setViewShowState(mBottomContainer, VISIBLE);
        setViewShowState(mStartButton, INVISIBLE);
        setViewShowState(mThumbImageViewLayout, INVISIBLE);
        setViewShowState(mBottomProgressBar, INVISIBLE);
    }

    /**
     * 准备和缓冲时的转圈
     */
    protected void startLoading() {
        setViewShowState(mLoadingView, VISIBLE);
    }

    protected void changeUiToCompleteShow() {
        setViewShowState(mTopContainer, VISIBLE);
        setViewShowState(mBottomContainer, VISIBLE);
        setViewShowState(mStartButton, VISIBLE);
        setViewShowState(mThumbImageViewLayout, VISIBLE);
        setViewShowState(mBottomProgressBar, INVISIBLE);
        updateStartImage();
    }

    protected void changeUiToError() {
        setViewShowState(mTopContainer, INVISIBLE);
        setViewShowState(mBottomContainer, INVISIBLE);
        setViewShowState(mStartButton, VISIBLE);
        setViewShowState(mBottomProgressBar, INVISIBLE);
        updateStartImage();
    }

    /**
     * 只留画面
     */
    protected void changeUiToClear() {
        setViewShowState(mTopContainer, INVISIBLE);
        setViewShowState(mBottomContainer, INVISIBLE);
        setViewShowState(mStartButton, INVISIBLE);
        setViewShowState(mThumbImageViewLayout, INVISIBLE);
        setViewShowState(mBottomProgressBar, INVISIBLE);
    }

    /**
     * 播完后只留封面和底部进度
     */
    protected void changeUiToCompleteClear() {
        changeUiToClear();
        setViewShowState(mThumbImageViewLayout, VISIBLE);
        setViewShowState(mBottomProgressBar, VISIBLE);
    }

    protected void hideAllWidget() {
        setViewShowState(mTopContainer, INVISIBLE);
        setViewShowState(mBottomContainer, INVISIBLE);
        setViewShowState(mStartButton, INVISIBLE);
        setViewShowState(mBottomProgressBar, VISIBLE);
    }

    /**
     * 单击画面：控制栏显示时隐藏，隐藏时按当前状态显示
     */
    public void onClickUiToggle() {
        if (mBottomContainer.getVisibility() == VISIBLE) {
            if (mCurrentState == CURRENT_STATE_AUTO_COMPLETE) {
                changeUiToCompleteClear();
            } else {
                changeUiToClear();
            }
        } else {
            resolveUIState(mCurrentState);
        }
    }

    protected void touchDoubleUp() {
        clickStartIcon();
    }

    public void startDismissControlViewTimer() {
        cancelDismissControlViewTimer();
        postDelayed(mDismissControlTask, DISMISS_CONTROL_TIME);
    }

    protected void cancelDismissControlViewTimer() {
        removeCallbacks(mDismissControlTask);
    }

    private void resetProgressAndTime() {
        mLastProgressPosition = 0;
        mProgressBar.setProgress(0);
        mProgressBar.setSecondaryProgress(0);
        mBottomProgressBar.setProgress(0);
        mCurrentTimeTextView.setText(CommonUtil.stringForTime(0));
        mTotalTimeTextView.setText(CommonUtil.stringForTime(0));
    }

    /**
     * 进度倒退说明循环播放重新开始了，这时回调 onPreload
     */
    private void updateProgress() {
        int position = getCurrentPositionWhenPlaying();
        int duration = getDuration();
        int progress = duration > 0 ? (int) (position * 100L / duration) : 0;
        int secProgress = getVideoManager().getBufferedPercentage();
        if (mCurrentState == CURRENT_STATE_PLAYING && position + 1000 < mLastProgressPosition) {
            onPreload();
        }
        mLastProgressPosition = position;
        setProgressAndTime(progress, secProgress, position, duration);
        if (mGSYVideoProgressListener != null && mCurrentState == CURRENT_STATE_PLAYING) {
            mGSYVideoProgressListener.onProgress(progress, secProgress, position, duration);
        }
    }

    protected void setProgressAndTime(int progress, int secProgress, int currentTime, int totalTime) {
        if (!mTouchingProgressBar && progress != 0) {
            mProgressBar.setProgress(progress);
        }
        if (secProgress > 0) {
            mProgressBar.setSecondaryProgress(secProgress);
        }
        mBottomProgressBar.setProgress(progress);
        mTotalTimeTextView.setText(CommonUtil.stringForTime(totalTime));
        if (currentTime > 0) {
            mCurrentTimeTextView.setText(getCurTimeText(currentTime));
        }
    }

    protected String getCurTimeText(int currentTime) {
        return CommonUtil.stringForTime(currentTime);
    }

    /**
     * 循环播放每轮重新开始时回调
     */
    protected void onPreload() {
    }

    @Override
    public void onClick(View v) {
        if (v == mStartButton) {
            clickStartIcon();
        }
    }

    /**
     * 可触摸调节时：横滑拖进度，左半边竖滑调亮度，右半边竖滑调音量
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (!mIfCurrentIsFullscreen && !mIsTouchWiget) {
            return false;
        }
        float x = event.getX();
        float y = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = x;
                mDownY = y;
                mFirstTouch = true;
                mChangePosition = mChangeVolume = mBrightness = false;
                mGestureDownVolume = mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
                cancelDismissControlViewTimer();
                break;
            case MotionEvent.ACTION_MOVE:
                float deltaX = x - mDownX;
                float deltaY = y - mDownY;
                if (mFirstTouch && (Math.abs(deltaX) > THRESHOLD || Math.abs(deltaY) > THRESHOLD)) {
                    mFirstTouch = false;
                    if (Math.abs(deltaX) >= Math.abs(deltaY)) {
                        mChangePosition = mCurrentState != CURRENT_STATE_ERROR && isInPlayingState();
                        mDownPosition = getCurrentPositionWhenPlaying();
                    } else if (mDownX < getWidth() / 2f) {
                        mBrightness = true;
                    } else {
                        mChangeVolume = true;
                    }
                }
                if (mChangePosition) {
                    int totalTimeDuration = getDuration();
                    mSeekTimePosition = Math.max(0, Math.min(totalTimeDuration,
                            (long) (mDownPosition + deltaX * totalTimeDuration / Math.max(1, getWidth()))));
                    showProgressDialog(deltaX, CommonUtil.stringForTime(mSeekTimePosition), (int) mSeekTimePosition,
                            CommonUtil.stringForTime(totalTimeDuration), totalTimeDuration);
                } else if (mChangeVolume) {
                    onVolumeSlide(-deltaY / Math.max(1, getHeight()), getHeight());
                } else if (mBrightness) {
                    onBrightnessSlide(-deltaY / Math.max(1, getHeight()));
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dismissProgressDialog();
                if (mChangePosition) {
                    seekTo(mSeekTimePosition);
                }
                startDismissControlViewTimer();
                break;
        }
        return false;
    }

    protected void onVolumeSlide(float percent, int widthOrHeight) {
        int max = mAudioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        int volume = Math.max(0, Math.min(max, mGestureDownVolume + (int) (max * percent * 3)));
        mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC, volume, 0);
    }

    protected void onBrightnessSlide(float percent) {
        Activity activity = CommonUtil.scanForActivity(mContext);
        if (activity == null) {
            return;
        }
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        float brightness = lp.screenBrightness < 0 ? 0.5f : lp.screenBrightness;
        lp.screenBrightness = Math.max(0.01f, Math.min(1f, brightness + percent));
        activity.getWindow().setAttributes(lp);
    }

    protected int getProgressDialogLayoutId() {
        return 0;
    }

    /**
     * 拖动进度时的提示框，布局由 getProgressDialogLayoutId 给出
     */
    protected void showProgressDialog(float deltaX, String seekTime, int seekTimePosition, String totalTime, int totalTimeDuration) {
        if (mProgressDialog == null && getProgressDialogLayoutId() != 0) {
            mProgressDialog = new Dialog(getContext());
            mProgressDialog.setContentView(getProgressDialogLayoutId());
        }
        if (mProgressDialog != null && !mProgressDialog.isShowing()) {
            mProgressDialog.show();
        }
        mCurrentTimeTextView.setText(seekTime);
        if (totalTimeDuration > 0) {
            mProgressBar.setProgress(seekTimePosition * 100 / totalTimeDuration);
        }
    }

    protected void dismissProgressDialog() {
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
            mProgressDialog = null;
        }
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        mTouchingProgressBar = true;
        cancelDismissControlViewTimer();
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        mTouchingProgressBar = false;
        if (isInPlayingState()) {
            seekTo((long) seekBar.getProgress() * getDuration() / 100);
        }
        startDismissControlViewTimer();
    }

    @Override
    public void onPrepared() {
        if (mCurrentState != CURRENT_STATE_PREPAREING) {
            return;
        }
        mHadPrepared = true;
        if (mSurface != null) {
            getVideoManager().setDisplay(mSurface);
        }
        if (mVideoAllCallBack != null && isCurrentMediaListener()) {
            mVideoAllCallBack.onPrepared(mOriginUrl, mTitle, this);
        }
        if (!mStartAfterPrepared) {
            setStateAndUi(CURRENT_STATE_PAUSE);
            return;
        }
        startAfterPrepared();
    }

    /**
     * 自然播完
     */
    public void onAutoCompletion() {
        setStateAndUi(CURRENT_STATE_AUTO_COMPLETE);
        mTextureViewContainer.removeAllViews();
        if (mVideoAllCallBack != null && isCurrentMediaListener()) {
            mVideoAllCallBack.onAutoComplete(mOriginUrl, mTitle, this);
        }
        mAudioManager.abandonAudioFocus(onAudioFocusChangeListener);
        clearKeepScreenOn();
    }

    /**
     * 管理器换给别的播放器或被释放
     */
    @Override
    public void onCompletion() {
        setStateAndUi(mSaveCompleteState && mCurrentState == CURRENT_STATE_AUTO_COMPLETE
                ? CURRENT_STATE_AUTO_COMPLETE : CURRENT_STATE_NORMAL);
        mTextureViewContainer.removeAllViews();
        mSurface = null;
        mAudioManager.abandonAudioFocus(onAudioFocusChangeListener);
        clearKeepScreenOn();
    }

    private void clearKeepScreenOn() {
        Activity activity = CommonUtil.scanForActivity(mContext);
        if (activity != null) {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
    }

    /**
     * -38 为状态错误，不当作播放失败
     */
    @Override
    public void onError(int what, int extra) {
        if (what == -38 || extra == -38) {
            return;
        }
        Debuger.printfError(TAG, "onError what " + what + " extra " + extra);
        setStateAndUi(CURRENT_STATE_ERROR);
        clearKeepScreenOn();
        if (mVideoAllCallBack != null && isCurrentMediaListener()) {
            mVideoAllCallBack.onPlayError(mOriginUrl, mTitle, this);
        }
    }

    /**
     * 701/702 缓冲开始/结束，3 首帧渲染
     */
    @Override
    public void onInfo(int what, int extra) {
        if (what == 701) {
            onLoadStart();
        } else if (what == 702) {
            onLoadEnd();
        } else if (what == 3) {
            onFirstFrame();
        }
    }

    public void onLoadStart() {
        mBackUpPlayingBufferState = mCurrentState;
        if (mHadPlay && mCurrentState != CURRENT_STATE_PREPAREING && mCurrentState > 0) {
            setStateAndUi(CURRENT_STATE_PLAYING_BUFFERING_START);
        }
    }

    public void onLoadEnd() {
        if (mBackUpPlayingBufferState != -1) {
            if (mHadPlay && mCurrentState != CURRENT_STATE_PREPAREING && mCurrentState > 0) {
                setStateAndUi(mBackUpPlayingBufferState);
            }
            mBackUpPlayingBufferState = -1;
        }
    }

    public void onFirstFrame() {
    }

    @Override
    public void onVideoSizeChanged(RenraRaPlayer mp, int width, int height) {
        onVideoSizeChanged(width, height);
    }

    public void onVideoSizeChanged(int width, int height) {
        if (mTextureView != null) {
            mTextureView.requestLayout();
        }
    }

    @Override
    public void onVideoPause() {
        if (mCurrentState == CURRENT_STATE_PREPAREING) {
            mStartAfterPrepared = false;
            return;
        }
        if (getVideoManager().isPlaying()) {
            setStateAndUi(CURRENT_STATE_PAUSE);
            mCurrentPosition = getVideoManager().getCurrentPosition();
            getVideoManager().pause();
        }
    }

    public void onVideoResume() {
        onVideoResume(true);
    }

    @Override
    public void onVideoResume(boolean seek) {
        mStartAfterPrepared = true;
        if (mCurrentState == CURRENT_STATE_PAUSE) {
            if (mCurrentPosition > 0 && seek) {
                getVideoManager().seekTo(mCurrentPosition);
            }
            getVideoManager().start();
            setStateAndUi(CURRENT_STATE_PLAYING);
            mCurrentPosition = 0;
        }
    }

    @Override
    public void onSurfaceAvailable(Surface surface) {
        mSurface = surface;
        getVideoManager().setDisplay(surface);
    }

    @Override
    public void onSurfaceSizeChanged(Surface surface, int width, int height) {
    }

    @Override
    public boolean onSurfaceDestroyed(Surface surface) {
        getVideoManager().setDisplay(null);
        getVideoManager().releaseSurface(surface);
        mSurface = null;
        return true;
    }

    @Override
    public void onSurfaceUpdated(Surface surface) {
    }

    @Override
    public int getCurrentVideoWidth() {
        return getVideoManager().getCurrentVideoWidth();
    }

    @Override
    public int getCurrentVideoHeight() {
        return getVideoManager().getCurrentVideoHeight();
    }

    @Override
    public int getVideoSarNum() {
        return getVideoManager().getVideoSarNum();
    }

    @Override
    public int getVideoSarDen() {
        return getVideoManager().getVideoSarDen();
    }

    /**
     * 只有本播放器占着管理器时才释放
     */
    public void release() {
        removeCallbacks(mProgressTask);
        if (isCurrentMediaListener()) {
            releaseVideos();
        }
    }

    public boolean isRelease() {
        return getVideoManager().isRelease();
    }

    public boolean isPlaying() {
        return mCurrentState == CURRENT_STATE_PLAYING;
    }

    public boolean isInPlayingState() {
        return mCurrentState >= 0 && mCurrentState != CURRENT_STATE_NORMAL
                && mCurrentState != CURRENT_STATE_AUTO_COMPLETE && mCurrentState != CURRENT_STATE_ERROR;
    }

    public boolean isPlayingOrPause() {
        return mCurrentState == CURRENT_STATE_PLAYING || mCurrentState == CURRENT_STATE_PAUSE;
    }

    public int getCurrentState() {
        return mCurrentState;
    }

    public int getCurrentPositionWhenPlaying() {
        if (mCurrentState == CURRENT_STATE_PLAYING || mCurrentState == CURRENT_STATE_PAUSE
                || mCurrentState == CURRENT_STATE_PLAYING_BUFFERING_START) {
            return (int) getVideoManager().getCurrentPosition();
        }
        return 0;
    }

    public int getDuration() {
        return (int) getVideoManager().getDuration();
    }

    public void seekTo(long position) {
        if (position >= 0) {
            mLastProgressPosition = position;
            getVideoManager().seekTo(position);
        }
    }

    public void setSeekOnStart(long seekOnStart) {
        this.mSeekOnStart = seekOnStart;
    }

    public void setLooping(boolean looping) {
        this.mLooping = looping;
    }

    public void setSpeed(float speed) {
        this.mSpeed = speed;
        if (isCurrentMediaListener()) {
            getVideoManager().setSpeed(speed);
        }
    }

    public void setVolume(float volume) {
        getVideoManager().setVolume(volume);
    }

    public void setReleaseWhenLossAudio(boolean releaseWhenLossAudio) {
        this.mReleaseWhenLossAudio = releaseWhenLossAudio;
    }

    /**
     * 管理器换走时保留播完的界面
     */
    public void setSaveCompleteState(boolean saveCompleteState) {
        this.mSaveCompleteState = saveCompleteState;
    }

    public void setIsTouchWiget(boolean isTouchWiget) {
        this.mIsTouchWiget = isTouchWiget;
    }

    public void setVideoAllCallBack(VideoAllCallBack videoAllCallBack) {
        this.mVideoAllCallBack = videoAllCallBack;
    }

    public void setGSYVideoProgressListener(FlowVideoProgressListener videoProgressListener) {
        this.mGSYVideoProgressListener = videoProgressListener;
    }

    public String getPlayTag() {
        return mPlayTag;
    }

    public void setPlayTag(String playTag) {
        this.mPlayTag = playTag;
    }

    public int getPlayPosition() {
        return mPlayPosition;
    }

    public void setPlayPosition(int playPosition) {
        this.mPlayPosition = playPosition;
    }

    public boolean isIfCurrentIsFullscreen() {
        return mIfCurrentIsFullscreen;
    }

    /**
     * 封面放进封面层，播放出画面前显示
     */
    public void setThumbImageView(View view) {
        mThumbImageView = view;
        mThumbImageViewLayout.removeAllViews();
        mThumbImageViewLayout.addView(view, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public RelativeLayout getThumbImageViewLayout() {
        return mThumbImageViewLayout;
    }

    public ImageView getVideoBackground() {
        return mVideoBackground;
    }

    public ViewGroup getVideoViewContainer() {
        return mTextureViewContainer;
    }

    public View getStartButton() {
        return mStartButton;
    }

    public ImageView getFullscreenButton() {
        return mFullscreenButton;
    }

    public ImageView getBackButton() {
        return mBackButton;
    }

    public ImageView getRightButton() {
        return mRightButton;
    }

    public TextView getTitleTextView() {
        return mTitleTextView;
    }

    public ViewGroup getBottomContainer() {
        return mBottomContainer;
    }

    public ProgressBar getBottomProgressBar() {
        return mBottomProgressBar;
    }

    public ImageView getLastView() {
        return mButtonLast;
    }

    public ImageView getNextView() {
        return mButtonNext;
    }
}
