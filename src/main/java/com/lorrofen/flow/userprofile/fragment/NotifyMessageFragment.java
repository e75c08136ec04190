/*
 * Shows the notification messages as a list that grows one page at a time. loadData and each
 * load-more request ask the view model for the page at nextCursor. The response arrives through
 * the observer set in initViewModel, which stores the next cursor, appends converted rows to the
 * adapter and records the local timestamp of the newest row in the MessageDataProvider. A relation
 * change reported by a follow cell updates every row from that user, and pausing the fragment
 * resets and saves the new-message count.
 */
package com.lorrofen.flow.userprofile.fragment;

import android.arch.lifecycle.ViewModelProviders;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.KeyEvent;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lorrofen.flow.FlowApplication;
import com.lorrofen.flow.R;
import com.lorrofen.flow.common.CollectionUtils;
import com.lorrofen.flow.commonui.framework.fragment.AsyncLoadFragment;
import com.lorrofen.flow.commonui.recyclerview.PullRecyclerView;
import com.lorrofen.flow.data.model.type.MessageContentType;
import com.lorrofen.flow.data.model.userprofile.response.NotifyMessageResponse;
import com.lorrofen.flow.data.persistence.provider.MessageDataProvider;
import com.lorrofen.flow.main.viewmodel.NotifyMessageViewModel;
import com.lorrofen.flow.userprofile.adapter.NotifyMessageListAdapter;
import com.lorrofen.flow.userprofile.mvp.model.ItemFollowModel;
import com.lorrofen.flow.userprofile.mvp.model.ItemMessageReplyModel;
import com.lorrofen.flow.userprofile.mvp.model.NotifyMessageModel;
import com.lorrofen.flow.utils.ActivityLauncher;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class NotifyMessageFragment extends AsyncLoadFragment {

    @Bind(R.id.recyclerView_message)
    PullRecyclerView recyclerViewMessage;

    private NotifyMessageViewModel viewModel;
    private NotifyMessageListAdapter listAdapter;

        private MessageDataProvider messageDataProvider;

    /**
     * Starts at the int default 0, which is the cursor the first request sends; -1 marks that no
     * further page exists.
     */
    int nextCursor;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_notify_message;
    }

    @Override
    protected void initViews(final View view, Bundle savedInstanceState) {
        // Fills recyclerViewMessage, which initRecyclerView uses next.
        ButterKnife.bind(this, view);
        messageDataProvider = FlowApplication.getSharedPreferenceProvider().getMessageDataProvider();

        // The list and adapter are set up before the observer that writes to them is registered.
        initRecyclerView();
        initViewModel();
    }

    /**
     * The first page loads like the next ones, from the cursor.
     */
    @Override
    protected void loadData() {
        onLoadMore();
    }

    /**
     * Results come back through the observer in initViewModel, not as a return value; once
     * nextCursor is -1, no request is sent and load-more is switched off.
     */
    protected void onLoadMore() {
        if (nextCursor == -1) {
            recyclerViewMessage.refreshData(true);
            recyclerViewMessage.setCanLoadMore(false);
        } else {
            viewModel.loadMessages(nextCursor);
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        // Runs on every pause, whether or not a page was loaded, and saves the zero count right
        // away.
        messageDataProvider.setNewMessageCount(0);
        messageDataProvider.saveData();
    }


    /**
     * Back finishes the host activity and reports the key as handled; any other key returns false.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            ActivityLauncher.finishActivity(getActivity());
            return true;
        }
        return false;
    }

    //初始化RecyclerView
    private void initRecyclerView() {
        // Refresh is off and load-more is on, so the list changes only by appending pages.
        recyclerViewMessage.setCanRefresh(false);
        recyclerViewMessage.setCanLoadMore(true);
        recyclerViewMessage.setLayoutManager(new LinearLayoutManager(getActivity()));
        listAdapter = new NotifyMessageListAdapter();
        // Starts empty so appendMessages can append to the list it reads from getData.
        listAdapter.setData(new ArrayList<NotifyMessageModel>());
        recyclerViewMessage.setAdapter(listAdapter);
        recyclerViewMessage.setAnimation(null);
        recyclerViewMessage.setLoadMoreListener(this::onLoadMore);

        // Set before any row is created, because the adapter hands it to follow-cell presenters
        // only when it builds them.
        listAdapter.setCellListener(this::updateRelation);
    }

    //更新关注关系
    private void updateRelation(long uid, int relation) {
        // Walks the whole list and updates every follow row whose source user matches uid,
        // redrawing each one; reply rows are left alone, and a user with several follow rows gets
        // all of them changed.
        List<NotifyMessageModel> componentDatas = listAdapter.getData();
        for (int i = 0; i < componentDatas.size(); i++) {
            NotifyMessageModel followItemModel = componentDatas.get(i);
            if (followItemModel instanceof ItemFollowModel) {
                NotifyMessageResponse.ItemMessageData messageData = ((ItemFollowModel) followItemModel).getItemMessageData();
                if (messageData.getSourceUserUID() == uid) {
                    messageData.setRelation(relation);
                    listAdapter.notifyItemChanged(i);
                }
            }
        }
    }

    //初始化ViewModel
    private void initViewModel() {
        viewModel = ViewModelProviders.of(this).get(NotifyMessageViewModel.class);
        viewModel.getNotifyMessageData().observe(this, resource -> {
            // A result with no data is ignored, so the list is not refreshed and nextCursor keeps
            // its value.
            if (resource != null && resource.data != null && resource.data.getData() != null) {
                recyclerViewMessage.refreshData(true);
                // Example: next = 20 is kept as the cursor for the next request, while next = 0
                // becomes -1, so the following onLoadMore sends nothing.
                int next = resource.data.getData().getNext();
                // a next cursor of 0 means there are no more pages
                nextCursor = next == 0 ? -1 : next;
                // Appending comes first because updateLastTimestamp reads the last row of the list
                // this produces.
                appendMessages(resource.data.getData().getList());
                updateLastTimestamp();
            }
        });
    }


    //更新列表数据
    private void appendMessages(List<NotifyMessageResponse.ItemMessageData> messageDataList) {
        // New models are added to the list from getData, which is then handed back with setData
        // and announced as one inserted range. Messages of types not listed below add no row.
        // Example: with 10 rows and 5 messages of handled types, the new rows get item positions
        // 10 to 14 and the call below is notifyItemRangeInserted(10, 5).
        List<NotifyMessageModel> notifyMessageModelList = listAdapter.getData();
        int startPosition = notifyMessageModelList.size();
        for (int i = 0; i < messageDataList.size(); i++) {
            NotifyMessageResponse.ItemMessageData notifyMessageData = messageDataList.get(i);

            MessageContentType messageContentType = notifyMessageData.getMessageType();
            if (messageContentType == MessageContentType.NT_FOLLOW) {
                //关注
                ItemFollowModel itemMessageReplyModel = new ItemFollowModel(notifyMessageData);
                itemMessageReplyModel.setItemPosition(startPosition + i);
                notifyMessageModelList.add(itemMessageReplyModel);
            } else if (messageContentType == MessageContentType.NT_COMMENT_REPLY || messageContentType == MessageContentType.NT_INHOUSE_LETTER_HIGHLIGHT
                    || messageContentType == MessageContentType.NT_COMMENT || messageContentType == MessageContentType.NT_INHOUSE_LETTER
                    || messageContentType == MessageContentType.NT_LIKE) {
                //comment or inhouse
                ItemMessageReplyModel itemMessageReplyModel = new ItemMessageReplyModel(notifyMessageData);
                itemMessageReplyModel.setItemPosition(startPosition + i);
                notifyMessageModelList.add(itemMessageReplyModel);
            }
        }
        listAdapter.setData(notifyMessageModelList);
        // The count is the number of rows actually added, which can be fewer than the messages
        // received.
        listAdapter.notifyItemRangeInserted(startPosition, (notifyMessageModelList.size() - startPosition));
    }


    //更新最近一条通知的本地消息戳
    final void updateLastTimestamp() {
        // Does nothing on an empty list; if the last row is neither a follow nor a reply model, 0
        // is written as the timestamp.
        List<NotifyMessageModel> notifyMessageModelList = listAdapter.getData();
        if (CollectionUtils.isEmpty((Collection) notifyMessageModelList))
            return;

        NotifyMessageModel notifyMessageModel = CollectionUtils.getLast(notifyMessageModelList);
        long timeStamp = 0;
        if (notifyMessageModel instanceof ItemFollowModel) {
            timeStamp = ((ItemFollowModel) notifyMessageModel).getItemMessageData().getLocalTimeStamp();
        } else if (notifyMessageModel instanceof ItemMessageReplyModel) {
            timeStamp = ((ItemMessageReplyModel) notifyMessageModel).getItemMessageData().getLocalTimeStamp();
        }
        messageDataProvider.updateLastNewestTimestamp(timeStamp);
    }
}
