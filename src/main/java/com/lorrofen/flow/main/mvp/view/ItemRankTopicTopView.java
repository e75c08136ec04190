/*
 * View for the top three entries of a ranking. For each of three places it keeps an avatar, a rank
 * image, a name, a count text and a follow control, plus three extra images with first, second and
 * third ids, all found by ButterKnife once inflation finishes. inflate builds the view from
 * item_rank_subject_top, and onFinishInflate binds it through ItemRankTopicTopView$$ViewBinder.
 * Callers then reach every child through a getter instead of searching the layout.
 */
package com.lorrofen.flow.main.mvp.view;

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
import com.lorrofen.flow.commonui.widget.follow.FollowRelationLayout;
import com.lorrofen.flow.widget.AvatarWithSpecialIcon;
import com.lorrofen.flow.widget.FlowTextView;

/**
 * 糖果榜的top3视图
 */
public class ItemRankTopicTopView extends LinearLayout implements ViewProvider {

    @Bind(R.id.img_avatar_first)
    AvatarWithSpecialIcon imgAvatar1;
    @Bind(R.id.image_rank_score_first)
    ImageView rank1;
    @Bind(R.id.tv_name_first)
    FlowTextView tvName1;
    @Bind(R.id.tv_candy_first)
    TextView tvCandy1;
    @Bind(R.id.view_follow_button_first)
    FollowRelationLayout btnFollow1;
    public AvatarWithSpecialIcon getImgAvatar1() {
        return imgAvatar1;
    }

    public ImageView getRank1() {
        return rank1;
    }

    public FlowTextView getTvName1() {
        return tvName1;
    }

    public TextView getTvCandy1() {
        return tvCandy1;
    }

    public FollowRelationLayout getBtnFollow1() {
        return btnFollow1;
    }

    @Bind(R.id.img_avatar_second)
    AvatarWithSpecialIcon imgAvatar2;
    @Bind(R.id.image_rank_score_second)
    ImageView rank2;
    @Bind(R.id.tv_name_second)
    FlowTextView tvName2;
    @Bind(R.id.tv_candy_second)
    TextView tvCandy2;

    @Bind(R.id.view_follow_button_second)
    FollowRelationLayout btnFollow2;

    public AvatarWithSpecialIcon getImgAvatar2() {
        return imgAvatar2;
    }

    public ImageView getRank2() {
        return rank2;
    }

    public FlowTextView getTvName2() {
        return tvName2;
    }

    public TextView getTvCandy2() {
        return tvCandy2;
    }

    public FollowRelationLayout getBtnFollow2() {
        return btnFollow2;
    }

    @Bind(R.id.img_avatar_third)
    AvatarWithSpecialIcon imgAvatar3;
    @Bind(R.id.image_rank_score_third)
    ImageView rank3;
    @Bind(R.id.tv_name_third)
    FlowTextView tvName3;
    @Bind(R.id.tv_candy_third)
    TextView tvCandy3;
    @Bind(R.id.view_follow_button_third)
    FollowRelationLayout btnFollow3;

    public AvatarWithSpecialIcon getImgAvatar3() {
        return imgAvatar3;
    }

    public ImageView getRank3() {
        return rank3;
    }

    public FlowTextView getTvName3() {
        return tvName3;
    }

    public TextView getTvCandy3() {
        return tvCandy3;
    }

    public FollowRelationLayout getBtnFollow3() {
        return btnFollow3;
    }

    /**
     * Unlike the numbered groups, these images are named by place word and declared second, first,
     * third. Nothing depends on that order except which missing view the binder reports first.
     */
    @Bind(R.id.image_candy_second)
    ImageView imageCandySecond;

    @Bind(R.id.image_candy_first)
    ImageView imageCandyFirst;

    @Bind(R.id.image_candy_third)
    ImageView imageCandyThird;

    public ImageView getImageCandySecond() {
        return imageCandySecond;
    }

    public ImageView getImageCandyFirst() {
        return imageCandyFirst;
    }

    public ImageView getImageCandyThird() {
        return imageCandyThird;
    }

    /**
     * All three constructors end in the three-argument super call. The one-argument form passes
     * null attributes, and the two-argument form passes a default style of 0.
     */
    public ItemRankTopicTopView(Context context) {
        this(context, null);
    }

    public ItemRankTopicTopView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ItemRankTopicTopView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The cast requires the root of item_rank_subject_top to be this class; otherwise it throws
     * ClassCastException.
     */
    public static ItemRankTopicTopView inflate(ViewGroup parent){
        return (ItemRankTopicTopView) ViewUtils.newInstance(parent, R.layout.item_rank_subject_top);
    }

    @Override
    protected void onFinishInflate() {
        // This runs after the children exist, which is why binding happens here rather than in a
        // constructor. A view built without inflation never reaches this point and keeps null
        // fields.
        super.onFinishInflate();
        ButterKnife.bind(this, this);
    }

    @Override
    public View getView() {
        return this;
    }
}
