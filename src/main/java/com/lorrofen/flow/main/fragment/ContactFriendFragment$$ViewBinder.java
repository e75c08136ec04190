/*
 * Implements ButterKnife's ViewBinder for ContactFriendFragment. bind looks up nine views in the
 * given source by resource id and stores them in the fragment's package-visible fields. unbind
 * clears those same fields. bind must run before the fragment uses any of these fields, because
 * they stay null until then.
 */
package com.lorrofen.flow.main.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.ButterKnife;

import com.lorrofen.flow.R;
import com.lorrofen.flow.main.mvp.view.ItemContactFriendStickView;

public class ContactFriendFragment$$ViewBinder<T extends ContactFriendFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Each lookup is required. The quoted field description is passed so the finder can name
        // the field if the id is missing from the source. castView then converts the found View to
        // the field's declared type.
        view = finder.findRequiredView(source, R.id.layout_root_contact_friend, "field 'layoutRootContactFriend'");
        target.layoutRootContactFriend = finder.castView(view, R.id.layout_root_contact_friend, "field 'layoutRootContactFriend'");
        view = finder.findRequiredView(source, R.id.recycler_view, "field 'recyclerView'");
        target.recyclerView = finder.castView(view, R.id.recycler_view, "field 'recyclerView'");
        view = finder.findRequiredView(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'");
        target.swipeRefreshLayout = finder.castView(view, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'");
        view = finder.findRequiredView(source, R.id.layout_wait_follow, "field 'layoutWaitFollow'");
        target.layoutWaitFollow = finder.castView(view, R.id.layout_wait_follow, "field 'layoutWaitFollow'");
        view = finder.findRequiredView(source, R.id.layout_followed, "field 'layoutFollowed'");
        target.layoutFollowed = finder.castView(view, R.id.layout_followed, "field 'layoutFollowed'");
        view = finder.findRequiredView(source, R.id.layout_invite, "field 'layoutInvite'");
        target.layoutInvite = finder.castView(view, R.id.layout_invite, "field 'layoutInvite'");
        view = finder.findRequiredView(source, R.id.layout_bottom_invite, "field 'layoutBottomInvite'");
        target.layoutBottomInvite = finder.castView(view, R.id.layout_bottom_invite, "field 'layoutBottomInvite'");
        view = finder.findRequiredView(source, R.id.layout_bottom_followed, "field 'layoutBottomFollowed'");
        target.layoutBottomFollowed = finder.castView(view, R.id.layout_bottom_followed, "field 'layoutBottomFollowed'");
        view = finder.findRequiredView(source, R.id.view_contact_friend_line, "field 'viewContactFriendLine'");
        // No castView call is needed here, because the target field is declared as a plain View.
        target.viewContactFriendLine = view;
    }

    @Override
    public void unbind(T target) {
        // Setting each bound field back to null drops the fragment's references to the old view
        // hierarchy. The nine fields cleared here are the same nine that bind assigns.
        target.layoutRootContactFriend = null;
        target.recyclerView = null;
        target.swipeRefreshLayout = null;
        target.layoutWaitFollow = null;
        target.layoutFollowed = null;
        target.layoutInvite = null;
        target.layoutBottomInvite = null;
        target.layoutBottomFollowed = null;
        target.viewContactFriendLine = null;
    }
}
