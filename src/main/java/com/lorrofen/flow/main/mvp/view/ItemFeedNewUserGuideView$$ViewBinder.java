/*
 * Generated binder for the new-user guide item. bind looks up the image and the tip text by id in
 * source, and throws if either is missing or of the wrong type. unbind nulls both fields.
 */
package com.lorrofen.flow.main.mvp.view;

import android.view.View;

import butterknife.ButterKnife;

import com.lorrofen.flow.R;

public class ItemFeedNewUserGuideView$$ViewBinder<T extends ItemFeedNewUserGuideView> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.imageFindUserAndFollow = finder.castView((View) finder.findRequiredView(source, R.id.image_find_user_and_follow, "field 'imageFindUserAndFollow'"), R.id.image_find_user_and_follow, "field 'imageFindUserAndFollow'");
        target.textEmptyFollowGuideTip = finder.castView((View) finder.findRequiredView(source, R.id.text_empty_follow_guide_tip, "field 'textEmptyFollowGuideTip'"), R.id.text_empty_follow_guide_tip, "field 'textEmptyFollowGuideTip'");
    }

    @Override
    public void unbind(T target) {
        target.imageFindUserAndFollow = null;
        target.textEmptyFollowGuideTip = null;
    }
}
