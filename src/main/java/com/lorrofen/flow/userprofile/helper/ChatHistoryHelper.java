package com.lorrofen.flow.userprofile.helper;

import com.lorrofen.flow.FlowApplication;
import com.lorrofen.flow.common.CollectionUtils;
import com.lorrofen.flow.data.http.ResponseCallback;
import com.lorrofen.flow.data.model.common.CommonPostBody;
import com.lorrofen.flow.data.model.userprofile.request.ChatMessageRelationRequest;
import com.lorrofen.flow.data.model.userprofile.response.ChatMessageRelationResponse;
import com.lorrofen.flow.data.room.userprofile.StrangeChatRepository;
import com.lorrofen.flow.data.room.userprofile.cache.ChatStrangeData;
import com.lorrofen.flow.listener.Callback2;
import com.lorrofen.flow.log.FlowLogger;
import com.lorrofen.flow.userprofile.adapter.ChatHistoryPageAdapter;
import com.lorrofen.flow.userprofile.mvp.model.ChatDataModel;
import com.lorrofen.flow.userprofile.mvp.model.ChatFoldStrangerModel;
import com.lorrofen.flow.userprofile.mvp.model.ChatHeaderModel;
import com.lorrofen.flow.userprofile.mvp.model.ChatHistoryModel;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.RecentContact;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Builds the rows of the session list and of the folded strangers' list. The session list comes
 * from the recent contacts: the last message of each, the unread counts, and the server's word on
 * which sessions are still strangers (those fold into one row). The folded list is built from the
 * strangers' last messages it is given.
 */
public class ChatHistoryHelper {

    private final ChatHistoryPageAdapter adapter;
    private boolean showHeader;
    private boolean released;
    private Callback2<Boolean> hasDataListener;
    private Callback2<List<RecentContact>> sessionsListener;
    /**
     * Unread messages per session, from the last query of the recent contacts.
     */
    private final Map<String, Integer> unreadCounts = new HashMap<>();
    private int unreadCount;

    /**
     * Made once, so the same instances are unregistered as were registered.
     */
    private final Observer<List<RecentContact>> recentContactObserver = new Observer<List<RecentContact>>() {
        @Override
        public void onEvent(List<RecentContact> contacts) {
            if (sessionsListener != null) {
                sessionsListener.call(contacts);
            }
        }
    };
    private final Observer msgStatusObserver = MessageStatusObserver.create(MessageCallback.create(this));

    public ChatHistoryHelper(ChatHistoryPageAdapter adapter) {
        this.adapter = adapter;
    }

    private static MsgService msgService() {
        return NIMClient.getService(MsgService.class);
    }

    public void setShowHeader(boolean showHeader) {
        this.showHeader = showHeader;
    }

    public void setHasDataListener(Callback2<Boolean> hasDataListener) {
        this.hasDataListener = hasDataListener;
    }

    public void release() {
        released = true;
        hasDataListener = null;
    }

    /**
     * Registers (or drops) the observer of session changes; the listener gets the changed sessions.
     */
    public void refreshSessions(boolean register, Callback2<List<RecentContact>> listener) {
        sessionsListener = listener;
        NIMClient.getService(MsgServiceObserve.class).observeRecentContact(recentContactObserver, register);
    }

    /**
     * The folded strangers' page follows session changes the same way.
     */
    public void applyChatData(boolean register, Callback2<List<RecentContact>> listener) {
        refreshSessions(register, listener);
    }

    /**
     * Registers (or drops) the observer of message status, which updates the row of that session.
     */
    public void loadContacts(boolean register) {
        NIMClient.getService(MsgServiceObserve.class).observeMsgStatus(msgStatusObserver, register);
    }

    void onMessageReceived(IMMessage message) {
        List<ChatDataModel> rows = adapter.getData();
        for (int i = 0; i < rows.size(); i++) {
            if (rows.get(i) instanceof ChatHistoryModel) {
                ChatHistoryModel model = (ChatHistoryModel) rows.get(i);
                if (model.getMessage().getSessionId().equals(message.getSessionId())) {
                    rows.set(i, new ChatHistoryModel(message, model.getUnReadMsgCount(), model.isFromFoldMessagePage()));
                    adapter.notifyItemChanged(i);
                    return;
                }
            }
        }
    }

    //-------------------------------- 会话列表

    public void loadRecentSessions() {
        queryRecentContacts(OwnerListCallback.create(this));
    }

    /**
     * The sessions changed: the whole list is built again from the recent contacts. With
     * notifyHasData the has-data listener hears whether rows are left.
     */
    public void showSessions(boolean notifyHasData, List<RecentContact> sessions) {
        queryRecentContacts(contacts -> buildSessions(contacts, notifyHasData));
    }

    void onSessionsLoaded(List<RecentContact> sessions) {
        buildSessions(sessions, true);
    }

    private void buildSessions(List<RecentContact> sessions, final boolean notifyHasData) {
        if (released) {
            return;
        }
        if (CollectionUtils.isEmpty(sessions)) {
            showRows(new ArrayList<ChatDataModel>(), notifyHasData);
            return;
        }
        storeUnreadCounts(sessions);
        List<String> uuids = new ArrayList<>();
        for (RecentContact session : sessions) {
            uuids.add(session.getRecentMessageId());
        }
        final Callback2 listener = ListResultListener.create(this);
        msgService().queryMessageListByUuid(uuids).setCallback(new RequestCallbackWrapper<List<IMMessage>>() {
            @Override
            public void onResult(int code, List<IMMessage> result, Throwable exception) {
                if (notifyHasData) {
                    listener.call(result == null ? new ArrayList<IMMessage>() : result);
                } else {
                    onGetUserChatList(ChatHistoryHelper.this, result == null ? new ArrayList<IMMessage>() : result, false);
                }
            }
        });
    }

    /**
     * The last messages of the sessions are in; the server says which sessions are strangers.
     */
    static void onGetUserChatList(ChatHistoryHelper helper, List<IMMessage> messages) {
        onGetUserChatList(helper, messages, true);
    }

    private static void onGetUserChatList(final ChatHistoryHelper helper, final List<IMMessage> messages, final boolean notifyHasData) {
        final List<String> sessionIds = new ArrayList<>();
        for (IMMessage message : messages) {
            sessionIds.add(message.getSessionId());
        }
        final Callback2<List<ChatDataModel>> rowsCallback = rows -> helper.showRows(rows, notifyHasData);
        FlowApplication.getHttpManager().getUserService()
                .getChatMessageRelationsOfUser(new CommonPostBody(new ChatMessageRelationRequest(sessionIds)))
                .enqueue(new ResponseCallback<ChatMessageRelationResponse>(false) {
                    @Override
                    public void success(ChatMessageRelationResponse response) {
                        List<ChatMessageRelationResponse.ChatRelation> relations = response == null || response.getData() == null
                                || response.getData().getUserRelations() == null
                                ? new ArrayList<ChatMessageRelationResponse.ChatRelation>() : response.getData().getUserRelations();
                        ListFetchAction.create(helper, messages, sessionIds, rowsCallback).call(relations);
                    }

                    /**
                     * Without the server's answer no session is folded.
                     */
                    @Override
                    public void failure(int errorCode) {
                        helper.applyListFetch(messages, sessionIds, rowsCallback, new ArrayList<ChatMessageRelationResponse.ChatRelation>());
                    }
                });
    }

    /**
     * Strangers' sessions fold into one row under the header; the others follow, newest first.
     */
    void applyListFetch(List<IMMessage> messages, List<String> sessionIds, Callback2<List<ChatDataModel>> callback,
                        List<ChatMessageRelationResponse.ChatRelation> relations) {
        Set<String> strangers = new HashSet<>();
        for (ChatMessageRelationResponse.ChatRelation relation : relations) {
            if (relation.isStranger() && sessionIds.contains(relation.getSessionId())) {
                strangers.add(relation.getSessionId());
            }
        }
        List<IMMessage> common = new ArrayList<>();
        LinkedList<IMMessage> folded = new LinkedList<>();
        int foldUnread = 0;
        for (IMMessage message : messages) {
            if (strangers.contains(message.getSessionId())) {
                folded.add(message);
                foldUnread += getUnread(message);
            } else {
                common.add(message);
            }
        }
        Collections.sort(common, MessageTimeComparator.getInstance());
        Collections.sort(folded, MessageOrderComparator.getInstance());

        List<ChatDataModel> rows = new ArrayList<>();
        if (showHeader) {
            rows.add(new ChatHeaderModel());
        }
        if (!folded.isEmpty()) {
            rows.add(new ChatFoldStrangerModel(folded, foldUnread));
        }
        for (IMMessage message : common) {
            rows.add(new ChatHistoryModel(message, getUnread(message), false));
        }
        callback.call(rows);
    }

    private void showRows(List<ChatDataModel> rows, boolean notifyHasData) {
        if (released) {
            return;
        }
        adapter.setData(rows);
        boolean hasData = false;
        for (ChatDataModel row : rows) {
            hasData |= !(row instanceof ChatHeaderModel);
        }
        if (notifyHasData && hasDataListener != null) {
            hasDataListener.call(hasData);
        }
    }

    /**
     * Newest first.
     */
    static int compareByTime(IMMessage first, IMMessage second) {
        return Long.compare(second.getTime(), first.getTime());
    }

    /**
     * Oldest first, so the folded row shows the last one.
     */
    static int compareByOrder(IMMessage first, IMMessage second) {
        return Long.compare(first.getTime(), second.getTime());
    }

    /**
     * Messages a notification opened the list with: a stranger's reply to the user's accost ends
     * the stranger record of that session.
     */
    public void checkStrangerState(List<IMMessage> messages) {
        if (CollectionUtils.isEmpty(messages)) {
            return;
        }
        String userImId = FlowApplication.getSharedPreferenceProvider().getNimInfoDataProvider().getUserID();
        for (int i = 0; i < messages.size(); i++) {
            IMMessage message = messages.get(i);
            if (message.getDirect() == MsgDirectionEnum.In) {
                StrangeChatRepository.getInstance().loadStrange(message.getSessionId(), userImId, MessageResultCallback.create(this, message, i));
            }
        }
    }

    void onMessageResult(IMMessage message, int index, ChatStrangeData record) {
        if (record != null) {
            FlowLogger.chatLogger.log("Chat", "陌生人已回复, 通知第%d条消息, 会话:%s", index, message.getSessionId());
            StrangeChatRepository.getInstance().deleteStrange(message.getSessionId());
        }
    }

    public void deleteChatHistory(ChatHistoryModel model) {
        msgService().deleteRecentContact2(model.getMessage().getSessionId(), SessionTypeEnum.P2P);
        adapter.getData().remove(model);
        adapter.notifyDataSetChanged();
    }

    public void deleteFoldStranger(ChatFoldStrangerModel model) {
        for (IMMessage message : model.getFoldStrangerMessageList()) {
            msgService().deleteRecentContact2(message.getSessionId(), SessionTypeEnum.P2P);
        }
        adapter.getData().remove(model);
        adapter.notifyDataSetChanged();
    }

    //-------------------------------- 陌生人折叠列表

    /**
     * Rows for the given strangers' last messages, with their unread counts; with notifyHasData the
     * has-data listener hears whether there are any.
     */
    public void processMessages(boolean notifyHasData, List<IMMessage> messages) {
        queryRecentContacts(ListCallback.create(this, messages, notifyHasData));
    }

    void applyMessageResult(List<IMMessage> messages, boolean notifyHasData, List<RecentContact> contacts) {
        if (released || messages == null) {
            return;
        }
        storeUnreadCounts(contacts);
        List<IMMessage> sorted = new ArrayList<>(messages);
        Collections.sort(sorted, MessageTimeComparator.getInstance());
        List<ChatDataModel> rows = new ArrayList<>();
        unreadCount = 0;
        for (IMMessage message : sorted) {
            int unread = getUnread(message);
            unreadCount += unread;
            rows.add(new ChatHistoryModel(message, unread, true));
        }
        showRows(rows, notifyHasData);
    }

    /**
     * Sessions changed while the folded list is open: its rows are built again from their
     * messages.
     */
    public void updateChatData(boolean notifyHasData, List<RecentContact> sessions) {
        List<IMMessage> messages = new ArrayList<>();
        for (ChatDataModel row : adapter.getData()) {
            if (row instanceof ChatHistoryModel) {
                messages.add(((ChatHistoryModel) row).getMessage());
            }
        }
        processMessages(notifyHasData, messages);
    }

    public void deleteContact(ChatHistoryModel model) {
        deleteChatHistory(model);
    }

    public void markSessionsRead(List<String> sessionIds) {
        for (String sessionId : sessionIds) {
            msgService().clearUnreadCount(sessionId, SessionTypeEnum.P2P);
            unreadCounts.put(sessionId, 0);
        }
        List<ChatDataModel> rows = adapter.getData();
        for (int i = 0; i < rows.size(); i++) {
            if (rows.get(i) instanceof ChatHistoryModel) {
                ChatHistoryModel model = (ChatHistoryModel) rows.get(i);
                rows.set(i, new ChatHistoryModel(model.getMessage(), getUnread(model.getMessage()), model.isFromFoldMessagePage()));
            }
        }
        unreadCount = 0;
        adapter.notifyDataSetChanged();
    }

    public int getUnreadCount() {
        return unreadCount;
    }

    //-------------------------------- 工具

    private void queryRecentContacts(final Callback2<List<RecentContact>> callback) {
        msgService().queryRecentContacts().setCallback(new RequestCallbackWrapper<List<RecentContact>>() {
            @Override
            public void onResult(int code, List<RecentContact> result, Throwable exception) {
                callback.call(result == null ? new ArrayList<RecentContact>() : result);
            }
        });
    }

    private void storeUnreadCounts(List<RecentContact> contacts) {
        for (RecentContact contact : contacts) {
            unreadCounts.put(contact.getContactId(), contact.getUnreadCount());
        }
    }

    private int getUnread(IMMessage message) {
        Integer count = unreadCounts.get(message.getSessionId());
        return count == null ? 0 : count;
    }
}
