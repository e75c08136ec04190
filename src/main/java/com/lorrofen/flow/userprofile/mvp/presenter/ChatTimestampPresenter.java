/*
 * Shows a chat timestamp row: on each bind, the model's current time is formatted by
 * TimeUtils.formatChatTime and set as the view's text.
 */
package com.lorrofen.flow.userprofile.mvp.presenter;

import com.lorrofen.flow.common.TimeUtils;
import com.lorrofen.flow.commonui.framework.view.BasePresenter;
import com.lorrofen.flow.userprofile.mvp.model.ChatTimestampModel;
import com.lorrofen.flow.userprofile.mvp.view.ChatTimestampView;

/**
 * IM页面中的时间显示Presenter
 *
 */

public class ChatTimestampPresenter extends BasePresenter<ChatTimestampView, ChatTimestampModel> {

    @Override
    public void bindData(ChatTimestampModel model) {
        view.setText(TimeUtils.formatChatTime(model.getCurrentTime()));
    }

    public ChatTimestampPresenter(ChatTimestampView view) {
        super(view);
    }
}
