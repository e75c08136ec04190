/*
 * Binds a photo-editing preview card. It sizes the image container from the photo's dimensions and
 * EXIF rotation, and shows the filtered or original bitmap over the original with the model's
 * alpha. It rebuilds the brand tags, handles taps for adding tags, and turns dragging a tag into
 * the delete area into a confirmation dialog. Both the resize and the snapshot are posted to the
 * image container: the resize is posted first, so it runs before the snapshot of the edited image
 * is sent to afterHandleCallback with the model position. The tags are replaced before
 * setupDragTags schedules BrandPresenterRunnable, and tag deletion goes from confirmDeleteTag
 * through DragTagDialogListener to onDeleteTagConfirmed.
 */
package com.lorrofen.flow.tool.mvp.presenter;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.lorrofen.flow.R;
import com.lorrofen.flow.common.BitmapSaveUtils;
import com.lorrofen.flow.common.ContextHolder;
import com.lorrofen.flow.common.ResourceUtils;
import com.lorrofen.flow.common.ToastUtils;
import com.lorrofen.flow.common.ViewUtils;
import com.lorrofen.flow.commonui.framework.view.BasePresenter;
import com.lorrofen.flow.commonui.widget.FlowAlertDialog;
import com.lorrofen.flow.data.model.tool.MediaSizeInfo;
import com.lorrofen.flow.tool.activity.AddBrandSearchActivity;
import com.lorrofen.flow.tool.data.ItemAfterHandleData;
import com.lorrofen.flow.tool.mvp.model.ItemFeedMoreFilterPreviewModel;
import com.lorrofen.flow.tool.mvp.view.ItemFeedMoreFilterCardView;
import com.lorrofen.flow.tool.utils.AlbumPhotoUtils;
import com.lorrofen.flow.utils.FeedViewUtils;
import com.lorrofen.flow.widget.brand.DragTagContainerView;
import com.lorrofen.flow.widget.brand.DragTagViewGroup;

import rx.functions.Action1;
import rx.functions.Action2;

public class DragTagPresenter extends BasePresenter<ItemFeedMoreFilterCardView, ItemFeedMoreFilterPreviewModel> {
    /**
     * This callback may be null; the posted snapshot is only delivered when it is set.
     */
    Action2<Integer, ItemAfterHandleData> afterHandleCallback;


    /**
     * The screen width is read once per presenter and is the width that every container height is
     * scaled from.
     */
    private int screenWidth = ViewUtils.getAppScreenWidth();

    /**
     * This flag is set once the delete dialog has been raised for the current drag and is cleared
     * at each drag start, so one drag opens at most one dialog.
     */
    private boolean dragging;

    public void setAfterHandleCallback(Action2<Integer, ItemAfterHandleData> afterHandleCallback) {
        this.afterHandleCallback = afterHandleCallback;
    }

    public DragTagPresenter(ItemFeedMoreFilterCardView view) {
        super(view);
    }



    /**
     * Both arrays are reused for getLocationOnScreen on every move event, with index 1 holding the
     * screen Y.
     */
    private final int[] originLocation = new int[2];

    private final int[] dragLocation = new int[2];

    /**
     * The order matters here. The resize is posted before the snapshot, and the old tag views are
     * removed before the new tag models are set.
     */
    @Override
    public void bindData(final ItemFeedMoreFilterPreviewModel model) {
        resizeImageContainer(model.getOriginFilePath());
        ImageView editImageView = presenterView.getImageEditPicture();
        ImageView originImageView = presenterView.getImageOriginPicture();
        // The edit view prefers the filtered bitmap and falls back to the original bitmap, while
        // the origin view always shows the original.
        if (null != model.getFilterBitmap()) {
            editImageView.setImageBitmap(model.getFilterBitmap());
        } else {
            editImageView.setImageBitmap(model.getOriginBitmap());
        }
        originImageView.setImageBitmap(model.getOriginBitmap());
        presenterView.getImageEditPicture().setAlpha(model.getAlphaProgress());

        //清空子view
        presenterView.getDragTagContainerView().removeAllViews();
        // The tag models come from the picture info's brand list; the views removed just before
        // are not reused.
        presenterView.getDragTagContainerView().setNewTagModels(model.getItemPictureInfo().getBrands());

        setupDragTags();

        // The snapshot is posted, so it runs after the layout-param change posted earlier in
        // resizeImageContainer on the same container.
        presenterView.getLayoutImageContainer().post(new Runnable() {
            @Override
            public void run() {
                ItemAfterHandleData itemAfterHandleData = new ItemAfterHandleData();
                itemAfterHandleData.setBitmap(BitmapSaveUtils.viewToBitmap(presenterView.getImageEditPicture()));
                itemAfterHandleData.setItemPictureInfo(model.getItemPictureInfo());
                if (null != afterHandleCallback) {
                    afterHandleCallback.call(model.getPosition(), itemAfterHandleData);
                }
            }
        });

        // Scale and alpha are reset to 1 so a card reused after some transform is shown at full
        // size and opacity.
        presenterView.setScaleX(1f);
        presenterView.setScaleY(1f);
        presenterView.setAlpha(1f);

        // The picture info's brands are replaced with what the tag container now reports, so the
        // model follows the container.
        model.getItemPictureInfo().setBrands(presenterView.getDragTagContainerView().getTagModels());
    }

    /**
     * Only the height is changed. For example, on a 1080 px screen: a 600x1000 portrait has ratio
     * 0.6, below 0.75, so it gets 1080/0.75 = 1440. A 900x1000 portrait gets 1000/900*1080 = 1200.
     * A 1600x1200 landscape gets 810, or 1440 when EXIF says 90 or 270 degrees.
     */
    private void resizeImageContainer(String originFilePath) {
        MediaSizeInfo mediaSizeInfo = AlbumPhotoUtils.getImageSize(originFilePath);
        int photoWidth = mediaSizeInfo.getWidth();
        int photoHeight = mediaSizeInfo.getHeight();
        int rotationDegree = BitmapSaveUtils.getExifRotation(originFilePath);

        final RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) presenterView.getLayoutImageContainer().getLayoutParams();

        // The portrait branch ignores the EXIF rotation; only the landscape-or-square branch
        // checks it.
        if (photoWidth < photoHeight) {
            float wh = photoWidth * 1.0f / photoHeight;
            // Photos narrower than 3:4 are clamped to a 3:4 container rather than growing taller.
            if (wh < 0.75f) {
                int width = screenWidth;
                int height = (int) (width / 0.75f);
                layoutParams.height = height;
            } else {
                int width = screenWidth;
                int height = (int) (1.0f * photoHeight / photoWidth * width);
                layoutParams.height = height;
            }

        } else {
            // For 90- or 270-degree rotated images the width and height are swapped, so the height
            // uses width over height.
            if (rotationDegree == 90 || rotationDegree == 270) {
                int height = (int) (1.0f * photoWidth / photoHeight * screenWidth);
                layoutParams.height = height;
            } else {
                int width = screenWidth;
                int height = (int) (1.0f * photoHeight / photoWidth * width);
                layoutParams.height = height;
            }
        }

        //设置图片容器的高宽
        presenterView.getLayoutImageContainer().post(new Runnable() {
            @Override
            public void run() {
                // The same LayoutParams instance is given to both the image container and the tag
                // layer, so the tags cover exactly the image area.
                presenterView.getLayoutImageContainer().setLayoutParams(layoutParams);
                presenterView.getDragTagContainerView().setLayoutParams(layoutParams);
            }
        });

    }

    /**
     * A tap on the tag layer is throttled to 1000 ms and does nothing if the view has no live
     * activity. It opens brand search while fewer than 5 tags exist; otherwise it shows a toast.
     */
    private void setupDragTags() {
        FeedViewUtils.setIntervalClickListener(presenterView.getDragTagContainerView(), 1000, new Action1() {
            @Override
            public void call(Object o) {
                Activity activity = ContextHolder.getActivityFromView(presenterView);
                if (null == activity || activity.isFinishing()) {
                    return;
                }
                if (presenterView.getDragTagContainerView().getTagCount() < 5) {
                    AddBrandSearchActivity.start(activity);
                } else {
                    ToastUtils.show(ResourceUtils.getString(R.string.text_most_mark_tag_count));
                }
            }
        });

        // BrandPresenterRunnable is created with this presenter and runs 300 ms after the tags are
        // set.
        presenterView.getDragTagContainerView().postDelayed(BrandPresenterRunnable.create(this), 300);
    }

    void layoutDragTags() {
        presenterView.getDragTagContainerView().layoutTagsWithDragListener(true, true, null, new DragTagViewGroup.TagDragListener() {
            @Override
            public void onDragStart() {
                // Each new drag clears the flag and shows the delete area.
                dragging = false;
                presenterView.getConstraintBrandDelete().setVisibility(View.VISIBLE);

            }

            @Override
            public void onDragMove(DragTagViewGroup dragTagViewGroup, float dragViewWidth, float dragViewHeight) {
                //删除标签提示
                presenterView.getConstraintBrandDelete().getLocationOnScreen(originLocation);
                dragTagViewGroup.getLocationOnScreen(dragLocation);

                // When the dragged tag's top on screen reaches the delete area's top, the dialog
                // opens and the area is hidden; for example, with the area at y=1800, a tag at
                // y=1820 triggers it. The flag stops later move events in the same drag from
                // opening it again.
                if (dragLocation[1] >= originLocation[1] && !dragging) {
                    confirmDeleteTag(presenterView.getDragTagContainerView(), dragTagViewGroup);
                    presenterView.getConstraintBrandDelete().setVisibility(View.GONE);
                    dragging = true;
                }
            }

            @Override
            public void onDragEnd(DragTagViewGroup dragTagViewGroup) {
                // The delete area is hidden when the drag ends, whether or not a dialog was
                // raised.
                presenterView.getConstraintBrandDelete().setVisibility(View.GONE);

            }
        });


    }


    /**
     * The dialog cannot be cancelled by tapping outside it. Only the positive button has a
     * listener, built from this container and tag, so choosing cancel leaves the tag in place.
     */
    private void confirmDeleteTag(final DragTagContainerView parentView, final DragTagViewGroup tagView) {
        new FlowAlertDialog.AlertDialogBuilder(presenterView.getContext())
                .setCancelable2(false)
                .setMessage(ResourceUtils.getString(R.string.text_confirm_delete_tag))
                .setNegativeTextRes(R.string.text_cancel)
                .setPositiveTextRes(R.string.text_confirm)
                .setPositiveListener(DragTagDialogListener.create(parentView, tagView))
                .build()
                .show();
    }

    /**
     * 确认删除标签
     */
    static void onDeleteTagConfirmed(DragTagContainerView parentView, DragTagViewGroup tagView, FlowAlertDialog dialog,
            FlowAlertDialog.Action action) {
        // The dialog is dismissed before the tag is removed from its container.
        dialog.dismiss();
        parentView.removeTag(tagView);
    }


}
