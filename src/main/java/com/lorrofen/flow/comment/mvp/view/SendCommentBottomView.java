/*
 * A bottom bar made of a comment input and a send label, which exposes both widgets and offers
 * itself as an ItemViewProvider. The two fields are filled only in onFinishInflate, so the getters
 * return null until inflation of its children has finished.
 */
package com.lorrofen.flow.comment.mvp.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lorrofen.flow.R;
import com.lorrofen.flow.commonui.framework.mvp.ItemViewProvider;

/**
 * @desc 发送评论
 */

public class SendCommentBottomView extends LinearLayout implements ItemViewProvider {
    /**
     * Filled by ButterKnife from the inflated layout and cleared again by the binder's unbind.
     */
    @Bind(R.id.edit_comment)
    AppCompatEditText editComment;
    @Bind(R.id.text_send_comment)
    AppCompatTextView textSendComment;

    public AppCompatEditText getEditComment() {
        return editComment;
    }

    public AppCompatTextView getTextSendComment() {
        return textSendComment;
    }

    public SendCommentBottomView(Context context) {
        this(context, null);
    }

    public SendCommentBottomView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SendCommentBottomView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Binding here rather than in a constructor waits until the inflated children exist. The
        // binder fails if either required id is missing.
        ButterKnife.bind(this, this);
    }

    @Override
    public View getView() {
        return this;
    }
}
