/*
 * Copies the fragment's four layout views into its fields and clears them again. bind looks up
 * each view by resource id in source through the Finder and casts it to the field's type. unbind
 * sets the same four fields to null, so the fragment stops holding the views.
 */
package com.lorrofen.flow.video.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lorrofen.flow.R;
import com.lorrofen.flow.comment.mvp.view.CommentEmojiView;
import com.lorrofen.flow.commonui.recyclerview.PullRecyclerView;
import com.lorrofen.flow.widget.keyboard.KeyboardWithEmojiPanelLayout;

public class FeedVideoListFragment$$ViewBinder<T extends FeedVideoListFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView fails rather than returning null when the id is absent, and the quoted
        // field description names the field in that failure.
        target.pullRecyclerView = (PullRecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.recyclerView, "field 'pullRecyclerView'"), R.id.recyclerView, "field 'pullRecyclerView'");
        target.textFeedVideoEmpty = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.text_feed_video_empty, "field 'textFeedVideoEmpty'"), R.id.text_feed_video_empty, "field 'textFeedVideoEmpty'");
        target.viewShortcutEmoji = (CommentEmojiView) finder.castView((View) finder.findRequiredView(source, R.id.view_shortcut_emoji, "field 'viewShortcutEmoji'"), R.id.view_shortcut_emoji, "field 'viewShortcutEmoji'");
        target.keyboardWithEmojiPanelLayout = (KeyboardWithEmojiPanelLayout) finder.castView((View) finder.findRequiredView(source, R.id.keyboardWithEmojiPanelLayout, "field 'keyboardWithEmojiPanelLayout'"), R.id.keyboardWithEmojiPanelLayout, "field 'keyboardWithEmojiPanelLayout'");
    }

    @Override
    public void unbind(T target) {
        // This list must match the fields assigned in bind. A field added there but not here keeps
        // its view after unbind.
        target.pullRecyclerView = null;
        target.textFeedVideoEmpty = null;
        target.viewShortcutEmoji = null;
        target.keyboardWithEmojiPanelLayout = null;
    }
}
