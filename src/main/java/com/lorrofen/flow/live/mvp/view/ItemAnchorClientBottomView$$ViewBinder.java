/*
 * Fills and clears the three view fields of ItemAnchorClientBottomView. ButterKnife.bind calls
 * bind with the layout as both target and source, and each field is looked up by its resource id
 * in that layout's subtree.
 */
package com.lorrofen.flow.live.mvp.view;

import android.view.View;

import butterknife.ButterKnife;

import com.lorrofen.flow.R;
import com.lorrofen.flow.commonui.widget.LiveHeartLikeView;
import com.lorrofen.flow.widget.keyboard.KeyboardWithEmojiPanelLayout;

public class ItemAnchorClientBottomView$$ViewBinder<T extends ItemAnchorClientBottomView> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {

        // The field is a plain View, so no castView step is needed. findRequiredView throws an
        // exception naming the field if the id is absent.
        target.viewDriverLine = finder.findRequiredView(source, R.id.view_driver_line, "field 'viewDriverLine'");
        target.liveHeartLikeView = finder.castView((View) finder.findRequiredView(source, R.id.live_like_heart_view, "field 'liveHeartLikeView'"), R.id.live_like_heart_view, "field 'liveHeartLikeView'");
        target.keyboardWithEmojiPanelLayout = finder.castView((View) finder.findRequiredView(source, R.id.keyboardWithEmojiPanelLayout, "field 'keyboardWithEmojiPanelLayout'"), R.id.keyboardWithEmojiPanelLayout, "field 'keyboardWithEmojiPanelLayout'");
    }

    @Override
    public void unbind(T target) {
        target.viewDriverLine = null;
        target.liveHeartLikeView = null;
        target.keyboardWithEmojiPanelLayout = null;
    }
}
