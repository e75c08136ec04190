/*
 * Presents one filter thumbnail in a filter strip, either a picture filter or a video filter. bind
 * styles the item from the model's selected flag, installs a FeedFilterTouchListener, then fills
 * in the name and preview according to the model type. That touch listener calls back into the
 * press and release animations and into dispatchFilterSelected. dispatchFilterSelected routes the
 * selection to the picture listener or the video callback. Both listeners are optional and are set
 * after construction; while one is null, its notifications are skipped.
 */
package com.lorrofen.flow.tool.mvp.presenter.filter;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.view.View;

import com.lorrofen.flow.R;
import com.lorrofen.flow.common.ResourceUtils;
import com.lorrofen.flow.commonui.framework.view.BasePresenter;
import com.lorrofen.flow.listener.Callback2;
import com.lorrofen.flow.listener.StaticFilterListener;
import com.lorrofen.flow.tool.data.VideoFilterType;
import com.lorrofen.flow.tool.mvp.model.filter.FeedFilterModel;
import com.lorrofen.flow.tool.mvp.model.filter.PictureFilterModel;
import com.lorrofen.flow.tool.mvp.model.filter.VideoFilterModel;
import com.lorrofen.flow.tool.mvp.view.ItemFeedFilterView;

public class FeedFilterPresenter extends BasePresenter<ItemFeedFilterView, FeedFilterModel> {

    /**
     * Picture-side callback; while it is null, picture results and selections notify nobody.
     */
    private StaticFilterListener pictureFilterListener;
    private Callback2<VideoFilterType> videoFilterListener;

    public FeedFilterPresenter(ItemFeedFilterView view) {
        super(view);
    }

    public void setPictureFilterListener(StaticFilterListener pictureFilterListener) {
        this.pictureFilterListener = pictureFilterListener;
    }

    public void setVideoFilterListener(Callback2<VideoFilterType> videoFilterListener) {
        this.videoFilterListener = videoFilterListener;
    }

    @Override
    public void bind(FeedFilterModel model) {
        // Only an unselected item is forced back to scale 1, so a reused view does not keep a
        // pressed 0.95 scale; a selected item's scale is left as it is.
        if (!model.isSelected()) {
            view.getLayoutItemPreFilter().setScaleX(1.0f);
            view.getLayoutItemPreFilter().setScaleY(1.0f);
        }
        view.getTextFilterName().setTextColor(ResourceUtils.getColor(model.isSelected() ? R.color.flow_front_k : R.color.flow_front_d));
        if (model.isSelected()) {
            view.getTextFilterName().setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            view.getLayoutItemPreFilter().setBackground(ResourceUtils.getDrawable(R.drawable.shape_select_filter_picture_bg));
        } else {
            view.getTextFilterName().setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            view.getLayoutItemPreFilter().setBackground(null);
        }
        // A new touch listener on each bind ties gestures to this model, and it is set on the same
        // inner layout that the animations scale.
        view.getLayoutItemPreFilter().setOnTouchListener(FeedFilterTouchListener.create(this, model));
        // Types other than PICTURE and VIDEO get the styling above but no name or preview.
        if (model.getType() == FeedFilterModel.Type.PICTURE) {
            // The cast relies on PICTURE models being PictureFilterModel instances.
            bindPictureFilter((PictureFilterModel) model);
        } else if (model.getType() == FeedFilterModel.Type.VIDEO) {
            bindVideoFilter((VideoFilterModel) model);
        }
    }

    private void bindVideoFilter(VideoFilterModel model) {
        view.getTextFilterName().setText(model.getVideoFilter().getFilterName());
        view.getImageFilterPreview().setImageBitmap(model.getFirstFrameBitmap());
    }

    private void bindPictureFilter(PictureFilterModel model) {
        view.getTextFilterName().setText(model.getFilterType().getFilterName());
        // If there is no filtered bitmap yet, each bind decodes the pending file from disk on the
        // calling thread. If decoding fails, BitmapFactory returns null and the preview is
        // cleared.
        Bitmap bitmap = model.getFilterBitmap() == null ?
                BitmapFactory.decodeFile(model.getPendingFilePath()) : model.getFilterBitmap();
        view.getImageFilterPreview().setImageBitmap(bitmap);
        // When a filtered bitmap already exists, binding reports a successful result to the
        // picture listener, so every bind of such an item repeats this callback.
        if (model.isHasFilterBitmap() && pictureFilterListener != null) {
            pictureFilterListener.onFilterResult(true,
                    model.getFilterType(), model.getPendingFilePath());
        }
    }

    /**
     * 分发事件
     */
    void dispatchFilterSelected(FeedFilterModel model) {
        // With a picture listener set, a picture selection always sends onFilterApplied first,
        // then onFilterResult(false) only when no filtered bitmap exists yet. A video selection
        // just passes its video filter to the callback.
        if (model.getType() == FeedFilterModel.Type.PICTURE) {
            if (pictureFilterListener != null) {
                PictureFilterModel pictureFilterModel = (PictureFilterModel) model;
                pictureFilterListener.onFilterApplied(pictureFilterModel.getFilterType(),
                        pictureFilterModel.getPendingFilePath(), true);
                if (!pictureFilterModel.isHasFilterBitmap()) {
                    pictureFilterListener.onFilterResult(false,
                            pictureFilterModel.getFilterType(), pictureFilterModel.getPendingFilePath());
                }
            }
        } else if (model.getType() == FeedFilterModel.Type.VIDEO) {
            VideoFilterModel videoFilterModel = (VideoFilterModel) model;
            if (videoFilterListener != null) {
                videoFilterListener.call(videoFilterModel.getVideoFilter());
            }
        }
    }

    /**
     * 按下动画
     */
    final void animatePress() {
        // Shrinks the item from 1 to 0.95 on both axes over 60 ms; animateRelease plays the exact
        // reverse, so a full tap ends back at scale 1.
        final ObjectAnimator scaleXAnimator = ObjectAnimator.ofFloat(view.getLayoutItemPreFilter(), View.SCALE_X.getName(), 1, 0.95f);
        final ObjectAnimator scaleYAnimator = ObjectAnimator.ofFloat(view.getLayoutItemPreFilter(), View.SCALE_Y.getName(), 1, 0.95f);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(scaleXAnimator, scaleYAnimator);
        animatorSet.setDuration(60);
        animatorSet.start();
    }

    /**
     * 松开动画
     */
    final void animateRelease() {
        final ObjectAnimator scaleXAnimator = ObjectAnimator.ofFloat(view.getLayoutItemPreFilter(), View.SCALE_X.getName(), 0.95f, 1);
        final ObjectAnimator scaleYAnimator = ObjectAnimator.ofFloat(view.getLayoutItemPreFilter(), View.SCALE_Y.getName(), 0.95f, 1);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(scaleXAnimator, scaleYAnimator);
        animatorSet.setDuration(60);
        animatorSet.start();
    }
}
