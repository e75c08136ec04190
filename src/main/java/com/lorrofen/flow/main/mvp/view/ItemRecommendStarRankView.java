/*
 * Custom LinearLayout that holds the children of the item_recommend_star_rank layout and exposes
 * them through getters, so other code can fill the three avatars, the two texts and the second and
 * third rank containers. The static inflate builds it under a parent, onFinishInflate binds the
 * fields through the matching view binder, and getView hands back the widget itself.
 */
package com.lorrofen.flow.main.mvp.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lorrofen.flow.R;
import com.lorrofen.flow.common.ViewUtils;
import com.lorrofen.flow.commonui.framework.view.ViewProvider;
import com.gcssloop.widget.RCImageView;

public class ItemRecommendStarRankView extends LinearLayout implements ViewProvider {
    @Bind(R.id.space_view)
    View spaceView;

    @Bind(R.id.space_bottom_view)
    View spaceBottomView;

    @Bind(R.id.image_user_avatar_first)
    RCImageView imageAvatarFirst;

    @Bind(R.id.image_user_avatar_second)
    RCImageView imageAvatarSecond;

    @Bind(R.id.image_user_avatar_third)
    RCImageView imageAvatarThird;

    @Bind(R.id.text_star_rank_area)
    TextView textStarRankArea;

    @Bind(R.id.text_star_rank_tip)
    TextView textStarRankTip;

    @Bind(R.id.layout_item_avatar_second)
    RelativeLayout layoutSecondRank;

    @Bind(R.id.layout_item_avatar_third)
    RelativeLayout layoutThirdRank;


    public View getSpaceView() {
        return spaceView;
    }

    public View getSpaceBottomView() {
        return spaceBottomView;
    }

    public RCImageView getImageAvatarFirst() {
        return imageAvatarFirst;
    }

    public RCImageView getImageAvatarSecond() {
        return imageAvatarSecond;
    }

    public RCImageView getImageAvatarThird() {
        return imageAvatarThird;
    }

    public TextView getTextStarRankArea() {
        return textStarRankArea;
    }

    public TextView getTextStarRankTip() {
        return textStarRankTip;
    }

    public RelativeLayout getLayoutSecondRank() {
        return layoutSecondRank;
    }

    public RelativeLayout getLayoutThirdRank() {
        return layoutThirdRank;
    }

    /**
     * The constructors only pass through to LinearLayout. Fields stay null when the view is built
     * this way, because onFinishInflate runs only after inflation from a layout.
     */
    public ItemRecommendStarRankView(Context context) {
        super(context);
    }

    public ItemRecommendStarRankView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ItemRecommendStarRankView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public static ItemRecommendStarRankView inflate(ViewGroup parent) {
        // The cast requires the root element of item_recommend_star_rank to be this class,
        // otherwise it throws ClassCastException.
        return (ItemRecommendStarRankView) ViewUtils.inflateFromParent(parent, R.layout.item_recommend_star_rank);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // This runs after the layout's children have been added, so every id lookup can find its
        // view.
        ButterKnife.bind(this, this);
    }

    @Override
    public View getView() {
        return this;
    }
}
