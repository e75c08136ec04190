package com.lorrofen.flow.userprofile.adapter;

import android.view.View;
import android.view.ViewGroup;

import com.lorrofen.flow.commonui.framework.adapter.recyclerview.BaseRecycleAdapter;
import com.lorrofen.flow.commonui.framework.view.BasePresenter;
import com.lorrofen.flow.commonui.framework.view.ViewProvider;
import com.lorrofen.flow.listener.Callback2;
import com.lorrofen.flow.main.mvp.view.ItemNotificationTipHeaderView;
import com.lorrofen.flow.userprofile.mvp.model.ChatDataModel;
import com.lorrofen.flow.userprofile.mvp.model.ChatFoldStrangerTipModel;
import com.lorrofen.flow.userprofile.mvp.model.ChatHeaderModel;
import com.lorrofen.flow.userprofile.mvp.presenter.ChatFoldStrangerPresenter;
import com.lorrofen.flow.userprofile.mvp.presenter.ChatHistoryPresenter;
import com.lorrofen.flow.userprofile.mvp.presenter.NotificationTipHeaderPresenter;
import com.lorrofen.flow.userprofile.mvp.view.ItemChatFoldStrangerTipView;
import com.lorrofen.flow.userprofile.mvp.view.ItemChatHistoryView;

/**
 * The chat sessions: the notification tip header, one row per session, the folded strangers' row
 * and the fold tip; the view type is the row type's ordinal. On the header, "not now" goes to the
 * item listener and "open" to the header listener; a long press on a session row goes to the footer
 * listener, or to the item listener on pages that set no footer listener (the folded strangers'
 * list has no header). Listeners are read when used, so they may be set after rows exist.
 */
public class ChatHistoryPageAdapter extends BaseRecycleAdapter<ChatDataModel> {

    private Callback2<ChatDataModel> itemListener;
    private Callback2<ChatHeaderModel> headerListener;
    private Callback2<ChatDataModel> footerListener;

    public void setItemListener(Callback2<ChatDataModel> itemListener) {
        this.itemListener = itemListener;
    }

    public void setHeaderListener(Callback2<ChatHeaderModel> headerListener) {
        this.headerListener = headerListener;
    }

    public void setFooterListener(Callback2<ChatDataModel> footerListener) {
        this.footerListener = footerListener;
    }

    @Override
    protected int getViewType(int position) {
        return getItem(position).getChatDataType().ordinal();
    }

    @Override
    protected ViewProvider createItemHolder(ViewGroup parent, int viewType) {
        switch (ChatDataModel.ChatDataType.values()[viewType]) {
            case CHAT_ITEM_HEADER:
                return ItemNotificationTipHeaderView.inflate(parent);
            case CHAT_ITEM_FOLD_TIP:
                return ItemChatFoldStrangerTipView.inflate(parent);
            default:
                return ItemChatHistoryView.inflate(parent);
        }
    }

    @Override
    protected BasePresenter createItemBinder(View itemView, int viewType) {
        switch (ChatDataModel.ChatDataType.values()[viewType]) {
            case CHAT_ITEM_HEADER:
                NotificationTipHeaderPresenter headerPresenter = new NotificationTipHeaderPresenter((ItemNotificationTipHeaderView) itemView);
                headerPresenter.setTextNotOpenListener(model -> {
                    if (itemListener != null) {
                        itemListener.call(model);
                    }
                });
                headerPresenter.setImageGotoOpenListener(model -> {
                    if (headerListener != null) {
                        headerListener.call(model);
                    }
                });
                return headerPresenter;
            case CHAT_ITEM_FOLD_STRANGER:
                ChatFoldStrangerPresenter foldPresenter = new ChatFoldStrangerPresenter((ItemChatHistoryView) itemView);
                foldPresenter.setListener(this::onRowLongClick);
                return foldPresenter;
            case CHAT_ITEM_FOLD_TIP:
                return new FoldTipPresenter((ItemChatFoldStrangerTipView) itemView, this);
            default:
                ChatHistoryPresenter historyPresenter = new ChatHistoryPresenter((ItemChatHistoryView) itemView);
                historyPresenter.setChatDataListener(this::onRowLongClick);
                return historyPresenter;
        }
    }

    private void onRowLongClick(ChatDataModel model) {
        Callback2<ChatDataModel> listener = footerListener != null ? footerListener : itemListener;
        if (listener != null) {
            listener.call(model);
        }
    }

    /**
     * The fold tip row; its close button takes the tip out of the list.
     */
    static final class FoldTipPresenter extends BasePresenter<ItemChatFoldStrangerTipView, ChatFoldStrangerTipModel> {

        private final ChatHistoryPageAdapter adapter;
        private ChatFoldStrangerTipModel model;

        FoldTipPresenter(ItemChatFoldStrangerTipView view, ChatHistoryPageAdapter adapter) {
            super(view);
            this.adapter = adapter;
        }

        @Override
        public void bind(ChatFoldStrangerTipModel model) {
            this.model = model;
            view.getImageCloseTip().setOnClickListener(ChatHistoryClickListener.create(this));
        }

        static void onClickImpl(FoldTipPresenter owner, View view) {
            int position = owner.adapter.getData().indexOf(owner.model);
            if (position >= 0) {
                owner.adapter.getData().remove(position);
                owner.adapter.notifyItemRemoved(position);
            }
        }
    }
}
