/*
 * A text view used as a chat list notice item. inflate builds it from
 * item_chat_join_black_list_notice_view, onFinishInflate runs ButterKnife binding on it, and
 * getView exposes it through ViewProvider.
 */
package com.lorrofen.flow.userprofile.mvp.view;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.lorrofen.flow.R;
import com.lorrofen.flow.common.ViewUtils;
import com.lorrofen.flow.commonui.framework.view.ViewProvider;

public class ChatBlackListNoticeView extends AppCompatTextView implements ViewProvider {
    public ChatBlackListNoticeView(Context context) {
        super(context);
    }

    public ChatBlackListNoticeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ChatBlackListNoticeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The layout's root must be this class, or the cast throws ClassCastException.
     */
    public static ChatBlackListNoticeView inflate(ViewGroup parent) {
        return (ChatBlackListNoticeView) ViewUtils.inflateFromParent(parent,
                R.layout.item_chat_join_black_list_notice_view);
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
