/*
 * Feed row of type CITY_FEED_BANNER holding the banner list as passed in. The reference is kept
 * rather than copied, so later changes the caller makes to the list show through.
 */
package com.lorrofen.flow.main.mvp.model;

import com.lorrofen.flow.data.model.banner.BannerDataResponse;

import java.util.List;

public class ItemCityBannerModel extends FeedDataModel {

    private List<BannerDataResponse.BannerData> bannerDataList;

    public List<BannerDataResponse.BannerData> getBannerDataList() {
        return bannerDataList;
    }

    public ItemCityBannerModel(List<BannerDataResponse.BannerData> bannerDataList) {
        super(FeedDataType.CITY_FEED_BANNER);
        this.bannerDataList = bannerDataList;
    }
}
