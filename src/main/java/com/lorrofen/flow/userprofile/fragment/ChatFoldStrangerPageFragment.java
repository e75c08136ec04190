/*
 * Shows the folded stranger chat conversations that arrive in the hosting activity's intent,
 * leaving list building to a ChatHistoryHelper that wraps the page adapter. onCreate reads the
 * message list; initViews builds the adapter and helper in setupViews, then feeds them a
 * de-duplicated copy. onResume reprocesses the full list and onDestroyView releases the helper. An
 * item callback opens a delete confirmation, and the title bar's right text marks every folded
 * session read, first showing a confirmation until the user has answered it once.
 */
package com.lorrofen.flow.userprofile.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lorrofen.flow.FlowApplication;
import com.lorrofen.flow.R;
import com.lorrofen.flow.common.CollectionUtils;
import com.lorrofen.flow.common.ResourceUtils;
import com.lorrofen.flow.common.ViewUtils;
import com.lorrofen.flow.commonui.framework.fragment.BaseFragment;
import com.lorrofen.flow.commonui.recyclerview.PullRecyclerView;
import com.lorrofen.flow.commonui.widget.CustomTitleBarItem;
import com.lorrofen.flow.commonui.widget.FlowAlertDialog;
import com.lorrofen.flow.data.event.ChatFoldMessageCountEvent;
import com.lorrofen.flow.data.persistence.provider.AppGuideDataProvider;
import com.lorrofen.flow.userprofile.action.UnreadCountManager;
import com.lorrofen.flow.userprofile.adapter.ChatHistoryPageAdapter;
import com.lorrofen.flow.userprofile.helper.ChatHistoryHelper;
import com.lorrofen.flow.userprofile.mvp.model.ChatDataModel;
import com.lorrofen.flow.userprofile.mvp.model.ChatHistoryModel;
import com.lorrofen.flow.utils.ActivityUtils;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

/**
 * 陌生人消息
 */

public class ChatFoldStrangerPageFragment extends BaseFragment {

    @Bind(R.id.customTitleBarItem)
    CustomTitleBarItem customTitleBarItem;
    @Bind(R.id.recyclerView_chat_history)
    PullRecyclerView recyclerViewChatFold;
    private ChatHistoryPageAdapter adapter;
    /**
     * Read once in onCreate from the intent; markMessagesRead returns early when it is null or
     * empty.
     */
    private List<IMMessage> foldMessages;
    /**
     * Created in setupViews, so initViews must run before onResume or onDestroyView use it.
     */
    ChatHistoryHelper historyHelper;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getActivity() != null) {
            // Unchecked cast of a Serializable extra; the key must match the one used by whoever
            // starts the activity.
            foldMessages = (List<IMMessage>) getActivity().getIntent().getSerializableExtra("key_chat_fold_message_list_data");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_chat_history_page;
    }

    @Override
    protected void initViews(View container, Bundle savedInstanceState) {
        ButterKnife.bind(this, container);
        setupViews();
        // Passing the list through a HashSet drops duplicates, judged by IMMessage
        // equals/hashCode, and the original order is not kept.
        loadMessages(new ArrayList<>(new HashSet<>(foldMessages)));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Unlike initViews, this passes the full list without removing duplicates and with the
        // flag false.
        historyHelper.processMessages(false, foldMessages);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the helper, then repeats the calls loadMessages made with true, this time with
        // false and a null callback.
        historyHelper.release();
        historyHelper.applyChatData(false, null);
        historyHelper.loadContacts(false);
    }

    /**
     * 设置未读消息并加载
     */
    private void loadMessages(List<IMMessage> messages) {
        // The helper reports whether it has data, and the list is shown or hidden to match.
        historyHelper.setHasDataListener(hasData -> recyclerViewChatFold.setVisibility(hasData ? View.VISIBLE : View.GONE));
        historyHelper.processMessages(true, messages);
        // When chat data arrives, the helper updates its list and the view is shown whatever the
        // has-data listener last set.
        historyHelper.applyChatData(true, list -> {
            historyHelper.updateChatData(true, list);
            recyclerViewChatFold.setVisibility(View.VISIBLE);
        });
        historyHelper.loadContacts(true);
        adapter.setItemListener(model -> showDeleteDialog(model));
    }

    private void showDeleteDialog(ChatDataModel model) {
        // Showing a dialog on a finishing or detached activity fails on Android, so the tap is
        // ignored in that case.
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        // Only ChatHistoryModel rows can be deleted; any other model type is ignored.
        if (!(model instanceof ChatHistoryModel)) {
            return;
        }
        ChatHistoryModel historyModel = (ChatHistoryModel) model;
        new FlowAlertDialog.AlertDialogBuilder(getActivity())
                .setCancelable2(false)
                .setMessage(ResourceUtils.getString(R.string.text_delete_item_contact_tip))
                .setNegativeTextRes(R.string.text_cancel)
                .setPositiveTextRes(R.string.text_confirm).setPositiveListener((dialog, action) -> historyHelper.deleteContact(historyModel))
                .build().show();
    }

    private void setupViews() {
        final AppGuideDataProvider provider = FlowApplication.getAppGuideDataProvider();

        adapter = new ChatHistoryPageAdapter();
        // The helper gets the adapter, so it drives the list's updates from here on.
        historyHelper = new ChatHistoryHelper(adapter);

        recyclerViewChatFold.setCanRefresh(false);
        recyclerViewChatFold.setCanLoadMore(false);
        // A null item animator turns off change animations; with clipToPadding off, the 24dp top
        // padding still lets rows scroll up through that space.
        recyclerViewChatFold.getRecyclerView().setItemAnimator(null);
        recyclerViewChatFold.getRecyclerView().setClipToPadding(false);
        recyclerViewChatFold.getRecyclerView().setPadding(0,
                ViewUtils.dpToPxFromApp(24.0f), 0, 0);

        adapter.setData(new ArrayList<>());
        recyclerViewChatFold.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerViewChatFold.setAdapter(adapter);

        customTitleBarItem.getLeftIcon().setOnClickListener(view -> ActivityUtils.finishActivity(getActivity()));
        customTitleBarItem.setTitle(R.string.text_chat_stranger);
        customTitleBarItem.getRightText().setText(R.string.text_all_read);
        // While the guide flag is set, a tap shows the confirmation; after that it marks messages
        // read at once.
        customTitleBarItem.getRightText().setOnClickListener(view -> {
            if (provider.isShouldShowChatAllRead()) {
                showMarkAllReadDialog(provider);
            } else {
                markMessagesRead(historyHelper.getUnreadCount());
            }
        });
    }

    /**
     * 未读数量清零
     */
    final void markMessagesRead(int foldUnreadCount) {
        // The negative count is posted before the early return, so listeners get it even when
        // nothing is marked. Example: 4 unread posts -4; 0 unread posts 0 and returns.
        EventBus.getDefault().post(new ChatFoldMessageCountEvent(-foldUnreadCount));
        if (CollectionUtils.isEmpty(foldMessages) || foldUnreadCount <= 0) {
            return;
        }

        // One session id per message, so the list can hold repeated ids when several messages
        // share a session.
        List<String> sessionIds = new ArrayList<>();
        for (IMMessage message : foldMessages) {
            sessionIds.add(message.getSessionId());
        }

        historyHelper.markSessionsRead(sessionIds);
        UnreadCountManager.clearAllUnreadCount();
    }

    /**
     * 标记全部已读的确认弹窗
     */
    private void showMarkAllReadDialog(final AppGuideDataProvider provider) {

        new FlowAlertDialog.AlertDialogBuilder(getActivity())
                .setCancelable2(false)
                .setMessageRes(R.string.text_all_chat_read_tip)
                .setNegativeTextRes(R.string.text_cancel)
                .setPositiveTextRes(R.string.confirm).setPositiveListener((dialog, action) -> {
                    // Both buttons clear and save the guide flag, so later taps skip this dialog;
                    // only the positive button also marks messages read.
                    provider.setShouldShowChatAllRead(false);
                    provider.saveData();
                    dialog.dismiss();
                    markMessagesRead(historyHelper.getUnreadCount());
                })
                .setNegativeListener((dialog, action) -> {
                    provider.setShouldShowChatAllRead(false);
                    provider.saveData();
                    dialog.dismiss();
                })
                .build().show();
    }
}
