/*
 * Fills one card of a two-column feed list from an ItemFeedDataEntity and wires its clicks. bind
 * sets the cover image and its height, the brand, text, distance, place or school label,
 * background, author, like state and goods flag. bindItemClick separately opens a video or feed
 * detail page and reports a click statistic. The place and school labels share the same views. The
 * show-or-hide decisions for labels, distance and brand all read the feed's DualColumnShowStyle
 * through getDisplayStyle, which falls back to a default style. Cover loading goes through
 * loadCoverImage, which chooses a static or GIF load; loadImage then sets the corners and
 * placeholder visibility.
 */
package com.lorrofen.flow.main.helper;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.baidu.cloudcontroller.ubc.bussiness.FlowUBCClick;
import com.lorrofen.flow.R;
import com.lorrofen.flow.cdn.CdnUrlBuilder;
import com.lorrofen.flow.cdn.FlowCDNFileStyle;
import com.lorrofen.flow.cdn.FlowCDNFileType;
import com.lorrofen.flow.common.CollectionUtils;
import com.lorrofen.flow.common.ColorUtils;
import com.lorrofen.flow.common.FileUtils2;
import com.lorrofen.flow.common.FormatUtils;
import com.lorrofen.flow.common.ObjectUtils;
import com.lorrofen.flow.common.ResourceUtils;
import com.lorrofen.flow.common.json.JsonUtils;
import com.lorrofen.flow.commonui.image.cache.ImageLoader2;
import com.lorrofen.flow.commonui.image.transform.RoundedCornersTransformation;
import com.lorrofen.flow.data.model.common.ItemFeedDataEntity;
import com.lorrofen.flow.data.model.common.VideoNode;
import com.lorrofen.flow.data.model.main.response.RecChannelsResponse;
import com.lorrofen.flow.data.model.statistics.FeedExposureStatisticsData;
import com.lorrofen.flow.data.model.type.FeedListType;
import com.lorrofen.flow.data.model.type.FeedPageType;
import com.lorrofen.flow.data.model.type.OssFileServerType;
import com.lorrofen.flow.feed.video.FeedVideoDetailActivity;
import com.lorrofen.flow.filterutils.util.StringUtils;
import com.lorrofen.flow.listener.ResultListener;
import com.lorrofen.flow.main.activity.ItemFeedDetailActivity;
import com.lorrofen.flow.main.activity.LocationDetailActivity;
import com.lorrofen.flow.main.mvp.view.ItemRecommendStaggeredView;
import com.lorrofen.flow.nearbyschool.view.NearSchoolActivity;
import com.lorrofen.flow.oss.OssManager;
import com.lorrofen.flow.statistics.StatisticsReporter;
import com.lorrofen.flow.statistics.StatisticsType;
import com.lorrofen.flow.tool.utils.GifAutoPlayManager;
import com.lorrofen.flow.utils.FeedViewUtils;
import com.lorrofen.flow.utils.SimplePageNavigator;
import com.lorrofen.flow.widget.FeedWithPlaceholderImage;

import java.util.List;

import rx.functions.Action1;

public class RecommendStaggeredBinder {


    /**
     * The card whose child views every bind method writes to. It is fixed for the binder's
     * lifetime, while each bind call supplies new data.
     */
    final ItemRecommendStaggeredView itemView;

    public RecommendStaggeredBinder(ItemRecommendStaggeredView itemView) {
        this.itemView = itemView;
    }

    /**
     * The place label is bound before the school label because both write the same layout, text
     * and icon views; bindSchoolLabel decides which one remains.
     */
    public void bind(final FeedPageType feedPageType, final ItemFeedDataEntity itemFeedDataEntity, final int position) {
        //设置图片和高度
        FeedViewUtils.setFeedImageHeight(itemView.getImagePicture(), position, itemFeedDataEntity, false);
        // The like animation layer is sized from the same position and feed as the picture; the
        // final true is the only difference from the call above.
        FeedViewUtils.setFeedImageHeight(itemView.getLikeAnimationLayout(), position, itemFeedDataEntity, true);
        bindImage(itemFeedDataEntity, itemView.getImagePicture());
        //品牌
        bindBrand(itemFeedDataEntity);
        //文本
        bindContentDesc(itemFeedDataEntity);
        //距离
        bindLocation(itemFeedDataEntity);
        //地址标签

        bindPlaceLabel(itemFeedDataEntity, feedPageType);
        //学校标签

        bindSchoolLabel(itemFeedDataEntity, feedPageType);

        // shouldRoundTop always returns true, so every card gets the rounded staggered background.
        itemView.setBackground(shouldRoundTop(itemFeedDataEntity) ?
                ResourceUtils.getDrawable(R.drawable.shape_recommend_staggered) : null);

        //用户信息
        OssManager.getPrivateUrl(OssFileServerType.AVATAR, itemFeedDataEntity.getAvatarPath(), new ResultListener() {
            @Override
            public void onResult(String key) {
                // Loads the avatar from the URL that OssManager resolves for the avatar path, once
                // this callback delivers it.
                ImageLoader2.loadDefault((ImageView) itemView.getImageAuthorAvatar(), key);
            }
        });
        itemView.getTextUserName().setText(itemFeedDataEntity.getNickName());
        // Missing likes data counts as zero, and a zero count hides the label instead of showing
        // it.
        int totalLikeCount = (null == itemFeedDataEntity.getLikes()) ? 0 : itemFeedDataEntity.getLikes().getTotal();
        itemView.getTextLikeCount().setText(FormatUtils.formatCount(totalLikeCount));
        itemView.getTextLikeCount().setVisibility(0 == totalLikeCount ? View.GONE : View.VISIBLE);
        itemView.getImageLikeButton().setImageResource(itemFeedDataEntity.isFeedLikeFlag() ?
                R.drawable.icon_stagger_like : R.drawable.icon_stagger_unlike);
        //同城页不显示点赞
        itemView.getLayoutLikeButton().setVisibility(feedPageType == FeedPageType.CITY ? View.GONE : View.VISIBLE);
        // On the city page the distance badge takes the like button's place; every other page
        // shows the like button and hides the badge.
        itemView.getLayoutCityDistance().setVisibility(feedPageType == FeedPageType.CITY ? View.VISIBLE : View.GONE);
        // Reads getDistance with a spaced unit, so 1.5 gives "1.5 km". This differs from
        // getDistanceText, which reads getPlaceDistance.
        itemView.getTextCityDistance().setText(ResourceUtils.toStringSafe(itemFeedDataEntity.getDistance() + " km"));

        //商品标记
        final ItemFeedDataEntity.DualColumnShowStyle dualColumnShowStyle = itemFeedDataEntity.getDualColumnShowStyle();
        // The goods flag is hidden when either the style or the goods is null.
        if (null != dualColumnShowStyle && null != itemFeedDataEntity.getGoods()) {
            // Only showGoods equal to 1 shows the flag. INVISIBLE in the other cases keeps the
            // flag's space in the layout.
            if (dualColumnShowStyle.getShowGoods() == 1) {
                itemView.getImageGoodsFlag().setVisibility(View.VISIBLE);
            } else {
                itemView.getImageGoodsFlag().setVisibility(View.INVISIBLE);
            }
        } else {
            itemView.getImageGoodsFlag().setVisibility(View.INVISIBLE);
        }
    }


    public void bindItemClick(final FeedPageType feedPageType, final RecChannelsResponse.Channel channelInfo, final ItemFeedDataEntity itemFeedDataEntity){
        // The whole card's click is registered with a 1000 ms interval.
        FeedViewUtils.setIntervalClickListener(itemView, 1000L, new Action1() {
            @Override
            public void call(Object o) {

                // Feed types 2 and 10 open the video detail page. All other types open the item
                // detail with the channel id, or with -1 when no channel was given.
                if (itemFeedDataEntity.getFeedType() == 2
                        || itemFeedDataEntity.getFeedType() == 10) {
                    FeedVideoDetailActivity.start(itemView.getContext(), itemFeedDataEntity, feedPageType);
                } else {
                    //打开新的详情页
                    ItemFeedDetailActivity.startItemFeedDetailWithChannel(itemView.getContext(),
                            itemFeedDataEntity, feedPageType, channelInfo == null ? -1 : channelInfo.getChannelId());
                }
                // A click statistic is sent only when the feed carries outside-exposure data.
                FeedExposureStatisticsData outsideExposureData = itemFeedDataEntity.getItemOutsideExposureData();
                if (null != outsideExposureData) {
                    FeedExposureStatisticsData data = outsideExposureData.clone(outsideExposureData);
                    // Pages other than recommend and city keep action -1.
                    int action = -1;
                    if (feedPageType == FeedPageType.RECOMMEND) {
                        action = FeedExposureStatisticsData.Actions.RECOMMEND_OUTSIDE_PIC_CLICK.getValue();
                    } else if (feedPageType == FeedPageType.CITY) {
                        action = FeedExposureStatisticsData.Actions.CITY_OUTSIDE_CLICK.getValue();
                    }
                    data.setAction(action);
                    //设置当前曝光的photoId
                    List<ItemFeedDataEntity.ItemFeedPhoto> feedPhotos = itemFeedDataEntity.getFeedPhotos();
                    if (!CollectionUtils.isEmpty(feedPhotos)) {
                        // Records the photo on display, chosen by the same display index that
                        // getPhotoUrl uses for the cover.
                        data.setPhotoId(feedPhotos.get(itemFeedDataEntity.getFeedPhotoDisIndex()).getPhoto());
                    }
                    // The serialized event is stored on the shared FEED_ACTION constant, and
                    // reportStatistics then sends that constant, so the two calls must stay in
                    // this order.
                    StatisticsType.FEED_ACTION.setValue(JsonUtils.getPlainGson().toJson(data));
                    StatisticsReporter.reportStatistics(StatisticsType.FEED_ACTION);
                }
            }
        });
    }

    /**
     * Runs when the place label is hidden or a school exists, so a school wins over a place. With
     * a place shown and a school present, the label becomes the school name with the school icon.
     * With the place hidden and no school, the label is hidden. With a place shown and no school,
     * this method changes nothing.
     */
    private void bindSchoolLabel(final ItemFeedDataEntity itemFeedDataEntity, final FeedPageType feedPageType) {
        if (!shouldShowPlaceLabel(itemFeedDataEntity) || hasSchool(itemFeedDataEntity)) {
            final ItemFeedDataEntity.OwnerSchoolInfo ownerSchoolInfo = itemFeedDataEntity.getOwnerSchoolInfo();

            itemView.getLayoutLocationLabel().setVisibility(hasSchool(itemFeedDataEntity) ? View.VISIBLE : View.GONE);
            itemView.getTextLocationLabel().setText(hasSchool(itemFeedDataEntity) ? itemFeedDataEntity.getOwnerSchoolInfo().getName() : "");
            itemView.getImageLocationTag().setImageResource(R.drawable.icon_school_info_tag);
            // Registered on the same layout after the place label's listener, so a tap here opens
            // the school page.
            FeedViewUtils.setIntervalClickListener(itemView.getLayoutLocationLabel(), 1000L, new Action1() {
                @Override
                public void call(Object o) {
                    FlowUBCClick.locationClick("reco",
                            itemFeedDataEntity.getFeedId(), itemFeedDataEntity.getFeedType(), itemFeedDataEntity.getUserId(), feedPageType.ordinal());
                    // Opens the school page with the school's POI id and name captured when the
                    // card was bound.
                    NearSchoolActivity.startWithOptions(itemView.getContext(), null, true, null, ownerSchoolInfo.getPoiId(), ownerSchoolInfo.getName());

                }
            });
        }

    }

    /**
     * Writes visibility, text, icon and click action even when the label is hidden;
     * bindSchoolLabel may then take over the same views.
     */
    private void bindPlaceLabel(final ItemFeedDataEntity itemFeedDataEntity, final FeedPageType feedPageType) {
        itemView.getLayoutLocationLabel().setVisibility(shouldShowPlaceLabel(itemFeedDataEntity) ? View.VISIBLE : View.GONE);
        itemView.getTextLocationLabel().setText(itemFeedDataEntity.getPlaceName());
        itemView.getImageLocationTag().setImageResource(R.drawable.ic_gray_position);
        FeedViewUtils.setIntervalClickListener(itemView.getLayoutLocationLabel(), 1000L, new Action1() {
            @Override
            public void call(Object o) {
                FlowUBCClick.locationClick("reco",
                        itemFeedDataEntity.getFeedId(), itemFeedDataEntity.getFeedType(), itemFeedDataEntity.getUserId(), feedPageType.ordinal());
                // Opens location detail with the place id and name of the feed bound here.
                LocationDetailActivity.startLocationDetail(itemFeedDataEntity.getPlaceId(), itemFeedDataEntity.getPlaceName());
            }
        });
    }

    private boolean shouldShowPlaceLabel(ItemFeedDataEntity entity) {
        // Needs a non-empty place name and the style's place flag; when the feed has no style, the
        // default style's flag decides.
        return StringUtils.isNotEmpty(entity.getPlaceName()) && getDisplayStyle(entity).shouldShowPlace();
    }

    private void bindLocation(ItemFeedDataEntity item) {
        itemView.getLayoutLocation().setVisibility(shouldShowDistance(item) ? View.VISIBLE : View.GONE);
        // The text is set even when the layout is hidden; it is empty when the distance is not
        // positive.
        itemView.getTextLocation().setText(getDistanceText(item));
    }

    private void bindContentDesc(ItemFeedDataEntity entity) {
        String contentText = getContentText(entity);
        itemView.getTextContentDesc().setVisibility(TextUtils.isEmpty(contentText) ? View.GONE : View.VISIBLE);
        itemView.getTextContentDesc().setText(contentText);
    }

    private void bindBrand(final ItemFeedDataEntity entity) {
        itemView.getLayoutBrand().setVisibility(shouldShowBrand(entity) ? View.VISIBLE : View.GONE);
        itemView.getTextBrand().setText(getBrandName(entity));
        // The brand name is looked up again on click, from the entity captured at bind time.
        FeedViewUtils.setThrottledClickListener(itemView.getTextBrand(), new Action1() {
            @Override
            public void call(Object o) {
                SimplePageNavigator.openBrandFeedDetail(getBrandName(entity));
            }
        });
    }


    private void bindImage(ItemFeedDataEntity itemFeedDataEntity, FeedWithPlaceholderImage feedWithPlaceholderImage) {

        // Three cover paths. Photo feeds load the current photo. Interaction videos use the VOD
        // cover or the first interact node's cover. Any other type shows the video icon and uses
        // the VOD cover.
        if (FeedListType.getTypeByValue(itemFeedDataEntity.getFeedType()) == FeedListType.FEED_PHOTO_TYPE) {
            itemView.getImageVideoIcon().setVisibility(View.GONE);
            itemView.getImageVideoBackground().setVisibility(View.GONE);
            loadCoverImage(itemFeedDataEntity,
                    feedWithPlaceholderImage,
                    getPhotoUrl(itemFeedDataEntity), itemFeedDataEntity.getPhotoHue());
            itemView.getInteractionVideoIcon().setVisibility(View.GONE);
        } else if (FeedListType.getTypeByValue(itemFeedDataEntity.getFeedType()) == FeedListType.FEED_INTERACTION_VIDEO_TYPE) {
            itemView.getInteractionVideoIcon().setVisibility(View.VISIBLE);
            itemView.getImageVideoIcon().setVisibility(View.GONE);
            ItemFeedDataEntity.FeedVod feedVod = itemFeedDataEntity.getFeedVod();
            List<VideoNode> interactVod = itemFeedDataEntity.getInteractVod();

            // A VOD cover takes priority over the first interact node. When a VOD exists, the load
            // right after this one, using the VOD cover, replaces it.
            if (feedVod != null) {
                loadCoverImage(itemFeedDataEntity, feedWithPlaceholderImage, getCoverUrl(feedVod.getCover(canAutoPlay())), itemFeedDataEntity.getPhotoHue());
            } else if (!CollectionUtils.isEmpty(interactVod)) {
                // Calls loadImage directly because loadCoverImage loads nothing for a feed without
                // a VOD unless its type is 1.
                loadImage(itemFeedDataEntity, feedWithPlaceholderImage, getCoverUrl(interactVod.get(0).cover), itemFeedDataEntity.getPhotoHue());
            }

            // With no VOD this passes an empty cover, and loadCoverImage then loads nothing unless
            // the feed type is 1.
            loadCoverImage(itemFeedDataEntity,
                    feedWithPlaceholderImage,
                    getCoverUrl(null == itemFeedDataEntity.getFeedVod() ? "" :
                            itemFeedDataEntity.getFeedVod().getCover(canAutoPlay())), itemFeedDataEntity.getPhotoHue());
        } else {

            itemView.getInteractionVideoIcon().setVisibility(View.GONE);
            itemView.getImageVideoIcon().setVisibility(View.VISIBLE);
            // Loads the VOD cover that getCover returns for the current auto-play setting.
            loadCoverImage(itemFeedDataEntity, feedWithPlaceholderImage,
                    getCoverUrl(itemFeedDataEntity.getFeedVod().getCover(canAutoPlay())), itemFeedDataEntity.getPhotoHue());
        }
    }

    private String getPhotoUrl(ItemFeedDataEntity itemFeedDataEntity) {
        // Any failure here, such as missing photos or an index out of range, is caught and yields
        // an empty URL.
        String url = "";
        try {
            url = itemFeedDataEntity.getFeedPhotos()
                    .get(itemFeedDataEntity
                            .getFeedPhotoDisIndex()).getPhoto();
            //本地文件直接使用，否则拼接CDN地址
            if (!FileUtils2.fileExists(url)) {
                // A path that exists as a local file is used as is; anything else becomes a
                // 512-style CDN image URL.
                url = CdnUrlBuilder.buildUrl(FlowCDNFileType.FEED_IMAGE,
                        url, FlowCDNFileStyle.CDN_STYLE_512, true);
            }
        } catch (Exception e) {
            e.printStackTrace();
            url = "";
        }
        return url;
    }

    private void loadImage(ItemFeedDataEntity feedDataEntity, FeedWithPlaceholderImage feedWithPlaceholderImage, String coverUrl, String photoHue) {
        // The corners come from shouldRoundTop, which makes them TOP. The placeholder is visible
        // only for non-photo feeds whose picture height is below the minimum. photoHue is parsed
        // into the color argument.
        feedWithPlaceholderImage.setImage(coverUrl,
                shouldRoundTop(feedDataEntity) ? RoundedCornersTransformation.CornerType.TOP : RoundedCornersTransformation.CornerType.ALL,
                FeedListType.getTypeByValue(feedDataEntity.getFeedType()) != FeedListType.FEED_PHOTO_TYPE &&
                        FeedViewUtils.isBelowMinHeight(itemView.getImagePicture().getLayoutParams().height) ? View.VISIBLE : View.INVISIBLE,
                ColorUtils.parseColorSafe(photoHue));
    }

    private String getCoverUrl(String cover) {
        // Applies the same local-file rule as getPhotoUrl, but builds a video-cover CDN URL.
        if (!FileUtils2.fileExists(cover)) {//本地文件直接使用，否则拼接CDN地址
            cover = CdnUrlBuilder.buildUrl(FlowCDNFileType.convert(OssFileServerType.VIDEO_COVER),
                    ResourceUtils.toStringSafe(cover), FlowCDNFileStyle.CDN_STYLE_512, false);
        }

        return cover;
    }

    private boolean shouldRoundTop(ItemFeedDataEntity feedDataEntity) {
        return true;
    }

    /******  ItemView的显示效果数据获取  *******************************************************/


    private String getContentText(ItemFeedDataEntity itemFeedData) {
        // Prefers the title; an empty title falls back to the preview content.
        return ResourceUtils.toStringSafe(TextUtils.isEmpty(itemFeedData.getTitle()) ?
                itemFeedData.getPreviewContent() : itemFeedData.getTitle());
    }

    private boolean shouldShowDistance(ItemFeedDataEntity entity) {
        return ObjectUtils.isNotEmpty(getDistanceText(entity)) && getDisplayStyle(entity).shouldShowDistance();
    }

    private String getDistanceText(ItemFeedDataEntity entity) {
        double distance = entity.getPlaceDistance();
        // A positive distance becomes, for example, "2.3km"; zero or a negative value gives an
        // empty string.
        return distance > 0 ? distance + "km" : "";
    }

    private boolean shouldShowBrand(ItemFeedDataEntity entity) {
        return ObjectUtils.isNotEmpty(getBrandName(entity)) && getDisplayStyle(entity).shouldShowBrand();
    }

    private boolean hasSchool(ItemFeedDataEntity entity) {
        ItemFeedDataEntity.OwnerSchoolInfo ownerSchoolInfo = entity.getOwnerSchoolInfo();
        // All three must hold: school info present, a non-empty name, and the style's school flag.
        return null != ownerSchoolInfo && !TextUtils.isEmpty(ownerSchoolInfo.getName())
                && getDisplayStyle(entity).shouldSchool();
    }

    private ItemFeedDataEntity.DualColumnShowStyle getDisplayStyle(ItemFeedDataEntity entity) {
        ItemFeedDataEntity.DualColumnShowStyle style = entity.getDualColumnShowStyle();
        // A missing style is replaced by a fresh default, so callers read flags without null
        // checks and the defaults decide each flag.
        return null == style ? new ItemFeedDataEntity.DualColumnShowStyle() : style;
    }

    /**
     * Returns the first non-normal brand tag of the photo on display. It returns an empty string
     * when there are no tags or every tag is normal.
     */
    final String getBrandName(ItemFeedDataEntity entity) {
        String brandName = "";
        List<ItemFeedDataEntity.BrandTag> brandTags = FeedViewUtils.getCurrentPhotoBrands(entity);

        if (ObjectUtils.isEmpty(brandTags)) {
            return brandName;
        }
        ItemFeedDataEntity.BrandTag brandTag = findNonNormalTag(brandTags);
        return null == brandTag ? brandName : brandTag.getBrandName();
    }

    private ItemFeedDataEntity.BrandTag findNonNormalTag(List<ItemFeedDataEntity.BrandTag> brandTags) {
        for (ItemFeedDataEntity.BrandTag tag : brandTags) {
            if (!tag.isNormalType()) {
                return tag;
            }
        }
        return null;
    }


    private void loadCoverImage(ItemFeedDataEntity itemFeedDataEntity, FeedWithPlaceholderImage feedWithPlaceholderImage,
                                String coverUrl, String photoHue) {
        if (itemFeedDataEntity == null) {
            return;
        }

        // Type 1 loads the given URL directly. Other types need a VOD with a non-empty cover, or
        // nothing is loaded.
        if (itemFeedDataEntity.getFeedType() == 1) {
            loadImage(itemFeedDataEntity, feedWithPlaceholderImage, coverUrl, photoHue);
        } else if (itemFeedDataEntity.getFeedVod() != null) {
            String cover = itemFeedDataEntity.getFeedVod().getCover(canAutoPlay());
            if (TextUtils.isEmpty(cover)) {
                return;
            }
            // The GIF check reads the marker prefix on the raw VOD cover, while the load itself
            // uses the already built coverUrl.
            if (cover.startsWith("gif#*$*")) {
                loadGifImage(feedWithPlaceholderImage, coverUrl, itemFeedDataEntity.getPhotoHue());
            } else {
                loadImage(itemFeedDataEntity, feedWithPlaceholderImage, coverUrl, photoHue);
            }
        }
    }

    private boolean canAutoPlay() {
        // This app-wide setting is also passed to getCover to choose which VOD cover is used.
        return GifAutoPlayManager.INSTANCE.shouldAutoPlay();
    }

    private void loadGifImage(FeedWithPlaceholderImage feedWithPlaceholderImage, String coverUrl, String photoHue) {
        // A null target or an empty URL skips the load.
        if (feedWithPlaceholderImage == null || TextUtils.isEmpty(coverUrl)) {
            return;
        }
        // GIF covers always get TOP corners. Unlike loadImage, this shows the placeholder for any
        // feed type whose picture is below the minimum height.
        feedWithPlaceholderImage.setGifImage(coverUrl,
                RoundedCornersTransformation.CornerType.TOP,
                FeedViewUtils.isBelowMinHeight(itemView.getImagePicture().getLayoutParams().height) ? View.VISIBLE : View.INVISIBLE,
                ColorUtils.parseColorSafe(photoHue));
    }

}
