package com.lorrofen.flow.live.mvp.presenter;

import com.lorrofen.flow.commonui.framework.mvp.BaseMessageHolder;
import com.lorrofen.flow.live.mvp.model.LiveMessage;
import com.lorrofen.flow.live.mvp.view.ItemNoticeMessageView;

/**
 * The line saying someone liked the live: the message text in the notice row.
 */
public class LikeMessageHolder extends BaseMessageHolder<ItemNoticeMessageView, LiveMessage> {

    public LikeMessageHolder(ItemNoticeMessageView view) {
        super(view);
    }

    @Override
    public void bind(LiveMessage model) {
        view.setText(model.getMessageText());
    }
}
