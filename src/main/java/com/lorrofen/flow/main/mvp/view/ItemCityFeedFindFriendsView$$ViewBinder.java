/*
 * Fills ItemCityFeedFindFriendsView's six fields on bind and nulls them all on unbind. The fields
 * form two parallel sets: layout_not_full with flow_avatar_wall_view and find_friends_title, and
 * layout_full with flow_avatar_wall_view2 and find_friends_title2; all six must exist in the
 * inflated layout or bind fails.
 */
package com.lorrofen.flow.main.mvp.view;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lorrofen.flow.R;
import com.lorrofen.flow.widget.FindFriendAvatarWallView;

public class ItemCityFeedFindFriendsView$$ViewBinder<T extends ItemCityFeedFindFriendsView> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.layoutNotFull = (View) finder.findRequiredView(source, R.id.layout_not_full, "field 'layoutNotFull'");
        // castView checks that the avatar walls are FindFriendAvatarWallView and the titles
        // TextView; the two layout containers are kept as plain Views with no type check.
        target.avatarWallView = (FindFriendAvatarWallView) finder.castView((View) finder.findRequiredView(source, R.id.flow_avatar_wall_view, "field 'avatarWallView'"), R.id.flow_avatar_wall_view, "field 'avatarWallView'");
        target.findFriendsTitle = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.find_friends_title, "field 'findFriendsTitle'"), R.id.find_friends_title, "field 'findFriendsTitle'");
        target.layoutFull = (View) finder.findRequiredView(source, R.id.layout_full, "field 'layoutFull'");
        target.avatarWallView2 = (FindFriendAvatarWallView) finder.castView((View) finder.findRequiredView(source, R.id.flow_avatar_wall_view2, "field 'avatarWallView2'"), R.id.flow_avatar_wall_view2, "field 'avatarWallView2'");
        target.findFriendsTitle2 = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.find_friends_title2, "field 'findFriendsTitle2'"), R.id.find_friends_title2, "field 'findFriendsTitle2'");
    }

    @Override
    public void unbind(T target) {
        // Clearing every reference lets the inflated children be released along with the view.
        target.layoutNotFull = null;
        target.avatarWallView = null;
        target.findFriendsTitle = null;
        target.layoutFull = null;
        target.avatarWallView2 = null;
        target.findFriendsTitle2 = null;
    }
}
