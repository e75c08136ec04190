/*
 * Wires the ten widget fields of ItemViewPagerEmptyFollowCardView to child views found by resource
 * id, and clears them again. ButterKnife.bind on the card reaches bind here with the card itself
 * as the source, so every lookup searches that card's own view tree. unbind sets each field back
 * to null, so the card no longer holds references to its children.
 */
package com.lorrofen.flow.main.mvp.view;

import android.view.View;

import butterknife.ButterKnife;

import com.lorrofen.flow.R;

public class ItemViewPagerEmptyFollowCardView$$ViewBinder<T extends ItemViewPagerEmptyFollowCardView> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup. Each pair of lines finds a child by id and then
        // casts it to the type of the field it fills. The quoted description only appears in error
        // messages.
        View view;
        // findRequiredView fails with an exception naming this field when the inflated layout has
        // no child with this id. Every id listed here must therefore exist in the card's layout.
        view = finder.findRequiredView(source, R.id.layout_card, "field 'layoutCard'");
        // castView infers the target type from the field being assigned. If the view under this id
        // is of another class, binding fails with an error naming the field.
        target.layoutCard = finder.castView(view, R.id.layout_card, "field 'layoutCard'");
        view = finder.findRequiredView(source, R.id.image_avatar, "field 'imageAvatar'");
        target.imageAvatar = finder.castView(view, R.id.image_avatar, "field 'imageAvatar'");
        view = finder.findRequiredView(source, R.id.image_avatar_vip, "field 'imageAvatarVip'");
        target.imageAvatarVip = finder.castView(view, R.id.image_avatar_vip, "field 'imageAvatarVip'");
        view = finder.findRequiredView(source, R.id.text_user_name, "field 'textUserName'");
        target.textUserName = finder.castView(view, R.id.text_user_name, "field 'textUserName'");
        view = finder.findRequiredView(source, R.id.image_empty_follow_photo_1, "field 'imageEmptyFollowPhoto1'");
        target.imageEmptyFollowPhoto1 = finder.castView(view, R.id.image_empty_follow_photo_1, "field 'imageEmptyFollowPhoto1'");
        view = finder.findRequiredView(source, R.id.image_empty_follow_photo_2, "field 'imageEmptyFollowPhoto2'");
        target.imageEmptyFollowPhoto2 = finder.castView(view, R.id.image_empty_follow_photo_2, "field 'imageEmptyFollowPhoto2'");
        view = finder.findRequiredView(source, R.id.image_empty_follow_photo_3, "field 'imageEmptyFollowPhoto3'");
        target.imageEmptyFollowPhoto3 = finder.castView(view, R.id.image_empty_follow_photo_3, "field 'imageEmptyFollowPhoto3'");
        view = finder.findRequiredView(source, R.id.text_user_card_content, "field 'textUserCardContent'");
        target.textUserCardContent = finder.castView(view, R.id.text_user_card_content, "field 'textUserCardContent'");
        view = finder.findRequiredView(source, R.id.layout_follow_button, "field 'layoutFollowButton'");
        target.layoutFollowButton = finder.castView(view, R.id.layout_follow_button, "field 'layoutFollowButton'");
        view = finder.findRequiredView(source, R.id.image_clear_recommend_card, "field 'imageClearRecommendCard'");
        target.imageClearRecommendCard = finder.castView(view, R.id.image_clear_recommend_card, "field 'imageClearRecommendCard'");
    }

    /**
     * Nulls exactly the ten fields that bind set. After this, the card's getters return null until
     * the card is bound again.
     */
    @Override
    public void unbind(T target) {
        target.layoutCard = null;
        target.imageAvatar = null;
        target.imageAvatarVip = null;
        target.textUserName = null;
        target.imageEmptyFollowPhoto1 = null;
        target.imageEmptyFollowPhoto2 = null;
        target.imageEmptyFollowPhoto3 = null;
        target.textUserCardContent = null;
        target.layoutFollowButton = null;
        target.imageClearRecommendCard = null;
    }
}
