/*
 * Binds the picture filter fragment's views from an inflated layout into its fields, and releases
 * them again. ButterKnife calls bind with a Finder and a source to search. Each line finds a
 * required view by resource id, casts it to the field's declared class and stores it on target.
 * unbind drops the same fifteen fields, so a field added to one method must be added to the other.
 */
package com.lorrofen.flow.tool.fragment;

import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lorrofen.flow.R;
import com.lorrofen.flow.tool.mvp.view.EditFeedFilterAlphaView;
import com.lorrofen.flow.tool.mvp.view.EditFeedPictureAngleRatioView;
import com.lorrofen.flow.tool.mvp.view.EditFeedPictureFilterView;
import com.lorrofen.flow.tool.mvp.view.FeedMoreFilterPreview;

public class FeedMorePictureFilterFragment$$ViewBinder<T extends FeedMorePictureFilterFragment> implements ButterKnife.ViewBinder<T> {
    /**
     * findRequiredView fails with an error quoting the description string when the id is absent
     * from source, and castView fails the same way when the view has another class. A layout that
     * lacks any of these ids, or uses a different widget for one, therefore stops binding instead
     * of leaving a null field.
     */
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        target.customTitleBarItem = ((RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.customTitleBarItem, "field 'customTitleBarItem'"), R.id.customTitleBarItem, "field 'customTitleBarItem'"));
        target.imageClosePage = ((ImageView) finder.castView((View) finder.findRequiredView(source, R.id.image_close_page, "field 'imageClosePage'"), R.id.image_close_page, "field 'imageClosePage'"));
        target.textSelectNum = ((TextView) finder.castView((View) finder.findRequiredView(source, R.id.text_select_num, "field 'textSelectNum'"), R.id.text_select_num, "field 'textSelectNum'"));
        target.textNextStep = ((TextView) finder.castView((View) finder.findRequiredView(source, R.id.text_next_step, "field 'textNextStep'"), R.id.text_next_step, "field 'textNextStep'"));
        target.feedPictureFilterView = ((EditFeedPictureFilterView) finder.castView((View) finder.findRequiredView(source, R.id.feed_picture_filter_view, "field 'feedPictureFilterView'"), R.id.feed_picture_filter_view, "field 'feedPictureFilterView'"));
        target.feedPictureAlphaView = ((EditFeedFilterAlphaView) finder.castView((View) finder.findRequiredView(source, R.id.feed_picture_alpha_view, "field 'feedPictureAlphaView'"), R.id.feed_picture_alpha_view, "field 'feedPictureAlphaView'"));
        // The field name and the id differ here: feedMoreFilterPreview is filled from
        // feed_picture_edit_preview, so a search by field name will not find the id.
        target.feedMoreFilterPreview = ((FeedMoreFilterPreview) finder.castView((View) finder.findRequiredView(source, R.id.feed_picture_edit_preview, "field 'feedMoreFilterPreview'"), R.id.feed_picture_edit_preview, "field 'feedMoreFilterPreview'"));
        target.imageDeleteItem = ((ImageView) finder.castView((View) finder.findRequiredView(source, R.id.image_delete_item, "field 'imageDeleteItem'"), R.id.image_delete_item, "field 'imageDeleteItem'"));
        target.constraintAdjustmentView = ((ConstraintLayout) finder.castView((View) finder.findRequiredView(source, R.id.constraint_adjustment_view, "field 'constraintAdjustmentView'"), R.id.constraint_adjustment_view, "field 'constraintAdjustmentView'"));
        target.linearFilter = ((LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.linear_filter, "field 'linearFilter'"), R.id.linear_filter, "field 'linearFilter'"));
        target.linearLayoutFilterView = ((LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.linearLayout_filter_view, "field 'linearLayoutFilterView'"), R.id.linearLayout_filter_view, "field 'linearLayoutFilterView'"));
        target.linearAdjustment = ((LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.linear_adjustment, "field 'linearAdjustment'"), R.id.linear_adjustment, "field 'linearAdjustment'"));
        // The view with id feed_picture_angle_ratio_view must be declared as
        // EditFeedPictureAngleRatioView in the layout, or the cast fails.
        target.editFeedPictureAngleRatioView = ((EditFeedPictureAngleRatioView) finder.castView((View) finder.findRequiredView(source, R.id.feed_picture_angle_ratio_view, "field 'editFeedPictureAngleRatioView'"), R.id.feed_picture_angle_ratio_view, "field 'editFeedPictureAngleRatioView'"));
        target.linearBrand = ((LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.linear_brand, "field 'linearBrand'"), R.id.linear_brand, "field 'linearBrand'"));
        // Each line writes a separate field, so if a lookup fails part way, the fields set by
        // earlier lines stay assigned and later ones stay untouched.
        target.textViewOriginPic = ((TextView) finder.castView((View) finder.findRequiredView(source, R.id.text_origin_pic, "field 'textViewOriginPic'"), R.id.text_origin_pic, "field 'textViewOriginPic'"));
    }

    /**
     * Nulls every field that bind sets, so the fragment stops holding views of a layout it no
     * longer uses. It looks nothing up, so it also runs after a bind that stopped part way.
     */
    @Override
    public void unbind(T target) {
        target.customTitleBarItem = null;
        target.imageClosePage = null;
        target.textSelectNum = null;
        target.textNextStep = null;
        target.feedPictureFilterView = null;
        target.feedPictureAlphaView = null;
        target.feedMoreFilterPreview = null;
        target.imageDeleteItem = null;
        target.constraintAdjustmentView = null;
        target.linearFilter = null;
        target.linearLayoutFilterView = null;
        target.linearAdjustment = null;
        target.editFeedPictureAngleRatioView = null;
        target.linearBrand = null;
        target.textViewOriginPic = null;
    }
}
