/*
 * Picture-wall list item: a RelativeLayout whose child views come from the item_picture_wall_view
 * layout and are handed out through getters so other code can fill them. inflate builds the item
 * under its parent, and Android calls onFinishInflate once the XML children exist. That is where
 * ButterKnife.bind assigns the @Bind fields through ItemPictureWallView$$ViewBinder. Until then,
 * or when the view is built by a constructor alone rather than from XML, every getter returns
 * null.
 */
package com.lorrofen.flow.userprofile.mvp.view;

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

/**
 * Description 图片墙Item视图
 */

public class ItemPictureWallView extends RelativeLayout implements ViewProvider {

    /**
     * Fields are package-private rather than private because the binder in this package writes
     * them directly.
     */
    @Bind(R.id.image_feed_picture)
    ImageView imageFeedPicture;
    @Bind(R.id.image_private_feed)
    FlowImageView imagePrivateFeed;
    @Bind(R.id.layout_selection_flag)
    LinearLayout layoutSelectionFlag;
    @Bind(R.id.image_user_flag)
    ImageView imageUserFlag;
    @Bind(R.id.image_icon_video)
    ImageView iconVideo;
    @Bind(R.id.image_feed_more_pic)
    ImageView iconMorePicTag;
    @Bind(R.id.text_audit_status)
    TextView textAuditStatus;
    @Bind(R.id.image_icon_Interaction_video)
    ImageView interactionVideo; // 视频交互tag

    public ImageView getImageFeedPicture() {
        return imageFeedPicture;
    }

    public FlowImageView getImagePrivateFeed() {
        return imagePrivateFeed;
    }

    public LinearLayout getLayoutSelectionFlag() {
        return layoutSelectionFlag;
    }


    public ImageView getImageUserFlag() {
        return imageUserFlag;
    }

    public ImageView getIconVideo() {
        return iconVideo;
    }

    public ImageView getIconMorePicTag() {
        return iconMorePicTag;
    }

    public TextView getTextAuditStatus() {
        return textAuditStatus;
    }

    public ImageView getInteractionVideo() {
        return interactionVideo;
    }

    public ItemPictureWallView(Context context) {
        this(context, null);
    }

    public ItemPictureWallView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Both shorter constructors end here with null attrs and defStyleAttr 0; none of them binds
     * views, because the children do not exist yet.
     */
    public ItemPictureWallView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The cast only holds if the root element of item_picture_wall_view is this class; otherwise
     * it throws ClassCastException.
     */
    public static ItemPictureWallView inflate(ViewGroup parent) {
        return (ItemPictureWallView) ViewUtils.inflateFromParent(parent, R.layout.item_picture_wall_view);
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
