/*
 * Upload-progress panel for the long-video send preview, built as a LinearLayout that returns
 * itself as its ViewProvider view. Its getters expose status, progress and tip texts; status,
 * cover and tag images; and a SlideProgressBar. newInstance inflates its layout into a parent, and
 * onFinishInflate binds the fields once the children exist, so the getters hand out the bound
 * children.
 */
package com.lorrofen.flow.tool.mvp.view.preview;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lorrofen.flow.R;
import com.lorrofen.flow.common.ViewUtils;
import com.lorrofen.flow.commonui.framework.view.ViewProvider;
import com.lorrofen.flow.commonui.widget.SlideProgressBar;

public class LongVideoSendPreviewWatchView extends LinearLayout implements ViewProvider {

    @Bind(R.id.text_upload_status)
    TextView textUploadStatus;
    @Bind(R.id.text_upload_progress)
    TextView textUploadProgress;
    @Bind(R.id.text_upload_tip)
    TextView textUploadTip;
    @Bind(R.id.image_upload_status)
    ImageView imageUploadStatus;
    @Bind(R.id.image_video_cover)
    ImageView imageVideoCover;
    @Bind(R.id.image_video_tag)
    ImageView imageVideoTag;
    @Bind(R.id.slideProgressBar)
    SlideProgressBar slideProgressBar;

    public TextView getTextUploadStatus() {
        return textUploadStatus;
    }

    public TextView getTextUploadProgress() {
        return textUploadProgress;
    }

    public TextView getTextUploadTip() {
        return textUploadTip;
    }

    public ImageView getImageUploadStatus() {
        return imageUploadStatus;
    }

    public ImageView getImageVideoCover() {
        return imageVideoCover;
    }

    public ImageView getImageVideoTag() {
        return imageVideoTag;
    }

    public SlideProgressBar getSlideProgressBar() {
        return slideProgressBar;
    }

    /**
     * Built this way instead of from XML, the view never gets onFinishInflate and its fields
     * remain null.
     */
    public LongVideoSendPreviewWatchView(Context context) {
        super(context);
    }

    public LongVideoSendPreviewWatchView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public LongVideoSendPreviewWatchView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public View getView() {
        return this;
    }

    public static LongVideoSendPreviewWatchView newInstance(ViewGroup viewGroup) {
        // Casting assumes the layout's root is this class; any other root type makes the cast
        // throw ClassCastException.
        return (LongVideoSendPreviewWatchView) ViewUtils.inflateFromParent(viewGroup, R.layout.layout_long_video_send_watch_view);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Binding here, after super.onFinishInflate, is the first point at which all children are
        // present for the lookups by id.
        ButterKnife.bind(this, this);
    }
}
