/*
 * Wires LongVideoSendPreviewInfoView's six view fields to the views with matching ids, and clears
 * them again. ButterKnife.bind finds this class by the target's class name plus "$$ViewBinder" and
 * calls bind on it, while unbind releases the references.
 */
package com.lorrofen.flow.tool.mvp.view.preview;

import butterknife.ButterKnife;

import com.lorrofen.flow.R;

public class LongVideoSendPreviewInfoView$$ViewBinder<T extends LongVideoSendPreviewInfoView> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.imageVideoCover = finder.castView(finder.findRequiredView(source, R.id.image_video_cover, "field 'imageVideoCover'"), R.id.image_video_cover, "field 'imageVideoCover'");
    target.imageChangeVideoCover = finder.castView(finder.findRequiredView(source, R.id.image_change_cover, "field 'imageChangeVideoCover'"), R.id.image_change_cover, "field 'imageChangeVideoCover'");
    target.itemBelongChannel = finder.castView(finder.findRequiredView(source, R.id.item_belong_channel, "field 'itemBelongChannel'"), R.id.item_belong_channel, "field 'itemBelongChannel'");
    target.itemTitle = finder.castView(finder.findRequiredView(source, R.id.item_title, "field 'itemTitle'"), R.id.item_title, "field 'itemTitle'");
    target.itemMarkBrand = finder.castView(finder.findRequiredView(source, R.id.item_mark_brand, "field 'itemMarkBrand'"), R.id.item_mark_brand, "field 'itemMarkBrand'");
    target.itemInformation = finder.castView(finder.findRequiredView(source, R.id.item_information, "field 'itemInformation'"), R.id.item_information, "field 'itemInformation'");
  }

  @Override
  public void unbind(T target) {
    // Setting every bound field to null drops the view references; after this the target's getters
    // return null.
    target.imageVideoCover = null;
    target.imageChangeVideoCover = null;
    target.itemBelongChannel = null;
    target.itemTitle = null;
    target.itemMarkBrand = null;
    target.itemInformation = null;
  }
}
