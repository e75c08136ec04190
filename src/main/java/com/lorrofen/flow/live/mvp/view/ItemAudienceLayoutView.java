/*
 * The root container, a KPSwitchRootRelativeLayout, combines ItemAudienceTopLayoutView,
 * ItemAudienceBottomLayoutView and LiveMessageView with a loading icon, loading text and a
 * RealtimeBlurView. onFinishInflate binds all six, and callers reach nested controls through
 * chains such as getAudienceBottomRoot().getKeyboardWithEmojiPanelLayout().
 */
package com.lorrofen.flow.live.mvp.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.dreamtobe.kpswitch.widget.KPSwitchRootRelativeLayout;

import com.lorrofen.flow.R;
import com.lorrofen.flow.commonui.framework.mvp.ViewProvider;
import com.lorrofen.flow.commonui.widget.RealtimeBlurView;

public class ItemAudienceLayoutView extends KPSwitchRootRelativeLayout implements ViewProvider {

    /**
     * ItemAudienceTopLayoutView also looks up the id audience_header_layout for its own
     * LinearLayout field. Each lookup searches only the subtree of the view doing the binding, and
     * Android's findViewById checks the view's own id first.
     */
    @Bind(R.id.audience_header_layout)
    ItemAudienceTopLayoutView audienceHeaderRoot;

    public ItemAudienceTopLayoutView getAudienceHeaderRoot() {
        return audienceHeaderRoot;
    }

    @Bind(R.id.audience_bottom_root)
    ItemAudienceBottomLayoutView audienceBottomRoot;

    public ItemAudienceBottomLayoutView getAudienceBottomRoot() {
        return audienceBottomRoot;
    }

    @Bind(R.id.view_live_message)
    LiveMessageView liveMessageView;

    public LiveMessageView getLiveMessageView() {
        return liveMessageView;
    }

    @Bind(R.id.icon_audience_loading)
    ImageView iconAudienceLoading;

    public ImageView getIconAudienceLoading() {
        return iconAudienceLoading;
    }

    @Bind(R.id.text_audience_loading)
    TextView textAudienceLoading;

    public TextView getTextAudienceLoading() {
        return textAudienceLoading;
    }

    @Bind(R.id.real_time_blur_view)
    RealtimeBlurView realtimeBlurView;

    public RealtimeBlurView getRealtimeBlurView() {
        return realtimeBlurView;
    }

    public ItemAudienceLayoutView(Context context) {
        super(context);
    }

    public ItemAudienceLayoutView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ItemAudienceLayoutView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Children finish inflation before their parent, so the header and bottom sub-layouts have
        // already run their own binding when these fields are set.
        ButterKnife.bind(this, this);
    }

    @Override
    public View getView() {
        return this;
    }
}
