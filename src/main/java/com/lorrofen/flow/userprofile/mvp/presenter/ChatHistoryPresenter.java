package com.lorrofen.flow.userprofile.mvp.presenter;

import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;

import com.lorrofen.flow.R;
import com.lorrofen.flow.common.ResourceUtils;
import com.lorrofen.flow.common.TimeUtils;
import com.lorrofen.flow.commonui.framework.view.BasePresenter;
import com.lorrofen.flow.data.event.ChatFoldMessageCountEvent;
import com.lorrofen.flow.data.model.login.response.UserInfoDataEntity;
import com.lorrofen.flow.data.model.type.OssFileServerType;
import com.lorrofen.flow.listener.Callback2;
import com.lorrofen.flow.oss.OssManager;
import com.lorrofen.flow.userprofile.action.UnreadCountManager;
import com.lorrofen.flow.userprofile.activity.ChatPageActivity;
import com.lorrofen.flow.userprofile.data.ChatCustomAttachment;
import com.lorrofen.flow.userprofile.helper.ChatMessageHelper;
import com.lorrofen.flow.userprofile.mvp.model.ChatDataModel;
import com.lorrofen.flow.userprofile.mvp.model.ChatHistoryModel;
import com.lorrofen.flow.userprofile.mvp.view.ItemChatHistoryView;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import de.greenrobot.event.EventBus;

import java.util.Map;

/**
 * Binds one chat history row and sends long presses on the row or its message text to the listener
 * set by the host.
 */
public class ChatHistoryPresenter extends BasePresenter<ItemChatHistoryView,ChatHistoryModel> {

    Callback2<ChatDataModel> chatDataListener;

    public void setChatDataListener(Callback2<ChatDataModel> listener){
        chatDataListener =listener;
    }

    public ChatHistoryPresenter(ItemChatHistoryView view) {
        super(view);
    }

    @Override
    public void bind(final ChatHistoryModel model) {

        IMMessage message = model.getMessage();
        // Local extension takes priority, and the remote one is used only when the local one is
        // null; this same map feeds both the row display and the chat page.
        Map<String,Object> userMap =  (message.getLocalExtension()==null)? message.getRemoteExtension() :message.getLocalExtension();
        view.getTextNickName().setNickName(UnreadCountManager.getNickName(userMap), UnreadCountManager.isVipUser(userMap));

        OssManager.getPrivateUrl(OssFileServerType.AVATAR, UnreadCountManager.getAvatar(userMap), AvatarLoadCallback3.create(this));

        view.getTextMessageCount().setVisibility(model.getUnReadMsgCount() > 0 ? View.VISIBLE : View.GONE);
        view.getTextMessageCount().setText(String.valueOf(model.getUnReadMsgCount()));
        // Counts above 99 replace the number with a fixed string in a smaller font, so the badge
        // keeps its size.
        if (model.getUnReadMsgCount() > 99) {
            view.getTextMessageCount().setTextSize(9.0f);
            view.getTextMessageCount().setText(R.string.text_more_99);
        }

        String ts = TimeUtils.formatRelativeTime(message.getTime(), System.currentTimeMillis());
        view.getTextTimestamp().setText(ts);

        // A forbidden message is shown as sent, which hides both the failure icon and the
        // progress.
        MsgStatusEnum status = ChatMessageHelper.isForbiddenMessage(message) ? MsgStatusEnum.success : message.getStatus();
        switch (status) {
            case fail:
                view.getProgressSendMessage().setVisibility(View.GONE);
                Drawable drawable = ResourceUtils.getDrawable(R.drawable.icon_fail_message);
                view.getTextLastMessage().setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
                break;
            case sending:
                view.getTextLastMessage().setCompoundDrawables(null, null, null, null);
                view.getProgressSendMessage().setVisibility(View.VISIBLE);
                break;
            default:
                view.getProgressSendMessage().setVisibility(View.GONE);
                view.getTextLastMessage().setCompoundDrawables(null, null, null, null);
                break;
        }

        if (message.getMsgType() == MsgTypeEnum.text) {
            view.getTextLastMessage().setText(message.getContent());
        } else if (message.getMsgType() == MsgTypeEnum.tip) {
            // Tip and image rows hide the progress even when the status switch showed it.
            view.getProgressSendMessage().setVisibility(View.GONE);
            view.getTextLastMessage().setText(String.format("[%s]", message.getContent()));
        } else if (message.getMsgType() == MsgTypeEnum.image) {
            view.getProgressSendMessage().setVisibility(View.GONE);
            view.getTextLastMessage().setText(ResourceUtils.getString(R.string.text_chat_image_tip));
        } else if (message.getMsgType() == MsgTypeEnum.custom) {

            String lastText = ResourceUtils.getString(R.string.text_system_notify);
            MsgAttachment attachment = message.getAttachment();
            if (!(attachment instanceof ChatCustomAttachment)) {
                // If a custom message has no ChatCustomAttachment, bind returns here, so the text
                // and listeners from the previous bind of this recycled view stay.
                return;
            }

            ChatCustomAttachment customAttachment = (ChatCustomAttachment) attachment;
            ChatCustomAttachment.ChatAttachmentData chatAttachmentData = customAttachment.getChatAttachmentData();
            if (chatAttachmentData != null) {
                // Attachment content is parsed as HTML and appended to the notice label after a
                // tab.
                lastText = ResourceUtils.getString(R.string.text_system_notify) + "\t" + Html.fromHtml(chatAttachmentData.getContent());
            }

            view.getTextLastMessage().setText(lastText);
        }

        // Taps on the row and on the message text both open the chat page with the same user map.
        view.setOnClickListener(ChatHistoryItemClickListener.create(this, model, userMap));
        view.getTextLastMessage().setOnClickListener(ChatHistoryMessageClickListener.create(this, model, userMap));
        // Long-press adapters call chatDataListener without a null check, so setChatDataListener
        // must be called before the user can long-press.
        view.setOnLongClickListener(ChatHistoryLongClickListener.create(this,model));
        view.getTextLastMessage().setOnLongClickListener(ChatHistoryMessageLongClickListener.create(this,model));

        String studentTip = ChatMessageHelper.getStudentTipText(model.getMessage());
        view.getTextChatStudentTip().setVisibility(TextUtils.isEmpty(studentTip) ? View.GONE : View.VISIBLE);
        view.getTextChatStudentTip().setText(TextUtils.isEmpty(studentTip) ? "" : studentTip);
    }


    /**
     * Opens the chat with the user built from the extension map. When the row comes from the fold
     * page, the unread count is given back first.
     */
    void openChatPage(final ChatHistoryModel model, final Map<String, Object> userMap) {
        UserInfoDataEntity userInfoDataEntity = new UserInfoDataEntity();
        userInfoDataEntity.setAvatarPath(UnreadCountManager.getAvatar(userMap));
        userInfoDataEntity.setNickName(UnreadCountManager.getNickName(userMap));
        userInfoDataEntity.setUserId(UnreadCountManager.getUserId(userMap));

        if(model.isFromFoldMessagePage()) {
            if(model.getUnReadMsgCount() > 0) {
                UnreadCountManager.notifyTodayReduceUnreadCount(userInfoDataEntity.getUserId());
            }

            // The event carries the negated unread count, for example -3 for 3 unread messages. It
            // is posted even when the count is zero.
            EventBus.getDefault().post(new ChatFoldMessageCountEvent(-model.getUnReadMsgCount()));
        }

        ChatPageActivity.start(view.getContext(), userInfoDataEntity, false);
    }
}
