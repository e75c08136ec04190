/*
 * A bottom bar layout holds a divider view, a LiveHeartLikeView and a
 * KeyboardWithEmojiPanelLayout, and hands each out through a getter once ButterKnife has bound
 * them in onFinishInflate. Until that callback runs, for example when the view is built in code,
 * the getters return null.
 */
package com.lorrofen.flow.live.mvp.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.dreamtobe.kpswitch.widget.KPSwitchRootLinearLayout;

import com.lorrofen.flow.R;
import com.lorrofen.flow.commonui.framework.mvp.ViewProvider;
import com.lorrofen.flow.commonui.widget.LiveHeartLikeView;
import com.lorrofen.flow.widget.keyboard.KeyboardWithEmojiPanelLayout;

public class ItemAnchorClientBottomView extends KPSwitchRootLinearLayout implements ViewProvider {

    @Bind(R.id.keyboardWithEmojiPanelLayout)
    KeyboardWithEmojiPanelLayout keyboardWithEmojiPanelLayout;

    @Bind(R.id.view_driver_line)
    View viewDriverLine;

    public View getViewDriverLine() {
        return viewDriverLine;
    }

    @Bind(R.id.live_like_heart_view)
    LiveHeartLikeView liveHeartLikeView;

    public LiveHeartLikeView getLiveHeartLikeView() {
        return liveHeartLikeView;
    }

    public KeyboardWithEmojiPanelLayout getKeyboardWithEmojiPanelLayout() {
        return keyboardWithEmojiPanelLayout;
    }

    public ItemAnchorClientBottomView(Context context) {
        super(context);
    }

    public ItemAnchorClientBottomView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ItemAnchorClientBottomView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Binding after super.onFinishInflate means the inflated children are already in place.
        // Target and source are both this, so ids are searched only in this layout's own subtree.
        ButterKnife.bind(this, this);
    }

    @Override
    public View getView() {
        return this;
    }
}
