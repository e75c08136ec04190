/*
 * Receives the view clicked in the comment adapter's photo callback. It passes that view to the
 * FeedDetailCommentHelper's PinchZoomHelper as the excluded view. This callback is registered in
 * the FeedDetailCommentHelper constructor.
 */
package com.lorrofen.flow.main.helper;

import android.view.View;

import com.lorrofen.flow.video.widget.FlowFeedVideoPlayer;

import rx.functions.Action1;

final class ZoomViewCallback implements Action1 {

    private final FeedDetailCommentHelper helper;

    private ZoomViewCallback(FeedDetailCommentHelper helper) {
        this.helper = helper;
    }

    public static Action1 create(FeedDetailCommentHelper helper) {
        return new ZoomViewCallback(helper);
    }

    @Override
    public void call(Object o) {
        final View view = (View) o;

        // 不释放 Surface
        if (view instanceof FlowFeedVideoPlayer) {
            ((FlowFeedVideoPlayer) view).setNeedReleaseSurface(false);
        }

        helper.getZoomController().setExcludedView(view);
    }

}
