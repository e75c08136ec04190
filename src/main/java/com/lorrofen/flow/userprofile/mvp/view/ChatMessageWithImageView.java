/*
 * A RelativeLayout chat item with an avatar, an image and a text message. inflate builds it from
 * item_chat_message_with_image_view, and onFinishInflate binds the three @Bind fields through
 * ButterKnife once the children exist. The getters return those fields, which are null until then,
 * and getView hands the view to code that works with ViewProvider.
 */
package com.lorrofen.flow.userprofile.mvp.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lorrofen.flow.R;
import com.lorrofen.flow.common.ViewUtils;
import com.lorrofen.flow.commonui.framework.view.ViewProvider;
import com.lorrofen.flow.commonui.image.view.FlowImageView;

public class ChatMessageWithImageView extends RelativeLayout implements ViewProvider {

    @Bind(R.id.user_avatar)
    FlowImageView imageUserAvatar;
    public FlowImageView getImageUserAvatar() {
        return this.imageUserAvatar;
    }

    @Bind(R.id.image_in_content)
    FlowImageView imageInContent;
    public FlowImageView getImageInContent() {
        return this.imageInContent;
    }

    @Bind(R.id.text_message)
    TextView textMessage;
    public TextView getTextMessage() {
        return this.textMessage;
    }

    /**
     * The constructors chain with null attrs and defStyleAttr 0 into the three-argument super
     * call.
     */
    public ChatMessageWithImageView(Context context) {
        this(context, null);
    }

    public ChatMessageWithImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ChatMessageWithImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The cast requires the layout root to be a ChatMessageWithImageView.
     */
    public static ChatMessageWithImageView inflate(ViewGroup parent) {
        return (ChatMessageWithImageView) ViewUtils.inflateFromParent(parent,
                R.layout.item_chat_message_with_image_view);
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
