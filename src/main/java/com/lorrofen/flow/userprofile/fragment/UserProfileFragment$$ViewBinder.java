/*
 * Binds eight views of the profile screen layout to fields of the fragment, and clears them again.
 * Each lookup is required, so findRequiredView throws when an id is missing from the layout, and
 * castView converts the found view to the field's type. unbind sets every field bound here to
 * null, so the fragment cannot use these views after unbinding.
 */
package com.lorrofen.flow.userprofile.fragment;

import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import com.lorrofen.flow.R;
import com.lorrofen.flow.commonui.widget.CustomTitleBarItem;
import com.lorrofen.flow.userprofile.mvp.view.UserInfoDetailView;
import com.lorrofen.flow.widget.FlowSwipeRefreshLayout;
import com.flyco.tablayout.SlidingTabLayout;

public class UserProfileFragment$$ViewBinder<T extends UserProfileFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    target.customTitleBarItem = finder.castView((View) finder.findRequiredView(source, R.id.customTitleBarItem, "field 'customTitleBarItem'"), R.id.customTitleBarItem, "field 'customTitleBarItem'");
    target.userInfoDetailView = finder.castView((View) finder.findRequiredView(source, R.id.layout_user_info_detail, "field 'userInfoDetailView'"), R.id.layout_user_info_detail, "field 'userInfoDetailView'");
    target.tabLayout = finder.castView((View) finder.findRequiredView(source, R.id.tab_layout, "field 'tabLayout'"), R.id.tab_layout, "field 'tabLayout'");
    target.feedsViewPager = finder.castView((View) finder.findRequiredView(source, R.id.feeds_view_pager, "field 'feedsViewPager'"), R.id.feeds_view_pager, "field 'feedsViewPager'");
    target.appBarLayout = finder.castView((View) finder.findRequiredView(source, R.id.app_bar_layout, "field 'appBarLayout'"), R.id.app_bar_layout, "field 'appBarLayout'");
    target.collapsingToolbarLayout = finder.castView((View) finder.findRequiredView(source, R.id.collapsing_toolbar_layout, "field 'collapsingToolbarLayout'"), R.id.collapsing_toolbar_layout, "field 'collapsingToolbarLayout'");
    target.swipeRefreshLayout = finder.castView((View) finder.findRequiredView(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'"), R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'");
    // driverLine is a plain View, so it is assigned without castView.
    target.driverLine = finder.findRequiredView(source, R.id.driver_line, "field 'driverLine'");
  }

  @Override
  public void unbind(T target) {
    target.customTitleBarItem = null;
    target.userInfoDetailView = null;
    target.tabLayout = null;
    target.feedsViewPager = null;
    target.appBarLayout = null;
    target.collapsingToolbarLayout = null;
    target.swipeRefreshLayout = null;
    target.driverLine = null;
  }
}
