/*
 * Binds the nine widget fields of an EditFeedPictureAngleView to child views looked up by resource
 * id, and clears them again. bind goes through the ButterKnife Finder once per field: it finds the
 * required view in the source, casts it to the field's type and assigns it straight to the
 * package-private field. unbind nulls the same nine fields so the target stops holding view
 * references. The two methods must stay in step: any field added to one needs a matching line in
 * the other.
 */
package com.lorrofen.flow.tool.mvp.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lorrofen.flow.R;
import com.yalantis.ucrop.view.UCropView;
import com.yalantis.ucrop.view.widget.HorizontalProgressWheelView;

public class EditFeedPictureAngleView$$ViewBinder<T extends EditFeedPictureAngleView> implements ButterKnife.ViewBinder<T> {

    /**
     * Each lookup passes a description string naming the target field, so a missing view or wrong
     * type is reported against that field. Every view is required, so one absent id makes the
     * whole bind fail rather than leaving a field null.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.imageRotate90 = (ImageView)finder.castView((View)finder.findRequiredView(source, R.id.image_rotate_90, "field 'imageRotate90'"), R.id.image_rotate_90, "field 'imageRotate90'");
        target.ucropView = (UCropView)finder.castView((View)finder.findRequiredView(source, R.id.ucrop_view, "field 'ucropView'"), R.id.ucrop_view, "field 'ucropView'");
        target.textRotateValue = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.text_rotate_value, "field 'textRotateValue'"), R.id.text_rotate_value, "field 'textRotateValue'");
        target.imageResetRotate = (ImageView)finder.castView((View)finder.findRequiredView(source, R.id.image_reset_rotate, "field 'imageResetRotate'"), R.id.image_reset_rotate, "field 'imageResetRotate'");
        target.rotateScrollWheel = (HorizontalProgressWheelView)finder.castView((View)finder.findRequiredView(source, R.id.rotate_scroll_wheel, "field 'rotateScrollWheel'"), R.id.rotate_scroll_wheel, "field 'rotateScrollWheel'");
        target.textCancelButton = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.text_cancel_button, "field 'textCancelButton'"), R.id.text_cancel_button, "field 'textCancelButton'");
        target.textCompleteButton = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.text_complete_button, "field 'textCompleteButton'"), R.id.text_complete_button, "field 'textCompleteButton'");
        target.layoutPreviewPicture = (RelativeLayout)finder.castView((View)finder.findRequiredView(source, R.id.layout_preview_picture, "field 'layoutPreviewPicture'"), R.id.layout_preview_picture, "field 'layoutPreviewPicture'");
        // The id here is ucrop_view_container, not a name derived from the field, so renaming
        // either side means editing both the id constant and the description string.
        target.layoutUcropViewContainer = (RelativeLayout)finder.castView((View)finder.findRequiredView(source, R.id.ucrop_view_container, "field 'layoutUcropViewContainer'"), R.id.ucrop_view_container, "field 'layoutUcropViewContainer'");
    }

    /**
     * Clears exactly the fields that bind assigns. After this, the target's getters return null
     * until bind runs again.
     */
    @Override
    public void unbind(T target) {
        target.imageRotate90 = null;
        target.ucropView = null;
        target.textRotateValue = null;
        target.imageResetRotate = null;
        target.rotateScrollWheel = null;
        target.textCancelButton = null;
        target.textCompleteButton = null;
        target.layoutPreviewPicture = null;
        target.layoutUcropViewContainer = null;
    }
}
