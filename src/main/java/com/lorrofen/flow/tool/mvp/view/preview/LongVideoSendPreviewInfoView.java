/*
 * A cover-and-details panel for the long-video send preview: a LinearLayout that exposes two cover
 * images and four MustInfoItem rows through getters and returns itself as its ViewProvider view.
 * Instances come from newInstance, which inflates a layout whose root must be this class. Once
 * inflation finishes, onFinishInflate binds the fields so the getters can reach the children.
 */
package com.lorrofen.flow.tool.mvp.view.preview;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lorrofen.flow.R;
import com.lorrofen.flow.common.ViewUtils;
import com.lorrofen.flow.commonui.framework.view.ViewProvider;
import com.lorrofen.flow.widget.MustInfoItem;

public class LongVideoSendPreviewInfoView extends LinearLayout implements ViewProvider {

    @Bind(R.id.image_video_cover)
    ImageView imageVideoCover;
    @Bind(R.id.image_change_cover)
    ImageView imageChangeVideoCover;
    @Bind(R.id.item_belong_channel)
    MustInfoItem itemBelongChannel;
    @Bind(R.id.item_title)
    MustInfoItem itemTitle;
    @Bind(R.id.item_mark_brand)
    MustInfoItem itemMarkBrand;
    @Bind(R.id.item_information)
    MustInfoItem itemInformation;

    public ImageView getImageVideoCover() {
        return imageVideoCover;
    }

    public ImageView getImageChangeVideoCover() {
        return imageChangeVideoCover;
    }

    public MustInfoItem getItemBelongChannel() {
        return itemBelongChannel;
    }

    public MustInfoItem getItemTitle() {
        return itemTitle;
    }

    public MustInfoItem getItemMarkBrand() {
        return itemMarkBrand;
    }

    public MustInfoItem getItemInformation() {
        return itemInformation;
    }

    /**
     * An instance built in code never receives onFinishInflate, so its bound fields stay null
     * unless the view is inflated from XML.
     */
    public LongVideoSendPreviewInfoView(Context context) {
        super(context);
    }

    public LongVideoSendPreviewInfoView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public LongVideoSendPreviewInfoView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public View getView() {
        return this;
    }

    public static LongVideoSendPreviewInfoView newInstance(ViewGroup viewGroup) {
        // The cast throws ClassCastException if the layout's root view is not a
        // LongVideoSendPreviewInfoView.
        return (LongVideoSendPreviewInfoView) ViewUtils.inflateFromParent(viewGroup, R.layout.layout_long_video_send_info_view);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Binding waits for onFinishInflate because the children exist only after the layout has
        // been inflated; before that the getters return null.
        ButterKnife.bind(this, this);
    }
}
