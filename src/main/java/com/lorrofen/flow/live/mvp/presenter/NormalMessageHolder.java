package com.lorrofen.flow.live.mvp.presenter;

import android.view.View;

import com.lorrofen.flow.commonui.framework.mvp.BaseMessageHolder;
import com.lorrofen.flow.data.model.live.entity.SendMessageInfo;
import com.lorrofen.flow.listener.LongValueListener;
import com.lorrofen.flow.live.mvp.model.LiveMessage;
import com.lorrofen.flow.live.mvp.view.ItemNormalMessageView;

/**
 * A chat message: sender avatar and nick name, the anchor mark for the anchor's own messages, and
 * the text. A tap on the avatar hands the sender's user id to the listener.
 */
public class NormalMessageHolder extends BaseMessageHolder<ItemNormalMessageView, LiveMessage> {

    private LongValueListener<Long> listener;

    public NormalMessageHolder(ItemNormalMessageView view) {
        super(view);
    }

    public void setListener(LongValueListener<Long> listener) {
        this.listener = listener;
    }

    @Override
    public void bind(LiveMessage model) {
        SendMessageInfo info = model.getMessageInfo();
        view.getImageUserAvatar().load(info.getAvatarPath() != null ? info.getAvatarPath() : info.getAvatarObjectKey());
        view.getTextNickName().setText(info.getNickName());
        view.getTextAnchorFlag().setVisibility(info.isAnchorFlag() ? View.VISIBLE : View.GONE);
        view.getTextSendMessage().setText(info.getMessageText());
        view.getImageUserAvatar().setOnClickListener(v -> {
            if (listener != null) {
                listener.call(info.getSendMessageUserId());
            }
        });
    }
}
