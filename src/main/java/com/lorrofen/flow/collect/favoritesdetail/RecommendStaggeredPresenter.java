/*
 * Binds one recommended feed entry into a staggered grid cell: a cover image, an optional preview
 * text and a video badge. The image URL comes from the video cover when the entry carries video
 * data, and otherwise from the entry's chosen photo. The preview text decides whether the text and
 * spacer views show and which corners of the image are rounded.
 */
package com.lorrofen.flow.collect.favoritesdetail;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.lorrofen.flow.R;
import com.lorrofen.flow.cdn.CdnUrlBuilder;
import com.lorrofen.flow.cdn.FlowCDNFileStyle;
import com.lorrofen.flow.cdn.FlowCDNFileType;
import com.lorrofen.flow.common.ResourceUtils;
import com.lorrofen.flow.commonui.image.cache.ImageLoader2;
import com.lorrofen.flow.commonui.image.transform.RoundedCornersTransformation;
import com.lorrofen.flow.data.model.common.ItemFeedDataEntity;
import com.lorrofen.flow.data.model.type.OssFileServerType;
import com.lorrofen.flow.main.mvp.view.ItemRecommendStaggeredView;
import com.lorrofen.flow.utils.FeedViewUtils;
import com.lorrofen.flow.widget.FeedWithPlaceholderImage;

public class RecommendStaggeredPresenter {

    private final ItemRecommendStaggeredView itemView;


    public RecommendStaggeredPresenter(ItemRecommendStaggeredView itemView) {
        this.itemView = itemView;
        // Done once per cell view, so every item later bound here gets a stretched image and no
        // like animation.
        itemView.getImagePicture().setScaleType(ImageView.ScaleType.FIT_XY);
        itemView.getLikeAnimationLayout().setVisibility(View.GONE);
    }

    public void bindItem(ItemFeedDataEntity itemFeedDataEntity, int cacheFeedHeight) {
        // The height is set from cacheFeedHeight before the image starts loading.
        FeedViewUtils.setViewHeightClamped(itemView.getImagePicture(), cacheFeedHeight);

        bindImage(itemFeedDataEntity, itemView.getImagePicture());
        bindPreviewText(itemFeedDataEntity);
        itemView.getLayoutLocation().setVisibility(View.GONE);
        itemView.setBackground(ResourceUtils.getDrawable(R.drawable.shape_recommend_staggered));
        // The spacer shows only when there is preview text, matching the text view's visibility
        // set in bindPreviewText.
        itemView.getSpaceView().setVisibility(TextUtils.isEmpty(itemFeedDataEntity.getPreviewContent()) ? View.GONE : View.VISIBLE);
    }

    private void bindPreviewText(ItemFeedDataEntity entity) {
        String previewText = entity.getPreviewContent();
        itemView.getTextContentDesc().setVisibility(TextUtils.isEmpty(previewText) ? View.GONE : View.VISIBLE);
        itemView.getTextContentDesc().setText(previewText);
    }

    private void bindImage(ItemFeedDataEntity entity, FeedWithPlaceholderImage imagePicture) {
        // Any entry with a non-null video object is treated as video, whatever photos it also
        // carries.
        boolean isVideoType = entity.getFeedVod() != null;
        String url = isVideoType ? getVideoCoverUrl(entity.getFeedVod().getCover()) : getPhotoUrl(entity);
        itemView.getImageVideoIcon().setVisibility(isVideoType ? View.VISIBLE : View.GONE);
        loadImage(imagePicture, url, entity);
    }

    private void loadImage(FeedWithPlaceholderImage image, String url, ItemFeedDataEntity entity) {
        // Uses a radius of 4. With no preview text all corners are rounded; otherwise only the top
        // corners are.
        ImageLoader2.loadRoundedCorners(image, url, 4, TextUtils.isEmpty(entity.getPreviewContent()) ? RoundedCornersTransformation.CornerType.ALL : RoundedCornersTransformation.CornerType.TOP);
    }

    /**
     * 显示多张照片的第几张照片
     */
    private String getPhotoUrl(ItemFeedDataEntity entity) {
        String photoUrl = "";
        try {
            // Picks the photo at the entry's display index. A null photo list or an out-of-range
            // index throws here; the exception is caught below and the URL keeps its initial
            // value.
            String photoPath = entity.getFeedPhotos().get(entity.getFeedPhotoDisIndex()).getPhoto();
            photoUrl = CdnUrlBuilder.buildUrl(FlowCDNFileType.FEED_IMAGE, photoPath, FlowCDNFileStyle.CDN_STYLE_512, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return photoUrl;

    }

    private String getVideoCoverUrl(String path) {
        return CdnUrlBuilder.buildUrl(FlowCDNFileType.convert(OssFileServerType.VIDEO_COVER), ResourceUtils.toStringSafe(path), FlowCDNFileStyle.CDN_STYLE_512, false);

    }

}
