/*
 * Connects the video player fragment's fields to views in its layout by id: the video player and
 * its frame, the comment list with its refresh layout, the emoji panel and keyboard layout, the
 * disabled-comment tip, and the author block with avatar, badge, follow control, name, fan count
 * and a tip text. Every lookup uses findRequiredView, so ButterKnife fails the bind if any of
 * these ids is missing from the inflated view. unbind clears the same fifteen fields.
 */
package com.lorrofen.flow.video.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.lorrofen.flow.R;

public class HotVideoPlayFragment$$ViewBinder<T extends HotVideoPlayFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // castView converts the found view to the field's declared type, so a layout element of
    // another type fails here instead of at a later use.
    target.videoPlayer = finder.castView((View) finder.findRequiredView(source, R.id.view_video, "field 'videoPlayer'"), R.id.view_video, "field 'videoPlayer'");
    // viewFrameVideo and viewVip are assigned as plain View with a direct cast, because their
    // fields need nothing beyond View.
    target.viewFrameVideo = (View) finder.findRequiredView(source, R.id.layout_video, "field 'viewFrameVideo'");
    target.keyboardWithEmojiPanelLayout = finder.castView((View) finder.findRequiredView(source, R.id.keyboardWithEmojiPanelLayout, "field 'keyboardWithEmojiPanelLayout'"), R.id.keyboardWithEmojiPanelLayout, "field 'keyboardWithEmojiPanelLayout'");
    target.refreshLayout = finder.castView((View) finder.findRequiredView(source, R.id.swipe_refresh_layout, "field 'refreshLayout'"), R.id.swipe_refresh_layout, "field 'refreshLayout'");
    target.recyclerView = finder.castView((View) finder.findRequiredView(source, R.id.recyclerView_comment, "field 'recyclerView'"), R.id.recyclerView_comment, "field 'recyclerView'");
    target.commentEmojiView = finder.castView((View) finder.findRequiredView(source, R.id.recyclerView_emoji, "field 'commentEmojiView'"), R.id.recyclerView_emoji, "field 'commentEmojiView'");
    target.layoutDisableCommentTip = finder.castView((View) finder.findRequiredView(source, R.id.layout_disable_comment_tip, "field 'layoutDisableCommentTip'"), R.id.layout_disable_comment_tip, "field 'layoutDisableCommentTip'");
    target.textDisableCommentTip = finder.castView((View) finder.findRequiredView(source, R.id.text_disable_comment_tip, "field 'textDisableCommentTip'"), R.id.text_disable_comment_tip, "field 'textDisableCommentTip'");
    target.imgAvatar = finder.castView((View) finder.findRequiredView(source, R.id.img_avatar, "field 'imgAvatar'"), R.id.img_avatar, "field 'imgAvatar'");
    target.viewVip = (View) finder.findRequiredView(source, R.id.view_vip, "field 'viewVip'");
    target.viewFollow = finder.castView((View) finder.findRequiredView(source, R.id.layout_follow_relation, "field 'viewFollow'"), R.id.layout_follow_relation, "field 'viewFollow'");
    target.tvName = finder.castView((View) finder.findRequiredView(source, R.id.tv_name, "field 'tvName'"), R.id.tv_name, "field 'tvName'");
    target.tvFans = finder.castView((View) finder.findRequiredView(source, R.id.tv_fans, "field 'tvFans'"), R.id.tv_fans, "field 'tvFans'");
    target.textAfterLookTip = finder.castView((View) finder.findRequiredView(source, R.id.text_after_look_tip, "field 'textAfterLookTip'"), R.id.text_after_look_tip, "field 'textAfterLookTip'");
    target.layoutAuthorInfo = finder.castView((View) finder.findRequiredView(source, R.id.layout_author_info, "field 'layoutAuthorInfo'"), R.id.layout_author_info, "field 'layoutAuthorInfo'");
  }

  @Override
  public void unbind(T target) {
    // Sets every bound field back to null so the fragment keeps no references to views from a
    // layout that is gone; a field added to bind must be cleared here too.
    target.videoPlayer = null;
    target.viewFrameVideo = null;
    target.keyboardWithEmojiPanelLayout = null;
    target.refreshLayout = null;
    target.recyclerView = null;
    target.commentEmojiView = null;
    target.layoutDisableCommentTip = null;
    target.textDisableCommentTip = null;
    target.imgAvatar = null;
    target.viewVip = null;
    target.viewFollow = null;
    target.tvName = null;
    target.tvFans = null;
    target.textAfterLookTip = null;
    target.layoutAuthorInfo = null;
  }
}
