/*
 * Copies nine views of a SchoolBibiPicShare from a source into its fields through ButterKnife's
 * finder, and unbind nulls the same nine fields. findRequiredView throws when an id is absent, and
 * castView converts each view to its field's type. The quoted field names appear in those error
 * messages.
 */
package com.lorrofen.flow.share;

import butterknife.ButterKnife;

import com.lorrofen.flow.R;

public class SchoolBibiPicShare$$ViewBinder<T extends SchoolBibiPicShare> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    target.imageUserAvatar = finder.castView(
        finder.findRequiredView(source, R.id.image_user_avatar, "field 'imageUserAvatar'"),
        R.id.image_user_avatar, "field 'imageUserAvatar'");
    target.textUserName = finder.castView(
        finder.findRequiredView(source, R.id.text_user_name, "field 'textUserName'"),
        R.id.text_user_name, "field 'textUserName'");
    target.itemSpaceView = finder.castView(
        finder.findRequiredView(source, R.id.item_space_view, "field 'itemSpaceView'"),
        R.id.item_space_view, "field 'itemSpaceView'");
    target.imageQrCode = finder.castView(
        finder.findRequiredView(source, R.id.image_qr_code, "field 'imageQrCode'"),
        R.id.image_qr_code, "field 'imageQrCode'");
    target.textBibiFeedContent = finder.castView(
        finder.findRequiredView(source, R.id.text_bibi_feed_content, "field 'textBibiFeedContent'"),
        R.id.text_bibi_feed_content, "field 'textBibiFeedContent'");
    // The field name differs from its id here: layoutShareOutside comes from
    // layout_share_out_side, and below layoutPhotoContainer comes from layout_view_container.
    target.layoutShareOutside = finder.castView(
        finder.findRequiredView(source, R.id.layout_share_out_side, "field 'layoutShareOutside'"),
        R.id.layout_share_out_side, "field 'layoutShareOutside'");
    target.textDeleteButton = finder.castView(
        finder.findRequiredView(source, R.id.text_delete_button, "field 'textDeleteButton'"),
        R.id.text_delete_button, "field 'textDeleteButton'");
    target.textReportButton = finder.castView(
        finder.findRequiredView(source, R.id.text_report_button, "field 'textReportButton'"),
        R.id.text_report_button, "field 'textReportButton'");
    target.layoutPhotoContainer = finder.castView(
        finder.findRequiredView(source, R.id.layout_view_container, "field 'layoutPhotoContainer'"),
        R.id.layout_view_container, "field 'layoutPhotoContainer'");
  }

  /**
   * Clears every bound reference so the target no longer holds the views after unbinding.
   */
  @Override
  public void unbind(T target) {
    target.imageUserAvatar = null;
    target.textUserName = null;
    target.itemSpaceView = null;
    target.imageQrCode = null;
    target.textBibiFeedContent = null;
    target.layoutShareOutside = null;
    target.textDeleteButton = null;
    target.textReportButton = null;
    target.layoutPhotoContainer = null;
  }
}
