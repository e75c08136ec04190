package com.lorrofen.flow.userprofile.adapter;

import android.view.View;
import android.view.ViewGroup;

import com.lorrofen.flow.commonui.framework.adapter.recyclerview.BaseRecycleAdapter;
import com.lorrofen.flow.commonui.framework.view.BasePresenter;
import com.lorrofen.flow.commonui.framework.view.ViewProvider;
import com.lorrofen.flow.commonui.imagewatcher.ImageWatcherHelper;
import com.lorrofen.flow.listener.Callback2;
import com.lorrofen.flow.userprofile.mvp.model.ChatPageMessageModel;
import com.lorrofen.flow.userprofile.mvp.model.ChatSelfMessageModel;
import com.lorrofen.flow.userprofile.mvp.presenter.ChatBlackListNoticePresenter;
import com.lorrofen.flow.userprofile.mvp.presenter.ChatLookFriendLikePresenter;
import com.lorrofen.flow.userprofile.mvp.presenter.ChatMessageWithImagePresenter;
import com.lorrofen.flow.userprofile.mvp.presenter.ChatMessageWithLinkPresenter;
import com.lorrofen.flow.userprofile.mvp.presenter.ChatSelfMessagePresenter;
import com.lorrofen.flow.userprofile.mvp.presenter.ChatSimpleNoticePresenter;
import com.lorrofen.flow.userprofile.mvp.presenter.ChatTargetUserMessagePresenter;
import com.lorrofen.flow.userprofile.mvp.presenter.ChatTimestampPresenter;
import com.lorrofen.flow.userprofile.mvp.view.ChatBlackListNoticeView;
import com.lorrofen.flow.userprofile.mvp.view.ChatLookFriendLikeView;
import com.lorrofen.flow.userprofile.mvp.view.ChatMessageWithImageView;
import com.lorrofen.flow.userprofile.mvp.view.ChatMessageWithLinkView;
import com.lorrofen.flow.userprofile.mvp.view.ChatSelfMessageView;
import com.lorrofen.flow.userprofile.mvp.view.ChatSimpleNoticeView;
import com.lorrofen.flow.userprofile.mvp.view.ChatTargetUserMessageView;
import com.lorrofen.flow.userprofile.mvp.view.ChatTimestampView;

/**
 * The rows of one chat: timestamps, notices, the user's own and the other user's messages, links,
 * images and look-for-friend likes; the view type is the row type's ordinal. Deleting a row goes to
 * the message listener, resending an own message to the self-message listener; both are read when
 * used, so they may be set after rows exist.
 */
public class ChatPageMessageAdapter extends BaseRecycleAdapter<ChatPageMessageModel> {

    private final ImageWatcherHelper imageWatcherHelper;
    private Callback2<ChatPageMessageModel> messageListener;
    private Callback2<ChatSelfMessageModel> selfMessageListener;

    public ChatPageMessageAdapter(ImageWatcherHelper imageWatcherHelper) {
        this.imageWatcherHelper = imageWatcherHelper;
    }

    public void setMessageListener(Callback2<ChatPageMessageModel> messageListener) {
        this.messageListener = messageListener;
    }

    public void setSelfMessageListener(Callback2<ChatSelfMessageModel> selfMessageListener) {
        this.selfMessageListener = selfMessageListener;
    }

    @Override
    protected int getViewType(int position) {
        return getItem(position).getChatPageMessageType().ordinal();
    }

    @Override
    protected ViewProvider createItemHolder(ViewGroup parent, int viewType) {
        switch (ChatPageMessageModel.ChatPageMessageType.values()[viewType]) {
            case CHAT_TIMESTAMP:
                return ChatTimestampView.inflate(parent);
            case CHAT_SIMPLE_NOTICE:
                return ChatSimpleNoticeView.inflate(parent);
            case CHAT_BLACK_LIST_NOTICE:
                return ChatBlackListNoticeView.inflate(parent);
            case CHAT_SELF_MESSAGE:
                return ChatSelfMessageView.inflate(parent);
            case CHAT_TARGET_USER_MESSAGE:
                return ChatTargetUserMessageView.inflate(parent);
            case CHAT_MESSAGE_WITH_LINK:
                return ChatMessageWithLinkView.inflate(parent);
            case CHAT_MESSAGE_WITH_IMAGE:
                return ChatMessageWithImageView.inflate(parent);
            default:
                return ChatLookFriendLikeView.inflate(parent);
        }
    }

    @Override
    protected BasePresenter createItemBinder(View itemView, int viewType) {
        switch (ChatPageMessageModel.ChatPageMessageType.values()[viewType]) {
            case CHAT_TIMESTAMP:
                return new ChatTimestampPresenter((ChatTimestampView) itemView);
            case CHAT_SIMPLE_NOTICE:
                return new ChatSimpleNoticePresenter((ChatSimpleNoticeView) itemView);
            case CHAT_BLACK_LIST_NOTICE:
                return new ChatBlackListNoticePresenter((ChatBlackListNoticeView) itemView);
            case CHAT_SELF_MESSAGE:
                ChatSelfMessagePresenter selfPresenter = new ChatSelfMessagePresenter((ChatSelfMessageView) itemView);
                selfPresenter.setDeleteListener(this::onDelete);
                selfPresenter.setResendListener(this::onResend);
                return selfPresenter;
            case CHAT_TARGET_USER_MESSAGE:
                ChatTargetUserMessagePresenter targetPresenter = new ChatTargetUserMessagePresenter((ChatTargetUserMessageView) itemView);
                targetPresenter.setOnDeleteListener(this::onDelete);
                targetPresenter.initImageWatcher(imageWatcherHelper);
                return targetPresenter;
            case CHAT_MESSAGE_WITH_LINK:
                ChatMessageWithLinkPresenter linkPresenter = new ChatMessageWithLinkPresenter((ChatMessageWithLinkView) itemView);
                linkPresenter.setMessageListener(this::onDelete);
                return linkPresenter;
            case CHAT_MESSAGE_WITH_IMAGE:
                ChatMessageWithImagePresenter imagePresenter = new ChatMessageWithImagePresenter((ChatMessageWithImageView) itemView);
                imagePresenter.setPageMessageListener(this::onDelete);
                return imagePresenter;
            default:
                ChatLookFriendLikePresenter likePresenter = new ChatLookFriendLikePresenter((ChatLookFriendLikeView) itemView);
                likePresenter.setMessageListener(this::onDelete);
                likePresenter.bindImageWatcher(imageWatcherHelper);
                return likePresenter;
        }
    }

    private void onDelete(ChatPageMessageModel model) {
        if (messageListener != null) {
            messageListener.call(model);
        }
    }

    private void onResend(ChatSelfMessageModel model) {
        if (selfMessageListener != null) {
            selfMessageListener.call(model);
        }
    }
}
