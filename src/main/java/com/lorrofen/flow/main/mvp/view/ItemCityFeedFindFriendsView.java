/*
 * Find-friends entry row carrying two alternative blocks, each with a container, an avatar wall
 * and a title: one set for layout_not_full and a second, suffixed 2, for layout_full. It is made
 * by inflate from item_city_feed_find_friends_enter_view, binds all six fields in onFinishInflate
 * and gives itself as the ViewProvider view; which block is shown and what it holds is left to
 * callers using the getters.
 */
package com.lorrofen.flow.main.mvp.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lorrofen.flow.R;
import com.lorrofen.flow.common.ViewUtils;
import com.lorrofen.flow.commonui.framework.view.ViewProvider;
import com.lorrofen.flow.widget.FindFriendAvatarWallView;

public class ItemCityFeedFindFriendsView extends RelativeLayout implements ViewProvider {
    @Bind(R.id.layout_not_full)
    View layoutNotFull;

    @Bind(R.id.flow_avatar_wall_view)
    FindFriendAvatarWallView avatarWallView;

    @Bind(R.id.find_friends_title)
    TextView findFriendsTitle;

    @Bind(R.id.layout_full)
    View layoutFull;

    @Bind(R.id.flow_avatar_wall_view2)
    FindFriendAvatarWallView avatarWallView2;

    @Bind(R.id.find_friends_title2)
    TextView findFriendsTitle2;


    public View getLayoutNotFull() {
        return layoutNotFull;
    }

    public FindFriendAvatarWallView getAvatarWallView() {
        return avatarWallView;
    }

    public TextView getFindFriendsTitle() {
        return findFriendsTitle;
    }

    public View getLayoutFull() {
        return layoutFull;
    }

    public FindFriendAvatarWallView getAvatarWallView2() {
        return avatarWallView2;
    }

    public TextView getFindFriendsTitle2() {
        return findFriendsTitle2;
    }

    public ItemCityFeedFindFriendsView(Context context) {
        // The plain constructors do not bind, so the fields stay null unless the view comes from
        // XML inflation, which triggers onFinishInflate.
        super(context);
    }

    public ItemCityFeedFindFriendsView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ItemCityFeedFindFriendsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public static ItemCityFeedFindFriendsView inflate(ViewGroup parent) {
        return (ItemCityFeedFindFriendsView) ViewUtils.newInstance(parent, R.layout.item_city_feed_find_friends_enter_view);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Binding here rather than in a constructor is needed because the children only exist once
        // the layout has been inflated into this view.
        ButterKnife.bind(this, this);
    }

    @Override
    public View getView() {
        return this;
    }
}
