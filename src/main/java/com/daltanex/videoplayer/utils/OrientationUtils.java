package com.daltanex.videoplayer.utils;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.view.OrientationEventListener;

import com.daltanex.videoplayer.video.base.FlowBaseVideoPlayer;

/**
 * 播放时跟随重力感应横竖屏，点击全屏按钮后以点击为准
 */
public class OrientationUtils {

    // 退回竖屏时等屏幕转完再恢复小窗
    private static final int BACK_DELAY = 300;

    private Activity activity;

    private FlowBaseVideoPlayer videoPlayer;

    private OrientationEventListener orientationEventListener;

    private boolean mIsLand;

    private boolean mClick;

    public OrientationUtils(Activity activity, FlowBaseVideoPlayer videoPlayer) {
        this.activity = activity;
        this.videoPlayer = videoPlayer;
        init();
    }

    private void init() {
        orientationEventListener = new OrientationEventListener(activity.getApplicationContext()) {
            @Override
            public void onOrientationChanged(int rotation) {
                if (rotation == ORIENTATION_UNKNOWN || mClick || !videoPlayer.isInPlayingState()) {
                    return;
                }
                if (rotation <= 30 || rotation >= 330) {
                    if (mIsLand) {
                        setLand(false, ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    }
                } else if (rotation >= 230 && rotation <= 310) {
                    setLand(true, ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                } else if (rotation >= 50 && rotation <= 130) {
                    setLand(true, ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);
                }
            }
        };
        orientationEventListener.enable();
    }

    private void setLand(boolean land, int orientation) {
        mIsLand = land;
        activity.setRequestedOrientation(orientation);
    }

    /**
     * 点击切换横竖屏
     */
    public void resolveByClick() {
        mClick = true;
        if (mIsLand) {
            setLand(false, ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else {
            setLand(true, ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
    }

    /**
     * 回到竖屏，返回需要等待的毫秒数
     */
    public int backToProtVideo() {
        mClick = false;
        if (mIsLand) {
            setLand(false, ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            return BACK_DELAY;
        }
        return 0;
    }

    public void setEnable(boolean enable) {
        if (enable) {
            orientationEventListener.enable();
        } else {
            orientationEventListener.disable();
        }
    }

    /**
     * 0 竖屏，其他为横屏
     */
    public void setIsLand(int isLand) {
        this.mIsLand = isLand != 0;
    }

    public void releaseListener() {
        orientationEventListener.disable();
    }
}
