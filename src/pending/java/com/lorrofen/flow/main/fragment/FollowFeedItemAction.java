/*
 * Runs the comment action for a feed item: it records a comment event, writes comment extras into
 * the host activity's intent, and opens an action sheet dialog from the entity's JSON. The flag
 * argument is never read. Apart from the btn_comment label and the reply_comment where-from value,
 * the steps match FollowFeedEntityAction. A change to the extras keys therefore needs the same
 * change there to keep both paths consistent.
 */
package com.lorrofen.flow.main.fragment;

import com.lorrofen.flow.data.model.common.ItemFeedDataEntity;
import com.lorrofen.flow.data.model.type.FeedPageType;
import com.lorrofen.flow.listener.FeedItemListener;
import com.baidu.cloudcontroller.ubc.bussiness.FlowUBCFeedDetail;
import com.lorrofen.flow.userprofile.action.ProfileHelper;
import android.content.Intent;
import com.lorrofen.flow.feed.video.fragment.FlowActionSheetDialogFragment;
import com.lorrofen.flow.common.json.JsonUtils;

/**
 * Typed listener, so no casts are needed, unlike FollowFeedEntityAction.
 */
final class FollowFeedItemAction implements FeedItemListener {

  private final FollowFeedFragment fragment;

  private FollowFeedItemAction(FollowFeedFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onItemAction(ItemFeedDataEntity entity, boolean flag, FeedPageType pageType) {
    // The primitive flag is forwarded as is, together with the entity and the page type.
    FlowUBCFeedDetail.eventComment("mark", "btn_comment", entity.getFeedId(), entity.getFeedType(), entity.getUserId(), pageType.ordinal());
    boolean isSelf = ProfileHelper.isSelf(entity.getUserId());
    String exposureId = this.fragment.pageStatistics.getExposureId(entity.getFeedId());
    Intent intent = this.fragment.getActivity().getIntent();
    if (intent != null) {
        intent.putExtra("key_from_feed_video_page_type", pageType.ordinal());
        if (entity != null && entity.getComments() != null) {
            // Zero comments request the soft input box and any other total turns it off. When the
            // comments object is null, the extra is left unchanged on the reused intent.
            if (entity.getComments().getTotal() == 0) {
                intent.putExtra("key_should_show_input_soft_box", true);
            } else {
                intent.putExtra("key_should_show_input_soft_box", false);
            }
        }
        intent.putExtra("key_item_comment_id", "");
        intent.putExtra("key_show_comment_timestamp", isSelf);
        intent.putExtra("key_feed_exposure_id", exposureId);
        // This where-from value differs from the btn_comment label that the event and the dialog
        // use.
        intent.putExtra("key_where_from", "reply_comment");
    }
    // The new dialog overwrites the fragment's actionSheetDialog field, so after this call the
    // field refers to the dialog opened here.
    this.fragment.actionSheetDialog = FlowActionSheetDialogFragment.newInstance(JsonUtils.getPlainGson().toJson(entity), pageType.ordinal(), "btn_comment");
    this.fragment.actionSheetDialog.show(this.fragment.getActivity().getSupportFragmentManager(), "");
  }

  public static FeedItemListener create(FollowFeedFragment fragment) {
    return new FollowFeedItemAction(fragment);
  }
}
