/*
 * Connects four views of a FollowFeedFragment's layout to its fields, and clears them again. bind
 * finds each required id in source through the Finder and casts it to the field's type. unbind
 * nulls the same four fields.
 */
package com.lorrofen.flow.main.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.lorrofen.flow.R;

public class FollowFeedFragment$$ViewBinder<T extends FollowFeedFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Fields are bound in this order. The first id missing from source aborts binding, names
        // its field in the error and leaves the later fields unset.
        view = finder.findRequiredView(source, R.id.recyclerView_feed_follow, "field 'recyclerViewFeedFollow'");
        target.recyclerViewFeedFollow = finder.castView(view, R.id.recyclerView_feed_follow, "field 'recyclerViewFeedFollow'");
        view = finder.findRequiredView(source, R.id.text_refresh_data_tip, "field 'textRefreshDataTip'");
        target.textRefreshDataTip = finder.castView(view, R.id.text_refresh_data_tip, "field 'textRefreshDataTip'");
        view = finder.findRequiredView(source, R.id.keyboardWithEmojiPanelLayout, "field 'keyboardWithEmojiPanelLayout'");
        target.keyboardWithEmojiPanelLayout = finder.castView(view, R.id.keyboardWithEmojiPanelLayout, "field 'keyboardWithEmojiPanelLayout'");
        view = finder.findRequiredView(source, R.id.view_shortcut_emoji, "field 'viewShortcutEmoji'");
        target.viewShortcutEmoji = finder.castView(view, R.id.view_shortcut_emoji, "field 'viewShortcutEmoji'");
    }

    @Override
    public void unbind(T target) {
        // Mirrors the four fields bound above. Keep both lists in step when the layout changes.
        target.recyclerViewFeedFollow = null;
        target.textRefreshDataTip = null;
        target.keyboardWithEmojiPanelLayout = null;
        target.viewShortcutEmoji = null;
    }
}
