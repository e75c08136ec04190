/*
 * Finds the fifteen views ItemSendFeedShareView binds by id in the source: five ImageViews, five
 * LinearLayout rows and five title TextViews, one of each per share target. Each is cast to its
 * field's type before assignment, and unbind nulls all fifteen.
 */
package com.lorrofen.flow.tool.mvp.view.preview;

import android.view.View;

import butterknife.ButterKnife;

import com.lorrofen.flow.R;

public class ItemSendFeedShareView$$ViewBinder<T extends com.lorrofen.flow.tool.mvp.view.preview.ItemSendFeedShareView> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    // findRequiredView throws when an id is missing and castView when the view's class does not
    // fit the field, so the layout must keep every one of these ids; the quoted field text appears
    // only in those error messages.
    target.imageShareWeibo = finder.castView((View) finder.findRequiredView(source, R.id.image_share_weibo, "field 'imageShareWeibo'"), R.id.image_share_weibo, "field 'imageShareWeibo'");
    target.imageShareWechat = finder.castView((View) finder.findRequiredView(source, R.id.image_share_wechat, "field 'imageShareWechat'"), R.id.image_share_wechat, "field 'imageShareWechat'");
    target.imageShareFriend = finder.castView((View) finder.findRequiredView(source, R.id.image_share_friend, "field 'imageShareFriend'"), R.id.image_share_friend, "field 'imageShareFriend'");
    // The ids mix their casing, as image_share_qZone and text_title_qZone sit beside
    // share_qzone_layout, and R.id names are case sensitive, so each must match the layout's id
    // exactly.
    target.imageShareQZone = finder.castView((View) finder.findRequiredView(source, R.id.image_share_qZone, "field 'imageShareQZone'"), R.id.image_share_qZone, "field 'imageShareQZone'");
    target.imageShareQq = finder.castView((View) finder.findRequiredView(source, R.id.image_share_qq, "field 'imageShareQq'"), R.id.image_share_qq, "field 'imageShareQq'");
    // The rows are cast to LinearLayout, so changing a row's root tag in the layout to another
    // container makes castView fail.
    target.shareWeiboLayout = finder.castView((View) finder.findRequiredView(source, R.id.share_weibo_layout, "field 'shareWeiboLayout'"), R.id.share_weibo_layout, "field 'shareWeiboLayout'");
    target.shareWechatLayout = finder.castView((View) finder.findRequiredView(source, R.id.share_wechat_layout, "field 'shareWechatLayout'"), R.id.share_wechat_layout, "field 'shareWechatLayout'");
    target.shareFriendLayout = finder.castView((View) finder.findRequiredView(source, R.id.share_friend_layout, "field 'shareFriendLayout'"), R.id.share_friend_layout, "field 'shareFriendLayout'");
    target.shareQzoneLayout = finder.castView((View) finder.findRequiredView(source, R.id.share_qzone_layout, "field 'shareQzoneLayout'"), R.id.share_qzone_layout, "field 'shareQzoneLayout'");
    target.shareQqLayout = finder.castView((View) finder.findRequiredView(source, R.id.share_qq_layout, "field 'shareQqLayout'"), R.id.share_qq_layout, "field 'shareQqLayout'");
    target.textTitleWeibo = finder.castView((View) finder.findRequiredView(source, R.id.text_title_weibo, "field 'textTitleWeibo'"), R.id.text_title_weibo, "field 'textTitleWeibo'");
    target.textTitleWechat = finder.castView((View) finder.findRequiredView(source, R.id.text_title_wechat, "field 'textTitleWechat'"), R.id.text_title_wechat, "field 'textTitleWechat'");
    target.textTitleFriend = finder.castView((View) finder.findRequiredView(source, R.id.text_title_friend, "field 'textTitleFriend'"), R.id.text_title_friend, "field 'textTitleFriend'");
    target.textTitleQZone = finder.castView((View) finder.findRequiredView(source, R.id.text_title_qZone, "field 'textTitleQZone'"), R.id.text_title_qZone, "field 'textTitleQZone'");
    target.textTitleQq = finder.castView((View) finder.findRequiredView(source, R.id.text_title_qq, "field 'textTitleQq'"), R.id.text_title_qq, "field 'textTitleQq'");
  }

  /**
   * Nulls the fields in the same grouping as bind, after which every getter of
   * ItemSendFeedShareView returns null until the view is bound again.
   */
  @Override
  public void unbind(T target) {
    target.imageShareWeibo = null;
    target.imageShareWechat = null;
    target.imageShareFriend = null;
    target.imageShareQZone = null;
    target.imageShareQq = null;
    target.shareWeiboLayout = null;
    target.shareWechatLayout = null;
    target.shareFriendLayout = null;
    target.shareQzoneLayout = null;
    target.shareQqLayout = null;
    target.textTitleWeibo = null;
    target.textTitleWechat = null;
    target.textTitleFriend = null;
    target.textTitleQZone = null;
    target.textTitleQq = null;
  }
}
