/*
 * Handles taps on rows of a notification list backed by a BaseQuickAdapter of NotifyMessageItem.
 * The instance methods turn an adapter position into a data index by subtracting the header count,
 * mark that row read through refreshAdapterItem and markRead, and then open a profile or a feed
 * detail. showDeleteConfirm removes a row after a confirm dialog. markRead clears the unread flag,
 * drops the message from the shared static NotifyMessageDelegate and rebinds the row. The nested
 * ItemChildClickHandler routes child-view clicks by view id, marks rows read and reports notice
 * statistics with a location code.
 */
package com.lorrofen.flow.userprofile.helper;

import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorrofen.flow.FlowApplication;
import com.lorrofen.flow.R;
import com.lorrofen.flow.common.ContextHolder;
import com.lorrofen.flow.common.ResourceUtils;
import com.lorrofen.flow.common.json.JsonUtils;
import com.lorrofen.flow.commonui.widget.FlowAlertDialog;
import com.lorrofen.flow.data.http.ResponseCallback;
import com.lorrofen.flow.data.model.CommonResponse;
import com.lorrofen.flow.data.model.statistics.NoticeMsgStatistics;
import com.lorrofen.flow.data.model.statistics.NoticeStatisticsData;
import com.lorrofen.flow.data.model.statistics.PageUserActionStatisticsData;
import com.lorrofen.flow.data.model.userprofile.response.NotifyMessageResponse;
import com.lorrofen.flow.filterutils.util.StringUtils;
import com.lorrofen.flow.main.activity.FeedDetailListPageActivity;
import com.lorrofen.flow.schema.SchemeRouter;
import com.lorrofen.flow.statistics.NoticeStatisticsReporter;
import com.lorrofen.flow.userprofile.activity.UserProfileActivity;
import com.lorrofen.flow.userprofile.data.NotifyMessageItem;
import com.lorrofen.flow.userprofile.notify.NotifyMessageDelegate;
import com.lorrofen.flow.utils.FeedStatsHelper;
import com.lorrofen.flow.utils.FollowManager;
import com.lorrofen.flow.utils.UserUtils;

public class NotifyItemActions {

    /**
     * List these actions work on; its getData() indices exclude header views, which is why adapter
     * positions are reduced by getHeaderLayoutCount() before use.
     */
    final BaseQuickAdapter<NotifyMessageItem, BaseViewHolder> adapter;
    /**
     * Static so the static markRead can reach it; each constructor call replaces it for every
     * instance and for ItemChildClickHandler. If it is still null, markRead's catch swallows the
     * NullPointerException and the row stays marked new.
     */
    private static NotifyMessageDelegate messageStore;

    public NotifyItemActions(BaseQuickAdapter<NotifyMessageItem, BaseViewHolder> adapter, NotifyMessageDelegate messageStore) {
        this.adapter = adapter;
        NotifyItemActions.messageStore = messageStore;
    }

    /**
     * Marks the tapped row read before opening the profile. Example: with one header, adapter
     * position 5 becomes data index 4; a header position gives -1 and marks nothing, but the
     * profile still opens.
     */
    void openUserProfile(long sourceUserUID, int adapterPosition) {
        refreshAdapterItem(adapter, adapterPosition - adapter.getHeaderLayoutCount());
        UserProfileActivity.startWithUserId(ContextHolder.getContext(), sourceUserUID);
    }

    /**
     * Only marks the row read and rebinds it; it opens nothing.
     */
    void refreshItem(int adapterPos) {
        refreshAdapterItem(adapter, adapterPos - adapter.getHeaderLayoutCount());
    }

    /**
     * Marks the row read, then opens the feed's comment detail for the current user, with the
     * comment id passed through toStringSafe. Only the title string differs between the two
     * branches.
     */
    void openFeedDetail(int adapterPos, NotifyMessageResponse.ItemMessageData.SimpleFeedDetail simpleFeedDetail, NotifyMessageResponse.ItemMessageData data) {
        refreshAdapterItem(adapter, adapterPos - adapter.getHeaderLayoutCount());
        // feed types 10 and 2 open with the video title
        if (simpleFeedDetail.getFeedType() == 10 || simpleFeedDetail.getFeedType() == 2) {
            FeedDetailListPageActivity.startCommentFeedDetail(ContextHolder.getContext(), ResourceUtils.getString(R.string.text_video),
                    false, simpleFeedDetail.getFeedId(), UserUtils.getCurrentUserId2(),
                    ResourceUtils.toStringSafe(data.getCommentId()), FeedDetailListPageActivity.FromPageType.ITEM_MESSAGE);
        } else {
            FeedDetailListPageActivity.startCommentFeedDetail(ContextHolder.getContext(), ResourceUtils.getString(R.string.text_picture),
                    false, simpleFeedDetail.getFeedId(), UserUtils.getCurrentUserId2(),
                    ResourceUtils.toStringSafe(data.getCommentId()), FeedDetailListPageActivity.FromPageType.ITEM_MESSAGE);
        }
    }

    /**
     * Returns false without showing anything for system notices. For other notices it returns true
     * as soon as the dialog is shown, before the user answers, and the cancel button does nothing.
     */
    boolean showDeleteConfirm(View view, int adapterPosition, NotifyMessageResponse.ItemMessageData data) {
        boolean hasConfirm = false;
        if (!data.isSystemNotice()) {
            hasConfirm = true;
            new FlowAlertDialog.AlertDialogBuilder(view.getContext())
                    .setCancelable2(false)
                    .setMessage(ResourceUtils.getString(R.string.text_delete_notice_confirm))
                    .setNegativeTextRes(R.string.text_cancel)
                    .setPositiveTextRes(R.string.text_confirm)
                    .setPositiveListener((dialog, action) -> {
                        // A notice without an id is neither sent for deletion nor removed from the
                        // list.
                        if (!StringUtils.isEmpty((CharSequence) data.getId())) {
                            deleteNotice(data);
                            // The row is removed locally right away, without waiting for the
                            // server reply; adapterPosition is the value captured when the dialog
                            // opened.
                            adapter.remove(adapterPosition - adapter.getHeaderLayoutCount());
                        }
                    })
                    .build()
                    .show();
        }
        return hasConfirm;
    }

    private void deleteNotice(final NotifyMessageResponse.ItemMessageData data) {
        // Sends the delete request asynchronously; the reply is not used, since the caller has
        // already removed the row.
        FlowApplication.getHttpManager().getFeedService().deleteNotice(data.getId()).enqueue(new ResponseCallback<CommonResponse>() {
            @Override
            public void success(CommonResponse response) {

            }
        });
    }

    /**
     * Only unread messages are touched, so a second call on the same row does nothing. Any
     * exception, such as an index outside getData() or a null messageStore, is printed and
     * swallowed.
     */
    private static void markRead(final BaseQuickAdapter<NotifyMessageItem, BaseViewHolder> adapter, final NotifyMessageResponse.ItemMessageData data, final int indexInAdapter) {
        try {

            if (data.isNewMessage()) {
                NotifyMessageItem item = adapter.getData().get(indexInAdapter);
                // The store entry is removed before the flag is cleared; if deleteMessage throws,
                // the flag stays set.
                messageStore.deleteMessage(item.getItemData());
                data.setNewMessage(false);
                // Setting the same item back at its index makes the adapter rebind the row, so the
                // unread background is redrawn as read.
                adapter.setData(indexInAdapter, item);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Looks up the row's own message data, so callers only need to pass an index.
     */
    private static void refreshAdapterItem(BaseQuickAdapter<NotifyMessageItem, BaseViewHolder> adapter, int indexInAdapter) {
        // Both bounds are checked, so a negative index from a header position marks nothing.
        if (indexInAdapter >= 0 && indexInAdapter < adapter.getData().size()) {
            markRead(adapter, adapter.getData().get(indexInAdapter).getItemData(), indexInAdapter);
        }
    }



    /**
     * Child-click listener that reads the clicked row's message from
     * adapter.getData().get(position) and acts according to the view id. It uses the static
     * markRead and the shared messageStore but holds no state of its own. Location codes are 3 for
     * the picture and the follow button, 1 for the avatar and 2 for the title.
     */
    public static class ItemChildClickHandler implements BaseQuickAdapter.OnItemChildClickListener {

        @Override
        public void onItemChildClick(final BaseQuickAdapter adapter, final View view, final int position) {
            // Here position indexes getData() directly, with no header subtraction.
            final NotifyMessageResponse.ItemMessageData data = ((NotifyMessageItem) adapter.getData().get(position)).getItemData();
            switch (view.getId()) {
                case R.id.image_feed_picture:
                    // The row is marked read even when there is no schema to open, and the click
                    // is still reported.
                    markRead(adapter, data, position);
                    NotifyMessageResponse.PicInfo picInfo = data.getPicInfo();
                    if(picInfo != null && !TextUtils.isEmpty(picInfo.getFlowSchema())){
                        SchemeRouter.open(ContextHolder.getContext(),picInfo.getFlowSchema(),"");
                    }
                    reportNoticeStatistics(data, 3);
                    break;
                case R.id.imgAvatar:
                    // A zero source user id opens nothing and reports nothing; this is the only
                    // case in the switch that can skip its report.
                    if (data.getSourceUserUID() != 0L) {
                        UserProfileActivity.startWithUserId(ContextHolder.getContext(), data.getSourceUserUID());
                        reportNoticeStatistics(data, 1);
                    }
                    break;
                case R.id.image_follow_relation:
                    // Unlike the picture and title cases, the follow button does not mark the row
                    // read.
                    onAvatarClick(view, data);
                    reportNoticeStatistics(data, 3);
                    break;
                case R.id.view_title:
                    markRead(adapter, data, position);
                    NotifyMessageResponse.ItemCellInfo itemCellInfo = data.getCellInfo();
                    if (itemCellInfo != null && !TextUtils.isEmpty(itemCellInfo.getFlowSchema())) {
                        String flowSchema = itemCellInfo.getFlowSchema();
                        // Only topic schemas get &idfrom=official_message appended; all other
                        // schemas open unchanged.
                        if (SchemeRouter.isTopicScheme(flowSchema)) {
                            flowSchema = flowSchema + "&idfrom=official_message";
                        }
                        SchemeRouter.open(ContextHolder.getContext(),flowSchema,"");
                        // The extra page-action event is sent only when a schema was opened and
                        // the item asks for it; the notice id goes into its extra field as JSON.
                        if (data.isNeedReport()) {
                            PageUserActionStatisticsData pageUserActionStatisticsData = new PageUserActionStatisticsData();
                            pageUserActionStatisticsData.setType(PageUserActionStatisticsData.ActionType.CLICK_MESSAGE_DRAWING.getActionValue());
                            pageUserActionStatisticsData.setPageId(PageUserActionStatisticsData.PageType.PAGE_OTHER.getPageValue());
                            NoticeMsgStatistics noticeMsgStatistics = new NoticeMsgStatistics();
                            noticeMsgStatistics.setNoticeId(data.getId());
                            pageUserActionStatisticsData.setExtra(JsonUtils.getPlainGson().toJson(noticeMsgStatistics));
                            FeedStatsHelper.reportPageActionData(pageUserActionStatisticsData);
                        }
                    }
                    reportNoticeStatistics(data, 2);
                    break;
                default:
                    break;
            }
        }

        /**
         * Sends one notice event carrying the id, source user, notification type and the given
         * location code.
         */
        private void reportNoticeStatistics(NotifyMessageResponse.ItemMessageData data, int location) {
            NoticeStatisticsData noticeStatisticsData = new NoticeStatisticsData();
            noticeStatisticsData.setNoticeId(data.getId());
            noticeStatisticsData.setSourceUserId(data.getSourceUserUID());
            noticeStatisticsData.setNoticeType(data.getNotificationType());
            noticeStatisticsData.setLocation(location);
            NoticeStatisticsReporter.reportNotice(noticeStatisticsData);
        }

        /**
         * Passes the same 19 to both FollowManager calls; this method changes neither the message
         * data nor the row after the call.
         */
        private void onAvatarClick(final View view, final NotifyMessageResponse.ItemMessageData data) {
            // relations 0 and 2 follow at once, any other relation asks first
            switch (data.getRelation()) {
                case 0:
                case 2:
                    FollowManager.follow(data.getSourceUserUID(), 19, null);
                    break;
                default:
                    FollowManager.showUnfollowConfirm(
                            view.getContext(),
                            data.getSourceUserUID(),
                            19,
                            (dialog, action) -> {
                            }
                    );
                    break;
            }
        }
    }
}
