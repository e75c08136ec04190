package com.lorrofen.flow.live.mvp.presenter;

import android.text.TextUtils;
import android.view.View;

import com.lorrofen.flow.FlowApplication;
import com.lorrofen.flow.common.ActivityUtils;
import com.lorrofen.flow.data.model.live.entity.SendMessageInfo;
import com.lorrofen.flow.data.model.login.response.UserInfoDataEntity;
import com.lorrofen.flow.listener.LongValueListener;
import com.lorrofen.flow.live.mvp.model.AnchorBottomEvent;
import com.lorrofen.flow.live.mvp.view.ItemAnchorClientBottomView;
import com.lorrofen.flow.widget.keyboard.KeyboardWithEmojiPanelLayout;

/**
 * The anchor's chat input during a live. A submitted text becomes an anchor message for the close
 * listener; the send listener learns whether the keyboard or emoji panel covers the message list.
 */
public class AnchorBottomPresenter {

    private final ItemAnchorClientBottomView view;
    private LongValueListener<Boolean> onSendListener;
    private LongValueListener<SendMessageInfo> onCloseListener;
    private boolean keyboardAttached;

    public AnchorBottomPresenter(ItemAnchorClientBottomView view) {
        this.view = view;
    }

    public void post(AnchorBottomEvent event) {
        view.setVisibility(View.VISIBLE);
        if (keyboardAttached) {
            return;
        }
        keyboardAttached = true;
        view.getKeyboardWithEmojiPanelLayout().attachKeyboard(false, ActivityUtils.getActivity(view),
                new KeyboardWithEmojiPanelLayout.Listener() {
                    @Override
                    public void onTextSubmit(String text) {
                        send(text);
                    }

                    @Override
                    public void onPanelToggled(boolean shouldActivateAlternativeKeyboard) {
                        if (onSendListener != null) {
                            onSendListener.call(shouldActivateAlternativeKeyboard);
                        }
                    }
                });
    }

    public void setOnSendListener(LongValueListener<Boolean> onSendListener) {
        this.onSendListener = onSendListener;
    }

    public void setOnCloseListener(LongValueListener<SendMessageInfo> onCloseListener) {
        this.onCloseListener = onCloseListener;
    }

    public void hideBottom() {
        view.getKeyboardWithEmojiPanelLayout().hidePanel();
        view.setVisibility(View.GONE);
    }

    private void send(String text) {
        if (TextUtils.isEmpty(text) || onCloseListener == null) {
            return;
        }
        UserInfoDataEntity user = FlowApplication.getSharedPreferenceProvider().getUserInfoDataProvider().getUserInfoData();
        SendMessageInfo info = new SendMessageInfo(text, user.getNickName(), user.getAvatarPath(), true);
        info.setSendMessageUserId(user.getUserId());
        view.getKeyboardWithEmojiPanelLayout().clearInput();
        onCloseListener.call(info);
    }
}
