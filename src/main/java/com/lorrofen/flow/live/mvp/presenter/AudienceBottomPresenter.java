package com.lorrofen.flow.live.mvp.presenter;

import android.text.TextUtils;

import com.lorrofen.flow.FlowApplication;
import com.lorrofen.flow.common.ActivityUtils;
import com.lorrofen.flow.data.http.ResponseCallback;
import com.lorrofen.flow.data.model.common.CommonPostBody;
import com.lorrofen.flow.data.model.common.SimpleBooleanResponse;
import com.lorrofen.flow.data.model.live.entity.SendMessageInfo;
import com.lorrofen.flow.data.model.live.request.LiveLikeOrShareBackRequest;
import com.lorrofen.flow.data.model.live.response.EnterRoomResponse;
import com.lorrofen.flow.data.model.login.response.UserInfoDataEntity;
import com.lorrofen.flow.listener.ValueCallback;
import com.lorrofen.flow.live.mvp.callback.AudienceViewCallback;
import com.lorrofen.flow.live.mvp.view.ItemAudienceBottomLayoutView;
import com.lorrofen.flow.widget.keyboard.KeyboardWithEmojiPanelLayout;

/**
 * The audience bottom bar: like (a heart on screen and /live/like), share, and the chat input. A
 * submitted text becomes a SendMessageInfo of the current user, handed to the send listener; the
 * message list is hidden while the keyboard or emoji panel is open.
 */
public class AudienceBottomPresenter {

    private final AudienceViewCallback callback;
    private final long starId;
    private final long roomId;
    private final ItemAudienceBottomLayoutView view;
    private ValueCallback<SendMessageInfo> onSendListener;
    private boolean keyboardAttached;

    public AudienceBottomPresenter(AudienceViewCallback callback, long starId, long roomId, ItemAudienceBottomLayoutView view) {
        this.callback = callback;
        this.starId = starId;
        this.roomId = roomId;
        this.view = view;
        view.getIconAudienceLiveLike().setOnClickListener(v -> like());
        view.getIconAudienceShare().setOnClickListener(v -> callback.shareLive());
    }

    /**
     * The chat input is attached once the room has been entered.
     */
    public void bind(EnterRoomResponse.DataBean roomData) {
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
                        callback.setMessageViewHidden(shouldActivateAlternativeKeyboard);
                    }
                });
    }

    public void setOnSendListener(ValueCallback<SendMessageInfo> onSendListener) {
        this.onSendListener = onSendListener;
    }

    public void release() {
        onSendListener = null;
        view.getKeyboardWithEmojiPanelLayout().hidePanel();
    }

    private void send(String text) {
        if (TextUtils.isEmpty(text) || onSendListener == null) {
            return;
        }
        UserInfoDataEntity user = FlowApplication.getSharedPreferenceProvider().getUserInfoDataProvider().getUserInfoData();
        SendMessageInfo info = new SendMessageInfo(text, user.getNickName(), user.getAvatarPath(), false);
        info.setSendMessageUserId(user.getUserId());
        view.getKeyboardWithEmojiPanelLayout().clearInput();
        onSendListener.call(info);
    }

    private void like() {
        callback.playHeartAnimation();
        long userId = FlowApplication.getSharedPreferenceProvider().getUserInfoDataProvider().getCurrentUserId();
        FlowApplication.getHttpManager().getLiveService()
                .doLike(new CommonPostBody(new LiveLikeOrShareBackRequest(starId, userId, roomId)))
                .enqueue(new ResponseCallback<SimpleBooleanResponse>() {
                    @Override
                    public void success(SimpleBooleanResponse response) {
                    }
                });
    }
}
