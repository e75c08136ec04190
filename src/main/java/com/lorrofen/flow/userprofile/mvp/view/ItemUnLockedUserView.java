/*
 * List item: a LinearLayout inflated from item_unlocked_user that shows a user's avatar, name,
 * description, time and follow control, plus a RecyclerView of photos. Android calls
 * onFinishInflate after the XML children exist, and that is when ButterKnife fills the fields. The
 * getters then hand each child to whatever code populates the row.
 */
package com.lorrofen.flow.userprofile.mvp.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lorrofen.flow.R;
import com.lorrofen.flow.common.ViewUtils;
import com.lorrofen.flow.commonui.framework.view.ViewProvider;
import com.lorrofen.flow.commonui.image.view.FlowImageView;
import com.lorrofen.flow.commonui.widget.follow.FollowRelationLayout;
import com.lorrofen.flow.widget.FlowTextView;

public class ItemUnLockedUserView extends LinearLayout implements ViewProvider {

    /**
     * Kept as a plain View, so callers get no subtype methods without casting.
     */
    @Bind(R.id.user_root)
    View viewUser;
    @Bind(R.id.image_user_avatar)
    FlowImageView imgAvatar;
    @Bind(R.id.image_find_recommend_v)
    View viewVFlag; // V字标识
    @Bind(R.id.text_friend_name)
    FlowTextView tvName;
    @Bind(R.id.text_content)
    TextView tvDesc;
    @Bind(R.id.layout_friend_follow)
    FollowRelationLayout followBtn;
    @Bind(R.id.list_photos)
    RecyclerView listPhotos;
    @Bind(R.id.tv_time)
    TextView tvTime;

    public View getViewUser() {
        return viewUser;
    }

    public FlowImageView getImgAvatar() {
        return imgAvatar;
    }

    public View getViewVFlag() {
        return viewVFlag;
    }

    public FlowTextView getTvName() {
        return tvName;
    }

    public TextView getTvDesc() {
        return tvDesc;
    }

    public FollowRelationLayout getFollowBtn() {
        return followBtn;
    }

    public RecyclerView getListPhotos() {
        return listPhotos;
    }

    public TextView getTvTime() {
        return tvTime;
    }

    /**
     * The one-argument and two-argument constructors chain to the three-argument one with null
     * attrs and defStyleAttr 0.
     */
    public ItemUnLockedUserView(Context context) {
        this(context, null);
    }

    public ItemUnLockedUserView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ItemUnLockedUserView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The root of item_unlocked_user must be this class for the cast to succeed.
     */
    public static ItemUnLockedUserView inflate(ViewGroup parent) {
        return (ItemUnLockedUserView) ViewUtils.inflateFromParent(parent, R.layout.item_unlocked_user);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Binding here and not in a constructor matters: constructors run before inflation adds
        // the children, so findRequiredView would find nothing and throw.
        ButterKnife.bind(this, this);
    }

    @Override
    public View getView() {
        return this;
    }
}
