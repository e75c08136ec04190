/*
 * A LinearLayout with a message text view and a progress bar. inflate builds it from
 * item_chat_self_message_view, and onFinishInflate lets ButterKnife fill the two fields the
 * getters return; both are null before that call. getView hands the view itself to ViewProvider
 * users.
 */
package com.lorrofen.flow.userprofile.mvp.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lorrofen.flow.R;
import com.lorrofen.flow.common.ViewUtils;
import com.lorrofen.flow.commonui.framework.view.ViewProvider;

public class ChatSelfMessageView extends LinearLayout implements ViewProvider {

    @Bind(R.id.text_send_message)
    TextView textSendMessage;
    public TextView getTextSendMessage() {
        return this.textSendMessage;
    }

    @Bind(R.id.progress_send_message)
    ProgressBar progressSendMessage;
    public ProgressBar getProgressSendMessage() {
        return this.progressSendMessage;
    }

    /**
     * Each constructor calls the matching super constructor directly rather than chaining through
     * the three-argument form.
     */
    public ChatSelfMessageView(Context context) {
        super(context);
    }

    public ChatSelfMessageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ChatSelfMessageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The cast requires the layout's root element to be a ChatSelfMessageView.
     */
    public static ChatSelfMessageView inflate(ViewGroup parent) {
        return (ChatSelfMessageView) ViewUtils.inflateFromParent(parent,
                R.layout.item_chat_self_message_view);
    }



    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        ButterKnife.bind(this, this);
    }


    @Override
    public View getView(){
        return this;
    }
}
