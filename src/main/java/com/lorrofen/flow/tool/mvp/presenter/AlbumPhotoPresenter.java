/*
 * Binds one cell of an album grid to a photo or video. The constructor makes the cell a square one
 * third of the screen wide. bindData sets the video badges, the selection badge and the covers,
 * loads the thumbnail, and sends throttled taps to the PhotoItemListener. That listener must be
 * set through setSelectListener before any tap, because the handlers call it without a null check.
 * loadVideoDuration records the media it was last given, so a duration that arrives after the cell
 * has been rebound does not overwrite the new item's text.
 */
package com.lorrofen.flow.tool.mvp.presenter;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.lorrofen.flow.R;
import com.lorrofen.flow.common.FormatUtils;
import com.lorrofen.flow.common.ResourceUtils;
import com.lorrofen.flow.common.ThreadUtils;
import com.lorrofen.flow.common.ToastUtils;
import com.lorrofen.flow.common.ViewUtils;
import com.lorrofen.flow.commonui.framework.view.BasePresenter;
import com.lorrofen.flow.commonui.image.cache.ImageLoader2;
import com.lorrofen.flow.data.model.tool.ItemMedia;
import com.lorrofen.flow.tool.adapter.AlbumPhotoListAdapter;
import com.lorrofen.flow.tool.mvp.model.ItemAlbumPhotoModel;
import com.lorrofen.flow.tool.mvp.view.ItemAlbumPhotoView;
import com.lorrofen.flow.utils.FeedViewUtils;

import java.util.concurrent.Callable;

import rx.functions.Action1;

public class AlbumPhotoPresenter extends BasePresenter<ItemAlbumPhotoView, ItemAlbumPhotoModel> {

    /**
     * Receives image taps and select-badge taps for this cell; it is package-visible and also has
     * a setter.
     */
    AlbumPhotoListAdapter.PhotoItemListener selectListener;

    /**
     * Holds the media from the most recent bind, and is compared by identity when a duration
     * result arrives.
     */
    private ItemMedia boundMedia;


    public void setSelectListener(AlbumPhotoListAdapter.PhotoItemListener selectListener) {
        this.selectListener = selectListener;
    }

    public AlbumPhotoPresenter(ItemAlbumPhotoView view) {
        super(view);
        //按屏幕宽度三列等分设置条目宽高
        int width = (ViewUtils.getAppScreenWidth() - ViewUtils.dpToPx(view.getContext(), 3)) / 3;
        // The three columns share the screen width minus 3 dp; for a 1080 px screen at 3 px per
        // dp, (1080 - 9) / 3 = 357 px, and the height is set equal to the width.
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        layoutParams.width = width;
        layoutParams.height = width;
        view.setLayoutParams(layoutParams);

    }


    /**
     * Every bind rewrites all of the cell's visual state, so a recycled cell keeps nothing from
     * its previous item.
     */
    @Override
    public void bindData(final ItemAlbumPhotoModel model) {

        final ItemMedia itemMedia = model.getItemMedia();

        // INVISIBLE rather than GONE keeps the space of the badge views for non-video items.
        presenterView.getViewVideoGradient().setVisibility(itemMedia.getMediaType() == ItemMedia.MediaType.VIDEO ? View.VISIBLE : View.INVISIBLE);
        presenterView.getTextVideoDuration().setVisibility(itemMedia.getMediaType() == ItemMedia.MediaType.VIDEO ? View.VISIBLE : View.INVISIBLE);
        // In multi-select mode a cell counts as selected only if it is flagged and its selected
        // position is above 0; that position is shown as the badge text.
        if (model.isMultiType()) {//多选

            if (model.isSelected() && model.getSelectedPosition() > 0) {
                presenterView.getViewSelect().setSelected(true);
                presenterView.getViewSelect().setText(String.valueOf(model.getSelectedPosition()));
                presenterView.getViewUnSelectCover().setVisibility(View.GONE);

            } else {
                presenterView.getViewSelect().setSelected(false);

                // An unselected multi-select cell is covered if it is a video, if it is a long
                // video, or if the maximum count has been reached. Because of this, every video is
                // covered in this mode unless it is selected.
                if (itemMedia.getMediaType() == ItemMedia.MediaType.VIDEO || (model.isLargeMaxCount() && !model.isSelected()) || model
                    .isLongVideo()) {
                    presenterView.getViewUnSelectCover().setVisibility(View.VISIBLE);
                } else {
                    presenterView.getViewUnSelectCover().setVisibility(View.GONE);
                }

            }
        } else {
            // In single-select mode the badge is always cleared, and the cover depends only on
            // updateUnSelectCover.
            presenterView.getViewSelect().setSelected(false);

            updateUnSelectCover(model);
        }

        // The cast to Object picks the Object-typed overload of loadDefault for the path.
        ImageLoader2.loadDefault(presenterView.getImageItemAlbumPhoto(), (Object) itemMedia.getMediaPath());
        //封面裁剪相册显示选择框
        if (model.getFrom() == ItemAlbumPhotoModel.From.COVER_CROP_ALBUM) {
            // Only cells from the cover-crop album show the select image, and its drawable follows
            // isSelected.
            presenterView.getViewSelectImage().setVisibility(View.VISIBLE);
            presenterView.getViewSelectImage().setImageResource(model.isSelected() ? com.lorrofen.flow.R.drawable.icon_bg_select : com.lorrofen.flow.R.drawable.icon_bg_un_select);
        } else {
            presenterView.getViewSelectImage().setVisibility(View.GONE);
        }
        // Taps on the whole cell are throttled to one per 1000 ms. While the max-count cover is
        // visible, a tap shows a toast with 6 passed as the format argument instead of notifying
        // the listener.
        FeedViewUtils.setIntervalClickListener(presenterView, 1000, new Action1() {
            @Override
            public void call(Object view) {
                if (presenterView.getViewLargeMaxCountCover().getVisibility() == View.VISIBLE) {
                    //超过最大选择
                    ToastUtils.show(ResourceUtils.getFormattedString(R.string.text_select_max_photo_tip, 6));
                } else {
                    selectListener.onImageSelectChanged(presenterView.getImageItemAlbumPhoto(), presenterView.getViewSelect(), model);

                }
            }
        });

        // The expand area and the select image both call onSelectChanged, while a tap on the cell
        // body calls onImageSelectChanged.
        FeedViewUtils.setIntervalClickListener(presenterView.getViewSelectExpand(), 1000, new Action1() {
            @Override
            public void call(Object o) {

                selectListener.onSelectChanged(presenterView.getViewSelect(), model);
            }
        });


        FeedViewUtils.setIntervalClickListener(presenterView.getViewSelectImage(), 1000, new Action1() {
            @Override
            public void call(Object o) {

                selectListener.onSelectChanged(presenterView.getViewSelect(), model);
            }
        });
        // This runs at the end of every bind, so boundMedia always matches the current item.
        loadVideoDuration(itemMedia);
    }


    /**
     * boundMedia is updated even for photos, so a duration still pending from an earlier video
     * binding is dropped once the cell shows a photo.
     */
    private void loadVideoDuration(final ItemMedia media) {
        boundMedia = media;
        if (media.getMediaType() == ItemMedia.MediaType.VIDEO) {
            // The Callable reads the duration from the file, and the Action1 receives the result
            // through ThreadUtils.runCallable.
            ThreadUtils.runCallable(new Callable<Long>() {
                @Override
                public Long call() throws Exception {
                    return FormatUtils.getVideoDuration(media.getMediaPath());
                }
            }, new Action1<Long>() {
                @Override
                public void call(Long duration) {
                    // The duration is stored on the media even if the cell has since been rebound
                    // to another item.
                    media.setDuration(duration);
                    // The duration is in milliseconds and is cut to whole seconds before
                    // formatting; for example, 75500 ms becomes 75.
                    String videoDuration = FormatUtils.formatSeconds((int) (duration / 1000));
                    // Identity comparison with boundMedia keeps a late result off a cell that now
                    // shows a different item.
                    if (boundMedia == media && !TextUtils.isEmpty(videoDuration)) {
                        presenterView.getTextVideoDuration().setText(videoDuration);
                    }
                }
            });
        }


    }

    /**
     * 更新UnSelectCover
     */
    private void updateUnSelectCover(ItemAlbumPhotoModel model) {

        // Outside multi-select mode, only videos flagged as long get the cover.
        if (model.getItemMedia().getMediaType() == ItemMedia.MediaType.VIDEO && model.isLongVideo()) {
            presenterView.getViewUnSelectCover().setVisibility(View.VISIBLE);
        } else {
            presenterView.getViewUnSelectCover().setVisibility(View.GONE);

        }
    }


}
