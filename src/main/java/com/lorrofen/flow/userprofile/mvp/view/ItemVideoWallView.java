/*
 * Holds a RelativeLayout tile whose children are bound by ButterKnife and handed out through
 * getters so callers can fill them: a picture, several overlay icons, a selection-flag container
 * and a status text. Callers create it with the static inflate helper, which loads
 * item_video_wall_view. onFinishInflate then binds the children, and getView returns the layout
 * itself to satisfy ViewProvider.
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

public class ItemVideoWallView extends RelativeLayout implements ViewProvider {

    /**
     * Fields are package-private so the binder class in this package can assign them directly.
     * They stay null until onFinishInflate binds them.
     */
    @Bind(R.id.image_video_picture)
    ImageView imageVideoPicture;

    @Bind(R.id.image_private_video)
    FlowImageView imagePrivateVideo;

    @Bind(R.id.layout_selection_flag)
    LinearLayout layoutSelectionFlag;

    @Bind(R.id.image_user_flag)
    ImageView imageUserFlag;

    @Bind(R.id.text_audit_status)
    TextView textAuditStatus;

    @Bind(R.id.image_icon_video)
    ImageView imageVideo;

    @Bind(R.id.image_icon_interaction_video)
    ImageView imageInteractionVideo;


    public ImageView getImageVideoPicture() {
        return imageVideoPicture;
    }

    public FlowImageView getImagePrivateVideo() {
        return imagePrivateVideo;
    }

    public LinearLayout getLayoutSelectionFlag() {
        return layoutSelectionFlag;
    }

    public ImageView getImageUserFlag() {
        return imageUserFlag;
    }

    public TextView getTextAuditStatus() {
        return textAuditStatus;
    }

    public ImageView getImageVideo() {
        return imageVideo;
    }

    public ImageView getImageInteractionVideo() {
        return imageInteractionVideo;
    }

    public ItemVideoWallView(Context context) {
        this(context, null);
    }

    public ItemVideoWallView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Both shorter constructors end here; a defStyleAttr of 0 applies no default style attribute.
     */
    public ItemVideoWallView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The cast assumes the root element of item_video_wall_view is this class; any other root type
     * throws ClassCastException.
     */
    public static ItemVideoWallView inflate(ViewGroup parent) {
        return (ItemVideoWallView) ViewUtils.inflateFromParent(parent, R.layout.item_video_wall_view);
    }

    @Override
    protected void onFinishInflate() {
        // Binding follows super.onFinishInflate, when the XML children already exist. A view built
        // with the constructors alone, without inflation, never reaches this method, so its
        // getters return null.
        super.onFinishInflate();
        ButterKnife.bind(this, this);
    }

    @Override
    public View getView() {
        return this;
    }
}
