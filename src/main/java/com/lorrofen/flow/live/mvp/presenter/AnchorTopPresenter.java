package com.lorrofen.flow.live.mvp.presenter;

import android.view.View;

import com.lorrofen.flow.FlowApplication;
import com.lorrofen.flow.R;
import com.lorrofen.flow.common.ActivityUtils;
import com.lorrofen.flow.commonui.widget.FlowAlertDialog;
import com.lorrofen.flow.data.http.ResponseCallback;
import com.lorrofen.flow.data.model.common.CommonPostBody;
import com.lorrofen.flow.data.model.live.entity.SendMessageInfo;
import com.lorrofen.flow.data.model.live.request.LiveWithUIdRoomIdRequest;
import com.lorrofen.flow.data.model.live.response.EndLiveResponse;
import com.lorrofen.flow.data.model.live.response.StartLiveResponse;
import com.lorrofen.flow.data.model.login.response.UserInfoDataEntity;
import com.lorrofen.flow.listener.LongValueListener;
import com.lorrofen.flow.live.mvp.model.AnchorTopEvent;
import com.lorrofen.flow.live.mvp.view.ItemAnchorClientTopView;

/**
 * The anchor's header during a live: avatar, watcher and like counts, the finish button (a confirm
 * dialog, then /live/endLive, whose view count goes to the more listener) and the beauty setting
 * (the menu listener).
 */
public class AnchorTopPresenter {

    private final ItemAnchorClientTopView view;
    private long liveId;
    private LongValueListener<Void> onMenuListener;
    private LongValueListener<Integer> onMoreListener;
    private LongValueListener<Void> onUpdateListener;

    public AnchorTopPresenter(ItemAnchorClientTopView view) {
        this.view = view;
    }

    public void post(AnchorTopEvent event) {
        liveId = event.getLiveId();
        view.setVisibility(View.VISIBLE);
        UserInfoDataEntity user = FlowApplication.getSharedPreferenceProvider().getUserInfoDataProvider().getUserInfoData();
        view.getImageAnchorAvatar().load(user.getAvatarPath());
        view.getImageHasV().setVisibility(user.getOfficialFlag() == 1 ? View.VISIBLE : View.GONE);
        view.getTextWatchPeople().setText("0");
        view.getTextLikePeople().setText("0");
        view.getTextFinishLive().setOnClickListener(v -> showExitDialog(liveId));
        view.getImageBeautySetting().setOnClickListener(v -> call(onMenuListener));
        view.getImageSwitchCamera().setOnClickListener(v -> call(onUpdateListener));
    }

    public void setOnMenuListener(LongValueListener<Void> onMenuListener) {
        this.onMenuListener = onMenuListener;
    }

    public void setOnMoreListener(LongValueListener<Integer> onMoreListener) {
        this.onMoreListener = onMoreListener;
    }

    public void setOnUpdateListener(LongValueListener<Void> onUpdateListener) {
        this.onUpdateListener = onUpdateListener;
    }

    /**
     * Back during a live hides the header instead of leaving the page.
     */
    public void hideTop() {
        view.setVisibility(View.GONE);
    }

    public void updateOnlineCount(SendMessageInfo messageInfo) {
        SendMessageInfo.PushCountData countData = messageInfo.getPushCountData();
        if (countData == null) {
            return;
        }
        if (countData.getOnlineCount() > 0) {
            view.getTextWatchPeople().setText(String.valueOf(countData.getOnlineCount()));
        }
        if (countData.getLikeCount() > 0) {
            view.getTextLikePeople().setText(String.valueOf(countData.getLikeCount()));
        }
    }

    /**
     * Without a started live there is nothing to end and the page just closes.
     */
    public void showExitDialog(StartLiveResponse.StartLiveData liveInfo) {
        if (liveInfo == null) {
            ActivityUtils.getActivity(view).finish();
        } else {
            showExitDialog(liveInfo.getRoomId());
        }
    }

    private void showExitDialog(long roomId) {
        new FlowAlertDialog.AlertDialogBuilder(view.getContext()).setCancelable2(true)
                .setMessageRes(R.string.text_live_end_confirm)
                .setNegativeTextRes(R.string.text_cancel).setPositiveTextRes(R.string.text_confirm)
                .setPositiveListener((dialog, action) -> endLive(roomId))
                .build().show();
    }

    private void endLive(long roomId) {
        long userId = FlowApplication.getSharedPreferenceProvider().getUserInfoDataProvider().getCurrentUserId();
        FlowApplication.getHttpManager().getLiveService()
                .postEndLive(new CommonPostBody(new LiveWithUIdRoomIdRequest(userId, roomId)))
                .enqueue(new ResponseCallback<EndLiveResponse>() {
                    @Override
                    public void success(EndLiveResponse response) {
                        if (onMoreListener != null) {
                            onMoreListener.call(response.getData() == null ? 0 : response.getData().getViewCount());
                        }
                    }
                });
    }

    private static void call(LongValueListener<Void> listener) {
        if (listener != null) {
            listener.call(null);
        }
    }
}
