/*
 * Turns a comment-data result into a single flag for the hot-video fragment's comment list.
 */
package com.lorrofen.flow.video.fragment;

import com.lorrofen.flow.data.model.comment.CommentData;

final class HotVideoCommentAction implements com.lorrofen.flow.listener.ValueCallback {
    private final HotVideoPlayFragment fragment;

    private HotVideoCommentAction(HotVideoPlayFragment fragment) {
        this.fragment = fragment;
    }

    public static com.lorrofen.flow.listener.ValueCallback create(HotVideoPlayFragment fragment) {
        return new HotVideoCommentAction(fragment);
    }

    @Override
    public void call(Object value) {
        CommentData data = (CommentData) value;
        // True only for a non-null, non-empty list; value must be a non-null CommentData, since it
        // is cast and dereferenced unchecked.
        fragment.populateCommentList(data.getList() != null && !data.getList().isEmpty());
    }
}
