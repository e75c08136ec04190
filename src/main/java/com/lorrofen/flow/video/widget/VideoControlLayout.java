/*
 * Lets callers set a layout's control state and showing flag, and fetch its cover, progress and
 * control-panel views.
 */
package com.lorrofen.flow.video.widget;

import android.view.View;

public interface VideoControlLayout {

    void setControlState(VideoControlView.ControlState isPausedState);

    void setShowing(boolean show);

    /**
     * 封面视图
     */
     View getCoverView();

    /**
     * 进度条视图
     */
     View getProgressView();

    /**
     * 控制面板视图
     */
    View getControlView();
}
