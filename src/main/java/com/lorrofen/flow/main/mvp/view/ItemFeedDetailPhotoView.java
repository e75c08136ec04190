/*
 * Shows the images of a picture feed on its detail page. It is a LinearLayout whose children are
 * bound once inflation ends: a banner pager, a like animation layer, a circle page indicator and a
 * page index text. Getters hand these children out, and callers fill and animate them. The view
 * itself only keeps the references and returns itself from getView.
 */
package com.lorrofen.flow.main.mvp.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lorrofen.flow.R;
import com.lorrofen.flow.commonui.banner.view.BannerViewPager;
import com.lorrofen.flow.commonui.framework.view.ViewProvider;
import com.lorrofen.flow.widget.CircleViewPagerIndicator;
import com.lorrofen.flow.widget.LikeAnimationLayout;

/**
 * 用于显示图文Feed详情的图片展示
 */

public class ItemFeedDetailPhotoView extends LinearLayout implements ViewProvider {

    /**
     * The four bound fields are package-private so the binder in this package can assign them
     * directly, and they stay null until onFinishInflate has run.
     */
    @Bind(R.id.view_feed_picture)
    BannerViewPager viewPagerFeedPic;
    @Bind(R.id.layout_like_container)
    LikeAnimationLayout likeAnimationLayout;
    @Bind(R.id.pageIndicator)
    CircleViewPagerIndicator pagerIndicator;
    @Bind(R.id.text_page_index)
    TextView textPhotoIndex;

    public BannerViewPager getViewPagerFeedPic() {
        return viewPagerFeedPic;
    }

    public LikeAnimationLayout getLikeAnimationLayout() {
        return likeAnimationLayout;
    }

    public CircleViewPagerIndicator getPagerIndicator() {
        return pagerIndicator;
    }

    public TextView getTextPhotoIndex() {
        return textPhotoIndex;
    }

    public ItemFeedDetailPhotoView(Context context) {
        this(context, null);
    }

    public ItemFeedDetailPhotoView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ItemFeedDetailPhotoView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        ButterKnife.bind(this, this);
    }

    @Override
    public View getView() {
        return this;
    }
}
