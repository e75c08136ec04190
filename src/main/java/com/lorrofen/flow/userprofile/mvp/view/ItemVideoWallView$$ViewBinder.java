/*
 * Copies the child views of an inflated ItemVideoWallView layout into the target's matching
 * fields, and clears those fields again on unbind. ButterKnife finds this class by its name when
 * ButterKnife.bind is called on an ItemVideoWallView, which happens in that view's
 * onFinishInflate.
 */
package com.lorrofen.flow.userprofile.mvp.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lorrofen.flow.R;
import com.lorrofen.flow.commonui.image.view.FlowImageView;

public class ItemVideoWallView$$ViewBinder<T extends ItemVideoWallView> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // Each lookup is strict. findRequiredView throws when the id is absent under source, and
        // castView throws when the view does not fit the field's type. The quoted field text only
        // feeds those error messages, so a layout mismatch fails here instead of leaving a null
        // field.
        target.imageVideoPicture = finder.castView((View) finder.findRequiredView(source, R.id.image_video_picture, "field 'imageVideoPicture'"), R.id.image_video_picture, "field 'imageVideoPicture'");
        target.imagePrivateVideo = finder.castView((View) finder.findRequiredView(source, R.id.image_private_video, "field 'imagePrivateVideo'"), R.id.image_private_video, "field 'imagePrivateVideo'");
        target.layoutSelectionFlag = finder.castView((View) finder.findRequiredView(source, R.id.layout_selection_flag, "field 'layoutSelectionFlag'"), R.id.layout_selection_flag, "field 'layoutSelectionFlag'");
        target.imageUserFlag = finder.castView((View) finder.findRequiredView(source, R.id.image_user_flag, "field 'imageUserFlag'"), R.id.image_user_flag, "field 'imageUserFlag'");
        target.textAuditStatus = finder.castView((View) finder.findRequiredView(source, R.id.text_audit_status, "field 'textAuditStatus'"), R.id.text_audit_status, "field 'textAuditStatus'");
        target.imageVideo = finder.castView((View) finder.findRequiredView(source, R.id.image_icon_video, "field 'imageVideo'"), R.id.image_icon_video, "field 'imageVideo'");
        target.imageInteractionVideo = finder.castView((View) finder.findRequiredView(source, R.id.image_icon_interaction_video, "field 'imageInteractionVideo'"), R.id.image_icon_interaction_video, "field 'imageInteractionVideo'");
    }

    @Override
    public void unbind(T target) {
        // All seven fields are nulled to drop the child view references, so the target must not
        // use them, or their getters, after unbind.
        target.imageVideoPicture = null;
        target.imagePrivateVideo = null;
        target.layoutSelectionFlag = null;
        target.imageUserFlag = null;
        target.textAuditStatus = null;
        target.imageVideo = null;
        target.imageInteractionVideo = null;
    }
}
