/*
 * Fills the nine @Bind fields of ItemAlbumDetailView and clears them again. These cover the album
 * name, count, collect icon, edit text and introduction, plus the user avatar, VIP flag, user name
 * and follow-relation layout. ButterKnife.bind finds this class by the target name plus
 * $$ViewBinder.
 */
package com.lorrofen.flow.collect.view;

import butterknife.ButterKnife;

import com.lorrofen.flow.R;

public class ItemAlbumDetailView$$ViewBinder<T extends ItemAlbumDetailView> implements ButterKnife.ViewBinder<T> {

    /**
     * Each line looks up an id under source and casts it to the field's declared type, including
     * ExpandableTextView, FlowImageView, FlowTextView and FollowRelationLayout; an absent id or a
     * wrong type stops binding with an error quoting the field string.
     */
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        target.textAlbumName = finder.castView(finder.findRequiredView(source, R.id.text_album_name, "field 'textAlbumName'"), R.id.text_album_name, "field 'textAlbumName'");
        target.textTotalCount = finder.castView(finder.findRequiredView(source, R.id.text_total_count, "field 'textTotalCount'"), R.id.text_total_count, "field 'textTotalCount'");
        target.imageCollect = finder.castView(finder.findRequiredView(source, R.id.image_collect, "field 'imageCollect'"), R.id.image_collect, "field 'imageCollect'");
        target.textEditAlbum = finder.castView(finder.findRequiredView(source, R.id.text_edit_album, "field 'textEditAlbum'"), R.id.text_edit_album, "field 'textEditAlbum'");
        target.textAlbumIntroduction = finder.castView(finder.findRequiredView(source, R.id.text_album_introduction, "field 'textAlbumIntroduction'"), R.id.text_album_introduction, "field 'textAlbumIntroduction'");
        target.userAvatar = finder.castView(finder.findRequiredView(source, R.id.user_avatar, "field 'userAvatar'"), R.id.user_avatar, "field 'userAvatar'");
        target.imageVipFlag = finder.castView(finder.findRequiredView(source, R.id.image_vip_flag, "field 'imageVipFlag'"), R.id.image_vip_flag, "field 'imageVipFlag'");
        target.textUserName = finder.castView(finder.findRequiredView(source, R.id.text_user_name, "field 'textUserName'"), R.id.text_user_name, "field 'textUserName'");
        // Here field and id differ: followRelationLayout reads layout_follow_relation.
        target.followRelationLayout = finder.castView(finder.findRequiredView(source, R.id.layout_follow_relation, "field 'followRelationLayout'"), R.id.layout_follow_relation, "field 'followRelationLayout'");
    }

    /**
     * Nulls all nine fields, so the getters return null afterwards.
     */
    @Override
    public void unbind(T target) {
        target.textAlbumName = null;
        target.textTotalCount = null;
        target.imageCollect = null;
        target.textEditAlbum = null;
        target.textAlbumIntroduction = null;
        target.userAvatar = null;
        target.imageVipFlag = null;
        target.textUserName = null;
        target.followRelationLayout = null;
    }
}
