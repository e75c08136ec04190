/*
 * Frame layout for a rank row with a share button. Its eight annotated children are bound by id
 * through ButterKnife once inflation finishes, then read through getters. Several ids, such as
 * image_user_avatar and view_rank_line, are the same ones StarRankToMeView binds, so this layout
 * must contain children with those ids too. getView returns the view itself for ViewProvider
 * callers.
 */
package com.lorrofen.flow.main.mvp.view;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lorrofen.flow.R;
import com.lorrofen.flow.commonui.framework.view.ViewProvider;
import com.lorrofen.flow.commonui.image.view.FlowImageView;

public class SubjectRankShareView extends FrameLayout implements ViewProvider {

    @Bind(R.id.tv_rank)
    TextView tvRank;

    @Bind(R.id.image_user_avatar)
    FlowImageView imgAvatar;

    /**
     * Typed as View, so callers get no ImageView methods without a cast.
     */
    @Bind(R.id.image_has_v)
    View viewVip;

    @Bind(R.id.text_rank_name)
    TextView tvName;

    @Bind(R.id.text_was_praised)
    TextView tvCandy;

    /**
     * The share button is a TextView; this class sets no click handling on it.
     */
    @Bind(R.id.tv_share)
    TextView textShareButton;

    @Bind(R.id.view_rank_line)
    View rankLine;

    @Bind(R.id.image_candy)
    ImageView imageTipIcon;

    public TextView getTvRank() {
        return tvRank;
    }

    public FlowImageView getImgAvatar() {
        return imgAvatar;
    }

    public View getViewVip() {
        return viewVip;
    }

    public TextView getTvName() {
        return tvName;
    }

    public TextView getTvCandy() {
        return tvCandy;
    }

    public TextView getTextShareButton() {
        return textShareButton;
    }

    public View getRankLine() {
        return rankLine;
    }

    public ImageView getImageTipIcon() {
        return imageTipIcon;
    }

    /**
     * Constructors only pass through; the fields stay null until onFinishInflate runs after XML
     * inflation.
     */
    public SubjectRankShareView(@NonNull Context context) {
        super(context);
    }

    public SubjectRankShareView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public SubjectRankShareView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Binds with this view as both target and search root, after super has finished inflation.
        ButterKnife.bind(this, this);
    }

    @Override
    public View getView() {
        return this;
    }
}
