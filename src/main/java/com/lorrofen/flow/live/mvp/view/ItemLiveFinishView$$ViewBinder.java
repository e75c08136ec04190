/*
 * Binds two text views and an image view of an ItemLiveFinishView from its layout by resource id,
 * and unbind sets all three fields back to null.
 */
package com.lorrofen.flow.live.mvp.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lorrofen.flow.R;

public class ItemLiveFinishView$$ViewBinder<T extends ItemLiveFinishView> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.text_finish_live_tip, "field 'textFinishLiveTip'");
    target.textFinishLiveTip = finder.castView(view, R.id.text_finish_live_tip, "field 'textFinishLiveTip'");
    view = finder.findRequiredView(source, R.id.text_leave_button, "field 'textLeaveButton'");
    target.textLeaveButton = finder.castView(view, R.id.text_leave_button, "field 'textLeaveButton'");
    // castView converts to the field's declared type, ImageView here, so a layout that puts an
    // unrelated widget under this id fails at bind time instead of later.
    view = finder.findRequiredView(source, R.id.image_blur_view, "field 'imageBlurView'");
    target.imageBlurView = finder.castView(view, R.id.image_blur_view, "field 'imageBlurView'");
  }

  @Override
  public void unbind(T target) {
    target.textFinishLiveTip = null;
    target.textLeaveButton = null;
    target.imageBlurView = null;
  }
}
