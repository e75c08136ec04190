/*
 * Adds playback control on top of the feed data screen. It keeps the window's screen on once data
 * is initialised and forwards visibility, resume and pause to videoPlayHelper. Subclasses assign
 * videoPlayHelper, and each forward is null-checked, so calls made before that are skipped.
 */
package com.lorrofen.flow.video.fragment;

import android.os.Bundle;
import android.support.annotation.CallSuper;
import android.view.View;
import android.view.WindowManager;

import com.lorrofen.flow.video.helper.FragmentPlaybackManager;

/**
 * 处理播放逻辑
 */

public abstract class FeedVideoPlayerFragment extends FeedVideoDataFragment {
    /**
     * Assigned by subclasses, not in this class.
     */
    protected FragmentPlaybackManager videoPlayHelper;

    @Override
    protected void initData(View parentView, Bundle savedInstanceState) {
        super.initData(parentView, savedInstanceState);
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @Override
    @CallSuper
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (videoPlayHelper != null) {
            videoPlayHelper.onVisibilityChanged(isVisibleToUser);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (videoPlayHelper != null) {
            videoPlayHelper.onResumeFragment();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (videoPlayHelper != null) {
            videoPlayHelper.onPauseFragment();
        }
    }

}
