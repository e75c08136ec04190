/*
 * Wires the eighteen child views of the top-three block into ItemRankTopicTopView, and releases
 * them again. For each of the three places it looks up an avatar, a rank image, a name text, a
 * count text and a follow layout. It then looks up three more images with first, second and third
 * ids. Field numbers must match the id suffixes: for example, rank2 pairs with
 * image_rank_score_second, and a swapped pair would still compile but fill the wrong slot. unbind
 * nulls the same eighteen fields.
 */
package com.lorrofen.flow.main.mvp.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lorrofen.flow.R;
import com.lorrofen.flow.commonui.widget.follow.FollowRelationLayout;
import com.lorrofen.flow.widget.AvatarWithSpecialIcon;
import com.lorrofen.flow.widget.FlowTextView;

/**
 * The type bound lets the same binder accept ItemRankTopicTopView or any subclass, because the
 * fields it assigns are inherited.
 */
public class ItemRankTopicTopView$$ViewBinder<T extends ItemRankTopicTopView> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // Lookups run strictly in sequence. If a required view is missing, bind throws at that
        // line with the quoted field name, and every field assigned earlier stays set.
        target.imgAvatar1 = finder.castView((View) finder.findRequiredView(source, R.id.img_avatar_first, "field 'imgAvatar1'"), R.id.img_avatar_first, "field 'imgAvatar1'");
        target.rank1 = finder.castView((View) finder.findRequiredView(source, R.id.image_rank_score_first, "field 'rank1'"), R.id.image_rank_score_first, "field 'rank1'");
        target.tvName1 = finder.castView((View) finder.findRequiredView(source, R.id.tv_name_first, "field 'tvName1'"), R.id.tv_name_first, "field 'tvName1'");
        target.tvCandy1 = finder.castView((View) finder.findRequiredView(source, R.id.tv_candy_first, "field 'tvCandy1'"), R.id.tv_candy_first, "field 'tvCandy1'");
        // The btnFollow fields are typed FollowRelationLayout, so a layout that puts another view
        // type under these ids makes bind throw instead of failing later on use.
        target.btnFollow1 = finder.castView((View) finder.findRequiredView(source, R.id.view_follow_button_first, "field 'btnFollow1'"), R.id.view_follow_button_first, "field 'btnFollow1'");
        target.imgAvatar2 = finder.castView((View) finder.findRequiredView(source, R.id.img_avatar_second, "field 'imgAvatar2'"), R.id.img_avatar_second, "field 'imgAvatar2'");
        target.rank2 = finder.castView((View) finder.findRequiredView(source, R.id.image_rank_score_second, "field 'rank2'"), R.id.image_rank_score_second, "field 'rank2'");
        target.tvName2 = finder.castView((View) finder.findRequiredView(source, R.id.tv_name_second, "field 'tvName2'"), R.id.tv_name_second, "field 'tvName2'");
        target.tvCandy2 = finder.castView((View) finder.findRequiredView(source, R.id.tv_candy_second, "field 'tvCandy2'"), R.id.tv_candy_second, "field 'tvCandy2'");
        target.btnFollow2 = finder.castView((View) finder.findRequiredView(source, R.id.view_follow_button_second, "field 'btnFollow2'"), R.id.view_follow_button_second, "field 'btnFollow2'");
        target.imgAvatar3 = finder.castView((View) finder.findRequiredView(source, R.id.img_avatar_third, "field 'imgAvatar3'"), R.id.img_avatar_third, "field 'imgAvatar3'");
        target.rank3 = finder.castView((View) finder.findRequiredView(source, R.id.image_rank_score_third, "field 'rank3'"), R.id.image_rank_score_third, "field 'rank3'");
        target.tvName3 = finder.castView((View) finder.findRequiredView(source, R.id.tv_name_third, "field 'tvName3'"), R.id.tv_name_third, "field 'tvName3'");
        target.tvCandy3 = finder.castView((View) finder.findRequiredView(source, R.id.tv_candy_third, "field 'tvCandy3'"), R.id.tv_candy_third, "field 'tvCandy3'");
        target.btnFollow3 = finder.castView((View) finder.findRequiredView(source, R.id.view_follow_button_third, "field 'btnFollow3'"), R.id.view_follow_button_third, "field 'btnFollow3'");
        // The candy images are bound in the order second, first, third, matching their declaration
        // order. The order changes nothing except which missing or mistyped view is reported
        // first.
        target.imageCandySecond = finder.castView((View) finder.findRequiredView(source, R.id.image_candy_second, "field 'imageCandySecond'"), R.id.image_candy_second, "field 'imageCandySecond'");
        target.imageCandyFirst = finder.castView((View) finder.findRequiredView(source, R.id.image_candy_first, "field 'imageCandyFirst'"), R.id.image_candy_first, "field 'imageCandyFirst'");
        target.imageCandyThird = finder.castView((View) finder.findRequiredView(source, R.id.image_candy_third, "field 'imageCandyThird'"), R.id.image_candy_third, "field 'imageCandyThird'");
    }

    @Override
    public void unbind(T target) {
        // This must clear exactly the fields that bind assigns. A field left out here would keep
        // its view referenced after unbinding.
        target.imgAvatar1 = null;
        target.rank1 = null;
        target.tvName1 = null;
        target.tvCandy1 = null;
        target.btnFollow1 = null;
        target.imgAvatar2 = null;
        target.rank2 = null;
        target.tvName2 = null;
        target.tvCandy2 = null;
        target.btnFollow2 = null;
        target.imgAvatar3 = null;
        target.rank3 = null;
        target.tvName3 = null;
        target.tvCandy3 = null;
        target.btnFollow3 = null;
        target.imageCandySecond = null;
        target.imageCandyFirst = null;
        target.imageCandyThird = null;
    }
}
