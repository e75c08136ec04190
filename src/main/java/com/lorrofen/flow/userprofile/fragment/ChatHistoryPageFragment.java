/*
 * Shows the private-letter conversation list: a PullRecyclerView fed by ChatHistoryPageAdapter,
 * with ChatPageEmptyView shown in its place when there is nothing to list. initViews builds the
 * adapter, then the ChatHistoryHelper that wraps it, then the empty-view presenter, and then loads
 * sessions and contacts. onResume re-attaches the has-data listener and reloads recent sessions
 * each time the page returns. An optional header row at index 0 asks the user to enable
 * notifications and is removed once they do or dismiss the tip.
 */
package com.lorrofen.flow.userprofile.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lorrofen.flow.FlowApplication;
import com.lorrofen.flow.R;
import com.lorrofen.flow.common.ClipboardUtils;
import com.lorrofen.flow.common.CollectionUtils;
import com.lorrofen.flow.common.ContextHolder;
import com.lorrofen.flow.common.ResourceUtils;
import com.lorrofen.flow.common.ViewUtils;
import com.lorrofen.flow.commonui.framework.fragment.BaseFragment;
import com.lorrofen.flow.commonui.recyclerview.PullRecyclerView;
import com.lorrofen.flow.commonui.widget.CustomTitleBarItem;
import com.lorrofen.flow.commonui.widget.FlowAlertDialog;
import com.lorrofen.flow.data.event.ChatFoldMessageCountEvent;
import com.lorrofen.flow.data.event.ChatPersonLetterCountEvent;
import com.lorrofen.flow.userprofile.adapter.ChatHistoryPageAdapter;
import com.lorrofen.flow.userprofile.helper.ChatHistoryHelper;
import com.lorrofen.flow.userprofile.helper.ChatMessageHelper;
import com.lorrofen.flow.userprofile.mvp.model.ChatDataModel;
import com.lorrofen.flow.userprofile.mvp.model.ChatFoldStrangerModel;
import com.lorrofen.flow.userprofile.mvp.model.ChatHeaderModel;
import com.lorrofen.flow.userprofile.mvp.model.ChatHistoryModel;
import com.lorrofen.flow.userprofile.mvp.model.ChatPageEmptyModel;
import com.lorrofen.flow.userprofile.mvp.presenter.ChatPageEmptyPresenter;
import com.lorrofen.flow.userprofile.mvp.view.ChatPageEmptyView;
import com.lorrofen.flow.userprofile.type.NoticePermissionTipEnum;
import com.lorrofen.flow.utils.ActivityLauncher;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

public class ChatHistoryPageFragment extends BaseFragment {

    @Bind(R.id.customTitleBarItem)
    CustomTitleBarItem customTitleBarItem;
    @Bind(R.id.recyclerView_chat_history)
    PullRecyclerView recyclerViewChatHistory;
    @Bind(R.id.layout_chat_empty_view)
    ChatPageEmptyView chatPageEmptyView;

    /**
     * Created in initRecyclerView; the helper, the resume check, the fold-count handler and
     * hideChatTip all read and change this adapter's data list.
     */
    private ChatHistoryPageAdapter adapter;

    ChatPageEmptyPresenter presenter;

    ChatHistoryHelper helper;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with the unregister in onDestroyView; ChatFoldMessageCountEvent posts in between
        // reach onEventMainThread.
        EventBus.getDefault().register(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_chat_history_page;
    }

    @Override
    protected void initViews(View wrappedView, Bundle savedInstanceState) {
        ButterKnife.bind(this, wrappedView);
        // Must run first, because ChatHistoryHelper is constructed with the adapter that this call
        // creates.
        initRecyclerView();
        helper = new ChatHistoryHelper(adapter);
        helper.setShowHeader(shouldShowChatTip());
        presenter = new ChatPageEmptyPresenter(chatPageEmptyView);
        presenter.bind(new ChatPageEmptyModel(true));
        loadData();
    }

    @Override
    public void onResume() {
        super.onResume();
        // If notifications were switched on while the page was away, for example through the
        // header's settings link, the tip row is dropped; the size check keeps get(0) off an empty
        // list.
        if (ClipboardUtils.isNotificationEnabled(getActivity()) && adapter.getData() != null && adapter.getData().size() > 0
                && adapter.getData().get(0) instanceof ChatHeaderModel) {
            adapter.getData().remove(0);
            adapter.notifyDataSetChanged();
            //设置为不显示了
            helper.setShowHeader(false);
        }
        // Reset on every resume; it keeps exactly one of the list and the empty view visible.
        helper.setHasDataListener(hasData -> {
            recyclerViewChatHistory.setVisibility(hasData ? View.VISIBLE : View.GONE);
            presenter.setVisible(!hasData);
        });
        helper.loadRecentSessions();
        // Sets "all" while the page is in front; onPause sets MSG_CHATTING_ACCOUNT_NONE again.
        ChatMessageHelper.setChattingAccount2("all", SessionTypeEnum.None);
    }

    @Override
    public void onPause() {
        super.onPause();
        ChatMessageHelper.setChattingAccount2(MsgService.MSG_CHATTING_ACCOUNT_NONE, SessionTypeEnum.None);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().post(new ChatPersonLetterCountEvent());
        EventBus.getDefault().unregister(this);
        helper.release();
        // These are the false counterparts of the refreshSessions(true, ...) and
        // loadContacts(true) calls made in loadData.
        helper.refreshSessions(false, null);
        helper.loadContacts(false);
    }

    /**
     * Adds the event's diff to the first ChatFoldStrangerModel found, e.g. 3 unread with a diff of
     * -2 gives 1; later matches are skipped, and with no match nothing changes.
     */
    public void onEventMainThread(ChatFoldMessageCountEvent event) {
        for (ChatDataModel chatDataModel : adapter.getData()) {
            if (chatDataModel instanceof ChatFoldStrangerModel) {
                ChatFoldStrangerModel chatFoldStrangerModel = (ChatFoldStrangerModel) chatDataModel;
                chatFoldStrangerModel.setTotalUnreadCount(chatFoldStrangerModel.getTotalUnreadCount() + event.getDiffCount());
                adapter.notifyDataSetChanged();
                break;
            }
        }
    }

    private void loadData() {
        if (getActivity() != null) {
            Intent intent = getActivity().getIntent();
            // getSerializableExtra gives null when the launching intent has no such extra, and
            // checkStrangerState receives that value as is.
            ArrayList messages = (ArrayList) intent.getSerializableExtra("com.netease.nim.EXTRA.NOTIFY_CONTENT");
            helper.checkStrangerState(messages);
        }
        // When sessions arrive, the list is forced visible and the empty view hidden, whatever
        // state the has-data listener set.
        helper.refreshSessions(true, sessions -> {
            helper.showSessions(false, sessions);
            presenter.setVisible(false);
            recyclerViewChatHistory.setVisibility(View.VISIBLE);
        });
        helper.loadContacts(true);

        // The item listener dismisses the tip, the header listener opens notification settings,
        // and the footer listener asks before deleting.
        adapter.setItemListener(headerModel -> hideChatTip());
        adapter.setHeaderListener(headerModel -> ClipboardUtils.openNotificationSettings(getActivity()));
        adapter.setFooterListener(chatDataModel -> showDeleteDialog(chatDataModel));
    }

    /**
     * Called after a deletion, so that removing the last row switches to the empty view.
     */
    final void updateEmptyView() {
        boolean isEmpty = CollectionUtils.isEmpty(adapter.getData());
        presenter.setVisible(isEmpty);
        recyclerViewChatHistory.setVisibility(isEmpty ? View.GONE : View.VISIBLE);
    }

    private void showDeleteDialog(final ChatDataModel chatDataModel) {
        // A dialog needs a live window, so nothing is shown once the activity is gone or
        // finishing.
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        new FlowAlertDialog.AlertDialogBuilder(getActivity())
                .setCancelable2(false)
                .setMessage(ResourceUtils.getString(R.string.text_delete_item_contact_tip))
                .setNegativeTextRes(R.string.text_cancel)
                .setPositiveTextRes(R.string.text_confirm)
                .setPositiveListener((dialog, action) -> {
                    // Only these two types are deleted; any other model deletes nothing, but the
                    // empty view is still rechecked.
                    if (chatDataModel instanceof ChatHistoryModel) {
                        helper.deleteChatHistory((ChatHistoryModel) chatDataModel);
                    }
                    if (chatDataModel instanceof ChatFoldStrangerModel) {
                        helper.deleteFoldStranger((ChatFoldStrangerModel) chatDataModel);
                    }
                    updateEmptyView();
                })
                .build()
                .show();
    }

    private boolean shouldShowChatTip() {
        // With notifications on this is false whatever is stored; with them off it follows the
        // saved PAGE_CHAT flag, which counts as false when nothing was saved.
        return !ClipboardUtils.isNotificationEnabled(ContextHolder.getContext())
                && FlowApplication.getSharedPreferenceProvider().getCommentDataProvider().get(NoticePermissionTipEnum.PAGE_CHAT.getValue(), false);
    }

    final void hideChatTip() {
        // Relies on the header sitting at index 0. Saving false makes shouldShowChatTip return
        // false on later visits.
        adapter.getData().remove(0);
        adapter.notifyDataSetChanged();
        helper.setShowHeader(false);
        FlowApplication.getSharedPreferenceProvider().getCommentDataProvider().save(NoticePermissionTipEnum.PAGE_CHAT.getValue(), false);
    }

    private void initRecyclerView() {
        adapter = new ChatHistoryPageAdapter();
        recyclerViewChatHistory.setCanRefresh(false);
        recyclerViewChatHistory.setCanLoadMore(false);
        // With no item animator, notifyDataSetChanged redraws rows without change animations.
        recyclerViewChatHistory.getRecyclerView().setItemAnimator(null);
        recyclerViewChatHistory.getRecyclerView().setClipToPadding(false);
        // The 24dp top padding combined with clipToPadding false leaves a gap above the first row
        // while letting rows scroll through it.
        recyclerViewChatHistory.getRecyclerView().setPadding(0, ViewUtils.dpToPxFromApp(24.0f), 0, 0);
        // Starts the adapter on an empty list before any sessions load.
        adapter.setData(new ArrayList<ChatDataModel>());
        recyclerViewChatHistory.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerViewChatHistory.setAdapter(adapter);
        // The back icon finishes the host activity.
        customTitleBarItem.getLeftIcon().setOnClickListener(view -> ActivityLauncher.finishActivity(getActivity()));
        customTitleBarItem.setTitle(getString(R.string.text_personal_letter));
    }

}
