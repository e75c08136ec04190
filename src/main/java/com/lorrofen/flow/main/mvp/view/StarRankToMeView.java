/*
 * Frame layout for one rank row; its child views are found by id after inflation and read through
 * getters. onFinishInflate binds the ten annotated fields through ButterKnife, with the view
 * itself as both target and root. Every getter therefore returns null until inflation has
 * finished. getView returns the view itself, so it can be passed wherever a ViewProvider is
 * expected.
 */
package com.lorrofen.flow.main.mvp.view;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lorrofen.flow.R;
import com.lorrofen.flow.commonui.framework.view.ViewProvider;
import com.lorrofen.flow.commonui.image.view.FlowImageView;

public class StarRankToMeView extends FrameLayout implements ViewProvider {

    /**
     * Fields are package-private because StarRankToMeView$$ViewBinder assigns them directly. Each
     * id must exist among the inflated children.
     */
    @Bind(R.id.view_rank_line)
    View viewRankLine;

    @Bind(R.id.text_rank_grade)
    TextView textRankGrade;

    @Bind(R.id.image_user_avatar)
    FlowImageView imageUserAvatar;

    @Bind(R.id.image_has_v)
    ImageView imageHasV;

    @Bind(R.id.layout_rank_avatar)
    RelativeLayout layoutRankAvatar;

    @Bind(R.id.text_rank_name)
    TextView textRankName;

    @Bind(R.id.text_was_praised)
    TextView textWasPraised;

    @Bind(R.id.image_help_strength_beg_praise)
    ImageView imageHelpStrengthBegPraise;

    @Bind(R.id.text_surpass_previous)
    TextView textSurpassPrevious;

    @Bind(R.id.text_was_praised_help_strength)
    TextView textWasPraisedHelpStrength;

    public View getViewRankLine() {
        return viewRankLine;
    }

    public TextView getTextRankGrade() {
        return textRankGrade;
    }

    public FlowImageView getImageUserAvatar() {
        return imageUserAvatar;
    }

    public ImageView getImageHasV() {
        return imageHasV;
    }

    public RelativeLayout getLayoutRankAvatar() {
        return layoutRankAvatar;
    }

    public TextView getTextRankName() {
        return textRankName;
    }

    public TextView getTextWasPraised() {
        return textWasPraised;
    }

    public ImageView getImageHelpStrengthBegPraise() {
        return imageHelpStrengthBegPraise;
    }

    public TextView getTextSurpassPrevious() {
        return textSurpassPrevious;
    }

    public TextView getTextWasPraisedHelpStrength() {
        return textWasPraisedHelpStrength;
    }

    /**
     * Constructors only pass through to FrameLayout. A view created with new and never inflated
     * from XML keeps all fields null.
     */
    public StarRankToMeView(@NonNull Context context) {
        super(context);
    }

    public StarRankToMeView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public StarRankToMeView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Binding comes after super, once the children are in place; this view is both the target
        // and the root that is searched.
        ButterKnife.bind(this, this);
    }

    @Override
    public View getView() {
        return this;
    }

}
