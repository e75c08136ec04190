/*
 * Adapts a banner click to CityFeedBannerPresenter.handleBannerClick, keeping the presenter and
 * the same banner list whose image paths were given to the banner, so the clicked position indexes
 * the matching banner entry.
 */
package com.lorrofen.flow.main.mvp.presenter;

import com.lorrofen.flow.commonui.banner.listener.OnBannerListener;

import java.util.List;

final class CityBannerClickListener implements OnBannerListener {

    private final CityFeedBannerPresenter presenter;
    private final List bannerDataList;


    private CityBannerClickListener(CityFeedBannerPresenter presenter, List bannerDataList) {
        this.presenter = presenter;
        this.bannerDataList = bannerDataList;
    }


    public static OnBannerListener create(CityFeedBannerPresenter presenter, List bannerDataList) {
        return new CityBannerClickListener(presenter, bannerDataList);
    }

    @Override
    public void OnBannerClick(int position) {
        // Only the position changes between clicks; the presenter and the list are fixed when the
        // listener is created.
        CityFeedBannerPresenter.handleBannerClick(presenter, bannerDataList, position);
    }
}
