/*
 * A RelativeLayout header that the static inflate factory builds from the
 * item_follow_promote_header layout. It exposes a point marker, a title, a subtitle and a
 * FindFriendAvatarWallView through getters. ButterKnife fills the fields in onFinishInflate, so
 * they can be used only after inflation. getView returns the view itself for ViewProvider.
 */
package com.lorrofen.flow.main.mvp.view;

import android.content.Context;
import android.support.annotation.Nullable;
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

public class ItemPromoteHeaderView extends RelativeLayout implements ViewProvider {

    /**
     * Typed as plain View, so the binder accepts any widget type under view_point.
     */
    @Bind(R.id.view_point)
    View viewPoint;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.tv_sub_title)
    TextView tvSubTitle;
    @Bind(R.id.flow_avatar_wall_view)
    FindFriendAvatarWallView avatarWallView;

    public View getViewPoint() {
        return viewPoint;
    }

    public TextView getTvTitle() {
        return tvTitle;
    }

    public TextView getTvSubTitle() {
        return tvSubTitle;
    }

    public FindFriendAvatarWallView getAvatarWallView() {
        return avatarWallView;
    }

    /**
     * Both shorter constructors chain to the three-argument one, with null attributes and style 0
     * where omitted.
     */
    public ItemPromoteHeaderView(Context context) {
        this(context, null);
    }

    public ItemPromoteHeaderView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ItemPromoteHeaderView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Binding must wait until inflation has finished and the children exist. Before this, every
     * getter returns null.
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        ButterKnife.bind(this, this);
    }

    /**
     * The cast assumes item_follow_promote_header has this class as its root; otherwise a
     * ClassCastException is thrown.
     */
    public static ItemPromoteHeaderView inflate(ViewGroup parent) {
        return (ItemPromoteHeaderView) ViewUtils.newInstance(parent, R.layout.item_follow_promote_header);
    }

    @Override
    public View getView() {
        return this;
    }
}
