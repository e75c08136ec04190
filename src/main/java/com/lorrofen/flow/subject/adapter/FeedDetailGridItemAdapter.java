/*
 * Grid adapter for a topic's picture feed, split into a hot section built from banner feeds and a
 * newest section built from the regular list, each headed by a title row. loadFeedItems merges
 * both lists, has SubjectFeedModelLoader turn them into models, and in the callback inserts the
 * titles and replaces the adapter data. Items are bound by view type: titles set their top margin
 * and texts, and pictures set their badges and load the image through a listener. If an image load
 * fails, the listener retries with a CDN cover URL for videos or a private OSS URL for other
 * pictures.
 */
package com.lorrofen.flow.subject.adapter;

import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.GridLayoutManager;
import android.util.Log;
import android.widget.ImageView;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorrofen.flow.R;
import com.lorrofen.flow.cdn.CdnUrlBuilder;
import com.lorrofen.flow.cdn.FlowCDNFileStyle;
import com.lorrofen.flow.cdn.FlowCDNFileType;
import com.lorrofen.flow.common.ObjectUtils;
import com.lorrofen.flow.common.ResourceUtils;
import com.lorrofen.flow.common.ViewUtils;
import com.lorrofen.flow.commonui.image.cache.ImageLoader2;
import com.lorrofen.flow.data.model.common.ItemFeedDataEntity;
import com.lorrofen.flow.data.model.type.OssFileServerType;
import com.lorrofen.flow.oss.OssManager;
import com.lorrofen.flow.subject.active.SubjectFeedModelLoader;
import com.lorrofen.flow.subject.mvp.model.SubjectDetailPictureModel;
import com.lorrofen.flow.subject.mvp.model.SubjectDetailTitleModel;
import com.lorrofen.flow.subject.mvp.model.SubjectFeedItemModel;

import java.util.ArrayList;
import java.util.List;

public class FeedDetailGridItemAdapter extends BaseMultiItemQuickAdapter<SubjectFeedItemModel, BaseViewHolder> {

    static final String TAG = "FeedDetailGridItemAdapter";

    public FeedDetailGridItemAdapter() {
        super(new ArrayList<SubjectFeedItemModel>());

        // Title and picture models get separate layouts, keyed by the Type values that bindItem
        // and getItemSpanSize compare against.
        addItemType(SubjectFeedItemModel.Type.TITLE.getValue(), R.layout.item_music_detail_title);
        addItemType(SubjectFeedItemModel.Type.PICTURE.getValue(), R.layout.item_recycle_subject_detail_hot);
        setSpanSizeLookup(this::getItemSpanSize);
    }

    private int getItemSpanSize(GridLayoutManager gridLayoutManager, int position) {
        // A title takes 3 spans and a picture 1, so in a three-span grid each title fills its own
        // row above rows of three pictures. Other types get 0.
        int type = getDefItemViewType(position);
        return type == SubjectFeedItemModel.Type.PICTURE.getValue() ? 1
                : type == SubjectFeedItemModel.Type.TITLE.getValue() ? 3 : 0;
    }

    public void loadFeedItems(FragmentActivity activity, List<ItemFeedDataEntity> bannerFeedList, List<ItemFeedDataEntity> dataList, int nextRequestParam, boolean isFirstLoad) {
        List<ItemFeedDataEntity> feedDataEntities = new ArrayList<>();
        // Banner entries go first, so the first bannerFeedList.size() models form the hot section.
        // Null or empty lists are skipped.
        if (ObjectUtils.isNotEmpty(bannerFeedList)) {
            feedDataEntities.addAll(bannerFeedList);
        }
        if (ObjectUtils.isNotEmpty(dataList)) {
            feedDataEntities.addAll(dataList);
        }
        // Filled only in the loader's callback.
        List<SubjectFeedItemModel> items = new ArrayList<>();
        SubjectFeedModelLoader.newInstance(activity).loadFeedModels(feedDataEntities,
                models -> onFeedModelsLoaded(items, bannerFeedList, dataList, nextRequestParam, models));
    }

    private void onFeedModelsLoaded(List<SubjectFeedItemModel> items, List<ItemFeedDataEntity> bannerFeedList,
            List<ItemFeedDataEntity> dataList, int nextRequestParam, List<SubjectFeedItemModel> models) {
        items.addAll(models);
        // For example, 4 banners and 10 regular entries give 14 models. The newest title goes in
        // at index 4, after the banner models, and the hot title then goes in at index 0, which
        // moves it to 5. Inserting the hot title first would push the newest title inside the
        // banner section.
        int newlyTitleIndex = ObjectUtils.isNotEmpty(bannerFeedList) ? bannerFeedList.size() : 0;
        if (ObjectUtils.isNotEmpty(dataList)) {
            // Added only when the regular list has entries. Its count shows nextRequestParam
            // formatted, or blank when it is 0 or below.
            items.add(newlyTitleIndex, SubjectDetailTitleModel.builder()
                    .title(ResourceUtils.getString(R.string.text_newly))
                    .pictureCount(nextRequestParam <= 0 ? "" : ResourceUtils.formatCount(nextRequestParam))
                    .marginTop(ViewUtils.dpToPx(24.0F))
                    .build());
        }
        if (ObjectUtils.isNotEmpty(bannerFeedList)) {
            // Hot title, with a smaller top margin than the newest title and no picture count.
            items.add(0, SubjectDetailTitleModel.builder()
                    .title(ResourceUtils.getString(R.string.text_hot))
                    .marginTop(ViewUtils.dpToPx(16.0F))
                    .build());
        }
        // Replaces any earlier items, so each load rebuilds the whole grid rather than appending.
        setNewData(items);
        // Turns load-more off when the new items do not fill the page.
        disableLoadMoreIfNotFullPage();
    }

    @Override
    protected void convert(BaseViewHolder helper, SubjectFeedItemModel item) {
        bindItem(helper, item);
    }

    protected void bindItem(BaseViewHolder helper, SubjectFeedItemModel item) {
        // The type is read from the holder's layout position, and the casts below need the model
        // there to be the class that matches that type.
        int type = getItemViewType(helper.getLayoutPosition());
        if (type == SubjectFeedItemModel.Type.TITLE.getValue()) {
            bindTitleItem(helper, (SubjectDetailTitleModel) item);
        } else if (type == SubjectFeedItemModel.Type.PICTURE.getValue()) {
            bindPictureItem(helper, (SubjectDetailPictureModel) item);
        }
    }

    private void bindPictureItem(BaseViewHolder helper, SubjectDetailPictureModel detailPictureModel) {
        // Video and selection badges follow the model flags. The image is registered as a child
        // click, so the adapter's item-child listener receives taps on it.
        helper.setVisible(R.id.image_feed_video_flag, detailPictureModel.isFeedVideoFlag())
                .setVisible(R.id.image_selection_flag, detailPictureModel.isSelectionFlag())
                .addOnClickListener(R.id.subject_detail_hot_image);
        ImageView subjectDetailHotImage = helper.getView(R.id.subject_detail_hot_image);
        // A new listener is made on each bind and tags the view with itself.
        ImageLoader2.loadDrawableWithListener(
                subjectDetailHotImage,
                detailPictureModel.getPath(),
                (new PictureLoadListener(
                        detailPictureModel.isFeedVideoFlag(),
                        ResourceUtils.toStringSafe(detailPictureModel.getOssKey()),
                        OssFileServerType.FEED_IMG_256,
                        subjectDetailHotImage)));
    }

    private void bindTitleItem(BaseViewHolder helper, final SubjectDetailTitleModel detailTitleModel) {
        // The cast needs the RecyclerView to use a GridLayoutManager. The margin is already in
        // pixels, converted from dp by the model builder.
        GridLayoutManager.LayoutParams layoutParams = (GridLayoutManager.LayoutParams) helper.itemView.getLayoutParams();
        layoutParams.topMargin = detailTitleModel.getMarginTop();
        helper.itemView.setLayoutParams(layoutParams);
        helper.setText(R.id.text_item_subject_title, detailTitleModel.getTitle())
                .setText(R.id.text_picture_total_count, detailTitleModel.getPictureCount());

    }

    /**
     * Per-bind Glide listener that keeps what it needs to rebuild the image URL if the first load
     * fails.
     */
    class PictureLoadListener implements RequestListener<Drawable> {

        private final boolean isVideo;
        /**
         * The model's OSS key as a string. It serves as the CDN key for videos and as the OSS key
         * for other pictures.
         */
        private final String fileKey;
        private final OssFileServerType fileServerType;
        final ImageView imageView;

        PictureLoadListener(boolean isVideo, String fileKey, OssFileServerType fileServerType, ImageView imageView) {
            this.isVideo = isVideo;
            this.fileKey = fileKey;
            this.fileServerType = fileServerType;
            this.imageView = imageView;
            // Marks the view as owned by this listener, so a late retry skips a recycled view.
            imageView.setTag(R.id.subject_detail_hot_image, this);
        }

        @Override
        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
            assert e != null;
            Log.d(FeedDetailGridItemAdapter.TAG, "onLoadFailed: " + e.getMessage());
            // Videos reload from a CDN cover URL in 256 style. This second load has no listener,
            // so a further failure is not retried here.
            if (isVideo) {
                String url = CdnUrlBuilder.buildUrl(FlowCDNFileType.convert(OssFileServerType.VIDEO_COVER), ResourceUtils.toStringSafe(fileKey), FlowCDNFileStyle.CDN_STYLE_256, false);
                ImageLoader2.loadDrawable(imageView, url);
            } else {
                // Other pictures ask for a private URL of the FEED_IMG_256 server type, and the
                // callback is given this listener with its view.
                OssManager.getPrivateUrl(fileServerType, fileKey, PictureDownloadCallback.create(this));
            }
            // Returning false lets Glide still pass the failure on to the target as usual.
            return false;
        }

        @Override
        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
            // Delegates to onDrawableReady, which a subclass can override.
            return this.onDrawableReady(resource, model, target, dataSource, isFirstResource);
        }

        public boolean onDrawableReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
            // Returning false lets Glide set the drawable on the view as usual.
            return false;
        }

    }

}
