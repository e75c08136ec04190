/*
 * Fills the three text fields and the guide image of LookForFriendsGuideView from children found
 * by id, and nulls all four in unbind. It is reached through ButterKnife.bind with the view itself
 * as the source.
 */
package com.lorrofen.flow.main.mvp.view;

import android.view.View;

import butterknife.ButterKnife;

import com.lorrofen.flow.R;

public class LookForFriendsGuideView$$ViewBinder<T extends LookForFriendsGuideView> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Each required lookup fails with an exception naming its field when the id is missing or
        // holds another view type. The inflated layout must contain all four ids.
        view = finder.findRequiredView(source, R.id.text_skip_guide, "field 'textSkipGuide'");
        target.textSkipGuide = finder.castView(view, R.id.text_skip_guide, "field 'textSkipGuide'");
        view = finder.findRequiredView(source, R.id.text_guide_title, "field 'textGuideTitle'");
        target.textGuideTitle = finder.castView(view, R.id.text_guide_title, "field 'textGuideTitle'");
        view = finder.findRequiredView(source, R.id.text_guide_action, "field 'textGuideAction'");
        target.textGuideAction = finder.castView(view, R.id.text_guide_action, "field 'textGuideAction'");
        view = finder.findRequiredView(source, R.id.image_look_friend_guide, "field 'imageLookFriendGuide'");
        target.imageLookFriendGuide = finder.castView(view, R.id.image_look_friend_guide, "field 'imageLookFriendGuide'");
    }

    /**
     * Clears the fields in the same order bind set them.
     */
    @Override
    public void unbind(T target) {
        target.textSkipGuide = null;
        target.textGuideTitle = null;
        target.textGuideAction = null;
        target.imageLookFriendGuide = null;
    }
}
