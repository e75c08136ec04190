/*
 * Handles a four-argument feed callback in three steps: it records a comment event for the entity,
 * writes comment-related extras into the host activity's intent, and opens an action sheet dialog
 * built from the entity as JSON. The text and flag arguments are never read. Two fragment fields
 * are involved: the exposure id is read from pageStatistics, and the new dialog replaces whatever
 * actionSheetDialog held.
 */
package com.lorrofen.flow.main.fragment;

import com.lorrofen.flow.data.model.common.ItemFeedDataEntity;
import com.lorrofen.flow.data.model.type.FeedPageType;
import com.baidu.cloudcontroller.ubc.bussiness.FlowUBCFeedDetail;
import com.lorrofen.flow.userprofile.action.ProfileHelper;
import android.content.Intent;
import com.lorrofen.flow.feed.video.fragment.FlowActionSheetDialogFragment;
import com.lorrofen.flow.common.json.JsonUtils;

/**
 * Four-argument variant: entity, text, flag, page type, each cast in that order.
 */
final class FollowFeedEntityAction implements rx.functions.Action4 {

  private final FollowFeedFragment fragment;

  private FollowFeedEntityAction(FollowFeedFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void call(Object entity, Object text, Object flag, Object pageType) {
    // The cast order must match the argument order, or ClassCastException follows.
    ItemFeedDataEntity feed = (ItemFeedDataEntity) entity;
    // The event, the intent extra and the dialog all receive the page type's ordinal, not the enum
    // itself.
    FeedPageType type = (FeedPageType) pageType;
    FlowUBCFeedDetail.eventComment("mark", "detail_comment", feed.getFeedId(), feed.getFeedType(), feed.getUserId(), type.ordinal());
    boolean isSelf = ProfileHelper.isSelf(feed.getUserId());
    String exposureId = this.fragment.pageStatistics.getExposureId(feed.getFeedId());
    Intent intent = this.fragment.getActivity().getIntent();
    if (intent != null) {
        intent.putExtra("key_from_feed_video_page_type", type.ordinal());
        if (feed != null && feed.getComments() != null) {
            // A total of zero sets the soft-input flag to true and any other total sets it to
            // false. When the comments object is null, the extra keeps whatever value the activity
            // intent already had.
            if (feed.getComments().getTotal() == 0) {
                intent.putExtra("key_should_show_input_soft_box", true);
            } else {
                intent.putExtra("key_should_show_input_soft_box", false);
            }
        }
        // The comment id is always empty. The where-from value is detail_comment, the same label
        // the event and the dialog use.
        intent.putExtra("key_item_comment_id", "");
        intent.putExtra("key_show_comment_timestamp", isSelf);
        intent.putExtra("key_feed_exposure_id", exposureId);
        intent.putExtra("key_where_from", "detail_comment");
    }
    // The dialog gets a JSON string rather than the entity object, and it is shown on the
    // activity's fragment manager with an empty tag.
    this.fragment.actionSheetDialog = FlowActionSheetDialogFragment.newInstance(JsonUtils.getPlainGson().toJson(feed), type.ordinal(), "detail_comment");
    this.fragment.actionSheetDialog.show(this.fragment.getActivity().getSupportFragmentManager(), "");
  }

  public static rx.functions.Action4 create(FollowFeedFragment fragment) {
    return new FollowFeedEntityAction(fragment);
  }
}
