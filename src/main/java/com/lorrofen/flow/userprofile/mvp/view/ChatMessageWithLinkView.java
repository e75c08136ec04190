/*
 * A RelativeLayout chat item holding an avatar and an HTML text view, inflated from
 * item_chat_message_with_link_view. ChatMessageWithLinkPresenter reads both children through the
 * getters to load the avatar, set the text and attach click, link and long-press handlers. That
 * binding therefore depends on onFinishInflate having filled both fields first.
 */
package com.lorrofen.flow.userprofile.mvp.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lorrofen.flow.R;
import com.lorrofen.flow.common.ViewUtils;
import com.lorrofen.flow.commonui.framework.view.ViewProvider;
import com.lorrofen.flow.commonui.html.HtmlTextView;
import com.lorrofen.flow.commonui.image.view.FlowImageView;

public class ChatMessageWithLinkView extends RelativeLayout implements ViewProvider {

    @Bind(R.id.user_avatar)
    FlowImageView imageUserAvatar;
    public FlowImageView getImageUserAvatar() {
        return this.imageUserAvatar;
    }

    @Bind(R.id.text_message)
    HtmlTextView textMessage;
    public HtmlTextView getTextMessage() {
        return this.textMessage;
    }

    /**
     * The shorter constructors pass null attributes and a 0 default style into the three-argument
     * one.
     */
    public ChatMessageWithLinkView(Context context) {
        this(context, null);
    }

    public ChatMessageWithLinkView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ChatMessageWithLinkView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public static ChatMessageWithLinkView inflate(ViewGroup parent) {
        return (ChatMessageWithLinkView) ViewUtils.inflateFromParent(parent,
                R.layout.item_chat_message_with_link_view);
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
