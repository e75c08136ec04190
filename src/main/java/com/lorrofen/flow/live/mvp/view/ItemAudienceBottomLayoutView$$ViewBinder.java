/*
 * Binds and unbinds the four child views of ItemAudienceBottomLayoutView, in this order: like
 * icon, share image, keyboard panel layout, bottom line.
 */
package com.lorrofen.flow.live.mvp.view;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.lorrofen.flow.R;
import com.lorrofen.flow.widget.keyboard.KeyboardWithEmojiPanelLayout;

public class ItemAudienceBottomLayoutView$$ViewBinder<T extends ItemAudienceBottomLayoutView> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // This field and viewBottomLine are declared as plain View, so the found view is assigned
        // without castView. The share image and the panel layout are cast to ImageView and
        // KeyboardWithEmojiPanelLayout.
        target.iconAudienceLiveLike = finder.findRequiredView(source, R.id.icon_audience_live_like, "field 'iconAudienceLiveLike'");
        target.iconAudienceShare = finder.castView((View) finder.findRequiredView(source, R.id.icon_audience_share_image, "field 'iconAudienceShare'"), R.id.icon_audience_share_image, "field 'iconAudienceShare'");
        target.keyboardWithEmojiPanelLayout = finder.castView((View) finder.findRequiredView(source, R.id.keyboardWithEmojiPanelLayout, "field 'keyboardWithEmojiPanelLayout'"), R.id.keyboardWithEmojiPanelLayout, "field 'keyboardWithEmojiPanelLayout'");
        target.viewBottomLine = finder.findRequiredView(source, R.id.bottom_line, "field 'viewBottomLine'");
    }

    /**
     * Clears the same four fields, so getters on the target return null afterwards.
     */
    @Override
    public void unbind(T target) {
        target.iconAudienceLiveLike = null;
        target.iconAudienceShare = null;
        target.keyboardWithEmojiPanelLayout = null;
        target.viewBottomLine = null;
    }
}
