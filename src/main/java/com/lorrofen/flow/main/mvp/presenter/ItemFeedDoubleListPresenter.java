/*
 * Binds one cell of a two-column city feed from an ItemFeedDataEntity. It sizes the cover image,
 * places the author avatar by the cover height, fills the distance and reason texts, loads the
 * cover and the avatar, and wires their clicks. bind runs these steps in a fixed order, and
 * setAvatarTopMargin uses the same feed height that sized the cover. Cover clicks go to the
 * optional itemClickAction, while avatar clicks open the author's profile directly.
 */
package com.lorrofen.flow.main.mvp.presenter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.lorrofen.flow.cdn.CdnUrlBuilder;
import com.lorrofen.flow.cdn.FlowCDNFileStyle;
import com.lorrofen.flow.cdn.FlowCDNFileType;
import com.lorrofen.flow.commonui.framework.view.BasePresenter;
import com.lorrofen.flow.commonui.image.cache.ImageLoadUtils;
import com.lorrofen.flow.common.CollectionUtils;
import com.lorrofen.flow.common.ColorUtils;
import com.lorrofen.flow.common.ResourceUtils;
import com.lorrofen.flow.data.model.common.ItemFeedDataEntity;
import com.lorrofen.flow.data.model.type.OssFileServerType;
import com.lorrofen.flow.main.mvp.model.ItemFeedDoubleListModel;
import com.lorrofen.flow.main.mvp.view.ItemFeedDoubleListView;
import com.lorrofen.flow.oss.OssManager;
import com.lorrofen.flow.statistics.FeedExposureTracker;
import com.lorrofen.flow.userprofile.activity.UserProfileActivity;
import com.lorrofen.flow.utils.FeedViewUtils;

import rx.functions.Action1;

public class ItemFeedDoubleListPresenter extends BasePresenter<ItemFeedDoubleListView, ItemFeedDoubleListModel> {

    /**
     * Optional; when it is unset, cover clicks do nothing.
     */
    Action1<ItemFeedDataEntity> itemClickAction;

    public void setItemClickAction(Action1<ItemFeedDataEntity> itemClickAction) {
        this.itemClickAction = itemClickAction;
    }

    public ItemFeedDoubleListPresenter(ItemFeedDoubleListView view) {
        super(view);
    }

    @Override
    public void bind(ItemFeedDoubleListModel model) {
        ItemFeedDataEntity itemFeedData = model.getItemFeedData();

        //内容图高度
        applyPhotoHue(view.getImageCityContentPicture(), model.getFeedHeight());

        //调整头像的位置，以跟中点对齐
        setAvatarTopMargin(model.getFeedHeight());

        //距离和理由
        bindDistanceAndReason(itemFeedData);

        //照片封面
        bindContentPicture(model, itemFeedData);

        //头像
        bindUserAvatar(itemFeedData, model.getExposureStatisticsHelper());

    }

    private void bindUserAvatar(final ItemFeedDataEntity itemFeedData, FeedExposureTracker exposureStatisticsHelper) {
        // The avatar path is first resolved to a private OSS url, and the image is loaded in the
        // callback that receives that url.
        OssManager.getPrivateUrl(OssFileServerType.AVATAR, itemFeedData.getAvatarPath(),
                s -> ImageLoadUtils.loadAvatar(view.getImageCityUserAvatar(), s));

        view.getImageCityUserAvatar().setOnClickListener(v -> {
            String feedId = itemFeedData.getFeedId();
            // Uses the item's outside exposure eid, or an empty string when that is absent, and a
            // fixed follow type of 0.
            String eid = itemFeedData.getItemOutsideExposureData() != null ? itemFeedData.getItemOutsideExposureData().getEid() : "";

            UserProfileActivity.startWithUserInfoAndFeed(view.getContext(), itemFeedData.getUserId(), itemFeedData.getNickName(), itemFeedData.getAvatarPath(), eid, feedId, 0);
        });
    }

    private void bindContentPicture(ItemFeedDoubleListModel model, final ItemFeedDataEntity itemFeedData) {
        String coverUrl;

        // Photo feeds hide the video icon and take the first photo as cover. Other feeds show the
        // icon and use the video cover.
        if (model.isPhotoType(itemFeedData)) {
            //第一张图片作为封面
            view.getImageVideoIcon().setVisibility(View.GONE);
            ItemFeedDataEntity.ItemFeedPhoto firstPhoto = CollectionUtils.getFirstOrNull(itemFeedData.getFeedPhotos());
            // An empty photo list gives a null path, which is still passed to the CDN builder.
            String photoPath = firstPhoto != null ? firstPhoto.getPhoto() : null;

            // Both branches request CDN_STYLE_512; the last flag is true here and false for video
            // covers.
            coverUrl = CdnUrlBuilder.buildUrl(FlowCDNFileType.FEED_IMAGE, photoPath, FlowCDNFileStyle.CDN_STYLE_512, true);

        } else {
            //视频封面
            view.getImageVideoIcon().setVisibility(View.VISIBLE);
            // getFeedVod is dereferenced directly, so non-photo items need a vod entry.
            String videoCoverUrl = itemFeedData.getFeedVod().getCover();

            coverUrl = getVideoCoverUrl(videoCoverUrl);
        }

        // parseColorSafe turns the photo hue string into a color, which is passed with the url to
        // setImage.
        loadContentPicture(coverUrl, itemFeedData.getPhotoHue());

        // FeedViewUtils throttles clicks before they reach itemClickAction.
        FeedViewUtils.setThrottledClickListener(view.getImageCityContentPicture(), o -> {
            if (itemClickAction != null)
                itemClickAction.call(itemFeedData);
        });
    }

    private void bindDistanceAndReason(final ItemFeedDataEntity itemFeedData) {
        // The string is joined before toStringSafe runs, so a distance of 5 shows as "5 km".
        view.getTextCityDistance().setText(ResourceUtils.toStringSafe(itemFeedData.getDistance() + " km"));
        view.getTextCityReason().setText(ResourceUtils.toStringSafe(itemFeedData.getRecoReason()));
    }

    /**
     * Sets only the cover's height, clamped by FeedViewUtils.setViewHeightClamped; no hue is
     * applied here.
     */
    private void applyPhotoHue(ImageView view, int height) {
        FeedViewUtils.setViewHeightClamped(view, height);
    }

    private void loadContentPicture(String coverUrl, String photoHue) {
        view.getImageCityContentPicture().setImage(coverUrl, ColorUtils.parseColorSafe(photoHue));
    }

    /**
     * The video-cover OSS type is converted to its CDN file type, and a null cover path is first
     * turned into a string by toStringSafe.
     */
    private String getVideoCoverUrl(String videoCoverUrl) {
        return CdnUrlBuilder.buildUrl(FlowCDNFileType.convert(OssFileServerType.VIDEO_COVER),
                ResourceUtils.toStringSafe(videoCoverUrl), FlowCDNFileStyle.CDN_STYLE_512, false);
    }

    private void setAvatarTopMargin(int feedHeight) {
        // Visibility is forced on for every bind.
        view.getImageCityUserAvatar().setVisibility(View.VISIBLE);
        FrameLayout.LayoutParams avatarParams = (FrameLayout.LayoutParams) view.getImageCityUserAvatar().getLayoutParams();
        // Subtracting half the avatar height centres the avatar on a line at feedHeight from the
        // top. For example, feedHeight 300 and height 40 give topMargin 280, so the avatar spans
        // 280 to 320. This relies on the params holding a fixed pixel height.
        avatarParams.topMargin = feedHeight - (avatarParams.height / 2);

        view.getImageCityUserAvatar().setLayoutParams(avatarParams);
    }
}
