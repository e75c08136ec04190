/*
 * Binds eight views from the fragment's layout into its fields in bind and sets those same fields
 * back to null in unbind. Each lookup goes through the finder in two steps: findRequiredView
 * locates the view by id, then castView converts it to the field's type. The quoted field
 * description in each call names the field that failed if the view is missing or has the wrong
 * type. bind has to run before the fragment touches any of these fields, and unbind releases the
 * references once the views are torn down.
 */
package com.lorrofen.flow.main.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lorrofen.flow.R;
import com.lorrofen.flow.comment.mvp.view.CommentEmojiView;
import com.lorrofen.flow.commonui.recyclerview.PullRecyclerView;
import com.lorrofen.flow.commonui.widget.CustomTitleBarItem;
import com.lorrofen.flow.commonui.widget.TipTextView;
import com.lorrofen.flow.widget.LikeTipLayout;
import com.lorrofen.flow.widget.keyboard.KeyboardWithEmojiPanelLayout;

/**
 * The type bound lets the binder assign directly to the fragment's package-visible annotated
 * fields, so it works for the fragment or any subclass of it.
 */
public class FeedDetailListPageFragment$$ViewBinder<T extends com.lorrofen.flow.main.fragment.FeedDetailListPageFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {

        // Each id here must match the id in the fragment's field annotation. A view that is absent
        // from the inflated layout makes findRequiredView fail instead of leaving the field null.
        target.likeTipLayout = (LikeTipLayout) finder.castView((View) finder.findRequiredView(source, R.id.layout_like_tip, "field 'likeTipLayout'"), R.id.layout_like_tip, "field 'likeTipLayout'");
        target.recyclerViewFeedDetail = (PullRecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.recyclerView_feed_detail, "field 'recyclerViewFeedDetail'"), R.id.recyclerView_feed_detail, "field 'recyclerViewFeedDetail'");
        target.textEmptyTip = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_empty_tip, "field 'textEmptyTip'"), R.id.tv_empty_tip, "field 'textEmptyTip'");
        target.tipTextView = (TipTextView) finder.castView((View) finder.findRequiredView(source, R.id.text_double_click_guide, "field 'tipTextView'"), R.id.text_double_click_guide, "field 'tipTextView'");
        target.customTitleBarItem = (CustomTitleBarItem) finder.castView((View) finder.findRequiredView(source, R.id.customTitleBarItem, "field 'customTitleBarItem'"), R.id.customTitleBarItem, "field 'customTitleBarItem'");
        target.viewShortcutEmoji = (CommentEmojiView) finder.castView((View) finder.findRequiredView(source, R.id.view_shortcut_emoji, "field 'viewShortcutEmoji'"), R.id.view_shortcut_emoji, "field 'viewShortcutEmoji'");
        target.keyboardWithEmojiPanelLayout = (KeyboardWithEmojiPanelLayout) finder.castView((View) finder.findRequiredView(source, R.id.keyboardWithEmojiPanelLayout, "field 'keyboardWithEmojiPanelLayout'"), R.id.keyboardWithEmojiPanelLayout, "field 'keyboardWithEmojiPanelLayout'");
        target.layoutProgressBar = (FrameLayout) finder.castView((View) finder.findRequiredView(source, R.id.layout_progress_bar, "field 'layoutProgressBar'"), R.id.layout_progress_bar, "field 'layoutProgressBar'");
    }

    @Override
    public void unbind(T target) {

        // Clears every field that bind assigned, so the fragment holds no view references after
        // its views are destroyed.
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
