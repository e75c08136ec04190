/*
 * Runs the one-to-one chat screen with a single target user. initView binds the views, registers
 * for EventBus, reads the target user, optional extra info and a from-profile flag from the
 * activity intent, then builds the message list, the keyboard panel and the title and empty-view
 * presenters, in that order. loadData fetches the chat's prepare config, and only its callback
 * wires up IM observers, the history query, the follow button and the sticky tip, because the
 * remote IM id comes from that config. messageAdapter and chatHelper are shared by the list, the
 * send paths and the IM listeners. onDestroyView clears the chatting account and the observers
 * that setupChatListeners turned on.
 */
package com.lorrofen.flow.userprofile.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lorrofen.flow.R;
import com.lorrofen.flow.common.ClipboardUtils;
import com.lorrofen.flow.common.CollectionUtils;
import com.lorrofen.flow.common.ContextHolder;
import com.lorrofen.flow.common.ResourceUtils;
import com.lorrofen.flow.common.ToastUtils;
import com.lorrofen.flow.common.ViewUtils;
import com.lorrofen.flow.common.json.JsonUtils;
import com.lorrofen.flow.commonui.framework.fragment.AsyncLoadFragment;
import com.lorrofen.flow.commonui.image.cache.ImageLoader2;
import com.lorrofen.flow.commonui.imagewatcher.ImageWatcherHelper;
import com.lorrofen.flow.commonui.recyclerview.FlowLinearLayoutManager;
import com.lorrofen.flow.commonui.recyclerview.PullRecyclerView;
import com.lorrofen.flow.commonui.widget.CustomTitleBarItem;
import com.lorrofen.flow.data.event.FollowRelationEvent;
import com.lorrofen.flow.data.model.im.type.IMNotificationType;
import com.lorrofen.flow.data.model.login.response.UserInfoDataEntity;
import com.lorrofen.flow.data.model.userprofile.response.ChatMessageRelationResponse;
import com.lorrofen.flow.data.model.userprofile.response.ChatPrepareConfigResponse;
import com.lorrofen.flow.data.room.userprofile.FeedVideoRepository;
import com.lorrofen.flow.data.room.userprofile.cache.ChatData;
import com.lorrofen.flow.helper.NotificationGuideManager;
import com.lorrofen.flow.helper.NotificationGuideType;
import com.lorrofen.flow.listener.Callback2;
import com.lorrofen.flow.log.FlowLogger;
import com.lorrofen.flow.nim.NimHelper;
import com.lorrofen.flow.userprofile.action.ProfileHelper;
import com.lorrofen.flow.userprofile.data.ExtraInfoOnChat;
import com.lorrofen.flow.userprofile.helper.ChatMessageHelper;
import com.lorrofen.flow.userprofile.helper.ChatSendHelper;
import com.lorrofen.flow.userprofile.adapter.ChatPageMessageAdapter;
import com.lorrofen.flow.userprofile.mvp.model.ChatPageEmptyModel;
import com.lorrofen.flow.userprofile.mvp.model.ChatPageMessageModel;
import com.lorrofen.flow.userprofile.mvp.model.ChatTitleBarModel;
import com.lorrofen.flow.userprofile.mvp.presenter.ChatPageEmptyPresenter;
import com.lorrofen.flow.userprofile.mvp.presenter.ChatTitleBarPresenter;
import com.lorrofen.flow.userprofile.mvp.view.ChatPageEmptyView;
import com.lorrofen.flow.utils.FeedViewUtils;
import com.lorrofen.flow.utils.FollowManager;
import com.lorrofen.flow.widget.keyboard.KeyboardWithEmojiPanelLayout;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.CustomNotification;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.QueryDirectionEnum;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ChatPageFragment extends AsyncLoadFragment {

    /**
     * These view fields are filled by ButterKnife.bind in initView and set back to null by the
     * generated binder's unbind.
     */
    @Bind(R.id.keyboardWithEmojiPanelLayout)
    KeyboardWithEmojiPanelLayout keyboardWithEmojiPanelLayout;
    @Bind(R.id.customTitleBarItem)
    CustomTitleBarItem customTitleBarItem;
    @Bind(R.id.recyclerView_chat)
    PullRecyclerView recyclerViewChat;
    @Bind(R.id.layout_chat_empty_view)
    ChatPageEmptyView chatPageEmptyView;
    @Bind(R.id.text_chat_tip)
    TextView textChatTip;
    @Bind(R.id.image_close_tip)
    ImageView imageCloseTip;
    @Bind(R.id.layout_chat_tip)
    RelativeLayout layoutChatTip;
    @Bind(R.id.button_test_custom_message)
    Button buttonTestCustomMessage;

    /**
     * chatHelper is built around this adapter, so sending, removing and history loading all change
     * the same list the RecyclerView shows.
     */
    ChatPageMessageAdapter messageAdapter;
    ChatSendHelper chatHelper;
    ChatTitleBarPresenter titleBarPresenter;
    ChatPageEmptyPresenter emptyPresenter;
    UserInfoDataEntity targetUser;
    LinearLayoutManager layoutManager;
    /**
     * The follow-relation code taken from the prepare config in bindRelationBar; the follow event
     * handler re-maps it through ProfileHelper.mapSourceType.
     */
    private int followRelation;
    /**
     * Read from the intent and possibly null; sendStickyMessage sets it to null after the first
     * greeting so that a greeting goes out at most once.
     */
    private ExtraInfoOnChat extraInfo;
    /**
     * Set by the history-query callback: true only when that query returned no messages, false
     * otherwise. It gates the greeting in sendStickyMessage.
     */
    boolean configReady;
    /**
     * Created in initView before initRecyclerView, because the adapter receives it; onKeyDown
     * relies on it to consume back presses.
     */
    private ImageWatcherHelper imageWatcherHelper;

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        // Binding and EventBus registration happen before the early return, so the unregister in
        // onDestroyView always has a matching register.
        ButterKnife.bind(this, view);
        EventBus.getDefault().register(this);
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        // This must exist before initRecyclerView runs, since the adapter is constructed with it.
        imageWatcherHelper = ImageWatcherHelper.create(getActivity(), new ImageLoader2.WatcherImageLoader());
        // The user and the extra info arrive as JSON strings in intent extras; Gson returns null
        // for a null string, so extraInfo may be null, which later code checks for.
        targetUser = JsonUtils.getPlainGson().fromJson(getActivity().getIntent().getStringExtra("key_target_user_profile_data"), UserInfoDataEntity.class);
        extraInfo = JsonUtils.getPlainGson().fromJson(getActivity().getIntent().getStringExtra("key_chat_extra_info"), ExtraInfoOnChat.class);
        boolean fromOtherProfile = getActivity().getIntent().getBooleanExtra("key_from_other_profile_page", false);
        // The order matters: initRecyclerView creates messageAdapter and chatHelper, which
        // initPresenters uses.
        initRecyclerView(targetUser);
        initEmojiPanel(targetUser);
        initPresenters(targetUser, fromOtherProfile);
    }

    @Override
    protected void loadData() {
        // All chat wiring waits for the prepare config, because the remote IM id and the follow
        // relation come from it.
        chatHelper.fetchChatPrepareConfig(targetUser.getUserId(), prepareConfigData -> {
            // Logs the fetched config, serialized as JSON, at debug level.
            FlowLogger.LOGGER.debug("Chat", "\u8be5\u7528\u6237\u79c1\u4fe1 config \u4fe1\u606f:%s",
                    JsonUtils.getPlainGson().toJson(prepareConfigData));
            // The login check and observer registration run before setupChatListeners sets the
            // chatting account and starts observing.
            NimHelper.checkLoginState();
            NimHelper.registerObservers();
            titleBarPresenter.setChatConfig(prepareConfigData);
            // The callback stores whether the history query came back empty into configReady.
            setupChatListeners(targetUser, prepareConfigData.getRemoteImId(), result -> configReady = result);
            bindRelationBar(prepareConfigData, targetUser);
            loadStickyTip(prepareConfigData);
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_chat_page;
    }

    /**
     * Hides the follow button when the event reports a follow and shows it otherwise.
     * followRelation is re-mapped from its own current value before being pushed to the button.
     */
    public void onEventMainThread(FollowRelationEvent followRelationEvent) {
        followRelation = ProfileHelper.mapSourceType(followRelation);
        customTitleBarItem.getLayoutRelationButton().setVisibility(followRelationEvent.isFollow() ? View.GONE : View.VISIBLE);
        customTitleBarItem.getLayoutRelationButton().setFollowRelation(followRelation);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The notification guide is dismissed on resume whenever ClipboardUtils.isForeground
        // reports true for the app context.
        if (ClipboardUtils.isForeground(ContextHolder.getContext())) {
            NotificationGuideManager.getInstance().dismissGuide();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Undoes setupChatListeners: the chatting account is reset to none and both
        // incoming-message and custom-notification observing are switched off before EventBus
        // unregistration.
        ChatMessageHelper.setChattingAccount2(MsgService.MSG_CHATTING_ACCOUNT_NONE, SessionTypeEnum.None);
        ChatMessageHelper.setIncomingMessageObserving(false);
        ChatMessageHelper.setCustomNotificationObserving(false);
        EventBus.getDefault().unregister(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The image watcher gets the back key first; if it consumes it, the key counts as handled
        // and the default handling is skipped.
        if (keyCode == KeyEvent.KEYCODE_BACK && imageWatcherHelper.handleBackPressed()) {
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    /**
     * Called with touch events from outside the fragment. The panel is hidden only when the
     * focused view is an EditText and the touch lies above its top edge, and only while the layout
     * is still bound.
     */
    public void hideKeyboardOnTouch(MotionEvent event) {
        if (getActivity() != null && isTouchOutsideEdit(getActivity().getCurrentFocus(), event)) {
            if (keyboardWithEmojiPanelLayout != null) {
                keyboardWithEmojiPanelLayout.hidePanel();
            }
        }
    }

    /**
     * Despite its name, this opens the title presenter's report dialog for the given entity; it
     * does nothing before initPresenters has created the presenter.
     */
    public void updateUserTitle(long entityId, String entityName) {
        if (titleBarPresenter != null) {
            titleBarPresenter.showReportDialog(entityId, entityName);
        }
    }

    private void initEmojiPanel(final UserInfoDataEntity user) {
        // Submitted text goes through sendStickyMessage with the target user; panel toggles are
        // ignored.
        keyboardWithEmojiPanelLayout.attachKeyboard(false, getActivity(), new KeyboardWithEmojiPanelLayout.Listener() {
            @Override
            public void onTextSubmit(String content) {
                sendStickyMessage(content, user);
            }

            @Override
            public void onPanelToggled(boolean shouldActivateAlternativeKeyboard) {
            }
        }, false);
    }

    /**
     * When extra info exists, the config is loaded and configReady is true, a greeting is sent
     * first and its text is passed as the tip of the typed message. Clearing extraInfo afterwards
     * stops a second greeting. The typed content itself is always sent as a non-sticky message.
     */
    private void sendStickyMessage(String content, UserInfoDataEntity user) {
        ChatPrepareConfigResponse.ChatPrepareConfigData prepareConfig = chatHelper.getPrepareConfig();
        String textTip = "";
        if (extraInfo != null && prepareConfig != null && configReady) {
            sendGreeting(extraInfo, user, prepareConfig);
            textTip = buildGreetingText(extraInfo);
            extraInfo = null;
        }

        sendTextMessage(content, textTip, user, false);
    }

    /**
     * The config is needed for the remote IM id, so a missing config shows a toast and sends
     * nothing; empty content is also skipped. The empty view's visibility is set to stickyMessage:
     * a sticky greeting keeps it shown, while a normal message hides it.
     */
    private void sendTextMessage(String content, String textTip, UserInfoDataEntity user, boolean stickyMessage) {
        ChatPrepareConfigResponse.ChatPrepareConfigData prepareConfig = chatHelper.getPrepareConfig();
        if (prepareConfig == null) {
            ToastUtils.show(R.string.text_chat_config_data_fail_tip);
            return;
        }
        if (!TextUtils.isEmpty(content)) {
            emptyPresenter.setVisible(stickyMessage);
            chatHelper.sendChatMessage(content, prepareConfig.getRemoteImId(), user, textTip, stickyMessage);
        }
    }

    private void initRecyclerView(UserInfoDataEntity user) {
        layoutManager = new FlowLinearLayoutManager(getActivity());
        // Pull-to-refresh and load-more are both off; older history is loaded by the scroll
        // listener below instead.
        recyclerViewChat.setCanLoadMore(false);
        recyclerViewChat.setCanRefresh(false);
        // A 16 dp top padding with clipToPadding off leaves a gap above the first message, while
        // items can still scroll through that area.
        recyclerViewChat.getRecyclerView().setPadding(0, ViewUtils.dpToPxFromApp(16.0F), 0, 0);
        recyclerViewChat.getRecyclerView().setClipToPadding(false);
        recyclerViewChat.getRecyclerView().setItemAnimator(null);
        recyclerViewChat.setLayoutManager(layoutManager);

        messageAdapter = new ChatPageMessageAdapter(imageWatcherHelper);
        messageAdapter.setData(new ArrayList<ChatPageMessageModel>());
        recyclerViewChat.setAdapter(messageAdapter);

        chatHelper = new ChatSendHelper(getActivity(), messageAdapter);
        // When scrolling stops with the first visible position at 0 or below (below meaning -1,
        // when no item is visible), older messages are requested for the user.
        recyclerViewChat.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE
                        && layoutManager.findFirstVisibleItemPosition() <= 0) {
                    chatHelper.loadHistoryMessages(user);
                }
            }
        });

        // The test button is always hidden here, although its click handler is still attached.
        buttonTestCustomMessage.setVisibility(View.GONE);

        buttonTestCustomMessage.setOnClickListener(v -> {
            ChatPrepareConfigResponse.ChatPrepareConfigData prepareConfig = chatHelper.getPrepareConfig();
            if (prepareConfig == null) {
                ToastUtils.show(R.string.text_chat_config_data_fail_tip);
            } else {
                chatHelper.sendMessageAndReport(prepareConfig.getRemoteImId(), user);
            }
        });
        // A null result counts as false; the guide is shown only for a true result and only while
        // the activity is alive.
        chatHelper.setSendResultListener(showGuide -> {
            if (showGuide != null && showGuide) {
                Activity activity = getActivity();
                if (activity != null && !activity.isFinishing()) {
                    showNotificationGuide(activity);
                }
            }
        });
    }

    private void showNotificationGuide(Activity activity) {
        View guideView = ViewUtils.inflateLayoutFromApp(R.layout.layout_notification_guide_view);

        TextView textMainTitle = (TextView) guideView.findViewById(R.id.text_main_title);
        TextView textSubTitle = (TextView) guideView.findViewById(com.baidu.flow.share.R.id.text_sub_title);
        ImageView imageCenterPic = (ImageView) guideView.findViewById(R.id.image_center_pic);
        ImageView imageOpenSetting = (ImageView) guideView.findViewById(R.id.image_open_setting);

        // Opening the notification settings also dismisses the guide.
        imageOpenSetting.setOnClickListener(v -> {
            ClipboardUtils.openNotificationSettings(activity);
            NotificationGuideManager.getInstance().dismissGuide();
        });

        textMainTitle.setText(ResourceUtils.getString(R.string.text_not_miss_notification));
        textSubTitle.setText(ResourceUtils.getString(R.string.text_sub_open_notification));
        imageCenterPic.setImageResource(R.drawable.icon_notification_chat);

        // The inflated guide view is handed to the shared manager under the after-send-chat type,
        // together with the texts and image set above.
        NotificationGuideManager.getInstance().showGuideWithView(activity, NotificationGuideType.AFTER_SEND_CHAT, guideView);
    }

    /**
     * The scroll is posted so it runs after pending layout; the target is the last index, for
     * example 4 for 5 items. Callers that themselves post scrollToLatest queue two steps before
     * the scroll happens.
     */
    final void scrollToLatest() {
        recyclerViewChat.post(() -> {
            int lastPosition = messageAdapter.getItemCount() - 1;
            layoutManager.scrollToPosition(lastPosition);
        });
    }

    private void initPresenters(UserInfoDataEntity user, boolean fromOtherProfile) {
        // The title bar model carries the user and whether the page was opened from another user's
        // profile.
        titleBarPresenter = new ChatTitleBarPresenter(customTitleBarItem);
        titleBarPresenter.bindData(new ChatTitleBarModel(user, fromOtherProfile));

        emptyPresenter = new ChatPageEmptyPresenter(chatPageEmptyView);
        // The empty view's model only records whether the target is the current user.
        emptyPresenter.bind(new ChatPageEmptyModel(ProfileHelper.isSelf(user.getUserId())));

        // After a message is removed, the empty view is shown only if the list is now empty, and
        // is then rebound with the same self flag.
        messageAdapter.setMessageListener(messageModel -> {
            chatHelper.removeMessage(messageModel);
            emptyPresenter.setVisible(CollectionUtils.isEmpty(messageAdapter.getData()));
            emptyPresenter.bind(new ChatPageEmptyModel(ProfileHelper.isSelf(user.getUserId())));
        });
        // A resent message is followed by a scroll to the newest item.
        messageAdapter.setSelfMessageListener(selfMessageModel -> {
            chatHelper.resendMessage(selfMessageModel);
            recyclerViewChat.post(this::scrollToLatest);
        });
    }

    /**
     * Sets this P2P account as the chatting account, routes incoming messages to
     * updateIncomingMessages, queries stored history from an empty anchor message in the old
     * direction, and listens for custom notifications.
     */
    private void setupChatListeners(final UserInfoDataEntity userInfo, final String remoteImId, final Callback2<Boolean> reEnterChat) {
        ChatMessageHelper.setChattingAccount2(remoteImId, SessionTypeEnum.P2P);
        ChatMessageHelper.setIncomingMessageObserving(true);
        ChatMessageHelper.setIncomingMessageListener(imMessages -> updateIncomingMessages(imMessages, remoteImId, userInfo.getUserId()));
        ChatMessageHelper.queryMessageList(MessageBuilder.createEmptyMessage(remoteImId, SessionTypeEnum.P2P, 0L), QueryDirectionEnum.QUERY_OLD, imMessages -> {
            // History is shown only when it is non-empty, not all say-hi messages, and
            // hasNonTipMessages returns false; reEnterChat then gets false. In every other case
            // the empty view is shown and reEnterChat gets true only for an empty list. For
            // example, a history made only of say-hi messages goes to the else branch with a
            // non-empty list, so configReady becomes false and no new greeting is sent.
            if (!CollectionUtils.isEmpty(imMessages) && !chatHelper.isAllStudentSayHi(imMessages)
                    && !chatHelper.hasNonTipMessages(imMessages)) {
                chatHelper.onStrangeReplyReceived(imMessages, userInfo.getUserId());
                emptyPresenter.setVisible(false);
                chatHelper.appendMessages(messageAdapter.getData(), imMessages, userInfo);
                messageAdapter.setData(messageAdapter.getData());
                reEnterChat.call(false);
                recyclerViewChat.post(this::scrollToLatest);
            } else {
                emptyPresenter.setVisible(true);
                reEnterChat.call(CollectionUtils.isEmpty(imMessages));
            }
        });
        ChatMessageHelper.setCustomNotificationObserving(true);
        // The notification content is parsed as JSON and its "type" field is read. Only a
        // blacklist change refetches the config to refresh the title bar; malformed JSON is
        // printed and ignored.
        ChatMessageHelper.setCustomNotificationListener((CustomNotification notification) -> {
            try {
                if (IMNotificationType.get(new JSONObject(notification.getContent()).getInt("type"))
                        == IMNotificationType.NOTIFICATION_BLACK_LIST_CHANGE) {
                    chatHelper.fetchChatPrepareConfig(userInfo.getUserId(),
                            prepareConfigData -> titleBarPresenter.setChatConfig(prepareConfigData));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        });
    }

    /**
     * Only messages whose session matches this chat are passed to chatHelper, and a scroll is
     * posted once for each matching message.
     */
    private void updateIncomingMessages(List<IMMessage> imMessages, String remoteImId, long userId) {
        if (CollectionUtils.isEmpty(imMessages)) {
            return;
        }
        for (IMMessage imMessage : imMessages) {
            if (chatHelper.isSessionMatch(imMessage, remoteImId)) {
                chatHelper.onIncomingMessage(imMessage, userId);
                recyclerViewChat.post(this::scrollToLatest);
            }
        }
    }

    private void bindRelationBar(ChatPrepareConfigResponse.ChatPrepareConfigData prepareConfigData, final UserInfoDataEntity targetUser) {
        // The follow button is shown only for relation codes 0 and 2, and only then is the title
        // width set to 80 dp.
        followRelation = prepareConfigData.getFollowRelation();
        boolean showFollowButton = followRelation == 0 || followRelation == 2;
        // Limit the title width while the follow button is shown
        if (showFollowButton) {
            ViewGroup.LayoutParams layoutParams = customTitleBarItem.getTitle().getLayoutParams();
            layoutParams.width = ViewUtils.dpToPxFromApp(80.0F);
            customTitleBarItem.getTitle().setLayoutParams(layoutParams);
        }

        // The second and third right icons are always hidden on this page.
        customTitleBarItem.getRightSecondIcon().setVisibility(View.GONE);
        customTitleBarItem.getRightThirdIcon().setVisibility(View.GONE);
        customTitleBarItem.getLayoutRelationButton().setVisibility(showFollowButton ? View.VISIBLE : View.GONE);
        customTitleBarItem.getLayoutRelationButton().setFollowRelation(followRelation);
        // Taps go through a 1000 ms interval listener. The follow uses type 30 and the intent's
        // parent type, which defaults to -1 when absent. On success the button is hidden, after
        // null checks because the views may already be unbound when the callback arrives.
        FeedViewUtils.setIntervalClickListener(customTitleBarItem.getLayoutRelationButton(), 1000L, aVoid -> {
            int parentType = getActivity().getIntent().getIntExtra("key_parent_type", -1);
            FollowManager.followWithType(targetUser.getUserId(), 30, parentType, success -> {
                if (success && customTitleBarItem != null && customTitleBarItem.getLayoutRelationButton() != null) {
                    customTitleBarItem.getLayoutRelationButton().setVisibility(View.GONE);
                }
            });
        });
    }
    
    /**
     * Returns true only when the focused view is an EditText and the touch's y lies above that
     * view's top in window coordinates; for example, an EditText top at 1500 and a touch at y 900
     * give true.
     */
    private boolean isTouchOutsideEdit(View view, MotionEvent event) {
        if (view instanceof EditText) {
            int[] location = {0, 0};
            view.getLocationInWindow(location);
            int top = location[1];
            if (event.getY() < top) {
                return true;
            }
        }
        return false;
    }

    /**
     * This needs a relation code other than 3, a strange relation and non-null extra info. Because
     * the relation is already strange, the inner check reduces to an empty message list. The
     * say-hi text is then sent as a sticky message with the greeting text as its tip.
     */
    private void sendGreeting(ExtraInfoOnChat extraInfo, UserInfoDataEntity user, ChatPrepareConfigResponse.ChatPrepareConfigData prepareConfigData) {
        if (prepareConfigData.getFollowRelation() != 3 && prepareConfigData.isStrangeRelation() && extraInfo != null) {
            List<ChatPageMessageModel> messageModelList = messageAdapter.getData();
            if (!prepareConfigData.isStrangeRelation() || messageModelList.size() <= 0) {
                sendTextMessage(ResourceUtils.getString(R.string.text_student_say_hi_tip), buildGreetingText(extraInfo), user, true);
            }
        }
    }

    /**
     * A greeting is built only while the message list is empty; otherwise the result is an empty
     * string. The choice is made in order: a schoolmate gets the fixed tip, else a non-empty
     * school name is formatted in, else the distance is.
     */
    private String buildGreetingText(ExtraInfoOnChat extraInfo) {
        List<ChatPageMessageModel> messageModelList = messageAdapter.getData();

        if (extraInfo != null && messageModelList.size() <= 0) {
            double distance = extraInfo.getDistance();
            String schoolName = extraInfo.getSchoolName();

            if (extraInfo.isSchoolMate()) {
                return ResourceUtils.getString(R.string.text_school_mate_push_tip);
            } else if (!TextUtils.isEmpty(schoolName)) {
                return ResourceUtils.getFormattedString(R.string.text_has_school_name_push_tip, schoolName);
            } else {
                return ResourceUtils.getFormattedString(R.string.text_has_distance_push_tip, distance);
            }
        }

        return "";
    }

    /**
     * Nothing is done once the activity is finishing. The stored chat record is looked up by
     * remote IM id, and a new record with that id is saved when none exists.
     */
    private void loadStickyTip(ChatPrepareConfigResponse.ChatPrepareConfigData prepareConfigData) {
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }

        FeedVideoRepository.getInstance().loadFeed(prepareConfigData.getRemoteImId(), chatData -> {
            if (chatData == null) {
                ChatData newChatData = new ChatData();
                newChatData.setChatId(prepareConfigData.getRemoteImId());
                FeedVideoRepository.getInstance().saveFeed(newChatData);
            }
            String sticky = prepareConfigData.getSticky();
            // The tip shows only when the sticky text is non-empty and no stored record is marked
            // active. For example, a null record with sticky text shows it, while an active record
            // or empty text hides it.
            boolean showTip = !(chatData != null && chatData.isActive() || TextUtils.isEmpty(sticky));
            layoutChatTip.setVisibility(showTip ? View.VISIBLE : View.GONE);
            textChatTip.setText(sticky);
            // When no record existed, null is passed here, so the relation tag is left alone on
            // that first visit.
            updateChatRelationTag(prepareConfigData, chatData);
        });
        // Closing the tip hides it and sets the stored flag for this chat to true.
        imageCloseTip.setOnClickListener(v -> {
            layoutChatTip.setVisibility(View.GONE);
            FeedVideoRepository.getInstance().setFeedFlag(prepareConfigData.getRemoteImId(), true);
        });
    }

    /**
     * Nothing happens when the config has no tag or there is no stored record. Otherwise the
     * record's last message is parsed as a ChatRelation, and when its tag is empty or differs from
     * the config's tag, the tag is replaced and the record is saved again.
     */
    private void updateChatRelationTag(ChatPrepareConfigResponse.ChatPrepareConfigData prepareConfigData, ChatData chatData) {
        if (!TextUtils.isEmpty(prepareConfigData.getTagDesc()) && chatData != null) {
            ChatMessageRelationResponse.ChatRelation chatRelation = JsonUtils.getPlainGson().fromJson(chatData.getLastMessage(), ChatMessageRelationResponse.ChatRelation.class);
            if (chatRelation != null && (TextUtils.isEmpty(chatRelation.getTagDesc()) || !prepareConfigData.getTagDesc().equals(chatRelation.getTagDesc()))) {
                chatRelation.setTagDesc(prepareConfigData.getTagDesc());
                chatData.setLastMessage(JsonUtils.getPlainGson().toJson(chatRelation));

                FeedVideoRepository.getInstance().saveFeed(chatData);
            }
        }
    }

}
