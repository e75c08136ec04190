/*
 * Wires the eight child views of an ItemFavoritesDetailView to its fields and clears them on
 * unbind. Each field is found by id with findRequiredView and then cast with castView, so a
 * missing id or a view of the wrong type fails at bind time. The order of lookups has no effect,
 * but bind and unbind must list the same fields.
 */
package com.lorrofen.flow.collect.view;

import android.view.View;

import butterknife.ButterKnife;

import com.lorrofen.flow.R;

public class ItemFavoritesDetailView$$ViewBinder<T extends com.lorrofen.flow.collect.view.ItemFavoritesDetailView> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.text_album_name, "field 'textAlbumName'");
        target.textAlbumName = finder.castView(view, R.id.text_album_name, "field 'textAlbumName'");
        view = finder.findRequiredView(source, R.id.text_total_count, "field 'textTotalCount'");
        target.textTotalCount = finder.castView(view, R.id.text_total_count, "field 'textTotalCount'");
        view = finder.findRequiredView(source, R.id.text_edit_favorites, "field 'textEditFavorites'");
        target.textEditFavorites = finder.castView(view, R.id.text_edit_favorites, "field 'textEditFavorites'");
        view = finder.findRequiredView(source, R.id.text_album_introduction, "field 'textAlbumIntroduction'");
        target.textAlbumIntroduction = finder.castView(view, R.id.text_album_introduction, "field 'textAlbumIntroduction'");
        // userAvatar is a FlowImageView, so the layout's image_user_avatar must be that type, or a
        // subclass of it, for the cast to pass.
        view = finder.findRequiredView(source, R.id.image_user_avatar, "field 'userAvatar'");
        target.userAvatar = finder.castView(view, R.id.image_user_avatar, "field 'userAvatar'");
        view = finder.findRequiredView(source, R.id.image_vip_flag, "field 'imageVipFlag'");
        target.imageVipFlag = finder.castView(view, R.id.image_vip_flag, "field 'imageVipFlag'");
        view = finder.findRequiredView(source, R.id.text_user_name, "field 'textUserName'");
        target.textUserName = finder.castView(view, R.id.text_user_name, "field 'textUserName'");
        // The view with this id must be a FollowRelationLayout to match the field type.
        view = finder.findRequiredView(source, R.id.layout_follow_relation, "field 'followRelationLayout'");
        target.followRelationLayout = finder.castView(view, R.id.layout_follow_relation, "field 'followRelationLayout'");
    }

    @Override
    public void unbind(T target) {
        target.textAlbumName = null;
        target.textTotalCount = null;
        target.textEditFavorites = null;
        target.textAlbumIntroduction = null;
        target.userAvatar = null;
        target.imageVipFlag = null;
        target.textUserName = null;
        target.followRelationLayout = null;
    }
}
