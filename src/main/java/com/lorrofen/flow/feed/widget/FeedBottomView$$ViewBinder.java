/*
 * Connects the five child views of FeedBottomView (the input button, the collected, like and
 * comment counts, and the user avatar) to its fields. bind finds each id under source, casts the
 * view to the field's type and assigns it. unbind nulls every field so the target stops holding
 * the views.
 */
package com.lorrofen.flow.feed.widget;

import android.view.View;

import butterknife.ButterKnife;

import com.lorrofen.flow.R;

public class FeedBottomView$$ViewBinder<T extends com.lorrofen.flow.feed.widget.FeedBottomView> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Each lookup is required, so a layout lacking any of these ids makes bind fail before the
        // later fields are set.
        view = finder.findRequiredView(source, R.id.text_bottom_input_button, "field 'textInputButton'");
        target.textInputButton = finder.castView(view, R.id.text_bottom_input_button, "field 'textInputButton'");
        view = finder.findRequiredView(source, R.id.text_feed_collected_count, "field 'textFeedCollectedCount'");
        target.textFeedCollectedCount = finder.castView(view, R.id.text_feed_collected_count, "field 'textFeedCollectedCount'");
        view = finder.findRequiredView(source, R.id.text_feed_like_count, "field 'textFeedLikeCount'");
        target.textFeedLikeCount = finder.castView(view, R.id.text_feed_like_count, "field 'textFeedLikeCount'");
        view = finder.findRequiredView(source, R.id.image_user_avatar, "field 'imageUserAvatar'");
        target.imageUserAvatar = finder.castView(view, R.id.image_user_avatar, "field 'imageUserAvatar'");
        view = finder.findRequiredView(source, R.id.text_feed_comment_count, "field 'textFeedCommentCount'");
        target.textFeedCommentCount = finder.castView(view, R.id.text_feed_comment_count, "field 'textFeedCommentCount'");
    }

    @Override
    public void unbind(T target) {
        // Every field that bind sets is cleared here, so a new field added to bind needs a
        // matching line in this method.
        target.textInputButton = null;
        target.textFeedCollectedCount = null;
        target.textFeedLikeCount = null;
        target.imageUserAvatar = null;
        target.textFeedCommentCount = null;
    }
}
