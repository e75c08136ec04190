/*
 * Binds the fragment's four view fields to views found by id in the given source, and clears them
 * again on unbind. The Finder both finds and casts each view. The quoted field name is used only
 * in the error message when a required view is missing.
 */
package com.lorrofen.flow.main.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lorrofen.flow.R;
import com.lorrofen.flow.comment.mvp.view.CommentEmojiView;
import com.lorrofen.flow.commonui.recyclerview.PullRecyclerView;
import com.lorrofen.flow.widget.keyboard.KeyboardWithEmojiPanelLayout;

public class CityFeedDetailFragment$$ViewBinder<T extends CityFeedDetailFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, T target, Object source) {
        // Each lookup is required, so a layout without one of these ids fails here instead of
        // leaving a null field; castView converts the found View to the field's declared type.
        target.pullRecyclerView = finder.castView((View) finder.findRequiredView(source, R.id.recyclerView, "field 'pullRecyclerView'"), R.id.recyclerView, "field 'pullRecyclerView'");
        target.mTextEmptySameCity = finder.castView((View) finder.findRequiredView(source, R.id.text_empty_same_city, "field 'mTextEmptySameCity'"), R.id.text_empty_same_city, "field 'mTextEmptySameCity'");
        target.viewShortcutEmoji = finder.castView((View) finder.findRequiredView(source, R.id.view_shortcut_emoji, "field 'viewShortcutEmoji'"), R.id.view_shortcut_emoji, "field 'viewShortcutEmoji'");
        target.keyboardWithEmojiPanelLayout = finder.castView((View) finder.findRequiredView(source, R.id.keyboardWithEmojiPanelLayout, "field 'keyboardWithEmojiPanelLayout'"), R.id.keyboardWithEmojiPanelLayout, "field 'keyboardWithEmojiPanelLayout'");
    }

    @Override
    public void unbind(T target) {
        // Nulling the fields drops the fragment's references to the old view tree, so any use
        // after unbind sees null.
        target.pullRecyclerView = null;
        target.mTextEmptySameCity = null;
        target.viewShortcutEmoji = null;
        target.keyboardWithEmojiPanelLayout = null;
    }
}
