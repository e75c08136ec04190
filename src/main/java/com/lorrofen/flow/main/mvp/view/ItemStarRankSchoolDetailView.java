/*
 * Holds one row of a star-rank school detail list as a LinearLayout whose children are found once
 * and then handed out through getters. The children cover rank score, avatar, name, like-count or
 * school text, reason, subject, candy count, a relation button and more. inflate builds the row
 * from item_star_rank_school_detail, and onFinishInflate binds the @Bind fields through
 * ItemStarRankSchoolDetailView$$ViewBinder. Callers then fill the returned widgets; the row holds
 * no data of its own, and the getters give usable widgets only after inflation has finished.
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
import com.lorrofen.flow.widget.AvatarWithSpecialIcon;
import com.lorrofen.flow.widget.FlowTextView;

public class ItemStarRankSchoolDetailView extends LinearLayout implements ViewProvider {

    @Bind(R.id.text_rank_score)
    TextView textRankScore;

    @Bind(R.id.image_user_avatar)
    AvatarWithSpecialIcon imageUserAvatar;

    @Bind(R.id.text_user_name)
    FlowTextView textUserName;

    @Bind(R.id.text_last_day_like_count)
    TextView textLastDayLikeCountOrSchool;

    @Bind(R.id.image_rank_score)
    ImageView imageRankScore;

    @Bind(R.id.layout_rank_score)
    RelativeLayout layoutRankScore;

    @Bind(R.id.layout_star_user_avatar)
    RelativeLayout layoutStarUserAvatar;

    @Bind(R.id.image_display_rank)
    ImageView imageDisplayRank;

    @Bind(R.id.tv_was_praise)
    TextView tvWasPraise;

    @Bind(R.id.tv_reason)
    TextView tvReason;

    @Bind(R.id.ll_reason)
    View viewReason;

    @Bind(R.id.space_view)
    Space spaceView;

    @Bind(R.id.view_subject_avatar)
    View viewSubject;

    @Bind(R.id.img_sub)
    ImageView imgSubject;

    @Bind(R.id.tv_sub_name)
    TextView tvSubName;

    @Bind(R.id.tv_sub_num)
    TextView tvSubNum;

    @Bind(R.id.tv_candy)
    TextView tvCandy;

    @Bind(R.id.image_candy)
    ImageView imageCandy;

    @Bind(R.id.image_relation_button)
    ImageView imageRelationButton;

    @Bind(R.id.view_rank_line)
    View viewNoRank;

    /**
     * Getters return the bound children as they are. They are null on a row built in code with a
     * constructor, where onFinishInflate is not called, and null again after unbind.
     */
    public TextView getTextRankScore() {
        return textRankScore;
    }

    public AvatarWithSpecialIcon getImageUserAvatar() {
        return imageUserAvatar;
    }

    public FlowTextView getTextUserName() {
        return textUserName;
    }

    public TextView getTextLastDayLikeCountOrSchool() {
        return textLastDayLikeCountOrSchool;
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

    public ImageView getImageDisplayRank() {
        return imageDisplayRank;
    }

    public TextView getTvWasPraise() {
        return tvWasPraise;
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

    public View getViewSubject() {
        return viewSubject;
    }

    public ImageView getImgSubject() {
        return imgSubject;
    }

    public TextView getTvSubName() {
        return tvSubName;
    }

    public TextView getTvSubNum() {
        return tvSubNum;
    }

    public TextView getTvCandy() {
        return tvCandy;
    }

    public ImageView getImageCandy() {
        return imageCandy;
    }

    public ImageView getImageRelationButton() {
        return imageRelationButton;
    }

    public View getViewNoRank() {
        return viewNoRank;
    }

    /**
     * The constructors only pass through to LinearLayout; the row's children come from the layout
     * file.
     */
    public ItemStarRankSchoolDetailView(Context context) {
        super(context);
    }

    public ItemStarRankSchoolDetailView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ItemStarRankSchoolDetailView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The cast holds only when the root element of item_star_rank_school_detail is this class; any
     * other root throws ClassCastException.
     */
    public static ItemStarRankSchoolDetailView inflate(ViewGroup parent) {
        return (ItemStarRankSchoolDetailView) ViewUtils.newInstance(parent, R.layout.item_star_rank_school_detail);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Binding waits for onFinishInflate because the XML children are added only after the
        // constructor returns. ButterKnife finds the binder by this class's name and looks up the
        // ids inside the row itself.
        ButterKnife.bind(this, this);
    }

    @Override
    public View getView() {
        // The row is itself the view this ViewProvider hands out, so no wrapper is made.
        return this;
    }
}
