/*
 * Binds one brand feed item model to its grid cell: it sizes the cover, picks a cover source by
 * feed type, loads the author avatar, fills the text, nickname and like count, and forwards cover
 * taps to the grid click listener. Feed types 2 and 10 take their cover from the item's video data
 * through CdnUrlBuilder and show one of two flags. Every other type resolves a photo path through
 * OssManager and loads it with Glide. Every image URL reaches its loader through a callback, or
 * after the CDN URL is built.
 */
package com.lorrofen.flow.main.mvp.presenter;

import android.text.TextUtils;
import android.view.View;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.lorrofen.flow.cdn.CdnUrlBuilder;
import com.lorrofen.flow.cdn.FlowCDNFileStyle;
import com.lorrofen.flow.cdn.FlowCDNFileType;
import com.lorrofen.flow.common.ColorUtils;
import com.lorrofen.flow.common.FormatUtils;
import com.lorrofen.flow.common.ResourceUtils;
import com.lorrofen.flow.common.ViewUtils;
import com.lorrofen.flow.commonui.framework.view.BasePresenter;
import com.lorrofen.flow.commonui.image.cache.ImageLoadUtils;
import com.lorrofen.flow.commonui.image.transform.RoundedCornersTransformation;
import com.lorrofen.flow.data.model.common.ItemFeedDataEntity;
import com.lorrofen.flow.data.model.type.OssFileServerType;
import com.lorrofen.flow.listener.ResultListener;
import com.lorrofen.flow.main.adapter.GridListAdapter;
import com.lorrofen.flow.main.mvp.model.ItemFeedBrandModel;
import com.lorrofen.flow.main.mvp.view.ItemBrandFeedView;
import com.lorrofen.flow.oss.OssManager;
import com.lorrofen.flow.tool.utils.GifAutoPlayManager;
import com.lorrofen.flow.utils.FeedViewUtils;
import com.lorrofen.flow.widget.FeedWithPlaceholderImage;

public class BrandFeedPresenter extends BasePresenter<ItemBrandFeedView, ItemFeedBrandModel> {
    /**
     * Receives the bound model when the cover is tapped; when it is null, taps do nothing.
     */
    GridListAdapter.OnGridItemClickListener listener;

    public BrandFeedPresenter(ItemBrandFeedView view, GridListAdapter.OnGridItemClickListener listener) {
        super(view);
        this.listener = listener;
    }

    @Override
    public void bind(final ItemFeedBrandModel model) {
        // The height comes from the model and is applied before any image load, with the clamping
        // range left to FeedViewUtils.
        FeedViewUtils.setViewHeightClamped(view.getImgFeed(), model.getFeedHeight());

        ItemFeedDataEntity itemFeedDataEntity = model.getItemFeedData();
        // Types 2 and 10 each show exactly one of the two flags, and all other types hide both, so
        // a reused cell never keeps the previous item's flag.
        if (itemFeedDataEntity.getFeedType() == 2) {
            view.getViewVideoFlag().setVisibility(View.VISIBLE);
            view.getInteractionVideoIcon().setVisibility(View.GONE);

            bindCover(itemFeedDataEntity);
        } else if (itemFeedDataEntity.getFeedType() == 10) {
            view.getInteractionVideoIcon().setVisibility(View.VISIBLE);
            view.getViewVideoFlag().setVisibility(View.GONE);
            bindCover(itemFeedDataEntity);
        } else {
            view.getViewVideoFlag().setVisibility(View.GONE);
            view.getInteractionVideoIcon().setVisibility(View.GONE);

            // Other types resolve the current photo path at the 512 feed-image size and then use
            // the same top-rounded Glide load as static video covers.
            OssManager.getPrivateUrl(OssFileServerType.FEED_IMG_512, FeedViewUtils.getCurrentPhoto(itemFeedDataEntity), new ResultListener() {
                @Override
                public void onResult(String url) {
                    loadRoundedCover(url);
                }
            });
        }

        OssManager.getPrivateUrl(OssFileServerType.AVATAR, itemFeedDataEntity.getAvatarPath(), new ResultListener() {
            @Override
            public void onResult(String url) {
                ImageLoadUtils.loadAvatar(view.getImageAuthorAvatar(), (Object) url);
            }
        });

        bindContentDesc(itemFeedDataEntity);

        // With an empty nickname the text view is left unchanged.
        if (!TextUtils.isEmpty(itemFeedDataEntity.getNickName())) {
            view.getTextUserName().setText(itemFeedDataEntity.getNickName());
        }

        // A missing likes object counts as zero, and a zero count hides the label rather than
        // showing a formatted zero.
        int likeCount = itemFeedDataEntity.getLikes() == null ? 0 : itemFeedDataEntity.getLikes().getTotal();
        view.getTextLikeCount().setText(FormatUtils.formatCount(likeCount));
        view.getTextLikeCount().setVisibility(likeCount == 0 ? View.GONE : View.VISIBLE);

        // A new listener replaces the old one on every bind and captures this call's model.
        view.getImgFeed().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(model);
                }
            }
        });
    }

    /**
     * A non-empty title wins over preview content; when both are empty the view is hidden and set
     * to that empty value.
     */
    private void bindContentDesc(final ItemFeedDataEntity itemFeedDataEntity) {
        String previewContent;
        if (TextUtils.isEmpty(itemFeedDataEntity.getTitle())) {
            previewContent = itemFeedDataEntity.getPreviewContent();
        } else {
            previewContent = itemFeedDataEntity.getTitle();
        }

        view.getTextContentDesc().setVisibility(TextUtils.isEmpty(previewContent) ? View.GONE : View.VISIBLE);
        view.getTextContentDesc().setText(previewContent);
    }

    private void bindCover(ItemFeedDataEntity feedDataEntity) {
        // Items without video data leave the cover as it was.
        if (feedDataEntity == null || feedDataEntity.getFeedVod() == null) {
            return;
        }

        // getCover receives the autoplay decision from isCdnEnabled as its argument.
        String url = feedDataEntity.getFeedVod().getCover(isCdnEnabled());
        if (!TextUtils.isEmpty(url)) {
            String completeURL = CdnUrlBuilder.buildUrl(FlowCDNFileType.convert(OssFileServerType.VIDEO_COVER), ResourceUtils.toStringSafe(url), FlowCDNFileStyle.CDN_STYLE_1080, false);
            // The prefix is checked on the raw cover string, not the built URL. Prefixed covers go
            // to the placeholder image's GIF loader with the item's hue as a color, and the rest
            // use the static Glide load.
            if (url.startsWith("gif#*$*")) {
                loadGifCover(view.getImgFeed(), completeURL, feedDataEntity.getPhotoHue());
            } else {
                loadRoundedCover(completeURL);
            }
        }
    }

    /**
     * Returns GifAutoPlayManager's autoplay decision, which bindCover passes to getCover.
     */
    private boolean isCdnEnabled() {
        return GifAutoPlayManager.INSTANCE.shouldAutoPlay();
    }

    private void loadGifCover(FeedWithPlaceholderImage imgFeed, String url, String hexColor) {
        if (imgFeed == null || TextUtils.isEmpty(url)) {
            return;
        }
        // The GIF loader gets a radius of 4 with top corners, matching the 4dp top rounding used
        // for static covers.
        imgFeed.loadGif(url, RoundedCornersTransformation.CornerType.TOP, 4, ColorUtils.parseColorSafe(hexColor));
    }

    private void loadRoundedCover(String url) {
        // Only the top corners are rounded, by 4dp converted to pixels, with a margin of 0.
        RoundedCornersTransformation transformation = new RoundedCornersTransformation(ViewUtils.dpToPxFromApp(4.0F), 0, RoundedCornersTransformation.CornerType.TOP);
        RequestOptions options = new RequestOptions().transform(transformation);
        // This is set on the same options object after the transform, and RESOURCE caches the
        // transformed result on disk.
        options.diskCacheStrategy(DiskCacheStrategy.RESOURCE);
        Glide.with(view.getContext())
                .load(url)
                .apply(options)
                .into(view.getImgFeed());
    }
}
