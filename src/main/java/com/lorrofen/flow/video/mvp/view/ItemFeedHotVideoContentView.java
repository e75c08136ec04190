/*
 * Custom LinearLayout row showing a hot video card, with its child views held in @Bind fields and
 * exposed through getters. inflate builds it from the item_feed_hot_video_content layout inside a
 * parent. onFinishInflate then binds the fields, so the getters return null until inflation has
 * finished. getView hands the row itself to code that works through ViewProvider.
 */
package com.lorrofen.flow.video.mvp.view;

import android.content.Context;
import android.support.annotation.Nullable;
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

public class ItemFeedHotVideoContentView extends LinearLayout implements ViewProvider {

    /**
     * Bound fields are package-private because the ViewBinder in this package assigns them
     * directly; making them private would stop it compiling.
     */
    @Bind(R.id.img_cover)
    ImageView imgCover;

    @Bind(R.id.tv_video_duration)
    TextView tvDuration;

    @Bind(R.id.image_author_avatar)
    FlowImageView imageAuthorAvatar;

    @Bind(R.id.ll_text)
    View viewContent;

    @Bind(R.id.text_content)
    TextView textContent;

    @Bind(R.id.text_author_desc)
    TextView textAuthorDesc;

    @Bind(R.id.image_has_v)
    ImageView imageHasV;

    @Bind(R.id.image_feed_more)
    ImageView imageFeedMore;

    @Bind(R.id.layout_user_avatar)
    RelativeLayout layoutUserAvatar;

    public ImageView getImgCover() {
        return imgCover;
    }

    public TextView getTvDuration() {
        return tvDuration;
    }

    public FlowImageView getImageAuthorAvatar() {
        return imageAuthorAvatar;
    }

    public View getViewContent() {
        return viewContent;
    }

    public TextView getTextContent() {
        return textContent;
    }

    public TextView getTextAuthorDesc() {
        return textAuthorDesc;
    }

    public ImageView getImageHasV() {
        return imageHasV;
    }

    public ImageView getImageFeedMore() {
        return imageFeedMore;
    }
    public RelativeLayout getLayoutUserAvatar() {
        return layoutUserAvatar;
    }
    /**
     * Code-only constructor; chains to the three-argument one with null attrs and default style 0.
     */
    public ItemFeedHotVideoContentView(Context context) {
        this(context, null);
    }

    public ItemFeedHotVideoContentView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ItemFeedHotVideoContentView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public View getView() {
        return this;
    }

    public static ItemFeedHotVideoContentView inflate(ViewGroup viewGroup) {
        // The cast succeeds only when the view ViewUtils.inflateFromParent returns for this layout
        // is an ItemFeedHotVideoContentView; any other root type throws ClassCastException here.
        return (ItemFeedHotVideoContentView) ViewUtils.inflateFromParent(viewGroup, R.layout.item_feed_hot_video_content);
    }

    /**
     * Binding has to wait until inflation has added the children, so it runs here rather than in a
     * constructor; a row created in code and never inflated keeps every bound field null.
     */
    @Override protected void onFinishInflate() {
        super.onFinishInflate();
        ButterKnife.bind(this, this);
    }
}
