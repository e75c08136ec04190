package com.lorrofen.flow.userprofile.mvp.presenter;

import android.graphics.drawable.Drawable;
import android.text.Html;
import android.view.View;

import com.lorrofen.flow.R;
import com.lorrofen.flow.common.ResourceUtils;
import com.lorrofen.flow.common.TimeUtils;
import com.lorrofen.flow.commonui.framework.view.BasePresenter;
import com.lorrofen.flow.listener.Callback2;
import com.lorrofen.flow.userprofile.action.UnreadCountManager;
import com.lorrofen.flow.userprofile.activity.ChatFoldStrangerPageActivity;
import com.lorrofen.flow.userprofile.data.ChatCustomAttachment;
import com.lorrofen.flow.userprofile.mvp.model.ChatDataModel;
import com.lorrofen.flow.userprofile.mvp.model.ChatFoldStrangerModel;
import com.lorrofen.flow.userprofile.mvp.view.ItemChatHistoryView;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.util.LinkedList;
import java.util.Map;

/**
 * Single chat-list row that folds every stranger conversation together, summarised by the last
 * message in the list.
 */
public class ChatFoldStrangerPresenter extends BasePresenter<ItemChatHistoryView, ChatFoldStrangerModel> {

    Callback2<ChatDataModel> listener;

    public void setListener(final Callback2<ChatDataModel> listener) {
        this.listener = listener;
    }

    public ChatFoldStrangerPresenter(ItemChatHistoryView view) {
        super(view);
    }

    @Override
    public void bindData(final ChatFoldStrangerModel model) {
        // getLast throws on an empty list, so the model must hold at least one message.
        final IMMessage message = model.getFoldStrangerMessageList().getLast();
        view.getTextNickName().setText(R.string.text_stranger_chat);
        view.getImageUserAvatar().setImageResource(R.drawable.icon_chat_fold_stranger);
        view.getTextMessageCount().setVisibility(model.getTotalUnreadCount() > 0 ? View.VISIBLE : View.GONE);
        view.getTextMessageCount().setText(String.valueOf(model.getTotalUnreadCount()));
        // Counts above 99 show a fixed "99+"-style text in a smaller size. For example, 150 unread
        // displays that text, not "150".
        if (model.getTotalUnreadCount() > 99) {
            view.getTextMessageCount().setTextSize(9);
            view.getTextMessageCount().setText(R.string.text_more_99);
        }
        String date = TimeUtils.formatTimestamp(message.getTime(), System.currentTimeMillis());
        view.getTextTimestamp().setText(date);
        // Only a sending message shows the progress spinner; failed messages get a fail icon on
        // the left of the text.
        switch (message.getStatus()) {
            case sending:
                view.getTextLastMessage().setCompoundDrawables(null, null, null, null);
                view.getProgressSendMessage().setVisibility(View.VISIBLE);
                break;
            case fail:
                view.getProgressSendMessage().setVisibility(View.GONE);
                Drawable failDrawable = ResourceUtils.getDrawable(R.drawable.icon_fail_message);
                view.getTextLastMessage().setCompoundDrawablesWithIntrinsicBounds(failDrawable, null, null, null);
                break;
            default:
                view.getProgressSendMessage().setVisibility(View.GONE);
                view.getTextLastMessage().setCompoundDrawables(null, null, null, null);
                break;
        }

        // The local extension wins when present; otherwise the remote one is used to look up the
        // sender's nickname.
        Map<String, Object> extension;
        if (message.getLocalExtension() == null) {
            extension = message.getRemoteExtension();
        } else {
            extension = message.getLocalExtension();
        }
        if (message.getMsgType() == MsgTypeEnum.text) {
            view.getTextLastMessage().setText(String.format("%s：%s", UnreadCountManager.getNickName(extension), message.getContent()));
        } else if (message.getMsgType() == MsgTypeEnum.tip) {
            // Tip and image messages hide the spinner even when the status is sending.
            view.getProgressSendMessage().setVisibility(View.GONE);
            view.getTextLastMessage().setText(String.format("[%s]", message.getContent()));
        } else if (message.getMsgType() == MsgTypeEnum.image) {
            view.getProgressSendMessage().setVisibility(View.GONE);
            view.getTextLastMessage().setText(ResourceUtils.getString(R.string.text_chat_image_tip));
        } else if (message.getMsgType() == MsgTypeEnum.custom) {
            String systemNotify = ResourceUtils.getString(R.string.text_system_notify);
            MsgAttachment attachment = message.getAttachment();
            // For a custom message without a ChatCustomAttachment, bind stops here: the text is
            // left from earlier binds and no click listeners are attached.
            if (!(attachment instanceof ChatCustomAttachment)) {
                return;
            }
            ChatCustomAttachment chatCustomAttachment = (ChatCustomAttachment) attachment;
            ChatCustomAttachment.ChatAttachmentData chatData = chatCustomAttachment.getChatAttachmentData();
            String content;
            if (chatData != null) {
                // Attachment content is parsed as HTML so markup is rendered as text, prefixed by
                // the system-notify label and a tab.
                content = ResourceUtils.getString(R.string.text_system_notify) + "\t" + Html.fromHtml(chatData.getContent());
            } else {
                content = systemNotify;
            }
            content = String.format("%s：%s", UnreadCountManager.getNickName(extension), content);
            view.getTextLastMessage().setText(content);
        }
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                LinkedList<IMMessage> messagesList = model.getFoldStrangerMessageList();
                ChatFoldStrangerPageActivity.start(v.getContext(), messagesList);
            }
        });

        // The text view gets its own listeners too, so taps and long presses on it behave like the
        // row instead of being consumed by it.
        view.getTextLastMessage().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                LinkedList<IMMessage> messagesList = model.getFoldStrangerMessageList();
                ChatFoldStrangerPageActivity.start(v.getContext(), messagesList);
            }
        });

        view.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // listener must be set before a long press, or this throws; unlike the blacklist
                // row, there is no null check.
                listener.call(model);
                return true;
            }
        });
        view.getTextLastMessage().setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                listener.call(model);
                return true;
            }
        });
    }
}
