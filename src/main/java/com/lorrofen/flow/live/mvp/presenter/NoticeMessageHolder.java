package com.lorrofen.flow.live.mvp.presenter;

import com.lorrofen.flow.commonui.framework.mvp.BaseMessageHolder;
import com.lorrofen.flow.live.mvp.model.LiveMessage;
import com.lorrofen.flow.live.mvp.view.ItemNoticeMessageView;

/**
 * A notice line of the room: the message text in the notice row.
 */
public class NoticeMessageHolder extends BaseMessageHolder<ItemNoticeMessageView, LiveMessage> {

    public NoticeMessageHolder(ItemNoticeMessageView view) {
        super(view);
    }

    @Override
    public void bind(LiveMessage model) {
        view.setText(model.getMessageText());
    }
}
