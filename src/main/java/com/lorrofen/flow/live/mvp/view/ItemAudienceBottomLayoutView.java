/*
 * A LinearLayout for the bottom area binds a like control, a share ImageView, a
 * KeyboardWithEmojiPanelLayout and a bottom line in onFinishInflate, and exposes them through
 * getters. Unlike ItemAnchorClientBottomView it extends a plain LinearLayout rather than a
 * KPSwitch root layout.
 */
package com.lorrofen.flow.live.mvp.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lorrofen.flow.R;
import com.lorrofen.flow.commonui.framework.mvp.ViewProvider;
import com.lorrofen.flow.widget.keyboard.KeyboardWithEmojiPanelLayout;

public class ItemAudienceBottomLayoutView extends LinearLayout implements ViewProvider {

    @Bind(R.id.keyboardWithEmojiPanelLayout)
    KeyboardWithEmojiPanelLayout keyboardWithEmojiPanelLayout;

    /**
     * The like control is typed as View, so callers get only View methods from this getter.
     */
    public View getIconAudienceLiveLike() {
        return iconAudienceLiveLike;
    }

    @Bind(R.id.icon_audience_live_like)
    View iconAudienceLiveLike;
    @Bind(R.id.icon_audience_share_image)
    ImageView iconAudienceShare;

    @Bind(R.id.bottom_line)
    View viewBottomLine;

    public ImageView getIconAudienceShare() {
        return iconAudienceShare;
    }

    public KeyboardWithEmojiPanelLayout getKeyboardWithEmojiPanelLayout() {
        return keyboardWithEmojiPanelLayout;
    }

    public View getViewBottomLine() {
        return viewBottomLine;
    }

    public ItemAudienceBottomLayoutView(Context context) {
        super(context);
    }

    public ItemAudienceBottomLayoutView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ItemAudienceBottomLayoutView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Runs once per inflation. Nested layouts such as the panel layout have finished their own
        // inflation before this call, so the bound references point at complete views.
        ButterKnife.bind(this, this);
    }

    @Override
    public View getView() {
        return this;
    }
}
