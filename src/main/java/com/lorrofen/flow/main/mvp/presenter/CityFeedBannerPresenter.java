/*
 * Shows a city feed banner carousel and routes taps on it. bindData reads the banner entries,
 * derives a local thumbnail path for each image, sets the indicator and auto-play from the entry
 * count, and starts the banner with a loader that resizes the banner to each image. A tap reaches
 * handleBannerClick through CityBannerClickListener, which picks the entry at that position;
 * openBanner then dispatches on the entry's launch type (app, H5 or schema) to a page launcher, a
 * web view or the scheme router.
 */
package com.lorrofen.flow.main.mvp.presenter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.lorrofen.flow.common.CollectionUtils;
import com.lorrofen.flow.common.PathUtils;
import com.lorrofen.flow.common.WepodLauncher;
import com.lorrofen.flow.commonui.banner.Banner;
import com.lorrofen.flow.commonui.banner.loader.ImageLoader;
import com.lorrofen.flow.commonui.framework.view.BasePresenter;
import com.lorrofen.flow.commonui.image.ImageLoadUtils;
import com.lorrofen.flow.data.model.banner.BannerDataResponse;
import com.lorrofen.flow.data.model.tool.MediaSizeInfo;
import com.lorrofen.flow.main.mvp.model.ItemCityBannerModel;
import com.lorrofen.flow.main.mvp.view.CityFeedBannerView;
import com.lorrofen.flow.schema.BannerModelType;
import com.lorrofen.flow.schema.SchemeRouter;
import com.lorrofen.flow.tool.utils.AlbumPhotoUtils;
import com.lorrofen.flow.utils.RecyclerViewUtils;
import com.lorrofen.flow.webview.business.SimpleShareWebViewActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 同城- banner
 */

public class CityFeedBannerPresenter extends BasePresenter<CityFeedBannerView, ItemCityBannerModel> {

    public CityFeedBannerPresenter(CityFeedBannerView view) {
        super(view);
    }

    @Override
    public void bindData(ItemCityBannerModel model) {
        RecyclerViewUtils.enableFullSpan(view);

        List<BannerDataResponse.BannerData> bannerDataList = model.getBannerDataList();
        // 1张图时不轮播，多张图轮播
        int bannerStyle = CollectionUtils.nullToEmpty(bannerDataList).size() < 2 ? Banner.NOT_INDICATOR : Banner.CIRCLE_INDICATOR;
        // Auto-play follows the same count rule as the style, so 0 or 1 banners never rotate while
        // 3 banners rotate with a circle indicator; nullToEmpty lets a null list count as zero.
        // The click listener gets the same list used to build the images, so positions line up.
        view.getCityBanner().setBannerStyle(bannerStyle)
                .setAutoPlay(CollectionUtils.nullToEmpty(bannerDataList).size() > 1)
                .setIndicatorGravity(Banner.CENTER)
                .setOnBannerListener(CityBannerClickListener.create(this, bannerDataList))
                .setImageLoader(new BannerGlideImageLoader()).setImages(getBannerImageUrls(bannerDataList)).start();
    }

    static void handleBannerClick(CityFeedBannerPresenter presenter, List bannerDataList, int position) {
        // The position is an index into the banner list, which must be the list passed to
        // bindData; an index outside it throws.
        presenter.openBanner((BannerDataResponse.BannerData) bannerDataList.get(position), presenter.view.getContext());
    }

    private void openBanner(BannerDataResponse.BannerData bannerData, Context context) {
        // The three type checks are independent, so a type other than 1, 2 or 3 opens nothing.
        if (bannerData.getType() == LaunchType.app.getType()) {
            BannerModelType bannerModelType = findBannerModelType(bannerData.getModelType());
            // A model type with no matching BannerModelType is ignored silently.
            if (bannerModelType == null) {
                return;
            }
            launchBannerModel(bannerModelType, bannerData);
        }
        if (bannerData.getType() == LaunchType.h5.getType()) {
            SimpleShareWebViewActivity.launch(view.getContext(), bannerData.getH5Url());
        }
        if (bannerData.getType() == LaunchType.schema.getType()) {
            if (TextUtils.equals(bannerData.getSchema(), "bdwepod://home")) {
                WepodLauncher.INSTANCE.openWepodHome(context);
                return;
            }
            SchemeRouter.open(view.getContext(), bannerData.getSchema(), "");
        }
    }

    private void launchBannerModel(BannerModelType bannerModelType, BannerDataResponse.BannerData bannerData) {
        // Each model type needs its own arguments from the banner: a numeric user id, a user and
        // bus id pair, a bus and channel id pair, or just the bus id. Constants not listed here
        // launch nothing.
        switch (bannerModelType) {
            case user_profile:
                try {
                    bannerModelType.launch(Long.parseLong(bannerData.getBusId()));
                } catch (Exception e) {
                    // busId 不是合法的用户id时忽略
                }
                break;
            case item_feed:
                bannerModelType.launch(bannerData.getUserId(), bannerData.getBusId());
                break;
            case start_rank:
                bannerModelType.launch(bannerData.getBusId(), bannerData.getChannelId());
                break;
            case music_detail:
            case topic_detail:
                bannerModelType.launch(bannerData.getBusId());
                break;
        }
    }

    private BannerModelType findBannerModelType(int modelType) {
        // Linear scan over every BannerModelType; the first one whose model type equals the value
        // wins, and null means none matched.
        for (BannerModelType bannerModelType : BannerModelType.values()) {
            if (bannerModelType.getModelType() == modelType) {
                return bannerModelType;
            }
        }
        return null;
    }

    /**
     * Maps the server's numeric launch type to a branch in openBanner: 1 for app pages, 2 for web
     * pages, 3 for schemas.
     */
    private enum LaunchType {
        app(1), h5(2), schema(3);

        private int type;

        public int getType() {
            return type;
        }

        LaunchType(int type) {
            this.type = type;
        }
    }


    /**
     * Builds one local thumbnail path per banner, in list order, by making the image URL safe as a
     * file name and then taking its thumbnail path; a null list yields an empty list.
     */
    private List<String> getBannerImageUrls(List<BannerDataResponse.BannerData> bannerDataList) {
        List<String> images = new ArrayList<>();
        for (BannerDataResponse.BannerData bannerData : CollectionUtils.nullToEmpty(bannerDataList)) {
            images.add(PathUtils.getThumbPath(PathUtils.toSafeFileName(bannerData.getImgUrl())));
        }
        return images;
    }

    private class BannerGlideImageLoader extends ImageLoader {

        @Override
        public void displayImage(Context context, Object path, ImageView imageView) {
            // The size is read from the local thumbnail path, so the banner's height is reset to
            // each displayed image's height before that image is drawn with 8-pixel rounded
            // corners.
            MediaSizeInfo mediaSizeInfo = AlbumPhotoUtils.getImageSize(path.toString());
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) view.getCityBanner().getLayoutParams();
            layoutParams.height = mediaSizeInfo.getHeight();
            view.getCityBanner().setLayoutParams(layoutParams);
            ImageLoadUtils.ImageLoader2.loadRoundedWithRadius(imageView, path, 8);
        }

    }
}
