package com.lorrofen.flow.live.mvp.presenter;

import android.support.v7.widget.LinearLayoutManager;

import com.lorrofen.flow.R;
import com.lorrofen.flow.common.ResourceUtils;

import com.lorrofen.flow.data.model.live.entity.SendMessageInfo;
import com.lorrofen.flow.live.adapter.LiveMessageAdapter;
import com.lorrofen.flow.live.mvp.model.LiveMessage;
import com.lorrofen.flow.live.mvp.model.LiveMessageConfig;
import com.lorrofen.flow.live.mvp.view.LiveMessageView;

import java.util.ArrayList;

/**
 * The room's message list: chat messages and notices are appended at the bottom and the list
 * follows the newest one.
 */
public class AudienceMessagePresenter {

    private final LiveMessageView view;
    private final LiveMessageAdapter adapter = new LiveMessageAdapter();
    private LiveMessageConfig config;
    private boolean emptyTipShown;

    public AudienceMessagePresenter(LiveMessageView view) {
        this.view = view;
        adapter.setData(new ArrayList<>());
        view.getRecyclerViewLiveMessage().setLayoutManager(new LinearLayoutManager(view.getContext()));
        view.getRecyclerViewLiveMessage().setAdapter(adapter);
    }

    public void setConfig(LiveMessageConfig config) {
        this.config = config;
    }

    /**
     * @param anchor whether the list is the anchor's; both sides show the message the same way
     */
    public void addMessage(SendMessageInfo info, boolean anchor) {
        add(new LiveMessage(info));
    }

    public void addNotice(String text) {
        add(new LiveMessage(LiveMessage.LiveMessageType.ITEM_NOTICE, text));
    }

    public void addIconNotice(String text) {
        add(new LiveMessage(LiveMessage.LiveMessageType.ITEM_NOTICE, text));
    }

    /**
     * The anchor's list says once that nobody watches, each time the online count drops to none.
     */
    public void showEmptyTip(boolean empty) {
        if (empty && !emptyTipShown) {
            addNotice(ResourceUtils.getString(R.string.text_live_empty_tip));
        }
        emptyTipShown = empty;
    }

    public void clear() {
        adapter.clearData();
    }

    private void add(LiveMessage message) {
        adapter.getData().add(message);
        adapter.notifyItemInserted(adapter.getItemCount() - 1);
        view.getRecyclerViewLiveMessage().scrollToPosition(adapter.getItemCount() - 1);
    }
}
