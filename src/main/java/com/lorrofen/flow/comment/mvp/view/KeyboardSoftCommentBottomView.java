/*
 * A LinearLayout that supplies the comment input bar to the MVP layer through ViewProvider. Once
 * the layout has inflated its children, onFinishInflate binds the mention edit field and the send
 * button, and the getters then expose them. Until inflation finishes, both getters return null.
 */
package com.lorrofen.flow.comment.mvp.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lorrofen.flow.R;
import com.lorrofen.flow.commonui.edittext.mention.MentionEditText;
import com.lorrofen.flow.commonui.framework.mvp.ViewProvider;

public class KeyboardSoftCommentBottomView extends LinearLayout implements ViewProvider {

    @Bind(R.id.edit_mention_comment)
    MentionEditText editComment;

    @Bind(R.id.text_send_comment)
    AppCompatTextView textSendComment;


    public MentionEditText getEditComment() {
        return editComment;
    }

    public AppCompatTextView getTextSendComment() {
        return textSendComment;
    }

    public KeyboardSoftCommentBottomView(Context context) {
        this(context, null);
    }

    public KeyboardSoftCommentBottomView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public KeyboardSoftCommentBottomView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Binding here rather than in a constructor is needed because children declared in XML
        // exist only after inflation finishes. The same object is passed as both the target and
        // the view root.
        ButterKnife.bind(this, this);
    }

    @Override
    public View getView() {
        return this;
    }
}
