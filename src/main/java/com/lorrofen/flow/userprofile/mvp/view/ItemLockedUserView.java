/*
 * A LinearLayout row for a locked user, with an avatar, an HtmlTextView title, a description and a
 * name cover image. inflate builds it from item_lock_user under a parent. onFinishInflate binds
 * the four children, and callers then fill them in through the getters. getView returns the layout
 * itself.
 */
package com.lorrofen.flow.userprofile.mvp.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lorrofen.flow.R;
import com.lorrofen.flow.common.ViewUtils;
import com.lorrofen.flow.commonui.framework.view.ViewProvider;
import com.lorrofen.flow.commonui.html.HtmlTextView;
import com.lorrofen.flow.commonui.widget.AvatarBorderImageView;

public class ItemLockedUserView extends LinearLayout implements ViewProvider {

    /**
     * Every bound field stays null until onFinishInflate has completed.
     */
    @Bind(R.id.img_avatar)
    AvatarBorderImageView imgAvatar;
    @Bind(R.id.tv_title)
    HtmlTextView tvTitle;
    @Bind(R.id.tv_desc)
    TextView tvDesc;
    @Bind(R.id.img_name_cover)
    ImageView imgNameCover;

    public AvatarBorderImageView getImgAvatar() {
        return imgAvatar;
    }

    public HtmlTextView getTvTitle() {
        return tvTitle;
    }

    public TextView getTvDesc() {
        return tvDesc;
    }

    public ImageView getImgNameCover() {
        return imgNameCover;
    }

    /**
     * Constructors chain to the three-argument form, so a null AttributeSet and a defStyleAttr of
     * 0 are the defaults.
     */
    public ItemLockedUserView(Context context) {
        this(context, null);
    }

    public ItemLockedUserView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ItemLockedUserView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public static ItemLockedUserView inflate(ViewGroup parent) {
        // Throws ClassCastException if item_lock_user's root is not this class.
        return (ItemLockedUserView) ViewUtils.inflateFromParent(parent, R.layout.item_lock_user);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Binding must come after super.onFinishInflate, when the children inflated from XML
        // exist.
        ButterKnife.bind(this, this);
    }

    @Override
    public View getView() {
        return this;
    }
}
