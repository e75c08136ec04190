/*
 * A header LinearLayout binds seven children in onFinishInflate: its header root, an avatar, main
 * text, subtext, a follow TextView and two images. It returns each through a getter without adding
 * behaviour of its own.
 */
package com.lorrofen.flow.live.mvp.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lorrofen.flow.R;
import com.lorrofen.flow.commonui.framework.mvp.ViewProvider;
import com.lorrofen.flow.commonui.image.view.FlowImageView;

public class ItemAudienceTopLayoutView extends LinearLayout implements ViewProvider {

    /**
     * Typed as LinearLayout, like the class itself. The getter can return this same object when
     * the view carries this id itself, as the binder's lookup allows.
     */
    @Bind(R.id.audience_header_layout)
    LinearLayout audienceHeaderRoot;

    public LinearLayout getAudienceHeaderRoot() {
        return audienceHeaderRoot;
    }

    @Bind(R.id.image_user_avatar)
    FlowImageView iconAudienceUserAvatar;

    public FlowImageView getIconAudienceUserAvatar() {
        return iconAudienceUserAvatar;
    }

    @Bind(R.id.text_audience_main)
    TextView textAudienceMain;

    public TextView getTextAudienceMain() {
        return textAudienceMain;
    }

    @Bind(R.id.text_audience_subtext)
    TextView textAudienceSubtext;

    @Bind(R.id.text_follow_button)
    TextView textAudienceFollowButton;

    public TextView getTextAudienceSubtext() {
        return textAudienceSubtext;
    }

    public TextView getTextAudienceFollowButton() {
        return textAudienceFollowButton;
    }

    @Bind(R.id.image_audience_live_clear_image)
    ImageView iconAudienceLiveClearImage;

    public ImageView getIconAudienceLiveClearImage() {
        return iconAudienceLiveClearImage;
    }

    @Bind(R.id.image_has_v)
    ImageView imageHasV;

    public ImageView getImageHasV() {
        return imageHasV;
    }

    public ItemAudienceTopLayoutView(Context context) {
        super(context);
    }

    public ItemAudienceTopLayoutView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The three-argument constructor takes a default style attribute and runs only when a caller
     * passes one explicitly; the inflater uses the two-argument form.
     */
    public ItemAudienceTopLayoutView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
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
