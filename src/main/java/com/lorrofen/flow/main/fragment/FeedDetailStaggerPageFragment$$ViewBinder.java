/*
 * Connects nine views of a FeedDetailStaggerPageFragment's layout to that fragment's fields, and
 * disconnects them again. bind looks up each id in source through the ButterKnife Finder, casts
 * the view to the field's type and assigns it. unbind sets the same nine fields to null. The
 * fields hold views only between a bind call and the matching unbind.
 */
package com.lorrofen.flow.main.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.lorrofen.flow.R;

public class FeedDetailStaggerPageFragment$$ViewBinder<T extends FeedDetailStaggerPageFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup and holds each found view just until it is cast
        // into its field.
        View view;
        // findRequiredView fails if the id is absent from source, and the quoted field description
        // becomes part of the error. Lookups run in order, so a missing id stops binding there and
        // leaves the later fields unset.
        view = finder.findRequiredView(source, R.id.kps_root_relative_layout, "field 'KPSwitchRootRelativeLayout'");
        target.KPSwitchRootRelativeLayout = finder.castView(view, R.id.kps_root_relative_layout, "field 'KPSwitchRootRelativeLayout'");
        view = finder.findRequiredView(source, R.id.layout_like_tip, "field 'likeTipLayout'");
        target.likeTipLayout = finder.castView(view, R.id.layout_like_tip, "field 'likeTipLayout'");
        view = finder.findRequiredView(source, R.id.recyclerView_feed_detail, "field 'recyclerViewFeedDetail'");
        target.recyclerViewFeedDetail = finder.castView(view, R.id.recyclerView_feed_detail, "field 'recyclerViewFeedDetail'");
        view = finder.findRequiredView(source, R.id.text_empty_tip, "field 'textEmptyTip'");
        target.textEmptyTip = finder.castView(view, R.id.text_empty_tip, "field 'textEmptyTip'");
        view = finder.findRequiredView(source, R.id.text_double_click_guide, "field 'tipTextView'");
        target.tipTextView = finder.castView(view, R.id.text_double_click_guide, "field 'tipTextView'");
        view = finder.findRequiredView(source, R.id.customTitleBarItem, "field 'customTitleBarItem'");
        target.customTitleBarItem = finder.castView(view, R.id.customTitleBarItem, "field 'customTitleBarItem'");
        // These two ids are also bound by FollowFeedFragment's binder, so both layouts must
        // contain them.
        view = finder.findRequiredView(source, R.id.view_shortcut_emoji, "field 'viewShortcutEmoji'");
        target.viewShortcutEmoji = finder.castView(view, R.id.view_shortcut_emoji, "field 'viewShortcutEmoji'");
        view = finder.findRequiredView(source, R.id.keyboardWithEmojiPanelLayout, "field 'keyboardWithEmojiPanelLayout'");
        target.keyboardWithEmojiPanelLayout = finder.castView(view, R.id.keyboardWithEmojiPanelLayout, "field 'keyboardWithEmojiPanelLayout'");
        view = finder.findRequiredView(source, R.id.layout_progress_bar, "field 'layoutProgressBar'");
        target.layoutProgressBar = finder.castView(view, R.id.layout_progress_bar, "field 'layoutProgressBar'");
    }

    @Override
    public void unbind(T target) {
        // Clears every field assigned in bind so the fragment keeps no view references. A field
        // added to bind needs a matching line here.
        target.KPSwitchRootRelativeLayout = null;
        target.likeTipLayout = null;
        target.recyclerViewFeedDetail = null;
        target.textEmptyTip = null;
        target.tipTextView = null;
        target.customTitleBarItem = null;
        target.viewShortcutEmoji = null;
        target.keyboardWithEmojiPanelLayout = null;
        target.layoutProgressBar = null;
    }
}
