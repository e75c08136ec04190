/*
 * Wires the twelve children of an ItemMusicDetailNewlyView and clears all twelve fields on unbind.
 * Each of three slots has an item image, a private-feed image, a selection-flag view and a video
 * icon. Every lookup is required, so the layout must contain all twelve ids, or binding fails with
 * the quoted field name.
 */
package com.lorrofen.flow.search.mvp.view;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.lorrofen.flow.R;
import com.lorrofen.flow.commonui.image.view.FlowImageView;

public class ItemMusicDetailNewlyView$$ViewBinder<T extends ItemMusicDetailNewlyView> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Lookups run one after another, so the first failing one throws and leaves the fields before
    // it set and those after it untouched.
    view = finder.findRequiredView(source, R.id.image_first_item, "field 'imageFirstItem'");
    target.imageFirstItem = finder.castView(view, R.id.image_first_item, "field 'imageFirstItem'");
    view = finder.findRequiredView(source, R.id.image_first_private_feed, "field 'imageFirstPrivateFeed'");
    target.imageFirstPrivateFeed = finder.castView(view, R.id.image_first_private_feed, "field 'imageFirstPrivateFeed'");
    view = finder.findRequiredView(source, R.id.image_second_item, "field 'imageSecondItem'");
    target.imageSecondItem = finder.castView(view, R.id.image_second_item, "field 'imageSecondItem'");
    view = finder.findRequiredView(source, R.id.image_second_private_feed, "field 'imageSecondPrivateFeed'");
    target.imageSecondPrivateFeed = finder.castView(view, R.id.image_second_private_feed, "field 'imageSecondPrivateFeed'");
    view = finder.findRequiredView(source, R.id.image_third_item, "field 'imageThirdItem'");
    target.imageThirdItem = finder.castView(view, R.id.image_third_item, "field 'imageThirdItem'");
    view = finder.findRequiredView(source, R.id.image_third_private_feed, "field 'imageThirdPrivateFeed'");
    target.imageThirdPrivateFeed = finder.castView(view, R.id.image_third_private_feed, "field 'imageThirdPrivateFeed'");
    // The select-flag fields are typed View, so the found view is assigned directly with no
    // castView type check.
    view = finder.findRequiredView(source, R.id.layout_first_select_flag, "field 'layoutFirstSelectFlag'");
    target.layoutFirstSelectFlag = view;
    view = finder.findRequiredView(source, R.id.layout_second_select_flag, "field 'layoutSecondSelectFlag'");
    target.layoutSecondSelectFlag = view;
    view = finder.findRequiredView(source, R.id.layout_third_select_flag, "field 'layoutThirdSelectFlag'");
    target.layoutThirdSelectFlag = view;
    // The video icons are bound under their field names (videoFlagFirst and so on) while their ids
    // read image_icon_video_..., so an error message names the field, not the id.
    view = finder.findRequiredView(source, R.id.image_icon_video_first, "field 'videoFlagFirst'");
    target.videoFlagFirst = finder.castView(view, R.id.image_icon_video_first, "field 'videoFlagFirst'");
    view = finder.findRequiredView(source, R.id.image_icon_video_second, "field 'videoFlagSecond'");
    target.videoFlagSecond = finder.castView(view, R.id.image_icon_video_second, "field 'videoFlagSecond'");
    view = finder.findRequiredView(source, R.id.image_icon_video_third, "field 'videoFlagThird'");
    target.videoFlagThird = finder.castView(view, R.id.image_icon_video_third, "field 'videoFlagThird'");
  }

  @Override
  public void unbind(T target) {
    // After unbind every getter on the target returns null, so the item must be bound again before
    // it is filled.
    target.imageFirstItem = null;
    target.imageFirstPrivateFeed = null;
    target.imageSecondItem = null;
    target.imageSecondPrivateFeed = null;
    target.imageThirdItem = null;
    target.imageThirdPrivateFeed = null;
    target.layoutFirstSelectFlag = null;
    target.layoutSecondSelectFlag = null;
    target.layoutThirdSelectFlag = null;
    target.videoFlagFirst = null;
    target.videoFlagSecond = null;
    target.videoFlagThird = null;
  }
}
