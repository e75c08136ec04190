/*
 * A ConstraintLayout item that holds a FeedWithPlaceholderImage, an ImageView and a TextView and
 * hands them out through getters, so other code can fill them in. It is created by inflating its
 * layout through inflate. onFinishInflate then binds the three fields, and until that happens the
 * getters return null.
 */
package com.lorrofen.flow.tool.mvp.view;

import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lorrofen.flow.R;
import com.lorrofen.flow.common.ViewUtils;
import com.lorrofen.flow.commonui.framework.view.ViewProvider;
import com.lorrofen.flow.widget.FeedWithPlaceholderImage;

public class ItemGoodsDetailsPictureView extends ConstraintLayout implements ViewProvider {

    @Bind(R.id.image_feed_details_picture)
    FeedWithPlaceholderImage mFlowImageView;
    @Bind(R.id.image_icon_video)
    ImageView mImageVideoFlag;

    @Bind(R.id.image_feed_details_count)
    TextView imageOtherCount;

    public FeedWithPlaceholderImage getMFlowImageView() {
        return mFlowImageView;
    }

    public ImageView getMImageVideoFlag() {
        return mImageVideoFlag;
    }

    public TextView getImageOtherCount() {
        return imageOtherCount;
    }

    /**
     * Both shorter constructors chain to the three-argument one, using null attributes and style
     * 0.
     */
    public ItemGoodsDetailsPictureView(Context context) {
        this(context, null);
    }

    public ItemGoodsDetailsPictureView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ItemGoodsDetailsPictureView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public static ItemGoodsDetailsPictureView inflate(ViewGroup viewGroup) {
        // The cast holds only when the root element of this layout is this class; any other root
        // throws ClassCastException.
        return (ItemGoodsDetailsPictureView) ViewUtils.inflateFromParent(viewGroup, R.layout.item_goods_details_picture_view);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Runs once the XML children exist, so the generated binder can find them by id. A view
        // made with new and never inflated never gets its fields set.
        ButterKnife.bind(this, this);
    }

    @Override
    public View getView() {
        return this;
    }
}
