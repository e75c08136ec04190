/*
 * Sets CityFeedBannerView's cityBanner from the city_banner child on bind and nulls it on unbind,
 * failing on bind if that child is missing or is not a Banner.
 */
package com.lorrofen.flow.main.mvp.view;

import android.view.View;

import butterknife.ButterKnife;

import com.lorrofen.flow.R;
import com.lorrofen.flow.commonui.banner.Banner;

public class CityFeedBannerView$$ViewBinder<T extends CityFeedBannerView> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.cityBanner = (Banner) finder.castView((View) finder.findRequiredView(source, R.id.city_banner, "field 'cityBanner'"), R.id.city_banner, "field 'cityBanner'");
    }

    @Override
    public void unbind(T target) {
        target.cityBanner = null;
    }
}
