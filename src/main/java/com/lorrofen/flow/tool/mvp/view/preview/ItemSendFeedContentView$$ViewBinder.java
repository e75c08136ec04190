/*
 * Looks up each of the fourteen views that ItemSendFeedContentView marks with @Bind, finds each by
 * resource id in the source, casts it to the field's declared type and stores it on the target,
 * while unbind sets the same fields back to null. ButterKnife.bind(this, this) in
 * ItemSendFeedContentView.onFinishInflate reaches this class with the view as both target and
 * source, so every id below must already exist among the inflated children at that point.
 */
package com.lorrofen.flow.tool.mvp.view.preview;

import android.view.View;

import butterknife.ButterKnife;

import com.lorrofen.flow.R;

public class ItemSendFeedContentView$$ViewBinder<T extends com.lorrofen.flow.tool.mvp.view.preview.ItemSendFeedContentView> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    // findRequiredView throws when the id is not found, and castView fails when the found view
    // cannot be assigned to the field's type; the quoted field text only labels those error
    // messages. Fields are assigned one after another, so a failure part way leaves earlier fields
    // set and later ones untouched.
    target.imageFeedPreview = finder.castView((View) finder.findRequiredView(source, R.id.image_feed_preview, "field 'imageFeedPreview'"), R.id.image_feed_preview, "field 'imageFeedPreview'");
    target.editSendFeedContent = finder.castView((View) finder.findRequiredView(source, R.id.edit_send_feed_content, "field 'editSendFeedContent'"), R.id.edit_send_feed_content, "field 'editSendFeedContent'");
    target.editFeedTitle = finder.castView((View) finder.findRequiredView(source, R.id.edit_feed_title, "field 'editFeedTitle'"), R.id.edit_feed_title, "field 'editFeedTitle'");
    target.textTopicHashTag = finder.castView((View) finder.findRequiredView(source, R.id.text_topic_hash_tag, "field 'textTopicHashTag'"), R.id.text_topic_hash_tag, "field 'textTopicHashTag'");
    target.textAtFriendHashTag = finder.castView((View) finder.findRequiredView(source, R.id.text_at_friend_hash_tag, "field 'textAtFriendHashTag'"), R.id.text_at_friend_hash_tag, "field 'textAtFriendHashTag'");
    // Ids and field names do not always match, as image_feed_has_video feeds imageVideoTag, so
    // renaming the field does not rename the id and both sides must be kept in step separately.
    target.imageVideoTag = finder.castView((View) finder.findRequiredView(source, R.id.image_feed_has_video, "field 'imageVideoTag'"), R.id.image_feed_has_video, "field 'imageVideoTag'");
    target.imageMorePicTag = finder.castView((View) finder.findRequiredView(source, R.id.image_feed_more_pic, "field 'imageMorePicTag'"), R.id.image_feed_more_pic, "field 'imageMorePicTag'");
    target.textTitleLimitTip = finder.castView((View) finder.findRequiredView(source, R.id.text_title_limit_tip, "field 'textTitleLimitTip'"), R.id.text_title_limit_tip, "field 'textTitleLimitTip'");
    // The id feed_picture_edit_preview fills feedMoreFilterPreview, and castView requires the
    // layout element to be a FeedMoreFilterPreview or a subclass of it.
    target.feedMoreFilterPreview = finder.castView((View) finder.findRequiredView(source, R.id.feed_picture_edit_preview, "field 'feedMoreFilterPreview'"), R.id.feed_picture_edit_preview, "field 'feedMoreFilterPreview'");
    // layoutNoPicture is declared as a plain View, so the found view is stored without castView
    // and any view type in the layout satisfies it; buttonChooseCover below works the same way.
    target.layoutNoPicture = (View) finder.findRequiredView(source, R.id.layout_no_picture, "field 'layoutNoPicture'");
    target.tvGenerateState = finder.castView((View) finder.findRequiredView(source, R.id.tv_generate_state, "field 'tvGenerateState'"), R.id.tv_generate_state, "field 'tvGenerateState'");
    target.tvRegenerate = finder.castView((View) finder.findRequiredView(source, R.id.tv_regenerate, "field 'tvRegenerate'"), R.id.tv_regenerate, "field 'tvRegenerate'");
    target.generateProgressbar = finder.castView((View) finder.findRequiredView(source, R.id.generate_progressbar, "field 'generateProgressbar'"), R.id.generate_progressbar, "field 'generateProgressbar'");
    target.buttonChooseCover = (View) finder.findRequiredView(source, R.id.button_choose_cover, "field 'buttonChooseCover'");
  }

  /**
   * Clears every field assigned in bind so the target drops its view references; the getters of
   * ItemSendFeedContentView return null from then until bind runs again.
   */
  @Override
  public void unbind(T target) {
    target.imageFeedPreview = null;
    target.editSendFeedContent = null;
    target.editFeedTitle = null;
    target.textTopicHashTag = null;
    target.textAtFriendHashTag = null;
    target.imageVideoTag = null;
    target.imageMorePicTag = null;
    target.textTitleLimitTip = null;
    target.feedMoreFilterPreview = null;
    target.layoutNoPicture = null;
    target.tvGenerateState = null;
    target.tvRegenerate = null;
    target.generateProgressbar = null;
    target.buttonChooseCover = null;
  }
}
