/*
 * Ranking detail row that groups text, image, layout, follow-control and spacer child views, each
 * exposed through a getter so other code can fill, show or hide it. Instances are built with the
 * static inflate helper, which casts the layout root to this class. ButterKnife sets all fourteen
 * fields in onFinishInflate, so until then every getter returns null. getView hands the row itself
 * to ViewProvider callers.
 */
package com.lorrofen.flow.main.mvp.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v4.widget.Space;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lorrofen.flow.R;
import com.lorrofen.flow.common.ViewUtils;
import com.lorrofen.flow.commonui.framework.view.ViewProvider;
import com.lorrofen.flow.commonui.image.view.FlowImageView;
import com.lorrofen.flow.commonui.widget.follow.FollowRelationLayout;
import com.lorrofen.flow.widget.FlowTextView;

public class ItemStarRankDetailView extends LinearLayout implements ViewProvider {

    @Bind(R.id.text_rank_score)
    TextView textRankScore;

    @Bind(R.id.image_user_avatar)
    FlowImageView imageUserAvatar;

    @Bind(R.id.image_user_has_v)
    ImageView imageHasV;

    @Bind(R.id.text_user_name)
    FlowTextView textUserName;

    @Bind(R.id.text_last_day_like_count)
    TextView textLastDayLikeCount;

    @Bind(R.id.text_already_follow)
    TextView textAlreadyFollow;

    @Bind(R.id.image_rank_score)
    ImageView imageRankScore;

    @Bind(R.id.layout_rank_score)
    RelativeLayout layoutRankScore;

    @Bind(R.id.layout_star_user_avatar)
    RelativeLayout layoutStarUserAvatar;

    /**
     * Typed as TextView, so the element with image_display_rank must be a TextView or a subclass
     * of it for binding to succeed.
     */
    @Bind(R.id.image_display_rank)
    TextView imageDisplayRank;

    @Bind(R.id.view_follow_button)
    FollowRelationLayout viewFollowButton;

    @Bind(R.id.tv_reason)
    TextView tvReason;

    /**
     * Typed as a plain View, so any widget can stand at ll_reason; callers get only View methods
     * such as visibility on it without casting.
     */
    @Bind(R.id.ll_reason)
    View viewReason;

    /**
     * This is the support-library Space, so the layout must use that class rather than the
     * framework android.widget.Space.
     */
    @Bind(R.id.space_view)
    Space spaceView;

    public TextView getTextRankScore() {
        return textRankScore;
    }

    public FlowImageView getImageUserAvatar() {
        return imageUserAvatar;
    }

    public ImageView getImageHasV() {
        return imageHasV;
    }

    public FlowTextView getTextUserName() {
        return textUserName;
    }

    public TextView getTextLastDayLikeCount() {
        return textLastDayLikeCount;
    }

    public TextView getTextAlreadyFollow() {
        return textAlreadyFollow;
    }

    public ImageView getImageRankScore() {
        return imageRankScore;
    }

    public RelativeLayout getLayoutRankScore() {
        return layoutRankScore;
    }

    public RelativeLayout getLayoutStarUserAvatar() {
        return layoutStarUserAvatar;
    }

    public TextView getImageDisplayRank() {
        return imageDisplayRank;
    }

    public FollowRelationLayout getViewFollowButton() {
        return viewFollowButton;
    }


    public TextView getTvReason() {
        return tvReason;
    }

    public View getViewReason() {
        return viewReason;
    }

    public Space getSpaceView() {
        return spaceView;
    }

    public ItemStarRankDetailView(Context context) {
        super(context);
    }

    public ItemStarRankDetailView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ItemStarRankDetailView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public static ItemStarRankDetailView inflate(ViewGroup parent) {
        // The cast holds only when the root element of item_star_rank_detail is this class.
        return (ItemStarRankDetailView) ViewUtils.inflateFromParent(parent, R.layout.item_star_rank_detail);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Runs after the children exist; binding any earlier would find none of the fourteen ids.
        ButterKnife.bind(this, this);
    }

    @Override
    public View getView() {
        return this;
    }
}
