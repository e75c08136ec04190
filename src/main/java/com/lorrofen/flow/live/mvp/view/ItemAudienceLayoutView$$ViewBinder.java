/*
 * Wires the six fields of ItemAudienceLayoutView: the header and bottom sub-layouts, the message
 * view, a loading icon and text, and a RealtimeBlurView. Each lookup goes through findRequiredView
 * and castView, and unbind nulls the fields in the same order.
 */
package com.lorrofen.flow.live.mvp.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lorrofen.flow.R;
import com.lorrofen.flow.commonui.widget.RealtimeBlurView;

public class ItemAudienceLayoutView$$ViewBinder<T extends ItemAudienceLayoutView> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {

        // The header is cast to ItemAudienceTopLayoutView and the bottom to
        // ItemAudienceBottomLayoutView. The views at these ids must be of those classes, or
        // castView throws.
        target.audienceHeaderRoot = finder.castView((View) finder.findRequiredView(source, R.id.audience_header_layout, "field 'audienceHeaderRoot'"), R.id.audience_header_layout, "field 'audienceHeaderRoot'");
        target.audienceBottomRoot = finder.castView((View) finder.findRequiredView(source, R.id.audience_bottom_root, "field 'audienceBottomRoot'"), R.id.audience_bottom_root, "field 'audienceBottomRoot'");
        // LiveMessageView lives in the same package, which is why it needs no import.
        target.liveMessageView = finder.castView((View) finder.findRequiredView(source, R.id.view_live_message, "field 'liveMessageView'"), R.id.view_live_message, "field 'liveMessageView'");
        target.iconAudienceLoading = finder.castView((View) finder.findRequiredView(source, R.id.icon_audience_loading, "field 'iconAudienceLoading'"), R.id.icon_audience_loading, "field 'iconAudienceLoading'");
        target.textAudienceLoading = finder.castView((View) finder.findRequiredView(source, R.id.text_audience_loading, "field 'textAudienceLoading'"), R.id.text_audience_loading, "field 'textAudienceLoading'");
        target.realtimeBlurView = finder.castView((View) finder.findRequiredView(source, R.id.real_time_blur_view, "field 'realtimeBlurView'"), R.id.real_time_blur_view, "field 'realtimeBlurView'");
    }

    /**
     * After this the parent no longer references its sub-layouts. Their own fields stay set until
     * their own binders' unbind runs.
     */
    @Override
    public void unbind(T target) {
        target.audienceHeaderRoot = null;
        target.audienceBottomRoot = null;
        target.liveMessageView = null;
        target.iconAudienceLoading = null;
        target.textAudienceLoading = null;
        target.realtimeBlurView = null;
    }
}
