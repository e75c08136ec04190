/*
 * Callback that reduces a CommentData to whether it holds any comments and hands that flag to the
 * fragment's populateCommentList.
 */
package com.lorrofen.flow.video.fragment;

import com.lorrofen.flow.data.model.comment.CommentData;

/**
 * A second CommentData callback, doing the same as HotVideoCommentAction.
 */
final class HotVideoCommentReplyAction implements com.lorrofen.flow.listener.ValueCallback {
    private final HotVideoPlayFragment fragment;

    private HotVideoCommentReplyAction(HotVideoPlayFragment fragment) {
        this.fragment = fragment;
    }

    public static com.lorrofen.flow.listener.ValueCallback create(HotVideoPlayFragment fragment) {
        return new HotVideoCommentReplyAction(fragment);
    }

    @Override
    public void call(Object value) {
        CommentData data = (CommentData) value;
        // A null or empty list yields false; value itself must be a non-null CommentData.
        fragment.populateCommentList(data.getList() != null && !data.getList().isEmpty());
    }
}
