package com.daltanex.videoplayer.video;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.daltanex.videoplayer.utils.CommonUtil;
import com.daltanex.videoplayer.video.base.FlowBaseVideoPlayer;

/**
 * 标准播放器，T 为子类自身，全屏时取到的播放器与它同类
 */
public abstract class StandardFlowVideoPlayer<T extends FlowBaseVideoPlayer> extends FlowBaseVideoPlayer {

    public StandardFlowVideoPlayer(Context context) {
        super(context);
    }

    public StandardFlowVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public StandardFlowVideoPlayer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 全屏时为全屏那个播放器，否则为自己
     */
    @SuppressWarnings("unchecked")
    public T getCurrentPlayer() {
        Activity activity = CommonUtil.scanForActivity(getContext());
        View full = activity == null ? null : activity.findViewById(getFullId());
        if (full != null && full != this && full.getClass() == getClass()) {
            return (T) full;
        }
        return (T) this;
    }

    @SuppressWarnings("unchecked")
    public T enterFullscreen(Activity activity, boolean actionBar, boolean statusBar) {
        return (T) startWindowFullscreen(activity, actionBar, statusBar);
    }
}
