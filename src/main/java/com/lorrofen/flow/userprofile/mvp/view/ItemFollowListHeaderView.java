/*
 * Header row for a follow list, holding a special-follow count label and a
 * FindFriendAvatarWallView. inflate builds it from item_follow_list_header_view. onFinishInflate
 * binds both children through the matching ViewBinder, and callers fill them in through the
 * getters. getView returns the layout itself.
 */
package com.lorrofen.flow.userprofile.mvp.view;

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

public class ItemFollowListHeaderView extends RelativeLayout implements ViewProvider {

    /**
     * Both bound fields are null until onFinishInflate runs, and again after the binder's unbind.
     */
    @Bind(R.id.text_special_follow_count)
    TextView textSpecialFollowCount;

    @Bind(R.id.layout_avatar_wall)
    FindFriendAvatarWallView avatarWallView;

    public TextView getTextSpecialFollowCount() {
        return textSpecialFollowCount;
    }

    public FindFriendAvatarWallView getAvatarWallView() {
        return avatarWallView;
    }

    /**
     * The constructors chain down to the three-argument form, so every creation path reaches the
     * same super call, with null attrs and a defStyleAttr of 0 as defaults.
     */
    public ItemFollowListHeaderView(Context context) {
        this(context, null);
    }

    public ItemFollowListHeaderView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ItemFollowListHeaderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public static ItemFollowListHeaderView inflate(ViewGroup viewGroup) {
        // The cast succeeds only when item_follow_list_header_view's root is this class.
        return (ItemFollowListHeaderView) ViewUtils.inflateFromParent(viewGroup, R.layout.item_follow_list_header_view);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Children only exist once inflation has finished, which is why binding happens here and
        // not in a constructor.
        ButterKnife.bind(this, this);
    }

    @Override
    public View getView() {
        return this;
    }
}
