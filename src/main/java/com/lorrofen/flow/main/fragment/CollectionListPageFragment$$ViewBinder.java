/*
 * Connects the six view fields of CollectionListPageFragment to views in its inflated layout: the
 * pull list, the empty tip, the double-click guide, the title bar, the emoji shortcut and the
 * keyboard panel. bind resolves each required id from source through the finder and casts the view
 * to the field's type. unbind nulls the same fields. The fragment's initView relies on bind having
 * filled all six before it touches them.
 */
package com.lorrofen.flow.main.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lorrofen.flow.R;
import com.lorrofen.flow.comment.mvp.view.CommentEmojiView;
import com.lorrofen.flow.commonui.recyclerview.PullRecyclerView;
import com.lorrofen.flow.commonui.widget.CustomTitleBarItem;
import com.lorrofen.flow.commonui.widget.TipTextView;
import com.lorrofen.flow.widget.keyboard.KeyboardWithEmojiPanelLayout;

public class CollectionListPageFragment$$ViewBinder<T extends CollectionListPageFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // castView converts each view to its declared field type, for example TipTextView for
        // tipTextView. A view of another type under that id fails here, and the error names the
        // field.
        target.recyclerViewFeedDetail = finder.castView((View) finder.findRequiredView(source, R.id.recyclerView_feed_detail, "field 'recyclerViewFeedDetail'"), R.id.recyclerView_feed_detail, "field 'recyclerViewFeedDetail'");
        target.textEmptyTip = finder.castView((View) finder.findRequiredView(source, R.id.text_empty_tip, "field 'textEmptyTip'"), R.id.text_empty_tip, "field 'textEmptyTip'");
        target.tipTextView = finder.castView((View) finder.findRequiredView(source, R.id.text_double_click_guide, "field 'tipTextView'"), R.id.text_double_click_guide, "field 'tipTextView'");
        target.customTitleBarItem = finder.castView((View) finder.findRequiredView(source, R.id.customTitleBarItem, "field 'customTitleBarItem'"), R.id.customTitleBarItem, "field 'customTitleBarItem'");
        target.viewShortcutEmoji = finder.castView((View) finder.findRequiredView(source, R.id.view_shortcut_emoji, "field 'viewShortcutEmoji'"), R.id.view_shortcut_emoji, "field 'viewShortcutEmoji'");
        target.keyboardWithEmojiPanelLayout = finder.castView((View) finder.findRequiredView(source, R.id.keyboardWithEmojiPanelLayout, "field 'keyboardWithEmojiPanelLayout'"), R.id.keyboardWithEmojiPanelLayout, "field 'keyboardWithEmojiPanelLayout'");
    }

    @Override
    public void unbind(T target) {
        // The fields are nulled in the same set that bind fills, so a new bound field needs both
        // methods updated.
        target.recyclerViewFeedDetail = null;
        target.textEmptyTip = null;
        target.tipTextView = null;
        target.customTitleBarItem = null;
        target.viewShortcutEmoji = null;
        target.keyboardWithEmojiPanelLayout = null;
    }
}
