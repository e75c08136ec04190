/*
 * Runs a one-to-one chat page: it turns IM messages into display rows in the adapter's own data
 * list, sends the user's messages through blacklist, ban and stranger-accost checks, and records
 * accost counts both locally and on the server. The server's chat prepare config, loaded by
 * fetchChatPrepareConfig, is shared state that most send and receive paths read. Until it arrives,
 * sends skip every check and go out through the non-stranger path. The field lastMessage is shared
 * by the incoming, sending and history paths, so a timestamp row is inserted whenever two
 * consecutive messages are more than ten minutes apart. Rows are added to the list first, and the
 * adapter is notified of the inserted or removed range afterwards.
 */
package com.lorrofen.flow.userprofile.helper;

import android.app.Activity;
import android.text.TextUtils;

import com.lorrofen.flow.FlowApplication;
import com.lorrofen.flow.R;
import com.lorrofen.flow.common.CollectionUtils;
import com.lorrofen.flow.common.ObjectUtils;
import com.lorrofen.flow.common.ResourceUtils;
import com.lorrofen.flow.common.TimeUtils;
import com.lorrofen.flow.common.ToastUtils;
import com.lorrofen.flow.data.http.ResponseCallback;
import com.lorrofen.flow.data.model.CommonResponse;
import com.lorrofen.flow.data.model.common.CommonPostBody;
import com.lorrofen.flow.data.model.common.NewCommonSimpleResponse;
import com.lorrofen.flow.data.model.common.SimpleNumberResponse;
import com.lorrofen.flow.data.model.login.response.UserInfoDataEntity;
import com.lorrofen.flow.data.model.type.ChatTipType;
import com.lorrofen.flow.data.model.userprofile.request.ChatPrepareConfigRequest;
import com.lorrofen.flow.data.model.userprofile.request.RemoteAccostedPushRequest;
import com.lorrofen.flow.data.model.userprofile.request.StrangerUnreadCountRequest;
import com.lorrofen.flow.data.model.userprofile.response.ChatPrepareConfigResponse;
import com.lorrofen.flow.data.persistence.provider.UserInfoDataProvider;
import com.lorrofen.flow.data.room.userprofile.StrangeChatRepository;
import com.lorrofen.flow.data.room.userprofile.cache.ChatStrangeData;
import com.lorrofen.flow.listener.Callback2;
import com.lorrofen.flow.listener.LifecycleListener;
import com.lorrofen.flow.listener.RepeatLoginResponseListener;
import com.lorrofen.flow.log.FlowLogger;
import com.lorrofen.flow.nim.NIMInitializer;
import com.lorrofen.flow.userprofile.action.BlacklistManager;
import com.lorrofen.flow.userprofile.action.ProfileHelper;
import com.lorrofen.flow.userprofile.adapter.ChatPageMessageAdapter;
import com.lorrofen.flow.userprofile.data.ChatCustomAttachment;
import com.lorrofen.flow.userprofile.mvp.model.ChatBlackListNoticeModel;
import com.lorrofen.flow.userprofile.mvp.model.ChatLookFriendLikeModel;
import com.lorrofen.flow.userprofile.mvp.model.ChatMessageWithImageModel;
import com.lorrofen.flow.userprofile.mvp.model.ChatMessageWithLinkModel;
import com.lorrofen.flow.userprofile.mvp.model.ChatPageMessageModel;
import com.lorrofen.flow.userprofile.mvp.model.ChatSelfMessageModel;
import com.lorrofen.flow.userprofile.mvp.model.ChatSimpleNoticeModel;
import com.lorrofen.flow.userprofile.mvp.model.ChatTargetUserMessageModel;
import com.lorrofen.flow.userprofile.mvp.model.ChatTimestampModel;
import com.lorrofen.flow.userprofile.notification.MessageExtrasBuilder;
import com.lorrofen.flow.utils.UserUtils;
import com.lorrofen.flow.vip.PayManager;
import com.lorrofen.flow.vip.SimplePayListener;
import com.lorrofen.flow.widget.VipRechargeCard;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.CustomMessageConfig;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.MemberPushOption;
import com.netease.nimlib.sdk.msg.model.QueryDirectionEnum;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * One instance serves one chat page and works directly on the list returned by
 * messageAdapter.getData(), so every insert or removal here must be followed by a matching adapter
 * notification.
 */
public class ChatSendHelper {

    /**
     * Null until the first successful fetch, and replaced as a whole on each fetch. In-place
     * changes made here, such as the accost status or the stranger flag, last only until the next
     * fetch.
     */
    ChatPrepareConfigResponse.ChatPrepareConfigData prepareConfig;
    ChatPageMessageAdapter messageAdapter;
    /**
     * Starts at 0 and is later set from the server. Push and accost decisions compare it against
     * 3, so a value of 0 lets pushes through before any config has loaded.
     */
    int remoteAccostedPushCount;
    UserInfoDataProvider userInfoProvider;

    private Activity activity;

    private MessageExtrasBuilder pushPayloadHelper;
    /**
     * The last message turned into a row by any path. appendTimestampIfNeeded measures the
     * ten-minute gap against it.
     */
    private IMMessage lastMessage;
    /**
     * Called with true only when a send result code is 200. It is called from both send callbacks.
     */
    private Callback2<Boolean> sendResultListener;
    private PageActionReporter statisticsHelper;
    /**
     * Guards loadHistoryMessages so that only one history query is in flight; it is cleared when
     * that query's callback runs.
     */
    boolean loadingHistory;

    /**
     * Registered by sendAccostLimitTip when the people-limit tip is shown. On a successful payment
     * it unregisters itself so that it fires once.
     */
    private SimplePayListener vipPayListener = new SimplePayListener() {
        @Override
        public void onPaySuccess() {
            super.onPaySuccess();
            PayManager.getInstance().removePayListener(vipPayListener);
            // Lifts the accost limit locally right away, so sends work before the refetch replaces
            // prepareConfig with fresh server data.
            prepareConfig.setAccostStatus(1);
            // Refetches with the current user's id as the remote id and no callback; the response
            // overwrites prepareConfig, remoteAccostedPushCount and the blacklist flag.
            fetchChatPrepareConfig(UserUtils.getCurrentUserId2(), null);
        }
    };

    public void setSendResultListener(Callback2<Boolean> sendResultListener) {
        this.sendResultListener = sendResultListener;
    }

    public ChatPrepareConfigResponse.ChatPrepareConfigData getPrepareConfig() {

        return prepareConfig;
    }

    public ChatSendHelper(Activity activity, ChatPageMessageAdapter messageAdapter) {
        this.messageAdapter = messageAdapter;
        this.pushPayloadHelper = new MessageExtrasBuilder();
        this.userInfoProvider = FlowApplication.getUserInfoDataProvider();

        // Receives null when the page is not valid for reporting, so notifyStatistics has to check
        // for null.
        this.statisticsHelper = createStatisticsHelper(activity);
        this.activity = activity;
    }



    //-------------------------------- 统计相关的辅助方法

    private PageActionReporter createStatisticsHelper(Activity activity) {
        // Returns null unless the activity exists, is not finishing and carries a non-empty
        // statistic extra; otherwise it parses that JSON extra into the reporter's event.
        return !isChatPageValid(activity)
                ? null
                : new PageActionReporter(PageActionReporter.ActionEvent.fromJson(
                        getStatisticModelExtra(activity)));
    }

    private boolean isChatPageValid(Activity activity) {
        return activity != null
                && !activity.isFinishing()
                && ObjectUtils.isNotEmpty(getStatisticModelExtra(activity));
    }

    private String getStatisticModelExtra(Activity activity) {
        // The extra is read twice, once for the validity check and once for parsing. getIntent()
        // is called directly, so the activity must not be null here.
        return activity.getIntent().getStringExtra("key_chat_page_statistic_model");
    }


    //-------------------------------- 接收消息相关的辅助方法

    public boolean isSessionMatch(IMMessage message, String sessionId) {
        // sessionId is dereferenced, so it must not be null; a message with a null session id
        // gives false.
        return sessionId.equals(message.getSessionId());
    }


    /**
     * Appends the rows for one received message and notifies only the newly added range, then may
     * end the stranger relation because the other side has sent something.
     */
    public void onIncomingMessage(IMMessage message, long remoteId) {
        List<ChatPageMessageModel> list = messageAdapter.getData();

        int start = list.size();

        // The timestamp check runs against the previous lastMessage, so the order matters: the gap
        // is measured before lastMessage moves to this message.
        appendTimestampIfNeeded(list, message, lastMessage);

        lastMessage = message;

        // Text and image messages become target-user rows; custom and tip types have their own
        // branches, and any other type adds no row but still updates lastMessage.
        if (message.getMsgType() == MsgTypeEnum.text || message.getMsgType() == MsgTypeEnum.image) {
            list.add(new ChatTargetUserMessageModel(message));
        }

        if (message.getMsgType() == MsgTypeEnum.custom) {
            appendCustomMessage(list, message);
        }

        if (message.getMsgType() == MsgTypeEnum.tip) {
            // Incoming tips always become simple notices here, without the chatNotice lookup that
            // appendNoticeModel does for history.
            list.add(new ChatSimpleNoticeModel(message));
        }

        // Example: with 5 rows before the call, a timestamp plus one text row makes the size 7, so
        // this notifies 2 items starting at index 5.
        messageAdapter.notifyItemRangeInserted(start, list.size() - start);

        // This reads prepareConfig and does nothing while the config is not loaded.
        relieveStrangeRelation2(message, remoteId);
    }

    /**
     * Adds at most one row. It adds nothing when the attachment is not a ChatCustomAttachment,
     * when its data is null, or when the type code maps to no known type.
     */
    private void appendCustomMessage(List<ChatPageMessageModel> list, IMMessage message) {
        MsgAttachment attachment = message.getAttachment();
        if (attachment instanceof ChatCustomAttachment) {
            ChatCustomAttachment.ChatAttachmentData chatAttachmentData = ((ChatCustomAttachment) attachment).getChatAttachmentData();
            if (chatAttachmentData != null) {
                ChatCustomAttachment.ChatAttachmentData.CustomMessageType type = ChatCustomAttachment.ChatAttachmentData.CustomMessageType.get(chatAttachmentData.getType());
                if (type == null) {
                    return;
                }

                switch (type) {
                    case WITH_IMAGE:
                        list.add(new ChatMessageWithImageModel(message, chatAttachmentData));
                        break;
                    case LOOK_FRIEND_LIKE:
                        list.add(new ChatLookFriendLikeModel(message, chatAttachmentData));
                        break;
                    // Any known type other than WITH_IMAGE and LOOK_FRIEND_LIKE is shown as a link
                    // message.
                    default:
                        list.add(new ChatMessageWithLinkModel(message, chatAttachmentData));
                        break;
                }
            }
        }
    }


    //-------------------------------- 发送消息相关的辅助方法


    public void sendMessageAndReport(String remoteImId, final UserInfoDataEntity targetUserInfo) {
        // Builds the welcome message for the remote account and sends it; the result only shows a
        // toast with the status code.
        final IMMessage message = ChatMessageHelper.createWelcomeMessage(remoteImId, targetUserInfo);
        ChatMessageHelper.sendCheckedMessage(message, new RequestCallbackWrapper<Void>() {
            @Override
            public void onResult(final int code, Void aVoid, Throwable e) {
                ToastUtils.show("发送状态码：" + code);
                // Deletes the welcome message from local history for every result code, so it
                // never stays in the local conversation.
                ChatMessageHelper.deleteChattingHistory2(message);
            }
        });
    }


    /**
     * Main send path: it builds the message, adds its row unless it is a say-hi, then picks
     * exactly one branch of the check chain to decide whether the message is really sent, only
     * stored locally, or marked failed with a tip.
     */
    public void sendChatMessage(final String content,
                                final String remoteImId,
                                final UserInfoDataEntity targetUserInfo,
                                String sayHiPushMessage,
                                boolean sayHiMessage) {

        FlowLogger.chatLogger.log("Chat", "用户点击发送按钮:%s, %s, %s, %b", content, remoteImId, sayHiPushMessage, sayHiMessage);

        //打招呼时的消息
        final IMMessage message = ChatMessageHelper.createSayHiMessage(sayHiMessage, content, remoteImId, targetUserInfo);

        // Runs before any check and reads prepareConfig as it is now, so a null config also
        // triggers the accost record lookup.
        recordAccostIfStranger(remoteImId, message, targetUserInfo);

        // Sets the push payload early so local saves in the blocked branches carry it;
        // sendPushMessage sets it again after changing the push settings.
        message.setPushPayload(pushPayloadHelper.toExtras(message));

        List<ChatPageMessageModel> list = messageAdapter.getData();
        int orignialSize = list.size();

        // A say-hi message adds neither a timestamp nor a self row, but it still becomes
        // lastMessage below.
        if (!sayHiMessage) {
            appendTimestampIfNeeded(list, message, lastMessage);
            list.add(new ChatSelfMessageModel(message, targetUserInfo));
        }

        this.lastMessage = message;

        // An earlier reply from the other side anywhere in the list clears the stranger flag
        // before the checks below read it.
        clearStrangeRelationIfReplied(list);
        // This must run after the self row is added, because it inspects the row before the last
        // one.
        appendRemoveBlackTip(list, remoteImId, targetUserInfo);

        // Without a config, none of the blacklist, ban or accost checks can run, so the message
        // goes out through sendPrivateMessage's non-stranger path, which turns push off.
        if (prepareConfig == null) {
            FlowLogger.chatLogger.log("Chat", "用户私信配置异常");
            sendPrivateMessage(message, targetUserInfo, sayHiPushMessage);
            messageAdapter.notifyItemRangeInserted(orignialSize, list.size() - orignialSize);
            return;
        }

        //运营号不受搭讪限制
        if (userInfoProvider.getUserInfoData().getOfficialFlag() == 1) prepareConfig.setAccostStatus(1);

        // The branches are checked in this order and only the first match runs: local blacklist,
        // blocked by remote, global ban, stranger over the accost limit, system blacklist, then a
        // normal send.
        if (BlacklistManager.getBlacklisted()) {
            markMessageFailed(message);
            ChatMessageHelper.saveMessageToLocal2(message);
            sendNoticeMessage(remoteImId, ResourceUtils.getString(R.string.text_chat_join_black_list_notice), ChatTipType.JOIN_BLACK_LIST, targetUserInfo);
            FlowLogger.chatLogger.log("Chat", "用户将对方加入私信黑名单, 将不再收到对方发送的私信");
        } else if (prepareConfig.isBlackedByRemote()) {
            message.setStatus(MsgStatusEnum.success);
            ChatMessageHelper.saveMessageToLocal2(message);
            FlowLogger.chatLogger.log("Chat", "该用户被远程拉黑");
        } else if (prepareConfig.getGlobalBlack() != 0) {
            markMessageFailed(message);
            ChatMessageHelper.saveMessageToLocal2(message);
            sendBannedTip(remoteImId, prepareConfig.getGlobalBlack(), targetUserInfo);
            FlowLogger.chatLogger.log("Chat", "该用户被加入全局黑名单之中");
        } else if (prepareConfig.getAccostStatus() != 1 && prepareConfig.isStrangeRelation()) {
            markMessageFailed(message);
            ChatMessageHelper.saveMessageToLocal2(message);
            sendAccostLimitTip(remoteImId, prepareConfig.getAccostStatus(), targetUserInfo);
            FlowLogger.chatLogger.log("Chat", "该用户搭讪满上上限了");
        } else if (prepareConfig.isSystemBlackUser()) {
            message.setStatus(MsgStatusEnum.success);
            ChatMessageHelper.saveMessageToLocalSilently(message);
            FlowLogger.chatLogger.log("Chat", "该用户被系统拉黑");
        } else {
            sendPrivateMessage(message, targetUserInfo, sayHiPushMessage);
        }

        // The range covers every row added during this call, including the timestamp, the self row
        // and any tip row added by sendNoticeMessage.
        messageAdapter.notifyItemRangeInserted(orignialSize, list.size() - orignialSize);
    }

    /**
     * Loads older messages before the oldest shown message and prepends them. It does nothing
     * while a load is running or before the config is known, because the config supplies the
     * remote IM id.
     */
    public void loadHistoryMessages(final UserInfoDataEntity targetUserInfo) {
        if (loadingHistory || prepareConfig == null) {
            return;
        }

        loadingHistory = true;
        // Placeholder anchor with time 0 is used when no message-bearing row exists, for example
        // when the list holds only timestamps.
        IMMessage anchor = MessageBuilder.createEmptyMessage(prepareConfig.getRemoteImId(), SessionTypeEnum.P2P, 0);
        final List<ChatPageMessageModel> messages = messageAdapter.getData();

        // Scans from the top, so the anchor is the first message-bearing row, that is the oldest
        // shown message; timestamp and blacklist-notice rows are skipped.
        for (int i = 0; i < messages.size(); i++) {
            ChatPageMessageModel model = messages.get(i);
            if (model instanceof ChatSelfMessageModel) {
                anchor = ((ChatSelfMessageModel) model).getMessage();
                break;
            }
            if (model instanceof ChatTargetUserMessageModel) {
                anchor = ((ChatTargetUserMessageModel) model).getMessage();
                break;
            }

            if (model instanceof ChatMessageWithLinkModel) {
                anchor = ((ChatMessageWithLinkModel) model).getMessage();
                break;
            }

            if (model instanceof ChatMessageWithImageModel) {
                anchor = ((ChatMessageWithImageModel) model).getMessage();
                break;
            }

            if (model instanceof ChatLookFriendLikeModel) {
                anchor = ((ChatLookFriendLikeModel) model).getMessage();
                break;
            }

            if (model instanceof ChatSimpleNoticeModel) {
                anchor = ((ChatSimpleNoticeModel)model).getMessage();
                break;
            }
        }

        // The flag is cleared on every result, including an empty one, so a later call can retry.
        ChatMessageHelper.queryMessageList(anchor, QueryDirectionEnum.QUERY_OLD, result -> {
            loadingHistory = false;
            if (!CollectionUtils.isEmpty(result)) {
                List<ChatPageMessageModel> loaded = new ArrayList<>();
                appendMessages(loaded, result, targetUserInfo);
                // Loaded rows are built into a separate list and then inserted at index 0, so
                // positions 0 to loaded.size()-1 are notified. appendMessages also moves
                // lastMessage to the newest loaded message.
                messages.addAll(0, loaded);
                messageAdapter.notifyItemRangeInserted(0, loaded.size());
            }
        });
    }


    /**
     * Asks the server for the chat config between the current user and remoteId. Only the success
     * callback is handled, so on failure prepareConfig keeps its previous value.
     */
    public void fetchChatPrepareConfig(long remoteId, final Callback2<ChatPrepareConfigResponse.ChatPrepareConfigData> successCallback) {
        CommonPostBody postBody = new CommonPostBody(ChatPrepareConfigRequest.builder()
                .remoteId(remoteId)
                .userId(UserUtils.getCurrentUserId2())
                .build());

        FlowApplication.getHttpManager().getUserService().getChatPrepareConfigData(postBody).enqueue(new RepeatLoginResponseListener<ChatPrepareConfigResponse>() {
            @Override
            public void success(ChatPrepareConfigResponse chatPrepareConfigResponse) {
                prepareConfig = chatPrepareConfigResponse.getData();
                remoteAccostedPushCount = prepareConfig.getRemoteAccostedPushCount();
                // The global blacklist flag reflects whether this user has blocked the remote one,
                // and sendChatMessage checks it first.
                BlacklistManager.setBlacklisted(chatPrepareConfigResponse.getData().isBlackRemote());
                if (successCallback != null) successCallback.call(chatPrepareConfigResponse.getData());
            }
        });
    }


    /**
     * Turns IM messages into rows appended to anchorList, with timestamp rows between them, and
     * advances lastMessage to each message in turn.
     */
    public void appendMessages(List<ChatPageMessageModel> anchorList, List<IMMessage> messages, UserInfoDataEntity targetUserInfo) {
        // Returns early when hasNonTipMessages is true, which happens for a null or empty list and
        // for a list of two or more tip-only messages.
        if (hasNonTipMessages(messages)) {
            return;
        }

        // For a single message the timestamp is checked before the row is added, and lastMessage
        // moves only after the row is added.
        if (CollectionUtils.nullToEmpty(messages).size() == 1) {
            IMMessage message = CollectionUtils.getFirst(messages);
            appendTimestampIfNeeded(anchorList, message, lastMessage);
            appendMessageModel(anchorList, message, targetUserInfo);
            lastMessage = message;
            return;
        }

        for (int i = 0; i < messages.size(); i++) {
            IMMessage message = messages.get(i);
            appendTimestampIfNeeded(anchorList, message, lastMessage);
            lastMessage = message;
            appendMessageModel(anchorList, message, targetUserInfo);
        }
    }


    /**
     * Returns false as soon as any message is not a tip. For all-tip lists it returns true only
     * when there are two or more, so one tip gives false; null or empty gives true.
     */
    public boolean hasNonTipMessages(List<IMMessage> messages) {
        if (!CollectionUtils.isEmpty(messages)) {
            for (IMMessage message : messages) {
                if (message.getMsgType() != MsgTypeEnum.tip) return false;
            }

            return messages.size() > 1;
        }

        return true;
    }

    /**
     * Removes one row together with the rows that only make sense next to it: a timestamp above it
     * that no longer heads a group, and a notice right after it. It also deletes their stored
     * messages.
     */
    public void removeMessage(ChatPageMessageModel model) {
        List<ChatPageMessageModel> list = messageAdapter.getData();
        try {
            if (list.contains(model)) {
                int pos = list.indexOf(model);
                if (pos < 0) return;
                // Example: for rows [timestamp, self, notice] and pos 1, both checks are true, so
                // rows 0 to 2 are removed and 3 items from index 0 are notified.
                if (isLastInGroup(list, pos) && isFollowedByNotice(list, pos)) {
                    List<ChatPageMessageModel> messages = list.subList(pos - 1, pos + 2);
                    deleteNoticeMessages(messages);
                    list.removeAll(messages);
                    messageAdapter.notifyItemRangeRemoved(pos - 1, 3);
                } else if (isLastInGroup(list, pos)) {
                    list.removeAll(list.subList(pos - 1, pos + 1));
                    messageAdapter.notifyItemRangeRemoved(pos - 1, 2);
                } else if (isFollowedByNotice(list, pos)) {
                    List<ChatPageMessageModel> messages = list.subList(pos, pos + 2);
                    deleteNoticeMessages(messages);
                    list.removeAll(messages);
                    messageAdapter.notifyItemRangeRemoved(pos, 2);
                } else {
                    list.remove(pos);
                    messageAdapter.notifyItemRemoved(pos);
                }

                // Notice rows removed above were deleted from history by deleteNoticeMessages;
                // this deletes the removed message's own stored copy by its model type.
                if (model instanceof ChatSelfMessageModel) {
                    ChatMessageHelper.deleteChattingHistory2(((ChatSelfMessageModel) model).getMessage());
                }

                if (model instanceof ChatTargetUserMessageModel) {
                    ChatMessageHelper.deleteChattingHistory2(((ChatTargetUserMessageModel) model).getMessage());
                }

                if (model instanceof ChatMessageWithLinkModel) {
                    ChatMessageHelper.deleteChattingHistory2(((ChatMessageWithLinkModel) model).getMessage());
                }

                if (model instanceof ChatMessageWithImageModel) {
                    ChatMessageHelper.deleteChattingHistory2(((ChatMessageWithImageModel) model).getMessage());
                }

                if (model instanceof ChatLookFriendLikeModel) {
                    ChatMessageHelper.deleteChattingHistory2(((ChatLookFriendLikeModel) model).getMessage());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Ends the stranger relation only when the batch contains at least one message this user sent
     * and at least one the other side sent. The first incoming message is passed on.
     */
    public void onStrangeReplyReceived(List<IMMessage> messages, long remoteId) {
        if (prepareConfig == null || !prepareConfig.isStrangeRelation()) {
            return;
        }
        boolean hasSendMessage = false;
        for (IMMessage msg : messages) {
            if (msg.getDirect() == MsgDirectionEnum.Out) {
                hasSendMessage = true;
                break;
            }
        }

        for (IMMessage message : messages) {
            if (message.getDirect() == MsgDirectionEnum.In && hasSendMessage) {
                relieveStrangeRelation2(message, remoteId);
                break;
            }
        }
    }

    /**
     * True only when every message carries the say-hi flag and there are at least two; an empty
     * list gives false.
     */
    public boolean isAllStudentSayHi(List<IMMessage> messages) {
        for (IMMessage message : messages) {
            if (!isStudentSayHi(message)) {
                return false;
            }
        }
        return CollectionUtils.nullToEmpty(messages).size() > 1;
    }

    /**
     * True when the row after pos is a simple or blacklist notice; false when pos is the last row
     * or the list has fewer than two rows.
     */
    private boolean isFollowedByNotice(List<ChatPageMessageModel> list, int pos) {

        if (list.size() < 2) {
            return false;
        }

        if (pos == list.size() - 1) {
            return false;
        }

        ChatPageMessageModel model = list.get(pos + 1);
        if (model instanceof ChatSimpleNoticeModel || model instanceof ChatBlackListNoticeModel) {
            return true;
        }

        return false;
    }

    /**
     * Removes a failed self row, along with the notice after it if there is one, deletes the
     * stored message, and sends its text again as a plain, non-say-hi message.
     */
    public void resendMessage(ChatSelfMessageModel message) {
        IMMessage imMessage = message.getMessage();
        List<ChatPageMessageModel> list = messageAdapter.getData();
        int position = list.indexOf(message);
        // When the row is last there is no following notice to remove, so only the row itself
        // goes.
        if (position + 1 > list.size() - 1) {
            list.remove(position);
            messageAdapter.notifyItemRemoved(position);

            //删除旧消息
            ChatMessageHelper.deleteChattingHistory2(imMessage);
            //重新发送消息
            sendChatMessage(imMessage.getContent(), imMessage.getSessionId(), message.getTargetUserInfo(), "", false);
            return;
        }
        // A following notice is removed together with the row, and its stored message is deleted
        // as well.
        ChatPageMessageModel tip = list.get(position + 1);
        if (tip instanceof ChatSimpleNoticeModel) {
            removeMessagePair(position, ((ChatSimpleNoticeModel) tip).getMessage());
        } else if (tip instanceof ChatBlackListNoticeModel) {
            removeMessagePair(position, ((ChatBlackListNoticeModel)tip).getMessage());
        } else {
            list.remove(position);
            messageAdapter.notifyItemRemoved(position);
        }
        //删除旧消息
        ChatMessageHelper.deleteChattingHistory2(imMessage);
        //重新发送消息
        sendChatMessage(imMessage.getContent(), imMessage.getSessionId(), message.getTargetUserInfo(), "", false);
    }

    /**
     * Removes the message row at position and the notice right after it, then deletes the notice
     * from local history. Exceptions are printed and not rethrown.
     */
    private void removeMessagePair(int position, IMMessage tip) {
        try {
            List<ChatPageMessageModel> list = messageAdapter.getData();
            //先移除消息及其后的提示
            list.removeAll(list.subList(position, position + 2));
            messageAdapter.notifyItemRangeRemoved(position, 2);
            //再删除本地消息
            ChatMessageHelper.deleteChattingHistory2(tip);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }


    //-------------------------------- 发送消息主流程过程中所需要的子方法


    private void recordAccostIfStranger(String sessionId, IMMessage message, final UserInfoDataEntity targetUserInfo) {

        // Runs when the relation is still a stranger one or the config has not loaded yet, and
        // looks up the local record for this session.
        if (prepareConfig == null || prepareConfig.isStrangeRelation()) {
            StrangeChatRepository.getInstance().loadStrange(sessionId,
                    message.getFromAccount(),
                    record -> {
                        // Reports today's accost to the server when the chat list is empty, when
                        // no local record exists, or when the record's timestamp is not from
                        // today. The list is read when the lookup callback runs.
                        if (CollectionUtils.isEmpty(messageAdapter.getData()) || record == null
                                || !TimeUtils.isToday(record.getTimestamp())) {
                            CommonPostBody postBody = new CommonPostBody(ChatPrepareConfigRequest.builder()
                                    .remoteId(targetUserInfo.getUserId())
                                    .userId(UserUtils.getCurrentUserId2())
                                    .build());
                            FlowApplication.getHttpManager().getUserService().todayAccostRecord(postBody).enqueue(new RepeatLoginResponseListener<NewCommonSimpleResponse>() {
                                @Override
                                public void success(NewCommonSimpleResponse response) {
                                }
                            });
                        }
                    });
        }
    }


    /**
     * Status 2 shows the count-limit tip. Status 3 shows the people-limit tip and may open a VIP
     * dialog. Any other status adds no tip.
     */
    private void sendAccostLimitTip(String sessionId, int accostStatus, UserInfoDataEntity targetUserInfo) {
        if (accostStatus == 2) {
            sendNoticeMessage(sessionId, ResourceUtils.getString(R.string.text_accost_upper_count_tip), ChatTipType.ACCOST_UPPER_COUNT, targetUserInfo);
        } else if (accostStatus == 3) {
            sendNoticeMessage(sessionId, ResourceUtils.getString(R.string.text_accost_upper_people_tip), ChatTipType.ACCOST_UPPER_PEOPLE, targetUserInfo);

            // The dialog and pay listener are used only with a live activity and for a non-VIP
            // user; a successful payment lifts the limit through vipPayListener.
            if (activity != null && !ProfileHelper.isVipUser2()) {
                PayManager.getInstance().addPayListener(vipPayListener);

                VipRechargeCard.showDialog(activity, VipRechargeCard.Type.TYPE_FRIEND_CHAT);
            }
        }
    }

    /**
     * globalBlack 1 selects the one-day ban tip and 2 the one-week tip; any other nonzero value
     * blocks the send without a tip.
     */
    private void sendBannedTip(String sessionId, int globalBlack, UserInfoDataEntity targetUserInfo) {
        if (globalBlack == 1) {
            sendNoticeMessage(sessionId, ResourceUtils.getString(R.string.text_banned_chat_one_day_tip), ChatTipType.BANNED_ONE_DAY, targetUserInfo);
        } else if (globalBlack == 2) {
            sendNoticeMessage(sessionId, ResourceUtils.getString(R.string.text_banned_chat_one_week_tip), ChatTipType.BANNED_ONE_WEEK, targetUserInfo);
        }
    }

    /**
     * Ends the stranger relation once: the local flag is cleared before the request, so later
     * calls see false and return early. An empty sender account is ignored.
     */
    private void relieveStrangeRelation2(final IMMessage message, long remoteId) {
        if (TextUtils.isEmpty(message.getFromAccount())) {
            return;
        }

        if (prepareConfig != null && prepareConfig.isStrangeRelation()) {
            prepareConfig.setStrangeRelation(false);
            saveStrangerMessage(message);
            CommonPostBody postBody = new CommonPostBody(ChatPrepareConfigRequest.builder()
                    .remoteId(remoteId)
                    .userId(UserUtils.getCurrentUserId2())
                    .build());
            FlowApplication.getHttpManager().getUserService().relieveStrangeRelation(postBody).enqueue(new RepeatLoginResponseListener<NewCommonSimpleResponse>() {
                @Override
                public void success(NewCommonSimpleResponse response) {
                }
            });
        }
    }

    /**
     * Checks the row before the last one. After a normal send, that is the row before the new self
     * row, unless a timestamp was just inserted between them.
     */
    private void appendRemoveBlackTip(List<ChatPageMessageModel> list, String sessionId, UserInfoDataEntity targetUserInfo) {
        if (list.size() < 2) return;

        ChatPageMessageModel last = list.get(list.size() - 2);
        // Example: with rows [..., blacklist notice, self] and the blacklist since lifted, a
        // removal tip row is added after the self row.
        if (last instanceof ChatBlackListNoticeModel && !BlacklistManager.getBlacklisted()) {
            sendNoticeMessage(sessionId, ResourceUtils.getString(R.string.text_chat_remove_black_list_notice_tip), ChatTipType.REMOVE_BLACK_LIST, targetUserInfo);
        }
    }

    /**
     * Builds a tip message marked successful and saves it locally, then adds a row for visible
     * types or for the join-blacklist type. The adapter is not notified here; callers notify a
     * range that covers this row.
     */
    private void sendNoticeMessage(String sessionId, String content, ChatTipType chatTipType, UserInfoDataEntity targetUserInfo) {
        List<ChatPageMessageModel> list = messageAdapter.getData();

        final IMMessage message = ChatMessageHelper.createTipMessage(content, sessionId, targetUserInfo);
        message.setStatus(MsgStatusEnum.success);

        CustomMessageConfig config = new CustomMessageConfig();
        // Tips replace the message config so they do not raise the unread count.
        config.enableUnreadCount = false;
        message.setConfig(config);

        Map<String, Object> extensionMap = message.getRemoteExtension();
        // Stores the tip type in the remote extension so appendNoticeModel can rebuild the right
        // row when history is loaded.
        extensionMap.put("chatNotice", chatTipType.getChatTipType());
        message.setRemoteExtension(extensionMap);

        //先存库
        ChatMessageHelper.saveMessageToLocal2(message);

        if (isVisibleNoticeType(chatTipType)) {
            list.add(new ChatSimpleNoticeModel(message));
        } else if (chatTipType == ChatTipType.JOIN_BLACK_LIST) {
            list.add(new ChatBlackListNoticeModel(message, targetUserInfo));
        }
    }

    /**
     * These six types are shown as simple notices; JOIN_BLACK_LIST has its own row type, and any
     * other type is stored but not shown.
     */
    private boolean isVisibleNoticeType(ChatTipType type) {
        return type == ChatTipType.REMOVE_BLACK_LIST
                || type == ChatTipType.BANNED_ONE_DAY
                || type == ChatTipType.BANNED_ONE_WEEK
                || type == ChatTipType.ACCOST_UPPER_COUNT
                || type == ChatTipType.ACCOST_UPPER_PEOPLE
                || type == ChatTipType.CHAT_USER_NOT_EXIST;
    }

    /**
     * True when the row at pos is the only message directly under a timestamp. pos must be between
     * 1 and the last index, or the result is false.
     */
    private boolean isLastInGroup(List<ChatPageMessageModel> list, int pos) {
        if (pos <= 0 || pos > list.size() - 1) {
            return false;
        }

        ChatPageMessageModel currentModel = list.get(pos);
        ChatPageMessageModel prevModel = list.get(pos - 1);

        // For the last row, a timestamp just above is enough.
        if (pos == list.size() - 1) {
            return prevModel instanceof ChatTimestampModel;
        }

        ChatPageMessageModel nextModel = list.get(pos + 1);

        // Example: for [timestamp, self, self] and pos 1, the next row is the same type, so the
        // result is false and the timestamp is kept.
        return prevModel instanceof ChatTimestampModel && ((currentModel instanceof ChatSelfMessageModel && !(nextModel instanceof ChatSelfMessageModel)) ||
                (currentModel instanceof ChatTargetUserMessageModel && !(nextModel instanceof ChatTargetUserMessageModel)) ||
                (currentModel instanceof ChatMessageWithLinkModel && !(nextModel instanceof ChatMessageWithLinkModel)) ||
                (currentModel instanceof ChatMessageWithImageModel && !(nextModel instanceof ChatMessageWithImageModel)) ||
                (currentModel instanceof ChatLookFriendLikeModel && !(nextModel instanceof ChatLookFriendLikeModel)));
    }

    /**
     * Non-strangers, or a missing config, go straight to sendPushMessage. For strangers, a say-hi
     * push text also sends directly; otherwise checkStrangerAccost decides whether to send with
     * push or without it.
     */
    private void sendPrivateMessage(final IMMessage message, final UserInfoDataEntity targetUserInfo, final String sayHiPushMessage) {
        FlowLogger.chatLogger.log("Chat", "准备发送私信,是否是陌生人：%b", prepareConfig != null && prepareConfig.isStrangeRelation());
        if (prepareConfig == null || !prepareConfig.isStrangeRelation()) {

            // Removes any local stranger record for the session, since this conversation is no
            // longer treated as a stranger one.
            saveStrangerMessage(message);
            sendPushMessage(message, targetUserInfo, sayHiPushMessage);
        } else {
            if (!TextUtils.isEmpty(sayHiPushMessage)) {
                sendPushMessage(message, targetUserInfo, sayHiPushMessage);
            } else {
                FlowLogger.chatLogger.log("Chat", "私信进入陌生人逻辑");
                // onStop sends with push through sendPushMessage. onStart sends here with push
                // turned off, once the push cap has been reached.
                checkStrangerAccost(message, targetUserInfo.getUserId(), new LifecycleListener() {
                    @Override
                    public void onStart() {
                        CustomMessageConfig config = new CustomMessageConfig();
                        // A new config replaces the message's earlier one, so only push is turned
                        // off and the other fields take the config's defaults.
                        config.enablePush = false;
                        message.setConfig(config);

                        ChatMessageHelper.sendCheckedMessage(message, new RequestCallbackWrapper<Void>() {
                            @Override
                            public void onResult(int code, Void aVoid, Throwable e) {
                                FlowLogger.chatLogger.log("Chat", "陌生人单聊消息发送状态：:%d, 异常信息:%s", code, e != null ? e.getMessage() : "");
                                if (code == 200) {
                                    notifyStrangerUnreadCount(targetUserInfo);
                                }

                                sendResultListener.call(code == 200);
                                if (code == 403) {
                                    ChatMessageHelper.markMessageAsForbidden(message);
                                }

                                // Codes 200 and 403 both show the row as sent, 403 after marking
                                // the message forbidden; every other code shows it as failed.
                                updateSelfMessageStatus(message, code == 200 || code == 403 ? MsgStatusEnum.success : MsgStatusEnum.fail);
                                if (code == 404) {
                                    sendUserNotExistTip(message.getSessionId(), targetUserInfo);
                                }

                                // Code 1000 clears the cached IM login data and logs in again.
                                if (code == 1000) {
                                    //清除所有缓存
                                    FlowApplication.getSharedPreferenceProvider().getNimInfoDataProvider().clearAll();
                                    NIMInitializer.createUserAndLogin();
                                }
                                notifyStatistics();
                            }
                        });
                    }

                    @Override
                    public void onStop() {
                        sendPushMessage(message, targetUserInfo, sayHiPushMessage);
                    }
                });

                // Runs as soon as checkStrangerAccost is started, without waiting for its
                // callback, and is skipped once the count has reached 3.
                addRemoteAccostedPush2(targetUserInfo.getUserId());
            }
        }
    }

    /**
     * Asks the server to count one more accost push for the target; the reply's ret value becomes
     * the new local count.
     */
    private void addRemoteAccostedPush2(long userId) {
        if (remoteAccostedPushCount >= 3) {
            return;
        }
        CommonPostBody postBody = new CommonPostBody(RemoteAccostedPushRequest.builder().remoteId(userId).build());
        FlowApplication.getHttpManager().getUserService().addRemoteAccostedPush(postBody).enqueue(new RepeatLoginResponseListener<SimpleNumberResponse>() {
            @Override
            public void success(SimpleNumberResponse response) {
                remoteAccostedPushCount = response.getData().getRet();
            }
        });
    }

    /**
     * Sends the message with a forced push to the session's account and handles the result code in
     * the same way as the stranger path.
     */
    private void sendPushMessage(final IMMessage message, final UserInfoDataEntity targetUserInfo, String sayHiPushMessage) {
        // Push is on when fewer than 3 accost pushes have been used, or when the target is not a
        // stranger, or when a say-hi push text is given. It also requires the server flag, so
        // push stays off while prepareConfig is null.
        boolean shouldSendPush = remoteAccostedPushCount < 3 || (prepareConfig != null && !prepareConfig.isStrangeRelation()) || !TextUtils.isEmpty(sayHiPushMessage);

        //强制推送给对方
        MemberPushOption pushOption = new MemberPushOption();
        // The forced push list holds only the chat partner's account, so that member is pushed to.
        pushOption.setForcePushList(Collections.singletonList(message.getSessionId()));
        message.setMemberPushOption(pushOption);
        // Without a say-hi text, the push shows a generic new-message string.
        String contentTip = TextUtils.isEmpty(sayHiPushMessage) ? ResourceUtils.getString(R.string.text_has_new_chat_message_tip) : sayHiPushMessage;
        message.setPushContent(contentTip);

        CustomMessageConfig config = new CustomMessageConfig();
        config.enablePush = shouldSendPush && prepareConfig != null && prepareConfig.isEnableChatPush();

        message.setConfig(config);

        message.setPushPayload(pushPayloadHelper.toExtras(message));

        FlowLogger.chatLogger.log("Chat", "私信带 push, shouldSendPush = %b, enablePush = %b, push 文案：%s", shouldSendPush, config.enablePush, contentTip);

        ChatMessageHelper.sendCheckedMessage(message, new RequestCallbackWrapper<Void>() {
            @Override
            public void onResult(int code, Void aVoid, Throwable e) {

                FlowLogger.chatLogger.log("Chat", "单聊消息发送状态：:%d, 异常信息:%s", code, e != null ? e.getMessage() : "");
                // The stranger unread count is reported only on success and only while the
                // relation is still a stranger one.
                if (code == 200 && prepareConfig != null && prepareConfig.isStrangeRelation()) {
                    notifyStrangerUnreadCount(targetUserInfo);
                }

                // The result listener is called before the row status is updated, with true only
                // for code 200.
                sendResultListener.call(code == 200);
                if (code == 403) {
                    ChatMessageHelper.markMessageAsForbidden(message);
                }

                updateSelfMessageStatus(message, code == 200 || code == 403 ? MsgStatusEnum.success : MsgStatusEnum.fail);
                if (code == 404) {
                    sendUserNotExistTip(message.getSessionId(), targetUserInfo);
                }

                // As in the stranger path, code 1000 clears the IM cache and logs in again.
                if (code == 1000) {
                    //清除所有缓存
                    FlowApplication.getSharedPreferenceProvider().getNimInfoDataProvider().clearAll();
                    NIMInitializer.createUserAndLogin();
                }
                notifyStatistics();
            }
        });
    }

    /**
     * Reports the page event after each send result, when a reporter was created.
     */
    private void notifyStatistics() {
        if (statisticsHelper != null) {
            statisticsHelper.report();
        }
    }

    /**
     * Tells the server that a stranger message to the target was delivered; no response data is
     * used.
     */
    private void notifyStrangerUnreadCount(final UserInfoDataEntity targetUserInfo) {
        StrangerUnreadCountRequest request = new StrangerUnreadCountRequest(targetUserInfo.getUserId());

        FlowApplication.getHttpManager().getUserService().notifyServerStrangerUnreadCount(new CommonPostBody(request)).enqueue(new ResponseCallback<CommonResponse>(false) {
            @Override
            public void success(CommonResponse commonResponse) {
            }
        });
    }

    /**
     * The tip text comes from the app config instead of string resources, and is stored as the
     * CHAT_USER_NOT_EXIST type.
     */
    private void sendUserNotExistTip(String sessionId, UserInfoDataEntity targetUserInfo) {
        sendNoticeMessage(sessionId, FlowApplication.getAppConfigDataProvider().getConfigData().getAppConfig().getChatUserNotExistMsg(), ChatTipType.CHAT_USER_NOT_EXIST, targetUserInfo);
    }

    /**
     * Deletes the local stranger record for the session if one exists; no record means nothing
     * changes.
     */
    private void saveStrangerMessage(final IMMessage message) {
        StrangeChatRepository.getInstance().loadStrange(message.getSessionId(), message.getFromAccount(), record -> {
            if (record != null) {
                StrangeChatRepository.getInstance().deleteStrange(message.getSessionId());
            }
        });
    }

    /**
     * The first accost creates a record with count 1 and sends with push. Later accosts send with
     * push while under 3 pushes or on a new day, and otherwise send without push once the push cap
     * is reached and the count is at most 10 (official accounts also get this path then). Only one
     * path runs for one message. When the count reaches 10 the server is told; above 10 the stored
     * count stops increasing.
     */
    private void checkStrangerAccost(final IMMessage message, final long userId, final LifecycleListener listener) {
        // A first accost stores a muted record with count 1 and today's time, then sends with push
        // through onStop.
        StrangeChatRepository.getInstance().loadStrange(message.getSessionId(), message.getFromAccount(), record -> {
            if (record == null) {
                FlowLogger.chatLogger.log("Chat", "陌生人逻辑，数据库中无此人信息");
                ChatStrangeData newRecord = new ChatStrangeData();
                newRecord.setMessageCount(1);
                newRecord.setStatus(1);
                newRecord.setTimestamp(System.currentTimeMillis());
                newRecord.setMuted(true);
                newRecord.setLastMessage(message.getFromAccount());
                newRecord.setChatId(message.getSessionId());
                StrangeChatRepository.getInstance().saveStrange(newRecord);
                listener.onStop();
            } else {
                // The count includes this message, so a stored 9 becomes 10.
                int accostCount = record.getMessageCount() + 1;
                FlowLogger.chatLogger.log("Chat", "陌生人逻辑，搭讪次数：%d, 服务器下发的 push 上限值：%d", accostCount, remoteAccostedPushCount);
                // Under the push cap, or when the record is from an earlier day, the message is
                // sent with push.
                if (remoteAccostedPushCount < 3 || !TimeUtils.isToday(record.getTimestamp())) {
                    listener.onStop();
                } else if (remoteAccostedPushCount >= 3 && accostCount <= 10 || userInfoProvider.getUserInfoData().getOfficialFlag() == 1) {
                    listener.onStart();
                }
                // Above 10 the status is set to 2 and the stored record is not updated, so the
                // count stays as it was.
                if (accostCount > 10) {
                    FlowLogger.chatLogger.log("Chat", "陌生人逻辑，搭讪次数大于10");
                    prepareConfig.setAccostStatus(2);
                } else {
                    // Example: stored 9 becomes 10, so the server is told, the status becomes 2
                    // and the record is saved with count 10.
                    if (accostCount == 10) {
                        FlowLogger.chatLogger.log("Chat", "陌生人逻辑，搭讪次数等于10");
                        reportCantAccost(userId);
                        prepareConfig.setAccostStatus(2);
                    }
                    // Keeps today's first timestamp; a record from an earlier day gets the current
                    // time, which starts a new day's window.
                    StrangeChatRepository.getInstance().updateStrange(message.getSessionId(), accostCount,
                            TimeUtils.isToday(record.getTimestamp()) ? record.getTimestamp() : System.currentTimeMillis());
                }
            }
        });
    }

    /**
     * Reports to the server that accosting this user has reached its limit; the response is
     * ignored.
     */
    private void reportCantAccost(long userId) {
        CommonPostBody postBody = new CommonPostBody(ChatPrepareConfigRequest.builder()
                .remoteId(userId)
                .userId(UserUtils.getCurrentUserId2())
                .build());

        FlowApplication.getHttpManager().getUserService().cantAccost(postBody).enqueue(new RepeatLoginResponseListener<NewCommonSimpleResponse>() {
            @Override
            public void success(NewCommonSimpleResponse response) {
            }
        });
    }

    /**
     * Marks the message failed and replaces its config to turn off the unread count before it is
     * saved locally.
     */
    private void markMessageFailed(final IMMessage message) {
        message.setStatus(MsgStatusEnum.fail);
        CustomMessageConfig config = new CustomMessageConfig();
        config.enableUnreadCount = false;
        message.setConfig(config);
    }


    //-------------------------------- 通用的辅助方法


    private void appendTimestampIfNeeded(
            List<ChatPageMessageModel> list,
            IMMessage message,
            IMMessage lastMessage) {

        // Say-hi messages never get a timestamp row of their own.
        if (message == null) {
            return;
        }

        if (isStudentSayHi(message)) return;

        // With at most one row and no previous message, a timestamp always heads the list.
        if (CollectionUtils.nullToEmpty(list).size() <= 1 && lastMessage == null) {
            list.add(new ChatTimestampModel(message.getTime()));
        } else if (isOverTenMinutes(message.getTime(), lastMessage.getTime())) {
            // Example: times 1,000,000 and 300,000 differ by 700,000 ms, which is more than
            // 600,000, so a timestamp is added; a gap of exactly 600,000 adds none.
            list.add(new ChatTimestampModel(message.getTime()));
        }
    }


    /**
     * True only when the remote extension holds a Boolean true under the say-hi key; a missing key
     * or any other type gives false.
     */
    private boolean isStudentSayHi(IMMessage message) {

        if (message != null && message.getRemoteExtension() != null) {

            Object isStudentSayHiMessage = message.getRemoteExtension().get("studentSayHiMessage");
            if (isStudentSayHiMessage instanceof Boolean) {
                return (boolean) isStudentSayHiMessage;
            }

        }

        return false;
    }

    private boolean isOverTenMinutes(long currentTime, long lastTime) {
        return currentTime - lastTime > 10 * 60 * 1000;
    }


    /**
     * Tips go through appendNoticeModel. Outgoing say-hi messages are never shown. Incoming say-hi
     * messages are shown only while no target-user say-hi row is in the list yet.
     */
    private void appendMessageModel(List<ChatPageMessageModel> list, IMMessage message, UserInfoDataEntity targetUserInfo) {
        if (message.getMsgType() == MsgTypeEnum.tip) {
            appendNoticeModel(message, list, targetUserInfo);
            return;
        }
        boolean isStudentSayHi = isStudentSayHi(message);

        if (message.getDirect() == MsgDirectionEnum.Out && !isStudentSayHi) {
            list.add(new ChatSelfMessageModel(message, targetUserInfo));
        }

        // Example: of two incoming say-hi text messages in one batch, the first is added and the
        // second is skipped, because the first is now found in the list.
        if (message.getDirect() == MsgDirectionEnum.In && (!hasSayHiInList(list) || !isStudentSayHi)) {
            if (message.getMsgType() == MsgTypeEnum.text
                    || message.getMsgType() == MsgTypeEnum.image) {
                list.add(new ChatTargetUserMessageModel(message));
            }

            if (message.getMsgType() == MsgTypeEnum.custom) {
                appendCustomMessage(list, message);
            }
        }
    }

    /**
     * Only target-user rows are checked, so say-hi messages shown through custom rows are not
     * counted.
     */
    private boolean hasSayHiInList(List<ChatPageMessageModel> models) {
        boolean hasSayHiInList = false;

        for (int i = 0; i < models.size(); i++) {
            ChatPageMessageModel item = models.get(i);
            if (item.getChatPageMessageType() == ChatPageMessageModel.ChatPageMessageType.CHAT_TARGET_USER_MESSAGE) {

                IMMessage imMessage = ((ChatTargetUserMessageModel) item).getMessage();
                if (isStudentSayHi(imMessage)) {
                    hasSayHiInList = true;
                    break;
                }
            }
        }

        return hasSayHiInList;
    }

    private void appendNoticeModel(IMMessage message, List<ChatPageMessageModel> list, UserInfoDataEntity targetUserInfo) {
        try {
            // A missing chatNotice value gives a plain notice. A null extension or a value that is
            // not an Integer throws, which is caught, and no row is added.
            Object chatNoticeValue = message.getRemoteExtension().get("chatNotice");
            if (chatNoticeValue == null) {
                list.add(new ChatSimpleNoticeModel(message));
            } else {
                // JOIN_BLACK_LIST gets its own row type; other types are shown only if they are in
                // the visible set, and the rest are skipped.
                ChatTipType tipType = ChatTipType.get((Integer) chatNoticeValue);
                if (tipType == ChatTipType.JOIN_BLACK_LIST) {
                    list.add(new ChatBlackListNoticeModel(message, targetUserInfo));
                    return;
                }
                if (isVisibleNoticeType(tipType)) {
                    list.add(new ChatSimpleNoticeModel(message));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Send results are applied to the self message that was sent, searched from the newest row.
     */
    private void updateSelfMessageStatus(IMMessage sent, MsgStatusEnum status) {
        // Matching uses reference identity, so only the same IMMessage instance is updated; when
        // no row matches, nothing changes.
        List<ChatPageMessageModel> chatPageMessageModels = messageAdapter.getData();
        for (int i = chatPageMessageModels.size() - 1; i >= 0; i--) {
            ChatPageMessageModel chatPageMessageModel = chatPageMessageModels.get(i);
            if (chatPageMessageModel instanceof ChatSelfMessageModel
                    && ((ChatSelfMessageModel) chatPageMessageModel).getMessage() == sent) {
                sent.setStatus(status);
                messageAdapter.notifyItemChanged(i);
                break;
            }
        }
    }

    /**
     * Any target-user row in the list clears the stranger flag locally only, without telling the
     * server.
     */
    private void clearStrangeRelationIfReplied(List<ChatPageMessageModel> list) {
        if (CollectionUtils.isEmpty(list) || prepareConfig == null) {
            return;
        }

        for (ChatPageMessageModel messageModel : list) {
            if (messageModel instanceof ChatTargetUserMessageModel) {
                prepareConfig.setStrangeRelation(false);
                break;
            }
        }
    }

    /**
     * Deletes only the notice rows' stored messages; the caller deletes the main message
     * separately.
     */
    private void deleteNoticeMessages(List<ChatPageMessageModel> messages) {
        if (CollectionUtils.isEmpty(messages)) return;
        for (ChatPageMessageModel messageModel : messages) {
            if (messageModel instanceof ChatSimpleNoticeModel) {
                ChatMessageHelper.deleteChattingHistory2(((ChatSimpleNoticeModel) messageModel).getMessage());
            } else if (messageModel instanceof ChatBlackListNoticeModel) {
                ChatMessageHelper.deleteChattingHistory2(((ChatBlackListNoticeModel) messageModel).getMessage());
            }
        }
    }
}
