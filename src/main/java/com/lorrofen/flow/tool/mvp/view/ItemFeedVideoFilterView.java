/*
 * A video filter item with a name text, a preview image, a container and a loading icon, plus a
 * spinner that rotates the icon. inflate builds the item and onFinishInflate binds the fields.
 * After that, startLoading lazily creates one ObjectAnimator on loadImg and starts it, and
 * stopLoading cancels it. The animator is kept in a field and reused, so repeated start and stop
 * calls share one instance.
 */
package com.lorrofen.flow.tool.mvp.view;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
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

public class ItemFeedVideoFilterView extends LinearLayout implements ViewProvider {

    @Bind(R.id.text_filter_name)
    TextView textFilterName;
    @Bind(R.id.image_filter_preview)
    FlowImageView imageFilterPreview;
    @Bind(R.id.layout_item_pre_filter)
    RelativeLayout layoutItemPreFilter;
    @Bind(R.id.ugc_capture_load_img)
    ImageView loadImg;

    private ObjectAnimator loadingAnimator;

    public TextView getTextFilterName() {
        return textFilterName;
    }

    public FlowImageView getImageFilterPreview() {
        return imageFilterPreview;
    }

    public RelativeLayout getLayoutItemPreFilter() {
        return layoutItemPreFilter;
    }

    public ImageView getLoadImg() {
        return loadImg;
    }

    public ObjectAnimator getMLoadingAnima() {
        return loadingAnimator;
    }

    public ItemFeedVideoFilterView(Context context) {
        super(context);
    }

    public ItemFeedVideoFilterView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ItemFeedVideoFilterView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public static ItemFeedVideoFilterView inflate(ViewGroup parent) {
        return (ItemFeedVideoFilterView) ViewUtils.inflateFromParent(parent, R.layout.item_feed_video_filter_view);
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

    /**
     * 开始加载
     */
    public void startLoading() {
        // The animator is created once per item and then reused. It captures loadImg as its
        // target, so the first call must come after binding.
        if (loadingAnimator == null) {
            // Ending at 359 rather than 360 keeps the last frame from matching the 0-degree start
            // when the loop repeats. Each full turn takes 1000 ms and repeats until cancelled.
            loadingAnimator = ObjectAnimator.ofFloat(loadImg, "rotation", 0, 359);
            loadingAnimator.setRepeatCount(ValueAnimator.INFINITE);
            loadingAnimator.setDuration(1000);
        }
        // Skipping an animator that is already running keeps a repeated call from restarting the
        // turn at 0 degrees and resetting the image.
        if (!loadingAnimator.isRunning()) {
            loadImg.setImageResource(R.drawable.ugc_capture_loading_icon);
            loadingAnimator.start();
        }
    }

    /**
     * 停止加载
     */
    public void stopLoading() {
        if (loadingAnimator != null && loadingAnimator.isRunning()) {
            // cancel leaves the icon at whatever angle it reached and keeps its image; the next
            // startLoading plays again from 0. Before any startLoading the field is null and this
            // does nothing.
            loadingAnimator.cancel();
        }
    }
}
