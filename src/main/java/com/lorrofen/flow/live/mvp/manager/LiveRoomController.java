package com.lorrofen.flow.live.mvp.manager;

import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.View;

import com.lorrofen.flow.FlowApplication;
import com.lorrofen.flow.common.ToastUtils;
import com.lorrofen.flow.commonui.image.cache.ImageLoadUtils;
import com.lorrofen.flow.data.http.ResponseCallback;
import com.lorrofen.flow.data.model.common.CommonPostBody;
import com.lorrofen.flow.data.model.common.SimpleBooleanResponse;
import com.lorrofen.flow.data.model.live.request.LiveStarIdRequest;
import com.lorrofen.flow.data.model.live.response.EnterRoomResponse;
import com.lorrofen.flow.listener.RequestCallback;
import com.lorrofen.flow.listener.ValueCallback;
import com.lorrofen.flow.live.mvp.presenter.AudiencePlayerPresenter;
import com.lorrofen.flow.live.mvp.view.ItemAudienceLayoutView;

/**
 * The room-level state of the audience screen on its root view: the anchor's avatar as the cover
 * while nothing plays, the blurred "live ended" cover with the number of viewers, tips, and the
 * anchor's online state (/live/getStarOnline).
 */
public class LiveRoomController {

    private final ItemAudienceLayoutView rootView;

    private LiveRoomController(ItemAudienceLayoutView rootView) {
        this.rootView = rootView;
    }

    public static LiveRoomController create(ItemAudienceLayoutView rootView) {
        return new LiveRoomController(rootView);
    }

    /**
     * Loads the anchor's avatar into the cover; an empty path leaves the cover as it is.
     */
    public void loadAvatar(String avatarUrl) {
        if (!TextUtils.isEmpty(avatarUrl)) {
            ImageLoadUtils.loadAvatar(rootView.getIconAudienceLoading(), avatarUrl);
        }
    }

    /**
     * Shows the cover with the given avatar.
     */
    public void updateAvatar(String avatarPath) {
        rootView.getIconAudienceLoading().setVisibility(View.VISIBLE);
        loadAvatar(avatarPath);
    }

    /**
     * The live has ended: the blurred cover over the room, with the number of viewers it had.
     */
    public void showLiveEnd(FragmentActivity activity, EnterRoomResponse.DataBean roomData, int endViewer) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        rootView.getRealtimeBlurView().setVisibility(View.VISIBLE);
        rootView.getAudienceBottomRoot().setVisibility(View.GONE);
        if (roomData != null && roomData.getStarInfo() != null) {
            updateAvatar(roomData.getStarInfo().getAvatarPath());
        }
        rootView.getTextAudienceLoading().setVisibility(View.VISIBLE);
        rootView.getTextAudienceLoading().setText(String.valueOf(endViewer));
    }

    /**
     * The chat room was closed: the room is covered.
     */
    public void closeRoom() {
        rootView.getRealtimeBlurView().setVisibility(View.VISIBLE);
        rootView.getIconAudienceLoading().setVisibility(View.VISIBLE);
    }

    /**
     * While the stream plays a tip is a toast; otherwise it is the text on the cover.
     */
    public void showTip(int playerState, String tip) {
        if (playerState == AudiencePlayerPresenter.STATE_PLAYING) {
            rootView.getTextAudienceLoading().setVisibility(View.GONE);
            ToastUtils.show(tip);
        } else {
            rootView.getTextAudienceLoading().setVisibility(View.VISIBLE);
            rootView.getTextAudienceLoading().setText(tip);
        }
    }

    /**
     * Asks whether the anchor is online, i.e. whether the room can be entered.
     */
    public void enterRoom(FragmentActivity activity, long starId, long roomId, RequestCallback<SimpleBooleanResponse> callback) {
        FlowApplication.getHttpManager().getLiveService()
                .getStarOnline(new CommonPostBody(new LiveStarIdRequest(starId)))
                .enqueue(callback);
    }

    /**
     * Answers whether the anchor is still live; a failed request answers nothing.
     */
    public void queryLiveState(long starId, ValueCallback<Boolean> callback) {
        FlowApplication.getHttpManager().getLiveService()
                .getStarOnline(new CommonPostBody(new LiveStarIdRequest(starId)))
                .enqueue(new ResponseCallback<SimpleBooleanResponse>() {
                    @Override
                    public void success(SimpleBooleanResponse response) {
                        callback.call(response != null && response.getData() != null && response.getData().isRet());
                    }
                });
    }
}
