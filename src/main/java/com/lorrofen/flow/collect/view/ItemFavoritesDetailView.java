/*
 * A LinearLayout header for a favorites album's detail page. It shows the album name, total count,
 * an edit label, an expandable introduction, the owner's avatar, a VIP flag, the user name and a
 * follow-relation layout. inflate creates it from item_favorites_detail through
 * ViewUtils.newInstance. onFinishInflate then binds the annotated fields from that hierarchy, and
 * callers reach them through the getters. getView exposes the instance itself through
 * ViewProvider.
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

public class ItemFavoritesDetailView extends LinearLayout implements ViewProvider {

    /**
     * The fields are package-private because the binder assigns them directly. Several use custom
     * widget types, and the layout must use those same types.
     */
    @Bind(R.id.text_album_name)
    TextView textAlbumName;
    @Bind(R.id.text_total_count)
    TextView textTotalCount;
    @Bind(R.id.text_edit_favorites)
    TextView textEditFavorites;
    /**
     * The field is typed ExpandableTextView, so the layout's text_album_introduction must be that
     * widget for binding to succeed.
     */
    @Bind(R.id.text_album_introduction)
    ExpandableTextView textAlbumIntroduction;
    @Bind(R.id.image_user_avatar)
    FlowImageView userAvatar;
    @Bind(R.id.image_vip_flag)
    ImageView imageVipFlag;
    @Bind(R.id.text_user_name)
    FlowTextView textUserName;
    @Bind(R.id.layout_follow_relation)
    FollowRelationLayout followRelationLayout;

    /**
     * Each getter returns null until onFinishInflate has bound the fields.
     */
    public TextView getTextAlbumName() {
        return textAlbumName;
    }


    public TextView getTextTotalCount() {
        return textTotalCount;
    }

    public TextView getTextEditFavorites() {
        return textEditFavorites;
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

    public ItemFavoritesDetailView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public ItemFavoritesDetailView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ItemFavoritesDetailView(@NonNull Context context) {
        super(context);
    }

    /**
     * The cast only holds if item_favorites_detail has this class as its root element.
     */
    public static ItemFavoritesDetailView inflate(ViewGroup parent){
        return (ItemFavoritesDetailView) ViewUtils.newInstance(parent, R.layout.item_favorites_detail);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Binding here, after super.onFinishInflate, is what fills the fields: before inflation
        // finishes, the child views do not exist.
        ButterKnife.bind(this, this);
    }

    @Override
    public View getView() {
        return this;
    }
}
