/*
 * Connects each of SubjectDetailsNewFragment's seven view fields to the view with the matching id
 * in the inflated layout, and releases them again. bind looks up each view through the finder and
 * casts it to the field's type. unbind sets the same fields back to null so the fragment stops
 * holding views once its layout is gone.
 */
package com.lorrofen.flow.subject.fragement;

import android.support.design.widget.AppBarLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.lorrofen.flow.R;
import com.lorrofen.flow.widget.FlowSwipeRefreshLayout;
import com.flyco.tablayout.SlidingTabLayout;

public class SubjectDetailsNewFragment$$ViewBinder<T extends SubjectDetailsNewFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted field name lets a missing view or a wrong type be reported against that field;
    // findRequiredView fails instead of handing back null.
    view = finder.findRequiredView(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'");
    target.swipeRefreshLayout = finder.castView(view, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'");
    view = finder.findRequiredView(source, R.id.icon_send_feed, "field 'iconSendFeed'");
    target.iconSendFeed = finder.castView(view, R.id.icon_send_feed, "field 'iconSendFeed'");
    view = finder.findRequiredView(source, R.id.subject_detail_introduce, "field 'llDetailIntroduce'");
    target.llDetailIntroduce = finder.castView(view, R.id.subject_detail_introduce, "field 'llDetailIntroduce'");
    view = finder.findRequiredView(source, R.id.tab_layout, "field 'tabLayout'");
    target.tabLayout = finder.castView(view, R.id.tab_layout, "field 'tabLayout'");
    // driverLine is declared as a plain View, so the found view is stored without a cast.
    view = finder.findRequiredView(source, R.id.driver_line, "field 'driverLine'");
    target.driverLine = view;
    view = finder.findRequiredView(source, R.id.app_bar_layout, "field 'appBarLayout'");
    target.appBarLayout = finder.castView(view, R.id.app_bar_layout, "field 'appBarLayout'");
    view = finder.findRequiredView(source, R.id.view_pager, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.view_pager, "field 'viewPager'");
  }

  @Override
  public void unbind(T target) {
    // Mirrors bind field for field, so any field added to bind needs a matching null here.
    target.swipeRefreshLayout = null;
    target.iconSendFeed = null;
    target.llDetailIntroduce = null;
    target.tabLayout = null;
    target.driverLine = null;
    target.appBarLayout = null;
    target.viewPager = null;
  }
}
