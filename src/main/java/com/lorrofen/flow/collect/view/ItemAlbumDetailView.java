/*
 * Album header view, inflated from item_album_header rather than from a layout named after the
 * class. newInstance inflates it under a parent, and onFinishInflate binds the album fields and
 * the user fields through the ViewBinder. The getters hand each child, several with custom types,
 * to the code that fills them in, and getView returns the header itself for ViewProvider.
 */
package com.lorrofen.flow.collect.view;

import android.content.Context;
import android.support.annotation.NonNull;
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
import com.lorrofen.flow.commonui.image.view.FlowImageView;
import com.lorrofen.flow.commonui.widget.ExpandableTextView;
import com.lorrofen.flow.commonui.widget.follow.FollowRelationLayout;
import com.lorrofen.flow.widget.FlowTextView;

public class ItemAlbumDetailView extends LinearLayout implements ViewProvider {

    /**
     * Package-private so the binder in this package assigns them directly; private fields would
     * not compile against it.
     */
    @Bind(R.id.text_album_name)
    TextView textAlbumName;
    @Bind(R.id.text_total_count)
    TextView textTotalCount;
    @Bind(R.id.image_collect)
    ImageView imageCollect;
    @Bind(R.id.text_edit_album)
    TextView textEditAlbum;
    @Bind(R.id.text_album_introduction)
    ExpandableTextView textAlbumIntroduction;

    /**
     * The fields from here down hold the user shown with the album: the avatar, VIP flag, name and
     * follow-relation control.
     */
    @Bind(R.id.user_avatar)
    FlowImageView userAvatar;
    @Bind(R.id.image_vip_flag)
    ImageView imageVipFlag;
    @Bind(R.id.text_user_name)
    FlowTextView textUserName;
    @Bind(R.id.layout_follow_relation)
    FollowRelationLayout followRelationLayout;

    public TextView getTextAlbumName() {
        return textAlbumName;
    }

    public TextView getTextTotalCount() {
        return textTotalCount;
    }

    public ImageView getImageCollect() {
        return imageCollect;
    }

    public TextView getTextEditAlbum() {
        return textEditAlbum;
    }

    public ExpandableTextView getTextAlbumIntroduction() {
        return textAlbumIntroduction;
    }

    public FlowImageView getUserAvatar() {
        return userAvatar;
    }

    public ImageView getImageVipFlag() {
        return imageVipFlag;
    }

    public FlowTextView getTextUserName() {
        return textUserName;
    }

    public FollowRelationLayout getFollowRelationLayout() {
        return followRelationLayout;
    }

    public ItemAlbumDetailView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public ItemAlbumDetailView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ItemAlbumDetailView(@NonNull Context context) {
        super(context);
    }

    /**
     * The cast succeeds only if the root element of item_album_header is this class; otherwise it
     * throws ClassCastException.
     */
    public static ItemAlbumDetailView newInstance(ViewGroup parent) {
        return (ItemAlbumDetailView) ViewUtils.inflateFromParent(parent, R.layout.item_album_header);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Runs after inflation has added the children, which findRequiredView needs; a header made
        // with a constructor alone never gets here, and its getters stay null.
        ButterKnife.bind(this, this);
    }

    @Override
    public View getView() {
        return this;
    }
}
