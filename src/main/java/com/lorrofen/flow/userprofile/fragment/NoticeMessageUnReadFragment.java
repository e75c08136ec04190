package com.lorrofen.flow.userprofile.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.lorrofen.flow.FlowApplication;
import com.lorrofen.flow.R;
import com.lorrofen.flow.commonui.framework.fragment.AsyncLoadFragment;
import com.lorrofen.flow.commonui.recyclerview.PullRecyclerView;
import com.lorrofen.flow.data.model.type.MessageContentType;
import com.lorrofen.flow.data.model.userprofile.response.NotifyMessageResponse;
import com.lorrofen.flow.listener.RepeatLoginResponseListener;
import com.lorrofen.flow.userprofile.adapter.NotifyMessageListAdapter;
import com.lorrofen.flow.userprofile.mvp.model.ItemFollowModel;
import com.lorrofen.flow.userprofile.mvp.model.ItemMessageReplyModel;
import com.lorrofen.flow.userprofile.mvp.model.NotifyMessageModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Unread notifications (/notification/unread), paged by the response's next cursor like
 * NotifyMessageFragment; opened as SimpleNavigationPage.NOTICE_MESSAGE_UNREAD.
 */
public class NoticeMessageUnReadFragment extends AsyncLoadFragment {

    private static final int PAGE_SIZE = 20;

    PullRecyclerView recyclerViewMessage;

    private NotifyMessageListAdapter listAdapter;

    /**
     * Cursor for the next page; -1 once the server reports no more pages.
     */
    int nextCursor;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_notify_message;
    }

    @Override
    protected void initViews(final View view, Bundle savedInstanceState) {
        recyclerViewMessage = (PullRecyclerView) view.findViewById(R.id.recyclerView_message);
        recyclerViewMessage.setCanRefresh(false);
        recyclerViewMessage.setCanLoadMore(true);
        recyclerViewMessage.setLayoutManager(new LinearLayoutManager(getActivity()));
        listAdapter = new NotifyMessageListAdapter();
        listAdapter.setData(new ArrayList<NotifyMessageModel>());
        recyclerViewMessage.setAdapter(listAdapter);
        recyclerViewMessage.setLoadMoreListener(this::onLoadMore);

        loadMessages(0);
    }

    protected void onLoadMore() {
        if (nextCursor == -1) {
            recyclerViewMessage.refreshData(true);
            recyclerViewMessage.setCanLoadMore(false);
        } else {
            loadMessages(nextCursor);
        }
    }

    private void loadMessages(int next) {
        FlowApplication.getHttpManager()
                .getFollowService()
                .getNotifyMessageUnreadList(PAGE_SIZE, next)
                .enqueue(new RepeatLoginResponseListener<NotifyMessageResponse>() {
                    @Override
                    public void success(NotifyMessageResponse response) {
                        if (!isAdded() || response == null || response.getData() == null) {
                            return;
                        }
                        recyclerViewMessage.refreshData(true);
                        int next = response.getData().getNext();
                        // a next cursor of 0 means there are no more pages
                        nextCursor = next == 0 ? -1 : next;
                        appendMessages(response.getData().getList());
                    }
                });
    }

    //追加未读通知
    private void appendMessages(List<NotifyMessageResponse.ItemMessageData> messageDataList) {
        List<NotifyMessageModel> notifyMessageModelList = listAdapter.getData();
        int startPosition = notifyMessageModelList.size();
        for (NotifyMessageResponse.ItemMessageData notifyMessageData : messageDataList) {
            MessageContentType messageContentType = notifyMessageData.getMessageType();
            NotifyMessageModel model;
            if (messageContentType == MessageContentType.NT_FOLLOW) {
                ItemFollowModel itemFollowModel = new ItemFollowModel(notifyMessageData);
                itemFollowModel.setItemPosition(notifyMessageModelList.size());
                model = itemFollowModel;
            } else if (messageContentType == MessageContentType.NT_COMMENT_REPLY || messageContentType == MessageContentType.NT_INHOUSE_LETTER_HIGHLIGHT
                    || messageContentType == MessageContentType.NT_COMMENT || messageContentType == MessageContentType.NT_INHOUSE_LETTER
                    || messageContentType == MessageContentType.NT_LIKE) {
                ItemMessageReplyModel itemMessageReplyModel = new ItemMessageReplyModel(notifyMessageData);
                itemMessageReplyModel.setItemPosition(notifyMessageModelList.size());
                model = itemMessageReplyModel;
            } else {
                continue;
            }
            notifyMessageModelList.add(model);
        }
        listAdapter.setData(notifyMessageModelList);
        listAdapter.notifyItemRangeInserted(startPosition, notifyMessageModelList.size() - startPosition);
    }
}
