package com.daltanex.videoplayer.video.base;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.daltanex.videoplayer.listener.PlayNextLastListener;
import com.daltanex.videoplayer.utils.CommonUtil;
import com.daltanex.videoplayer.utils.Debuger;
import com.daltanex.videoplayer.utils.OrientationUtils;

import java.lang.reflect.Constructor;

/**
 * 可全屏的播放器：全屏时在页面内容上另建一个同类播放器接着播，退出时交回小窗
 */
public abstract class FlowBaseVideoPlayer extends FlowVideoPlayer {

    public static final int FULLSCREEN_ID = View.generateViewId();

    private static final String TAG = "FlowBaseVideoPlayer";

    protected OrientationUtils mOrientationUtils;

    // 横竖屏动画结束（全屏已建好）
    protected boolean mFullAnimEnd = true;

    protected boolean mShowFullAnimation = true;

    protected boolean mRotateViewAuto = true;

    protected boolean mLockLand;

    protected boolean mAutoFullWithSize;

    protected boolean mActionBar;

    protected boolean mStatusBar;

    protected PlayNextLastListener nextListener;

    protected PlayNextLastListener lastListener;

    public FlowBaseVideoPlayer(Context context) {
        super(context);
    }

    public FlowBaseVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FlowBaseVideoPlayer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void init(Context context) {
        super.init(context);
        mFullscreenButton.setOnClickListener(v -> {
            if (mIfCurrentIsFullscreen) {
                clearFullscreenLayout();
            } else {
                startWindowFullscreen(context, true, true);
            }
        });
        mButtonLast.setOnClickListener(v -> {
            if (lastListener != null) {
                lastListener.onPlay(v, this);
            }
        });
        mButtonNext.setOnClickListener(v -> {
            if (nextListener != null) {
                nextListener.onPlay(v, this);
            }
        });
    }

    public int getFullId() {
        return FULLSCREEN_ID;
    }

    /**
     * 在页面内容上放一个同类的全屏播放器，管理器的回调交给它，本播放器记为 lastListener；
     * actionBar、statusBar 为 true 时全屏期间隐藏它们
     */
    public FlowBaseVideoPlayer startWindowFullscreen(Context context, boolean actionBar, boolean statusBar) {
        Activity activity = CommonUtil.scanForActivity(context);
        if (activity == null) {
            return null;
        }
        mActionBar = actionBar;
        mStatusBar = statusBar;
        if (actionBar && activity.getActionBar() != null) {
            activity.getActionBar().hide();
        }
        if (statusBar) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        ViewGroup vp = (ViewGroup) activity.findViewById(Window.ID_ANDROID_CONTENT);
        View old = vp.findViewById(getFullId());
        if (old != null) {
            vp.removeView((View) old.getParent());
        }
        mTextureViewContainer.removeAllViews();
        try {
            Constructor<? extends FlowBaseVideoPlayer> constructor = getClass().getConstructor(Context.class);
            FlowBaseVideoPlayer fullPlayer = constructor.newInstance(activity);
            fullPlayer.setId(getFullId());
            fullPlayer.mIfCurrentIsFullscreen = true;
            cloneParams(this, fullPlayer);
            FrameLayout frameLayout = new FrameLayout(activity);
            frameLayout.setBackgroundColor(Color.BLACK);
            frameLayout.addView(fullPlayer, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            vp.addView(frameLayout, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            resolveFullVideoShow(activity, fullPlayer, frameLayout);
            fullPlayer.addTextureView();
            getVideoManager().setLastListener(this);
            getVideoManager().setListener(fullPlayer);
            fullPlayer.setStateAndUi(mCurrentState);
            mIfCurrentIsFullscreen = true;
            if (mVideoAllCallBack != null) {
                mVideoAllCallBack.onEnterFullscreen(mOriginUrl, mTitle, fullPlayer);
            }
            return fullPlayer;
        } catch (Exception e) {
            Debuger.printfError(TAG, "startWindowFullscreen: " + e);
        }
        return null;
    }

    /**
     * 全屏播放器建好后：横竖屏跟随，返回键退出全屏
     */
    protected void resolveFullVideoShow(Context context, FlowBaseVideoPlayer fullPlayer, FrameLayout frameLayout) {
        Activity activity = CommonUtil.scanForActivity(context);
        mOrientationUtils = new OrientationUtils(activity, fullPlayer);
        mOrientationUtils.setEnable(mRotateViewAuto);
        boolean land = getVideoManager().getCurrentVideoWidth() >= getVideoManager().getCurrentVideoHeight();
        if (mLockLand || !mAutoFullWithSize || land) {
            mOrientationUtils.resolveByClick();
        }
        fullPlayer.mOrientationUtils = mOrientationUtils;
        fullPlayer.getBackButton().setVisibility(VISIBLE);
        fullPlayer.getBackButton().setOnClickListener(v -> clearFullscreenLayout());
        fullPlayer.getFullscreenButton().setOnClickListener(v -> clearFullscreenLayout());
        mFullAnimEnd = true;
    }

    /**
     * 大小窗切换时带过去的参数
     */
    protected void cloneParams(FlowBaseVideoPlayer from, FlowBaseVideoPlayer to) {
        to.mUrl = from.mUrl;
        to.mOriginUrl = from.mOriginUrl;
        to.mTitle = from.mTitle;
        to.mLooping = from.mLooping;
        to.mCache = from.mCache;
        to.mSpeed = from.mSpeed;
        to.mPlayTag = from.mPlayTag;
        to.mPlayPosition = from.mPlayPosition;
        to.mHadPlay = from.mHadPlay;
        to.mHadPrepared = from.mHadPrepared;
        to.mStartAfterPrepared = from.mStartAfterPrepared;
        to.mCurrentState = from.mCurrentState;
        to.mVideoAllCallBack = from.mVideoAllCallBack;
        to.mGSYVideoProgressListener = from.mGSYVideoProgressListener;
        to.nextListener = from.nextListener;
        to.lastListener = from.lastListener;
        to.mRotateViewAuto = from.mRotateViewAuto;
        to.mLockLand = from.mLockLand;
        to.mShowFullAnimation = from.mShowFullAnimation;
        to.mTitleTextView.setText(from.mTitle);
    }

    @Override
    public void onBackFullscreen() {
        clearFullscreenLayout();
    }

    /**
     * 退出全屏：先转回竖屏，等转完再把画面交回小窗
     */
    protected void clearFullscreenLayout() {
        if (!mFullAnimEnd) {
            return;
        }
        mIfCurrentIsFullscreen = false;
        int delay = 0;
        if (mOrientationUtils != null) {
            delay = mOrientationUtils.backToProtVideo();
            mOrientationUtils.setEnable(false);
            mOrientationUtils.releaseListener();
            mOrientationUtils = null;
        }
        if (!mShowFullAnimation) {
            delay = 0;
        }
        Activity activity = CommonUtil.scanForActivity(getContext());
        View full = activity == null ? null : activity.findViewById(getFullId());
        if (full instanceof FlowBaseVideoPlayer) {
            ((FlowBaseVideoPlayer) full).mIfCurrentIsFullscreen = false;
        }
        if (delay == 0) {
            backToNormal();
        } else {
            postDelayed(this::backToNormal, delay);
        }
    }

    /**
     * 移走全屏播放器，状态交回本播放器
     */
    public void backToNormal() {
        Activity activity = CommonUtil.scanForActivity(getContext());
        if (activity == null) {
            return;
        }
        ViewGroup vp = (ViewGroup) activity.findViewById(Window.ID_ANDROID_CONTENT);
        View full = vp.findViewById(getFullId());
        if (full instanceof FlowBaseVideoPlayer) {
            FlowBaseVideoPlayer fullPlayer = (FlowBaseVideoPlayer) full;
            cloneParams(fullPlayer, this);
            vp.removeView((View) full.getParent());
        }
        if (mActionBar && activity.getActionBar() != null) {
            activity.getActionBar().show();
        }
        if (mStatusBar) {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        getVideoManager().setListener(this);
        getVideoManager().setLastListener(null);
        mIfCurrentIsFullscreen = false;
        setStateAndUi(mCurrentState);
        addTextureView();
        if (mVideoAllCallBack != null) {
            mVideoAllCallBack.onQuitFullscreen(mOriginUrl, mTitle, this);
        }
    }

    /**
     * 返回键：在全屏时退出全屏
     */
    public boolean backFromFull(Context context) {
        Activity activity = CommonUtil.scanForActivity(context);
        if (activity != null && activity.findViewById(getFullId()) != null) {
            clearFullscreenLayout();
            return true;
        }
        return false;
    }

    /**
     * 屏幕转成横屏时进入全屏，转回竖屏时退出
     */
    public void onConfigurationChanged(Activity activity, Configuration newConfig, OrientationUtils orientationUtils,
                                       boolean hideActionBar, boolean hideStatusBar) {
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            if (!mIfCurrentIsFullscreen) {
                startWindowFullscreen(activity, hideActionBar, hideStatusBar);
            }
        } else {
            if (mIfCurrentIsFullscreen) {
                backFromFull(activity);
            }
            if (orientationUtils != null) {
                orientationUtils.setEnable(true);
            }
        }
    }

    public void setNextBtnListener(PlayNextLastListener nextListener) {
        this.nextListener = nextListener;
    }

    public void setLastBtnListener(PlayNextLastListener lastListener) {
        this.lastListener = lastListener;
    }

    public void setShowFullAnimation(boolean showFullAnimation) {
        this.mShowFullAnimation = showFullAnimation;
    }

    public void setRotateViewAuto(boolean rotateViewAuto) {
        this.mRotateViewAuto = rotateViewAuto;
    }

    public void setLockLand(boolean lockLand) {
        this.mLockLand = lockLand;
    }

    /**
     * 竖视频全屏时不转横屏
     */
    public void setAutoFullWithSize(boolean autoFullWithSize) {
        this.mAutoFullWithSize = autoFullWithSize;
    }
}
