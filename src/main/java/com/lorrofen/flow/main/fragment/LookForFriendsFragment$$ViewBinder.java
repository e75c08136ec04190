/*
 * Looks up the friend-finder fragment's filter icon, who-likes-me text, guide, tip and main views,
 * plus a top view, each by id. findRequiredView fails if any id is missing. The first five are
 * cast to their field types, and unbind sets all six fields back to null.
 */
package com.lorrofen.flow.main.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.lorrofen.flow.R;

public class LookForFriendsFragment$$ViewBinder<T extends LookForFriendsFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.imageFriendFilter = finder.castView((View) finder.findRequiredView(source, R.id.image_friend_filter, "field 'imageFriendFilter'"), R.id.image_friend_filter, "field 'imageFriendFilter'");
        target.textWhoLikeMe = finder.castView((View) finder.findRequiredView(source, R.id.text_who_like_me, "field 'textWhoLikeMe'"), R.id.text_who_like_me, "field 'textWhoLikeMe'");
        target.lookForFriendsGuideView = finder.castView((View) finder.findRequiredView(source, R.id.layout_look_friends_guide, "field 'lookForFriendsGuideView'"), R.id.layout_look_friends_guide, "field 'lookForFriendsGuideView'");
        target.lookForFriendsTipView = finder.castView((View) finder.findRequiredView(source, R.id.layout_look_for_friend_tip, "field 'lookForFriendsTipView'"), R.id.layout_look_for_friend_tip, "field 'lookForFriendsTipView'");
        target.lookForFriendsMainView = finder.castView((View) finder.findRequiredView(source, R.id.layout_look_for_friend_main, "field 'lookForFriendsMainView'"), R.id.layout_look_for_friend_main, "field 'lookForFriendsMainView'");
        // mViewTop is declared as a plain View, so it is assigned without going through castView.
        target.mViewTop = (View) finder.findRequiredView(source, R.id.view_top, "field 'mViewTop'");
    }

    /**
     * Each field assigned in bind has a matching reset here; a new binding needs a new reset as
     * well.
     */
    @Override
    public void unbind(T target) {
        target.imageFriendFilter = null;
        target.textWhoLikeMe = null;
        target.lookForFriendsGuideView = null;
        target.lookForFriendsTipView = null;
        target.lookForFriendsMainView = null;
        target.mViewTop = null;
    }
}
