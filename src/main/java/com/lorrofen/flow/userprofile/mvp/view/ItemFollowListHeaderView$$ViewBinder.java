/*
 * Binds two fields of ItemFollowListHeaderView: the special-follow count text and the avatar wall.
 * Each is looked up by id and cast to the field's type, and unbind nulls both.
 */
package com.lorrofen.flow.userprofile.mvp.view;

import android.view.View;

import butterknife.ButterKnife;

import com.lorrofen.flow.R;

public class ItemFollowListHeaderView$$ViewBinder<T extends ItemFollowListHeaderView> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, T target, Object source) {
        // findRequiredView throws when the id is absent, so a layout without either child fails
        // during bind rather than later.
        target.textSpecialFollowCount = finder.castView((View) finder.findRequiredView(source, R.id.text_special_follow_count, "field 'textSpecialFollowCount'"), R.id.text_special_follow_count, "field 'textSpecialFollowCount'");
        // The cast target is FindFriendAvatarWallView, the field's type, so a different view class
        // at layout_avatar_wall fails here.
        target.avatarWallView = finder.castView((View) finder.findRequiredView(source, R.id.layout_avatar_wall, "field 'avatarWallView'"), R.id.layout_avatar_wall, "field 'avatarWallView'");
    }

    @Override
    public void unbind(T target) {
        target.textSpecialFollowCount = null;
        target.avatarWallView = null;
    }
}
