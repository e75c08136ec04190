/*
 * Preview area exposing two scale image views, found by the ids for the original and the filtered
 * picture, plus a touch layout and a loading layout. The class only hands these out through
 * getters and ViewProvider. The fields are filled by ButterKnife in onFinishInflate, so they stay
 * null until the view has been inflated from XML.
 */
package com.lorrofen.flow.tool.mvp.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lorrofen.flow.R;
import com.lorrofen.flow.commonui.framework.view.ViewProvider;
import com.lorrofen.flow.listener.PhotoTouchLayout;
import com.lorrofen.flow.widget.MultilineScaleImageView;

public class EditFeedPicturePreView extends RelativeLayout implements ViewProvider {

    @Bind(R.id.image_origin_picture)
    MultilineScaleImageView imageOriginPicture;
    @Bind(R.id.image_filter_picture)
    MultilineScaleImageView imageFilterPicture;
    /**
     * Bound from layout_after_edit_picture; the binder's cast requires the view at that id to be a
     * PhotoTouchLayout.
     */
    @Bind(R.id.layout_after_edit_picture)
    PhotoTouchLayout layoutAfterEditPicture;
    /**
     * Typed RelativeLayout, so getProgressBarLoadingPic returns the surrounding layout rather than
     * a progress bar widget.
     */
    @Bind(R.id.layout_progress_loading_pic)
    RelativeLayout progressBarLoadingPic;

    public MultilineScaleImageView getImageOriginPicture() {
        return imageOriginPicture;
    }

    public MultilineScaleImageView getImageFilterPicture() {
        return imageFilterPicture;
    }

    public PhotoTouchLayout getLayoutAfterEditPicture() {
        return layoutAfterEditPicture;
    }

    public RelativeLayout getProgressBarLoadingPic() {
        return progressBarLoadingPic;
    }

    public EditFeedPicturePreView(Context context) {
        super(context);
    }

    public EditFeedPicturePreView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EditFeedPicturePreView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Binding waits for inflation to finish so the required ids can be found.
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        ButterKnife.bind(this, this);
    }

    /**
     * Returns this view itself.
     */
    @Override
    public View getView() {
        return this;
    }
}
