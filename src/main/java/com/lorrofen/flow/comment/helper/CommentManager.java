/*
 * Manages the comment rows of one feed in a FeedCommentAdapter. It sends new comments, shows each
 * as a pending row until the server result arrives, and then turns the row into a confirmed
 * comment. On delete or report it removes a comment together with its level-2 replies. A send goes
 * from sendComment through CommentViewModel, whose observed send result drives either
 * updateSentComment or onCommentPosted. Both append to the shared comment list and clear the
 * request saved through the comment request provider. A pending comment has no comment id until it
 * is confirmed, so it is matched back by a random UUID. The three constructors set up different
 * subsets of fields, and localOnly chooses the delete path and the report type.
 */
package com.lorrofen.flow.comment.helper;

import android.app.Activity;
import android.arch.lifecycle.Observer;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.TextView;

import com.lorrofen.flow.FlowApplication;
import com.lorrofen.flow.R;
import com.lorrofen.flow.comment.adapter.FeedCommentAdapter;
import com.lorrofen.flow.comment.controller.CommentController;
import com.lorrofen.flow.comment.mvp.model.BaseCommentDataModel;
import com.lorrofen.flow.comment.mvp.model.ItemCommentDataModel;
import com.lorrofen.flow.comment.mvp.model.ItemCommentLevel2HeaderModel;
import com.lorrofen.flow.comment.mvp.model.ItemCommentLevel2Model;
import com.lorrofen.flow.comment.viewmodel.CommentViewModel;
import com.lorrofen.flow.common.ClipboardUtils;
import com.lorrofen.flow.common.ObjectUtils;
import com.lorrofen.flow.common.ResourceUtils;
import com.lorrofen.flow.common.ToastUtils;
import com.lorrofen.flow.common.ViewUtils;
import com.lorrofen.flow.commonui.framework.fragment.BaseFragment;
import com.lorrofen.flow.commonui.framework.resource.Resource;
import com.lorrofen.flow.commonui.widget.PopupDialog;
import com.lorrofen.flow.data.event.RefreshCommentCountEvent;
import com.lorrofen.flow.data.http.ResponseCallback;
import com.lorrofen.flow.data.model.CommonResponse;
import com.lorrofen.flow.data.model.common.ItemCommentEntity;
import com.lorrofen.flow.data.model.common.ItemFeedDataEntity;
import com.lorrofen.flow.data.model.common.SimpleUUIDResponse;
import com.lorrofen.flow.data.model.tool.ItemPrepareSendFeedData;
import com.lorrofen.flow.data.model.type.FeedPageType;
import com.lorrofen.flow.feed.video.fragment.FeedVideoCommentAndLikeFragment;
import com.lorrofen.flow.helper.NotificationGuideManager;
import com.lorrofen.flow.helper.NotificationGuideType;
import com.lorrofen.flow.listener.Callback2;
import com.lorrofen.flow.main.mvp.model.ItemFeedDetailContentModel;
import com.lorrofen.flow.main.mvp.model.ItemFeedDetailEmptyCommentModel;
import com.lorrofen.flow.utils.FeedViewUtils;
import com.lorrofen.flow.utils.ReportSheetDialog;

import de.greenrobot.event.EventBus;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.UUID;

public class CommentManager {

    FeedCommentAdapter adapter;
    CommentController commentView;
    String feedId;
    /**
     * Null when built with the adapter-only constructor, which also registers no observers.
     */
    private CommentViewModel viewModel;
    /**
     * Passed to each new ItemCommentDataModel; it stays false for the adapter-only and list-only
     * constructors.
     */
    private boolean withHeader;
    /**
     * Set only by the full constructor; updateSentComment checks it to choose a full refresh for
     * the video comment fragment.
     */
    private BaseFragment fragment;
    private FragmentActivity activity;
    /**
     * True only for the adapter-only constructor. It makes deleteComment wait for CommentActions
     * before touching rows, and it selects the report type given to the report sheet.
     */
    private boolean localOnly;
    /**
     * Receives the server comment id once a send is confirmed, from either updateSentComment or
     * onCommentPosted.
     */
    private Callback2<String> resultCallback;
    /**
     * Owned by the caller; ids of deleted comments and replies are pushed to its front. Null
     * unless the full constructor was used.
     */
    private LinkedList<String> removedCommentIds;
    /**
     * Owned by the caller; each confirmed send appends a freshly built entity here, not the
     * adapter row's own entity.
     */
    private LinkedList<ItemCommentEntity> commentList;
    /**
     * replyTarget, pendingContent and pendingAtFriendIds hold the latest send's input for
     * createComment. Each send overwrites them, and createComment reads whatever they hold when a
     * result arrives.
     */
    private ItemCommentEntity replyTarget;
    private String pendingContent;
    private List<ItemPrepareSendFeedData.AtFriendInfo> pendingAtFriendIds;

    /**
     * The most recent pending entity, which handleSendError removes.
     */
    private ItemCommentEntity sendingComment;

    public boolean isLocalOnly() {
        return localOnly;
    }

    public String getFeedId() {
        return feedId;
    }

    public void setResultCallback(Callback2<String> resultCallback) {
        this.resultCallback = resultCallback;
    }

    /**
     * Adapter-only setup with no view model, controller or fragment. No send or delete results are
     * observed, and deletes go through deleteOnServer.
     */
    public CommentManager(FeedCommentAdapter commentAdapter, String feedId) {
        this.adapter = commentAdapter;
        commentAdapter.setCommentHeaderHelper(this);
        this.feedId = feedId;
        localOnly = true;
    }

    /**
     * Full setup: every field except resultCallback is set, and two observers tied to the
     * fragment's lifecycle handle send and delete results.
     */
    public CommentManager(BaseFragment fragment, CommentController commentController,
                          String feedId, FeedCommentAdapter commentAdapter,
                          CommentViewModel viewModel, boolean withHeader,
                          LinkedList<ItemCommentEntity> commentList,
                          LinkedList<String> removedCommentIds) {
        this.commentView = commentController;
        this.feedId = feedId;
        localOnly = false;
        this.removedCommentIds = removedCommentIds;
        adapter = commentAdapter;
        adapter.setCommentHeaderHelper(this);
        this.viewModel = viewModel;
        this.withHeader = withHeader;
        this.fragment = fragment;
        this.commentList = commentList;
        // Kept for the notification guide; getActivity can return null for a detached fragment,
        // which showNotificationGuide checks.
        activity = fragment.getActivity();

        // Send result: a missing payload is ignored. Otherwise the returned uuid finds the pending
        // row, and ret becomes its comment id.
        viewModel.getSendCommentResult().observe(fragment, new Observer() {
            @Override
            public void onChanged(Object value) {
                Resource<SimpleUUIDResponse> result = (Resource<SimpleUUIDResponse>) value;
                if (result != null && result.data != null) {
                    if (result.data.getData() == null) {
                        return;
                    }
                    // These error codes drop the pending comment instead of confirming it
                    if (String.valueOf(10007).equals(result.data.getErrCode())
                            || String.valueOf(10008).equals(result.data.getErrCode())) {
                        // A bare entity carrying only the uuid is enough, because removeFromList
                        // falls back to uuid matching for rows with no id.
                        ItemCommentEntity entity = new ItemCommentEntity();
                        entity.setUuid(result.data.getData().getUuid());
                        removeLocally(entity);

                        // The request saved for this uuid is dropped as well, so no record remains
                        // for the removed comment.
                        FlowApplication.getSharedPreferenceProvider().getCommentRequestDataProvider().deleteCommentRequest(result.data.getData().getUuid());
                    } else {
                        // ret is passed on as the new comment id.
                        updateSentComment(result.data.getData().getRet(), result.data.getData().getUuid());
                    }
                }
            }
        });

        // Delete result: only an ok response is reported to the controller, since the row was
        // already removed in deleteComment.
        viewModel.getDeleteCommentResult().observe(fragment, new Observer() {
            @Override
            public void onChanged(Object value) {
                Resource<CommonResponse> result = (Resource<CommonResponse>) value;
                if (result != null && result.data != null) {
                    if (result.data.isOk()) {
                        commentView.onRequestFinished();
                    }
                }
            }
        });
    }

    /**
     * List-only setup with no adapter, controller or fragment. Confirmed sends are only appended
     * to commentList, and the listed error codes just drop the saved request without touching
     * rows.
     */
    public CommentManager(BaseFragment fragment, String feedId, CommentViewModel viewModel,LinkedList<ItemCommentEntity> commentList){
        this.feedId = feedId;
        activity = fragment.getActivity();
        this.viewModel = viewModel;
        this.commentList = commentList;

        viewModel.getSendCommentResult().observe(fragment, new Observer() {
            @Override
            public void onChanged(Object value) {
                Resource<SimpleUUIDResponse> result = (Resource<SimpleUUIDResponse>) value;
                if (result != null && result.data != null) {
                    if (result.data.getData() == null) {
                        return;
                    }
                    if (String.valueOf(10007).equals(result.data.getErrCode())
                            || String.valueOf(10008).equals(result.data.getErrCode())) {
                        FlowApplication.getSharedPreferenceProvider().getCommentRequestDataProvider().deleteCommentRequest(result.data.getData().getUuid());
                    } else {
                        onCommentPosted(result.data.getData().getRet(), result.data.getData().getUuid());
                    }
                }
            }
        });

    }

    /**
     * Action sheet for a comment. Copy and cancel are always wired. canDelete chooses between two
     * layouts: a visible middle report button plus a red delete button, or the delete button
     * relabelled as report.
     */
    public void showCommentActions(final Activity activity, final ItemCommentEntity itemComment, boolean canDelete) {
        View layoutContainer = ViewUtils.inflateLayout(activity, R.layout.layout_delete_comment_action_sheet);
        final PopupDialog popupDialog = PopupDialog.show(activity, layoutContainer);

        ((TextView) layoutContainer.findViewById(R.id.text_copy_button)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClipboardUtils.copyText(activity, "comment", itemComment.getContent());
                ToastUtils.showToast(R.string.text_copy_success_tip);
                popupDialog.dismiss();
            }
        });
        layoutContainer.findViewById(R.id.text_cancel_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupDialog.dismiss();
            }
        });

        // Computed once so that both report paths send the same type.
        final int reportType = localOnly ? 6 : 0;

        if (canDelete) {
            TextView textToReport = (TextView) layoutContainer.findViewById(R.id.text_tip_middle);
            textToReport.setVisibility(View.VISIBLE);
            layoutContainer.findViewById(R.id.middle_driver_line).setVisibility(View.VISIBLE);

            textToReport.setText(ResourceUtils.getString(R.string.text_to_report));
            textToReport.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    popupDialog.dismiss();
                    // The callback removes the row only when the report sheet passes true.
                    ReportSheetDialog.configure(itemComment.getCommentId(), reportType, itemComment.getUserId())
                            .showReportSheetWithCallback(activity, ReportSheetDialog.createDefaultReportList(),
                                    ReportedCommentRemoveCallback.create(CommentManager.this, itemComment));
                }
            });

            TextView deleteButton = (TextView) layoutContainer.findViewById(R.id.text_delete_button);
            deleteButton.setTextColor(ResourceUtils.getColor(R.color.red));
            deleteButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    deleteComment(itemComment, feedId);
                    popupDialog.dismiss();
                }
            });
        } else {
            TextView deleteButton = (TextView) layoutContainer.findViewById(R.id.text_delete_button);
            deleteButton.setText(ResourceUtils.getString(R.string.text_to_report));
            deleteButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    popupDialog.dismiss();
                    ReportSheetDialog.configure(itemComment.getCommentId(), reportType, itemComment.getUserId())
                            .showReportSheetWithCallback(activity, ReportSheetDialog.createDefaultReportList(),
                                    ReportedCommentRemoveAction.create(CommentManager.this, itemComment));
                }
            });
        }
    }

    /**
     * Sheet for the user's own comment: copy, cancel and a red delete, with no report option.
     */
    public void showSelfCommentActions(final Activity activity, final ItemCommentEntity itemComment) {
        View layoutContainer = ViewUtils.inflateLayout(activity, R.layout.layout_delete_comment_action_sheet);
        final PopupDialog popupDialog = PopupDialog.show(activity, layoutContainer);

        ((TextView) layoutContainer.findViewById(R.id.text_copy_button)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClipboardUtils.copyText(activity, "comment", itemComment.getContent());
                ToastUtils.showToast(R.string.text_copy_success_tip);
                popupDialog.dismiss();
            }
        });
        {
            TextView cancelView = (TextView) layoutContainer.findViewById(R.id.text_cancel_button);
            cancelView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    popupDialog.dismiss();
                }
            });
        }

        TextView deleteButton = (TextView)layoutContainer.findViewById(R.id.text_delete_button);
        deleteButton.setTextColor(ResourceUtils.getColor(R.color.main_red_color));
        {
            deleteButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    deleteComment(itemComment, feedId);
                    popupDialog.dismiss();
                }
            });
        }
    }

    /**
     * Posts a count refresh, records the reply inputs, and inserts a pending row below the
     * controller's leading headers. It saves the request through the comment request provider
     * until a result deletes it, then calls the view model.
     */
    public void sendComment(ItemCommentEntity replyToComment, String commentContent, long touchUserAnonymityItemId,
                            long touchMapBaseId, List<ItemPrepareSendFeedData.AtFriendInfo> atFriendIds,
                            String itemTag, int commentPlace, FeedPageType pageType) {
        // An empty target id marks a top-level comment in the posted event, whereas removeLocally
        // posts the same event with its first flag false.
        String targetCommentId = replyToComment != null ? replyToComment.getCommentId() : "";
        EventBus.getDefault().post(new RefreshCommentCountEvent(true, feedId, true, targetCommentId));

        pendingContent = commentContent;
        pendingAtFriendIds = atFriendIds;
        // These must be set before createComment, which copies them into the new entity.
        if (replyToComment != null) {
            replyTarget = replyToComment;
        } else {
            // For a top-level comment a bare entity stands in as the reply target. Its null
            // comment id is passed as the reply target id.
            ItemCommentEntity anonymousComment = new ItemCommentEntity();
            anonymousComment.setTouchUserDetailList(atFriendIds);
            anonymousComment.setContent(commentContent);
            replyTarget = anonymousComment;
        }

        // Empty comment id: until it is confirmed, this row can be found only by its uuid.
        ItemCommentEntity sendingItem = createComment("");
        // Replaces the like detail that createComment copied from the reply target, so the new
        // comment starts with its own.
        sendingItem.setCommentLikeDetail(new ItemCommentEntity.CommentLikeDetail());
        // This random uuid is the key that the send result, the saved request and removeFromList
        // all use to find the comment.
        sendingItem.setUuid(UUID.randomUUID().toString());
        sendingItem.setFeedId(feedId);
        sendingItem.setLightCell(true);

        sendingComment = sendingItem;
        ItemCommentDataModel pendingModel = new ItemCommentDataModel(sendingItem, withHeader, false);
        pendingModel.setSending(true);
        // Inserted right after the headers counted by the controller, so the newest comment
        // appears first.
        adapter.addData(commentView.countLeadingHeaders(), pendingModel);

        commentView.scheduleScroll();

        // Saved before sending; updateSentComment, onCommentPosted, deleteComment and the
        // error-code path each delete it by uuid.
        FlowApplication.getSharedPreferenceProvider().getCommentRequestDataProvider().saveCommentRequest(sendingItem);

        // Failures reach handleSendError; the row is confirmed through the observed send result,
        // not through this callback.
        viewModel.sendComment(commentContent, feedId, touchUserAnonymityItemId, touchMapBaseId,
                atFriendIds, sendingItem.getUuid(), itemTag, replyTarget.getCommentId(), new ResponseCallback() {
                    @Override
                    public void success(Object o) {
                        onSendSuccess((Integer) o);
                    }

                    public void onSendSuccess(Integer number) {

                    }

                    @Override
                    public void failure(int errorCode) {
                        handleSendError(errorCode);
                    }
                });
    }

    /**
     * Sets the same state and sends the same request as sendComment, but inserts no row into the
     * adapter and schedules no scroll.
     */
    public void sendCommentSilently(ItemCommentEntity replyToComment, String commentContent, long touchUserAnonymityItemId,
                                    long touchMapBaseId, List<ItemPrepareSendFeedData.AtFriendInfo> atFriendIds,
                                    String itemTag, int commentPlace, FeedPageType pageType) {
        String targetCommentId = replyToComment != null ? replyToComment.getCommentId() : "";
        EventBus.getDefault().post(new RefreshCommentCountEvent(true, feedId, true, targetCommentId));

        pendingContent = commentContent;
        pendingAtFriendIds = atFriendIds;
        if (replyToComment != null) {
            replyTarget = replyToComment;
        } else {
            ItemCommentEntity placeholderComment = new ItemCommentEntity();
            placeholderComment.setTouchUserDetailList(atFriendIds);
            placeholderComment.setContent(commentContent);
            replyTarget = placeholderComment;
        }

        ItemCommentEntity pendingComment = createComment("");
        pendingComment.setCommentLikeDetail(new ItemCommentEntity.CommentLikeDetail());
        pendingComment.setUuid(UUID.randomUUID().toString());
        pendingComment.setFeedId(feedId);
        pendingComment.setLightCell(true);

        sendingComment = pendingComment;
        ItemCommentDataModel statusModel = new ItemCommentDataModel(pendingComment, withHeader, false);
        statusModel.setSending(true);

        FlowApplication.getSharedPreferenceProvider().getCommentRequestDataProvider().saveCommentRequest(pendingComment);

        viewModel.sendComment(commentContent, feedId, touchUserAnonymityItemId, touchMapBaseId,
                atFriendIds, pendingComment.getUuid(), itemTag, replyTarget.getCommentId(), new ResponseCallback() {
                    @Override
                    public void success(Object o) {
                        onSendSuccess((Integer) o);
                    }

                    public void onSendSuccess(Integer commentId) {

                    }

                    @Override
                    public void failure(int errorCode) {
                        handleSendError(errorCode);
                    }
                });
    }

    private void handleSendError(int errorCode) {
        // This error code removes the comment that was being sent
        if (errorCode == 10019) {
            // sendingComment has an empty comment id. Outside localOnly, deleteComment therefore
            // removes its row by uuid and drops its saved request without calling the server
            // delete.
            deleteComment(sendingComment, feedId);
        }
    }

    /**
     * With localOnly set, the row is removed only after the server answers. Otherwise the row goes
     * at once, the id is recorded, and the server delete runs only for comments that already have
     * an id.
     */
    void deleteComment(ItemCommentEntity itemComment, String feedId) {
        if (localOnly) {
            deleteOnServer(itemComment);
        } else {
            removeLocally(itemComment);
            if (ObjectUtils.isNotEmpty(itemComment.getCommentId())) {
                removedCommentIds.addFirst(itemComment.getCommentId());
                viewModel.deleteComment(itemComment.getCommentId(), feedId, itemComment.getUserId());
            }

            // Always cleared by uuid, which also covers comments that were still pending.
            FlowApplication.getSharedPreferenceProvider().getCommentRequestDataProvider().deleteCommentRequest(itemComment.getUuid());
        }
    }

    /**
     * The row removal and the feed count decrease of one happen only inside the callback, after
     * CommentActions reports back.
     */
    private void deleteOnServer(final ItemCommentEntity itemComment) {
        CommentActions.deleteComment(itemComment.getCommentId(), new Callback2() {
            @Override
            public void call(Object result) {
                removeLocally(itemComment);

                adapter.updateBibiCommentCount(CommentManager.this.feedId, -1);
            }
        });
    }

    /**
     * Called from both report callbacks, the error-code observer and both delete paths. It walks
     * the adapter list with an explicit iterator so rows can be removed mid-walk, then strips the
     * comment's level-2 replies.
     */
    final void removeLocally(ItemCommentEntity itemComment) {
        String commentId = itemComment != null ? itemComment.getCommentId() : "";
        EventBus.getDefault().post(new RefreshCommentCountEvent(false, feedId, true, commentId));

        List<BaseCommentDataModel> currentList = adapter.getData();
        // Starts at -1 so the pre-increment gives 0 for the first row. After a removal the index
        // steps back so it keeps matching the current list position.
        int removeIndex = -1;
        // Take rows [A, B, C] with B as the target. A gets index 0. B gets 1, is notified at
        // headers+1 and removed, and the index drops back to 0. C then gets 1, which is its new
        // position.
        Iterator<BaseCommentDataModel> iterator = currentList.iterator();
        while (iterator.hasNext()) {
            ++removeIndex;
            int sizeBefore = currentList.size();
            removeFromList(itemComment, currentList, removeIndex, iterator);
            // A removal is detected by comparing sizes, since removeFromList does not report
            // whether it removed anything.
            if (currentList.size() < sizeBefore) {
                --removeIndex;
            }
        }

        removeLevel2Replies(itemComment);
    }

    /**
     * Walks backwards so that adapter.remove(i) never shifts a row not yet visited.
     */
    private void removeLevel2Replies(ItemCommentEntity itemComment) {
        String parentId = itemComment.getCommentId();
        // A comment without an id has no reply rows whose parent id could match it.
        if (ObjectUtils.isEmpty2(parentId)) {
            return;
        }

        List<BaseCommentDataModel> currentList = adapter.getData();
        for (int i = currentList.size() - 1; i >= 0; --i) {
            BaseCommentDataModel pendingModel = currentList.get(i);
            // Header rows carry the parent comment itself and are matched by its id.
            if (pendingModel instanceof ItemCommentLevel2HeaderModel) {
                ItemCommentLevel2HeaderModel headerModel = (ItemCommentLevel2HeaderModel) pendingModel;
                if (headerModel.getItemComment().getCommentId().equals(parentId)) {
                    adapter.remove(i);
                }
            } else if (pendingModel instanceof ItemCommentLevel2Model) {
                ItemCommentLevel2Model level2Model = (ItemCommentLevel2Model) pendingModel;
                // Reply rows are matched by their parent comment id.
                if (level2Model.getLevel2CommentEntity().getParentCommentId().equals(parentId)) {
                    adapter.remove(i);

                    // Reply ids and their saved level-2 entries are recorded only when the full
                    // constructor supplied a removed-id list.
                    if (removedCommentIds != null) {
                        removedCommentIds.addFirst(level2Model.getLevel2CommentEntity().getCommentId());
                        FlowApplication.getSharedPreferenceProvider().getCommentRequestDataProvider().removeItemLevel2Comment(level2Model.getLevel2CommentEntity().getUuid());
                    }
                }
            }
        }
    }

    /**
     * Advances the shared iterator by exactly one row per call; removeLocally depends on this to
     * keep its index aligned.
     */
    private void removeFromList(ItemCommentEntity itemComment, List<BaseCommentDataModel> commentList, int index,
                                Iterator<BaseCommentDataModel> iterator) {
        BaseCommentDataModel candidate = iterator.next();
        if (candidate instanceof ItemCommentDataModel) {
            ItemCommentDataModel itemCommentModel = (ItemCommentDataModel) candidate;
            // Either a non-empty matching comment id or a matching uuid is enough. A pending row
            // with an empty id can only be found through the uuid.
            if (ObjectUtils.isNotEmpty(itemComment.getCommentId()) && itemComment.getCommentId().equals(itemCommentModel.getItemComment().getCommentId())
                    || itemComment.getUuid() != null && itemComment.getUuid().equals(itemCommentModel.getItemComment().getUuid())) {
                // Notified before iterator.remove(), with the header count added because adapter
                // positions include header views.
                adapter.notifyItemRemoved(adapter.getHeaderLayoutCount() + index);
                // When this is the last row, the adapter's header views are removed too.
                if (commentList.size() == 1) {
                    adapter.removeAllHeaderView();
                }
                iterator.remove();
            }
        }
    }

    /**
     * Confirmation for the list-only constructor: there are no rows to update, so it records the
     * comment, clears the saved request and notifies the callback.
     */
    private void onCommentPosted(String commentId, String uuid) {
        showNotificationGuide();

        commentList.add(createComment(commentId));
        FlowApplication.getSharedPreferenceProvider().getCommentRequestDataProvider().deleteCommentRequest(uuid);

        if (resultCallback != null) {
            resultCallback.call(commentId);
        }
    }

    /**
     * Confirmation for the full constructor. It finds the pending row by uuid and gives it the
     * server id. Then it updates the shared list, saved request, controller, placeholder and
     * count.
     */
    final void updateSentComment(String commentId, String uuid) {
        showNotificationGuide();
        commentView.onRequestStarted();

        ItemCommentEntity updatedComment = null;
        List<BaseCommentDataModel> commentList = adapter.getData();
        for (int i = 0; i < commentList.size(); ++i) {
            BaseCommentDataModel model = commentList.get(i);
            if (model instanceof ItemCommentDataModel) {
                ItemCommentDataModel itemCommentModel = (ItemCommentDataModel) model;
                // A null uuid never matches, and only the first matching row is updated.
                if (uuid != null && uuid.equals(itemCommentModel.getItemComment().getUuid())) {
                    itemCommentModel.setSending(false);
                    updatedComment = itemCommentModel.getItemComment();
                    itemCommentModel.getItemComment().setCommentId(commentId);
                    itemCommentModel.getItemComment().setLightCell(false);

                    // A single-row list or the video comment fragment gets a full refresh.
                    // Otherwise only the changed row, offset by the header count, is redrawn.
                    if (commentList.size() != 1 && !(fragment instanceof FeedVideoCommentAndLikeFragment)) {
                        adapter.notifyItemChanged(i + adapter.getHeaderLayoutCount());
                    } else {
                        adapter.notifyDataSetChanged();
                    }
                    break;
                }
            }
        }

        // Appends a new entity built from the latest send inputs, not the row's entity.
        this.commentList.add(createComment(commentId));
        FlowApplication.getSharedPreferenceProvider().getCommentRequestDataProvider().deleteCommentRequest(uuid);

        // updatedComment stays null when no row matched the uuid.
        commentView.saveComment(feedId, updatedComment);
        commentView.reportCommentAction();

        // Drops every empty-comment placeholder before the feed's total is raised.
        removeEmptyPlaceholder();
        incrementCommentCount();

        if (resultCallback != null) {
            resultCallback.call(commentId);
        }
    }

    /**
     * Adds one to the comment total of the first feed content row only, and redraws that row.
     */
    private void incrementCommentCount() {
        List<BaseCommentDataModel> commentList = adapter.getData();
        for (int i = 0; i < commentList.size(); ++i) {
            BaseCommentDataModel model = commentList.get(i);
            if (model instanceof ItemFeedDetailContentModel) {
                ItemFeedDetailContentModel contentModel = (ItemFeedDetailContentModel) model;
                ItemFeedDataEntity.Comments comments = contentModel.getItemFeedData().getComments();
                // A feed with no Comments object gets a new one, so the increment is kept.
                if (comments == null) {
                    comments = new ItemFeedDataEntity.Comments();
                    contentModel.getItemFeedData().setComments(comments);
                }
                comments.setTotal(comments.getTotal() + 1);
                adapter.notifyItemChanged(i);
                break;
            }
        }
    }

    /**
     * Removes every empty-comment placeholder and always ends with a full refresh, even when none
     * was found.
     */
    private void removeEmptyPlaceholder() {
        Iterator<BaseCommentDataModel> iterator = adapter.getData().iterator();
        while (iterator.hasNext()) {
            BaseCommentDataModel candidate = iterator.next();
            if (candidate instanceof ItemFeedDetailEmptyCommentModel) {
                iterator.remove();
            }
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Shown only when the activity is present, the comment guide is due, and the day cooldown for
     * the feed-send guide has passed.
     */
    private void showNotificationGuide() {
        if(activity != null){
            if(NotificationGuideManager.getInstance().shouldShowGuide(NotificationGuideType.AFTER_SEND_COMMENT) &&
                    NotificationGuideManager.getInstance().isDayCooldownOver(NotificationGuideType.AFTER_SEND_FEED) ){
                NotificationGuideManager.getInstance().showGuideWithTexts(activity, NotificationGuideType.AFTER_SEND_COMMENT,
                        ResourceUtils.getString(R.string.text_notice_permission_title),
                        ResourceUtils.getString(R.string.text_notice_permission_content),
                        ResourceUtils.getString(R.string.text_go_setting),
                        ResourceUtils.getString(R.string.text_no));
            }
        }
    }

    @NonNull
    private ItemCommentEntity createComment(String commentId) {
        ItemCommentEntity newComment = new ItemCommentEntity();
        newComment.setCommentId(commentId);
        newComment.setUserId(FeedViewUtils.getUserInfoData3().getUserId());
        newComment.setNickName(FeedViewUtils.getUserInfoData3().getNickName());
        newComment.setAvatarPath(FeedViewUtils.getUserInfoData3().getAvatarPath());
        newComment.setUserVipFlag(FeedViewUtils.getUserInfoData3().getVipFlag());
        if (replyTarget != null) {
            newComment.setContent(pendingContent);
            newComment.setTouchUserDetailList(pendingAtFriendIds);
            newComment.setReplyTo(replyTarget.getUserId());
            newComment.setReplyToVipFlag(replyTarget.getUserVipFlag());
            newComment.setReplyToNickName(replyTarget.getNickName());
            newComment.setReplyToAvatarPath(replyTarget.getReplyToAvatarPath());
            newComment.setReplyToOfficialFlag(replyTarget.getUserOfficialFlag());
            newComment.setCommentLikeDetail(replyTarget.getCommentLikeDetail());
        }
        return newComment;
    }

}
