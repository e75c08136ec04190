/*
 * Runs the audience side of a live room. It reads the star id, room id, distance and avatar from
 * the activity intent, then builds presenters for the header, bottom bar, message list and player.
 * It enters the chat room, and only when that callback fires does it load room data through an
 * activity-scoped ViewModel. Room data either opens the ended-live panel or binds the presenters
 * and starts playback. Incoming chat room messages are routed by type to the heart animation,
 * tips, notices, counters, the mute flag or the end panel, all sharing the roomData field.
 * onDestroyView undoes the EventBus registration and stops and releases the player, bottom bar and
 * message manager.
 */
package com.lorrofen.flow.live.fragment;

import android.app.Activity;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lorrofen.flow.R;
import com.lorrofen.flow.common.ResourceUtils;
import com.lorrofen.flow.common.ScreenUtils;
import com.lorrofen.flow.common.ThreadUtils2;
import com.lorrofen.flow.common.ObjectUtils;
import com.lorrofen.flow.commonui.framework.fragment.BaseFragment;
import com.lorrofen.flow.commonui.widget.LiveHeartLikeView;
import com.lorrofen.flow.commonui.widget.LiveSurfaceLayout;
import com.lorrofen.flow.data.event.FollowRelationEvent;
import com.lorrofen.flow.data.model.common.SimpleBooleanResponse;
import com.lorrofen.flow.data.model.live.entity.RemoteExtensionKeys.ChatRoomModel;
import com.lorrofen.flow.data.model.live.entity.SendMessageInfo;
import com.lorrofen.flow.data.model.live.response.EnterRoomResponse;
import com.lorrofen.flow.listener.RequestCallback;
import com.lorrofen.flow.live.activity.LiveAudienceClientActivity;
import com.lorrofen.flow.live.mvp.callback.AudienceSurfaceCallback;
import com.lorrofen.flow.live.mvp.callback.AudienceViewCallback;
import com.lorrofen.flow.live.mvp.manager.LiveMessageManager;
import com.lorrofen.flow.live.mvp.manager.LiveRoomController;
import com.lorrofen.flow.live.mvp.model.LiveMessageConfig;
import com.lorrofen.flow.live.mvp.presenter.AudienceBottomPresenter;
import com.lorrofen.flow.live.mvp.presenter.AudienceHeaderPresenter;
import com.lorrofen.flow.live.mvp.presenter.AudienceMessagePresenter;
import com.lorrofen.flow.live.mvp.presenter.AudiencePlayerPresenter;
import com.lorrofen.flow.live.mvp.view.ItemAudienceLayoutView;
import com.lorrofen.flow.live.mvp.view.LiveSurfaceView;
import com.lorrofen.flow.live.mvp.viewmodel.AudienceViewModel;
import com.lorrofen.flow.share.LiveSessionManager;
import com.lorrofen.flow.utils.UserUtils;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;

import de.greenrobot.event.EventBus;

/**
 * Passed as this to the player and bottom presenters, which call back into the overridden methods
 * below.
 */
public class LiveAudienceClientFragment extends BaseFragment implements AudienceViewCallback, AudienceSurfaceCallback {

    @Bind(R.id.audience_root_view)
    ItemAudienceLayoutView audienceRootView;

    @Bind(R.id.icon_audience_heart_live_like)
    LiveHeartLikeView heartLikeView;

    @Bind(R.id.bottom_line)
    View liveBottomLine;

    /**
     * Captured in both onAttach variants and again in initView, because parseIntentArgs and the
     * presenter constructors dereference it.
     */
    private FragmentActivity activity;
    /**
     * Created in initView and recreated in handleRoomData when the live has ended; several callers
     * null-check it before use.
     */
    private LiveRoomController liveRoomController;

    private AudienceHeaderPresenter headerPresenter;
    private AudienceBottomPresenter bottomPresenter;
    AudienceMessagePresenter messagePresenter;
    private AudiencePlayerPresenter playerPresenter;

    /**
     * Null until the first usable room data arrives and replaced on each later update. The send
     * listener, count updates, follow events and shareLive all read it.
     */
    EnterRoomResponse.DataBean roomData;

    //是否加载过房间ViewModal
    private boolean modelInitialized = false;
    //传递过来的房主Id、房间Id
    long startId;
    /**
     * Parsed from the intent string and reused for the chat room, the ViewModel request, the
     * message config and sharing.
     */
    long roomId;
    //传递过来的距离 & 头像路径
    private String distance;
    private String startAvatar;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (getActivity() != null) {
            activity = getActivity();
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if(activity instanceof FragmentActivity){
            this.activity = (FragmentActivity) activity;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_live_audience_client;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        // Binding must come first so audienceRootView is set before the controller and presenters
        // read its sub-views.
        ButterKnife.bind(this, view);
        // Paired with the unregister in onDestroyView; it delivers FollowRelationEvent to
        // onEventMainThread.
        EventBus.getDefault().register(this);
        if (getActivity() != null) {
            activity = getActivity();
        }
        // Created before parseIntentArgs because loadStartAvatar skips the avatar when the
        // controller is still null.
        liveRoomController = LiveRoomController.create(audienceRootView);
        parseIntentArgs();
        // Must follow parseIntentArgs, since the presenters take startId, roomId and distance.
        initPresenters();
        // Room data is requested only after chat room entry reports back, and the flag that entry
        // reports becomes isRefresh.
        LiveMessageManager.getInstance().enterChatRoom(roomId, isRefresh -> bindViewModel(isRefresh));
    }

    /**
     * 解析intent传参，并设置初始头像
     */
    private void parseIntentArgs() {
        distance = activity.getIntent().getStringExtra("audience_key_distance");
        startAvatar = activity.getIntent().getStringExtra("audience_key_start_avatar");
        loadStartAvatar(startAvatar);

        String startIdStr = activity.getIntent().getStringExtra("audience_key_start_id");
        String roomIdStr = activity.getIntent().getStringExtra("audience_key_room_id");
        startId = ResourceUtils.toLong(startIdStr);
        roomId = ResourceUtils.toLong(roomIdStr);

        // The star id is handed to the session manager before start is called.
        LiveSessionManager.getInstance().setStarId(startId);
        LiveSessionManager.getInstance().start();
    }

    /**
     * 加载房间初始数据
     */
    private void bindViewModel(Boolean isRefresh) {
        // Later chat room callbacks return here, so the observer is registered once. Every later
        // emission therefore reuses the isRefresh value captured on this first call.
        if (modelInitialized || activity == null || !isAdded()) {
            return;
        }
        modelInitialized = true;

        // Scoped to the activity, so the ViewModel outlives this fragment's view.
        AudienceViewModel enterRoomViewModal = ViewModelProviders.of(activity).get(AudienceViewModel.class);
        enterRoomViewModal.enterRoom(startId, roomId);
        // Observing with the fragment as lifecycle owner stops delivery once the fragment is
        // destroyed.
        enterRoomViewModal.getEnterRoomData().observe(this, resource -> {
            // A null resource or status 3 is ignored entirely, with no tip and no retry.
            if (resource != null && resource.status != 3) {
                // Example: status 5, or a response without inner data, shows the loading tip and
                // repeats enterRoom after 2000 ms. Each failed reply schedules another request, so
                // this repeats every two seconds until usable data arrives. Exceptions from
                // handleRoomData are swallowed.
                if (resource.status != 5 && resource.data != null && resource.data.getData() != null) {
                    try {
                        handleRoomData(isRefresh, resource.data.getData());
                    } catch (Exception e) {
                    }
                } else {
                    sendChatMessage(ResourceUtils.getString(R.string.text_audience_loading));
                    //2秒后重新请求房间数据
                    ThreadUtils2.postDelayed(() -> enterRoomViewModal.enterRoom(startId, roomId), 2000L);
                }
            }
        });
    }

    /**
     * 用户进入/重新进入房间，初始化原始数据
     * @param isRefresh 是否是重新进入房间
     */
    private void handleRoomData(Boolean isRefresh, EnterRoomResponse.DataBean roomData) {
        this.roomData = roomData;
        // An isLive value equal to the activity's openCount leads to the end panel; any other
        // value starts playback.
        if (this.roomData.getIsLive() == LiveAudienceClientActivity.openCount) {
            // A fresh controller over the same root view is built before the avatar is shown and
            // the end panel opens.
            liveRoomController = LiveRoomController.create(audienceRootView);
            if (this.roomData.getStarInfo() != null) {
                liveRoomController.updateAvatar(this.roomData.getStarInfo().getAvatarPath());
            }
            // The room's online count is used as the viewer figure on the end panel.
            showRoomInfo(this.roomData.getOnlineCount());
        } else {
            startPlayback(isRefresh);
        }
    }

    /**
     * 打开“直播已结束”面板，关闭直播和消息
     * @param endViewer 已观看该直播人数
     */
    private void showRoomInfo(int endViewer) {
        // Messages are cleared and playback stopped before the panel is shown, so nothing keeps
        // playing behind it.
        messagePresenter.clear();
        playerPresenter.stop();
        liveRoomController.showLiveEnd(activity, roomData, endViewer);
    }

    /**
     * 进入\重新进入房间开始播放直播
     */
    private void startPlayback(Boolean isRefresh) {
        // Header and bottom bar are bound before the stream starts, so their views reflect this
        // room first.
        headerPresenter.bind(roomData);
        bottomPresenter.bind(roomData);

        playerPresenter.startPlay(roomData.getPullStreamUrl());
        // The star avatar from the room data is loaded only when the intent supplied none. The
        // session avatar is overwritten whenever the room data carries star info.
        if (roomData.getStarInfo() != null) {
            if (ObjectUtils.isEmpty(startAvatar)) {
                loadStartAvatar(roomData.getStarInfo().getAvatarPath());
            }
            LiveSessionManager.getInstance().setStarAvatar(roomData.getStarInfo().getAvatarPath());
        }
        // The player presenter receives the room data only after startPlay has been called with
        // the pull URL.
        playerPresenter.bind(roomData);
        //仅在首次进入时执行
        if (!isRefresh) {
            LiveMessageManager.getInstance().notifyEnter(roomData.getRoomId());
        }
    }

    /**
     * 初始化房间内管理类——播放器、头部等
     */
    private void initPresenters() {
        // Passing this lets the player presenter call createVideoView and the other callbacks.
        playerPresenter = new AudiencePlayerPresenter(this, activity);
        // A click on the header root re-runs enterRoom.
        headerPresenter = new AudienceHeaderPresenter(audienceRootView.getAudienceHeaderRoot(), view -> enterRoom());
        headerPresenter.setDistance(ResourceUtils.toStringSafe(distance));

        bottomPresenter = new AudienceBottomPresenter(this, startId, roomId, audienceRootView.getAudienceBottomRoot());
        messagePresenter = new AudienceMessagePresenter(audienceRootView.getLiveMessageView());
        messagePresenter.setConfig(new LiveMessageConfig(false, roomId));

        //设置消息监听
        LiveMessageManager.getInstance().setMessageListener(message -> {
            // An exception from one message is printed and dropped, so later messages are still
            // handled.
            try {
                handleChatMessage(message);
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
        //设置底部工具栏监听
        bottomPresenter.setOnSendListener(info -> {
            // The user's own message is shown locally first. It is sent to the chat room only
            // while isMute is not 1, so a muted user still sees their text but others do not.
            messagePresenter.addMessage(info, false);
            if (roomData.getIsMute() != 1) {
                LiveMessageManager.getInstance().sendMessage(info);
            }
        });
    }

    /**
     * 处理聊天室消息
     * @param frameworkChatRoomMessage 收到的聊天室消息
     */
    private void handleChatMessage(ChatRoomMessage frameworkChatRoomMessage) {
        // Like, disconnect and room-closed checks take priority, and only other messages are
        // parsed.
        if (LiveMessageManager.getInstance().isLikeMessage(frameworkChatRoomMessage)) {
            playHeartAnimation();
        } else if (LiveMessageManager.getInstance().isDisconnectMessage(frameworkChatRoomMessage)) {
            sendChatMessage(ResourceUtils.getString(R.string.text_audience_disconnect));
        } else if (LiveMessageManager.getInstance().isRoomClosedMessage(frameworkChatRoomMessage)) {
            onRoomClosed();
        } else {
            SendMessageInfo sendMessageInfo = LiveMessageManager.getInstance().parseMessage(frameworkChatRoomMessage);
            if (sendMessageInfo != null) {
                // Text messages go straight to the list and custom ones are routed by
                // ChatRoomModel. Other types, or a null parse result, are dropped.
                if (frameworkChatRoomMessage.getMsgType() == MsgTypeEnum.text) {
                    messagePresenter.addMessage(sendMessageInfo, false);
                } else if (frameworkChatRoomMessage.getMsgType() == MsgTypeEnum.custom) {
                    ChatRoomModel chatRoomModel = LiveMessageManager.getInstance().getChatRoomModel(frameworkChatRoomMessage);
                    if (chatRoomModel == ChatRoomModel.PushNoticeType) {
                        messagePresenter.addNotice(sendMessageInfo.getMessageText());
                    } else if (chatRoomModel == ChatRoomModel.PushEndLive) {
                        showRoomInfo(sendMessageInfo.getViewCount());
                    } else if (chatRoomModel == ChatRoomModel.PushCountType) {
                        handlePushCount(sendMessageInfo);
                    } else if (chatRoomModel == ChatRoomModel.PushAnchorPusherFail) {
                        sendChatMessage(ResourceUtils.getString(R.string.text_audience_loading));
                    } else if (chatRoomModel == ChatRoomModel.PushNoticeIconLive) {
                        messagePresenter.addIconNotice(sendMessageInfo.getMessageText());
                    }

                    // This check is kept separate from the chain above, so mute updates still
                    // apply. The current user's mute flag becomes 1 when the pushed muted id
                    // equals their own id; a mute push for another viewer leaves it as it is.
                    if (chatRoomModel == ChatRoomModel.PushMuteType) {
                        long userId = UserUtils.getCurrentUserId2();
                        // Example: a mute push naming id 42, received by user 42, sets the flag to
                        // 1, and later bottom-bar sends stay local.
                        if (sendMessageInfo.getMutedUserId() == userId) {
                            roomData.setIsMute(1);
                        }
                    }
                }
            }
        }
    }

    /**
     * 更新点赞数和在线人数
     * @param sendMessageInfo 计数推送消息
     */
    private void handlePushCount(SendMessageInfo sendMessageInfo) {
        // A missing payload or an src other than "like" or "online" changes nothing.
        SendMessageInfo.PushCountData pushCountData = sendMessageInfo.getPushCountData();
        if (pushCountData != null) {
            if ("like".equals(pushCountData.getSrc())) {
                int likeCount = pushCountData.getLikeCount();
                headerPresenter.setLikeCount(likeCount);
            } else if ("online".equals(pushCountData.getSrc())) {
                int onlineCount = pushCountData.getOnlineCount();
                // The online count is also stored in roomData, so a later end panel from
                // refreshAnchorState shows the latest value.
                roomData.setOnlineCount(onlineCount);
                headerPresenter.setOnlineCount(onlineCount);
            }
        }
    }

    /**
     * The null check covers the call from parseIntentArgs and any call made before a controller
     * exists.
     */
    private void loadStartAvatar(String avatarUrl) {
        if (liveRoomController != null) {
            liveRoomController.loadAvatar(avatarUrl);
        }
    }

    //Live View Callback的方法

    @Override
    public TextureView createVideoView() {
        // The TextureView is wrapped in a LiveSurfaceLayout, and only the inner view is returned
        // to the caller.
        ViewGroup encodeVideoView = new LiveSurfaceLayout(activity);
        TextureView mainVideoView = new LiveSurfaceView(activity);
        encodeVideoView.addView(mainVideoView, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        );
        mainVideoView.setKeepScreenOn(true);
        // Tapping the video hides the bottom bar's keyboard and emoji panel.
        mainVideoView.setOnClickListener(view ->
                audienceRootView.getAudienceBottomRoot().getKeyboardWithEmojiPanelLayout().hidePanel());
        // Index 0 puts the video behind every other child of the root view.
        audienceRootView.addView(encodeVideoView, 0, ScreenUtils.getFullScreenParams());
        return mainVideoView;
    }

    public void enterRoom() {
        // A failure runs the base handling and then finishes the hosting activity.
        liveRoomController.enterRoom(activity, startId, roomId, new RequestCallback(){
            @Override
            public void success(Object object) {
                handleResponse((SimpleBooleanResponse) object);
            }
            public void handleResponse(SimpleBooleanResponse object){
            };
            @Override
            public void failure(int errorCode) {
                super.failure(errorCode);
                activity.finish();
            }
        });
    }

    //进入房间失败后重新尝试
    @Override
    public void retryEnterRoom() {
        // Retries only while the activity exists and is not already finishing.
        if (getActivity() != null && !getActivity().isFinishing()) {
            enterRoom();
        }
    }

    //房间已关闭
    @Override
    public void onRoomClosed() {
        if (liveRoomController != null) {
            liveRoomController.closeRoom();
        }
    }

    //显示提示信息
    @Override
    public void sendChatMessage(String result) {
        if (liveRoomController != null) {
            // The tip is shown together with the player's current state.
            liveRoomController.showTip(playerPresenter.getState(), result);
        }
    }

    //刷新Anchor的状态
    @Override
    public void refreshAnchorState() {
        // The live state is checked by star id. A result of not live opens the end panel with the
        // last stored online count.
        liveRoomController.queryLiveState(startId, isLive -> {
            if (!isLive) {
                showRoomInfo(roomData.getOnlineCount());
            }
        });
    }

    @Override
    public void playHeartAnimation() {
        if (heartLikeView != null)
            heartLikeView.showHeart();
    }

    @Override
    public void shareLive() {
        // An empty show id is passed when no room data has arrived yet.
        LiveSessionManager.getInstance().shareLive(activity, roomData != null ? roomData.getShowId() : "", roomId, 1, startId);
    }

    //显示或隐藏RootView中的消息视图
    @Override
    public void setMessageViewHidden(boolean hidden) {
        // Returns quietly when the views are already unbound or the message view is absent.
        if (audienceRootView == null || audienceRootView.getLiveMessageView() == null) return;
        audienceRootView.getLiveMessageView().setVisibility(hidden ? View.GONE : View.VISIBLE);
    }

    /**
     * 关注关系变化时更新主播的关注状态
     * @param frameworkFollowRelationEvent 关注关系事件
     */
    public void onEventMainThread(FollowRelationEvent frameworkFollowRelationEvent) {
        // Only events targeting this room's star are applied, and a true follow is stored as 1,
        // otherwise 0, in both roomData and the header.
        if (frameworkFollowRelationEvent != null && roomData != null && headerPresenter != null && frameworkFollowRelationEvent.getTargetUserId() == roomData.getStarId()) {
            roomData.setIsFollow(frameworkFollowRelationEvent.isFollow() ? 1 : 0);
            headerPresenter.setFollowState(frameworkFollowRelationEvent.isFollow() ? 1 : 0);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Matches the register call in initView, so events stop once the view is gone.
        EventBus.getDefault().unregister(this);
        if (playerPresenter != null) {
            playerPresenter.stop();
        }
        if(bottomPresenter != null){
            bottomPresenter.release();
        }
        // Releases the shared message manager that enterChatRoom and setMessageListener
        // configured.
        LiveMessageManager.getInstance().release();
    }
}
