/*
 * A RelativeLayout binds eight children to fields in onFinishInflate: an avatar FlowImageView,
 * three TextViews, three ImageViews and a LinearLayout. It hands each out through a getter and
 * leaves all behaviour to whoever holds the view through ViewProvider. No listeners or text are
 * set here, and every getter returns null until binding has run.
 */
package com.lorrofen.flow.live.mvp.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lorrofen.flow.R;
import com.lorrofen.flow.commonui.framework.mvp.ViewProvider;
import com.lorrofen.flow.commonui.image.view.FlowImageView;

public class ItemAnchorClientTopView extends RelativeLayout implements ViewProvider {

    @Bind(R.id.image_anchor_avatar)
    FlowImageView imageAnchorAvatar;

    public FlowImageView getImageAnchorAvatar() {
        return imageAnchorAvatar;
    }

    @Bind(R.id.text_watch_people)
    TextView textWatchPeople;

    public TextView getTextWatchPeople() {
        return textWatchPeople;
    }

    @Bind(R.id.text_like_people)
    TextView textLikePeople;

    public TextView getTextLikePeople() {
        return textLikePeople;
    }

    @Bind(R.id.image_switch_camera)
    ImageView imageSwitchCamera;

    public ImageView getImageSwitchCamera() {
        return imageSwitchCamera;
    }

    @Bind(R.id.text_finish_live)
    TextView textFinishLive;

    public TextView getTextFinishLive() {
        return textFinishLive;
    }

    @Bind(R.id.layout_watch_people)
    LinearLayout layoutWatchPeople;

    public LinearLayout getLayoutWatchPeople() {
        return layoutWatchPeople;
    }

    @Bind(R.id.image_has_v)
    ImageView imageHasV;

    public ImageView getImageHasV() {
        return imageHasV;
    }

    @Bind(R.id.image_beauty_face_setting)
    ImageView imageBeautySetting;

    public ImageView getImageBeautySetting() {
        return imageBeautySetting;
    }

    public ItemAnchorClientTopView(Context context) {
        super(context);
    }

    /**
     * LayoutInflater uses this two-argument constructor when the view appears in XML. That path
     * leads to onFinishInflate and therefore to binding.
     */
    public ItemAnchorClientTopView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ItemAnchorClientTopView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Searching this view for its own children works because by now the inflater has added all
        // of them.
        ButterKnife.bind(this, this);
    }

    @Override
    public View getView() {
        return this;
    }
}
