/*
 * Holds the feed detail page's bottom area, which pairs a comment input bar with a keyboard
 * widget. After inflation both children are bound from the layout and exposed through getters, so
 * a presenter can drive them, while getView hands out this layout itself.
 */
package com.lorrofen.flow.main.mvp.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lorrofen.flow.commonui.framework.view.ViewProvider;
import com.lorrofen.flow.feed.video.mvp.view.FeedBottomView;
import com.lorrofen.flow.widget.newkeyboard.KeyboardView;
import com.lorrofen.flow.R;

/**
 * Desc: Feed详情页 底部输入键盘和评论框
 */

public class ItemFeedDetailNewKeyBoardBottomView extends RelativeLayout implements ViewProvider {

    /**
     * Both fields stay null until onFinishInflate binds them, so an instance built in code without
     * inflating a layout returns null from both getters.
     */
    @Bind(R.id.keyboardView)
    KeyboardView keyboard;
    @Bind(R.id.feedBottomView)
    FeedBottomView bottomInputItemView;

    public FeedBottomView getBottomInputItemView() {
        return bottomInputItemView;
    }

    public KeyboardView getKeyboard() {
        return keyboard;
    }

    public ItemFeedDetailNewKeyBoardBottomView(Context context) {
        super(context);
    }

    public ItemFeedDetailNewKeyBoardBottomView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ItemFeedDetailNewKeyBoardBottomView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        ButterKnife.bind(this, this);
    }

    @Override
    public View getView() {
        return this;
    }
}
