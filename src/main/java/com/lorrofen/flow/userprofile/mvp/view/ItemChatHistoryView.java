/*
 * A chat history session row with avatar, nickname, last message, timestamp, message count, send
 * progress and a student tip. inflate builds it from the session layout, onFinishInflate binds the
 * seven @Bind fields, the getters expose them for callers to fill, and getView returns the row
 * itself as the ViewProvider view.
 */
package com.lorrofen.flow.userprofile.mvp.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lorrofen.flow.R;
import com.lorrofen.flow.common.ViewUtils;
import com.lorrofen.flow.commonui.framework.view.ViewProvider;
import com.lorrofen.flow.commonui.image.view.FlowImageView;
import com.lorrofen.flow.widget.FlowTextView;

public class ItemChatHistoryView extends RelativeLayout implements ViewProvider {

    @Bind(R.id.image_user_avatar)
    FlowImageView imageUserAvatar;
    /**
     * Typed FlowTextView, so the layout element with this id must be that class for binding to
     * succeed.
     */
    @Bind(R.id.text_nick_name)
    FlowTextView textNickName;
    @Bind(R.id.text_last_message)
    TextView textLastMessage;
    @Bind(R.id.text_timestamp)
    TextView textTimestamp;
    @Bind(R.id.text_message_count)
    TextView textMessageCount;
    @Bind(R.id.progress_send_message)
    ProgressBar progressSendMessage;
    @Bind(R.id.text_chat_student_tip)
    TextView textChatStudentTip;

    /**
     * The getters return the fields as they stand: null if the row was built in code, because only
     * inflation from XML calls onFinishInflate.
     */
    public FlowImageView getImageUserAvatar() {
        return imageUserAvatar;
    }

    public FlowTextView getTextNickName() {
        return textNickName;
    }

    public TextView getTextLastMessage() {
        return textLastMessage;
    }

    public TextView getTextTimestamp() {
        return textTimestamp;
    }

    public TextView getTextMessageCount() {
        return textMessageCount;
    }

    public ProgressBar getProgressSendMessage() {
        return progressSendMessage;
    }

    public TextView getTextChatStudentTip() {
        return textChatStudentTip;
    }

    public ItemChatHistoryView(Context context) {
        super(context);
    }

    public ItemChatHistoryView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ItemChatHistoryView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public static ItemChatHistoryView inflate(ViewGroup parent) {
        // The cast requires the session layout's root element to be this class.
        return (ItemChatHistoryView) ViewUtils.inflateFromParent(parent, R.layout.item_chat_history_session_view);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Runs after the layout's children are attached, which the id lookups need.
        ButterKnife.bind(this, this);
    }

    @Override
    public View getView() {
        return this;
    }
}
