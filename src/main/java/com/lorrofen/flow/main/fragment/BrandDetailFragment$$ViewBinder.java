/*
 * Binds the brand detail screen's views into the fragment's fields and releases them again. bind
 * looks up each view by its resource id in the given source and casts it to the field's type,
 * while unbind sets every one of those fields back to null. The fragment's own code can rely on
 * these fields only between the two calls.
 */
package com.lorrofen.flow.main.fragment;

import com.lorrofen.flow.R;

/**
 * Finder abstracts where views are found, so one binder serves any source that ButterKnife passes
 * in, here the fragment's root view.
 */
public class BrandDetailFragment$$ViewBinder<T extends com.lorrofen.flow.main.fragment.BrandDetailFragment> implements butterknife.ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
        // The quoted description names the field in the error ButterKnife raises when no view with
        // this id is present, so a layout missing any of these ids fails at bind time instead of
        // leaving a null field.
        target.viewClose = finder.findRequiredView(source, R.id.img_back, "field 'viewClose'");
        // castView converts the found View to the declared field type; a type mismatch between
        // layout and field surfaces here.
        target.tvTitle = finder.castView(finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'"), R.id.tv_title, "field 'tvTitle'");
        target.tabLayout = finder.castView(finder.findRequiredView(source, R.id.tabLayout, "field 'tabLayout'"), R.id.tabLayout, "field 'tabLayout'");
        target.feedsViewPager = finder.castView(finder.findRequiredView(source, R.id.feeds_view_pager, "field 'feedsViewPager'"), R.id.feeds_view_pager, "field 'feedsViewPager'");
        target.appBarLayout = finder.castView(finder.findRequiredView(source, R.id.app_bar_layout, "field 'appBarLayout'"), R.id.app_bar_layout, "field 'appBarLayout'");
        target.collapsingToolbarLayout = finder.castView(finder.findRequiredView(source, R.id.collapsing_toolbar_layout, "field 'collapsingToolbarLayout'"), R.id.collapsing_toolbar_layout, "field 'collapsingToolbarLayout'");
        target.swipeRefreshLayout = finder.castView(finder.findRequiredView(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'"), R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'");
        // viewClose and driverLine are plain View fields, so they need no cast.
        target.driverLine = finder.findRequiredView(source, R.id.driver_line, "field 'driverLine'");
        target.imgBrand = finder.castView(finder.findRequiredView(source, R.id.img_brand, "field 'imgBrand'"), R.id.img_brand, "field 'imgBrand'");
        target.tvBrandTitle = finder.castView(finder.findRequiredView(source, R.id.tv_brand_title, "field 'tvBrandTitle'"), R.id.tv_brand_title, "field 'tvBrandTitle'");
        target.tvBrandSubTitle = finder.castView(finder.findRequiredView(source, R.id.tv_brand_sub_title, "field 'tvBrandSubTitle'"), R.id.tv_brand_sub_title, "field 'tvBrandSubTitle'");
        target.imgCollection = finder.castView(finder.findRequiredView(source, R.id.imgCollection, "field 'imgCollection'"), R.id.imgCollection, "field 'imgCollection'");
        target.tvBrandDesc = finder.castView(finder.findRequiredView(source, R.id.tv_brand_desc, "field 'tvBrandDesc'"), R.id.tv_brand_desc, "field 'tvBrandDesc'");
        target.imgShare = finder.castView(finder.findRequiredView(source, R.id.img_share, "field 'imgShare'"), R.id.img_share, "field 'imgShare'");
    }

    @Override
    public void unbind(T target) {
        // Clearing the same fourteen fields that bind set keeps the fragment from holding views
        // after its view hierarchy is gone.
        target.viewClose = null;
        target.tvTitle = null;
        target.tabLayout = null;
        target.feedsViewPager = null;
        target.appBarLayout = null;
        target.collapsingToolbarLayout = null;
        target.swipeRefreshLayout = null;
        target.driverLine = null;
        target.imgBrand = null;
        target.tvBrandTitle = null;
        target.tvBrandSubTitle = null;
        target.imgCollection = null;
        target.tvBrandDesc = null;
        target.imgShare = null;
    }
}
