/*
 * Shows one cropped picture as two stacked images, the original underneath and the filtered copy
 * on top, with the top image's opacity giving the filter strength. bind sizes the container to a
 * square of screen width and the picture frame to the scaled image size, then loads the cropped
 * file into both images and wires touch gestures. Holding hides the top image to compare with the
 * original, and horizontal swipes call the two callbacks. showPicture swaps in a new base picture
 * and showBitmap the filtered result, hiding the progress bar once that result arrives.
 */
package com.lorrofen.flow.tool.mvp.presenter;

import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;

import com.lorrofen.flow.common.BitmapSaveUtils;
import com.lorrofen.flow.common.ViewUtils;
import com.lorrofen.flow.commonui.framework.view.BasePresenter;
import com.lorrofen.flow.commonui.image.cache.ImageLoader2;
import com.lorrofen.flow.data.model.tool.MediaSizeInfo;
import com.lorrofen.flow.listener.Callback2;
import com.lorrofen.flow.listener.PhotoTouchLayout;
import com.lorrofen.flow.staticfilter.ImageFilterUtil.StaticFilterType;
import com.lorrofen.flow.tool.data.FeedPictureEditData;
import com.lorrofen.flow.tool.data.SendFeedInfoData;
import com.lorrofen.flow.tool.mvp.model.EditFeedPicturePreviewModel;
import com.lorrofen.flow.tool.mvp.view.EditFeedPicturePreView;
import com.lorrofen.flow.tool.utils.AlbumPhotoUtils;
import com.lorrofen.flow.utils.ImageSizeUtils;

/**
 * 图片滤镜预览Presenter
 */

public class FeedPicturePreviewPresenter extends BasePresenter<EditFeedPicturePreView, EditFeedPicturePreviewModel> {

    /**
     * Called on a left swipe without a null check, so it must be set before a swipe can happen.
     */
    private Callback2<Void> touchUpCallback;
    /**
     * Called on a right swipe, with the same requirement.
     */
    private Callback2<Void> touchEndCallback;

    public void setTouchUpCallback(Callback2<Void> touchUpCallback) {
        this.touchUpCallback = touchUpCallback;
    }

    public void setTouchEndCallback(Callback2<Void> touchEndCallback) {
        this.touchEndCallback = touchEndCallback;
    }


    public FeedPicturePreviewPresenter(EditFeedPicturePreView view) {
        super(view);
    }

    @Override
    public void bind(EditFeedPicturePreviewModel model) {
        layoutPicture(model.getSendFeedInfoData());
        bindPicture(model.getSendFeedInfoData());
        bindTouchListener();
    }

    public void showBitmap(Bitmap bitmap) {
        // A null bitmap is ignored and the progress bar keeps its state.
        if (bitmap != null) {
            view.getImageFilterPicture().setImageBitmap(bitmap);
            setProgressVisibility(View.GONE);
        }
    }

    public void setProgressVisibility(int visibility) {
        view.getProgressBarLoadingPic().setVisibility(visibility);
    }

    public void setFilterAlpha(float alpha) {
        // Takes a 0–1 value; 0 leaves only the original visible.
        view.getImageFilterPicture().setAlpha(alpha);
    }

    public void applyFilterAlpha(FeedPictureEditData pictureEditData) {
        FeedPictureEditData.EditFilterAlphaData filterAlphaData = pictureEditData.getFilterAlphaData();
        // Stored progress is on a 0–100 scale; for example, 60 gives 0.6 opacity.
        view.getImageFilterPicture().setAlpha(filterAlphaData.getSeekBarProgress(filterAlphaData.getFilterType()) / 100f);
    }

    public void showPicture(Uri outputUri, FeedPictureEditData pictureEditData) {
        StaticFilterType filterType = pictureEditData.getFilterAlphaData().getFilterType();
        // A null type counts as no filter, the same as S_Filter_None.
        boolean hasFilter = !(filterType == null || filterType == StaticFilterType.S_Filter_None);
        view.getProgressBarLoadingPic().setVisibility(hasFilter ? View.VISIBLE : View.GONE);
        // The new file path is recorded in the edit data before the file is decoded.
        pictureEditData.getFilterAlphaData().setPendingFilePath(outputUri.getPath());
        Bitmap originBitmap = BitmapSaveUtils.decodeSampledBitmap(outputUri.getPath());
        // Both layers show the unfiltered bitmap until showBitmap replaces the top layer with the
        // filtered result.
        view.getImageOriginPicture().setImageBitmap(originBitmap);
        view.getImageFilterPicture().setImageBitmap(originBitmap);
    }

    private void bindPicture(SendFeedInfoData sendFeedInfo) {
        // Opacity comes from saved edit data, and both layers load the same cropped file, so the
        // top layer starts unfiltered.
        applyFilterAlpha(sendFeedInfo.getFeedPictureEditData());
        ImageLoader2.loadNoCache(view.getImageOriginPicture(), sendFeedInfo.getCropPicturePath());
        ImageLoader2.loadNoCache(view.getImageFilterPicture(), sendFeedInfo.getCropPicturePath());
    }

    private void layoutPicture(SendFeedInfoData sendFeedInfo) {
        ViewGroup.LayoutParams viewGroupLayoutParams = view.getLayoutParams();
        // The preview area is a square as wide as the screen.
        viewGroupLayoutParams.height = ViewUtils.getAppScreenWidth();
        viewGroupLayoutParams.width = ViewUtils.getAppScreenWidth();
        view.setLayoutParams(viewGroupLayoutParams);

        MediaSizeInfo mediaSizeInfo = AlbumPhotoUtils.getMediaSizeInfo(sendFeedInfo.getCropPicturePath());

        ViewGroup.LayoutParams layoutParams = view.getLayoutAfterEditPicture().getLayoutParams();
        // calculateScaledSize yields width then height for the frame, while both image views also
        // receive the picture's real dimensions.
        int[] scaledSize = ImageSizeUtils.calculateScaledSize(mediaSizeInfo.getWidth(), mediaSizeInfo.getHeight());
        layoutParams.width = scaledSize[0];
        layoutParams.height = scaledSize[1];
        view.getLayoutAfterEditPicture().setLayoutParams(layoutParams);
        view.getImageFilterPicture().setPictureSize(mediaSizeInfo.getWidth(), mediaSizeInfo.getHeight());
        view.getImageOriginPicture().setPictureSize(mediaSizeInfo.getWidth(), mediaSizeInfo.getHeight());
    }


    private void bindTouchListener() {
        view.getLayoutAfterEditPicture().setOnTouchEventListener(new PhotoTouchLayout.GestureCallback() {
            @Override
            public void onTouchHold() {
                // Hiding the top layer while held reveals the original beneath for comparison.
                view.getImageFilterPicture().setVisibility(View.GONE);
            }

            @Override
            public void onTouchRelease() {
                view.getImageFilterPicture().setVisibility(View.VISIBLE);
            }

            @Override
            public void onTap() {
            }

            @Override
            public void onSwipeLeft() {
               touchUpCallback.call(null);
            }

            @Override
            public void onSwipeRight() {
                touchEndCallback.call(null);
            }
        });
    }


}
