/*
 * ButterKnife binder that fills the nine view fields of SchoolBibiMainActivity from the laid-out
 * views and clears them again. bind looks up each view by id, casts it to the field's type and
 * assigns it; unbind sets the same nine fields back to null.
 */
package com.lorrofen.flow.bibi.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.lorrofen.flow.R;

public class SchoolBibiMainActivity$$ViewBinder<T extends SchoolBibiMainActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    // findRequiredView fails with an exception that names the field when the id is missing from
    // the layout, so the layout must contain every id bound here.
    view = finder.findRequiredView(source, R.id.img_back_arrow, "field 'imgBackArrow'");
    target.imgBackArrow = finder.castView(view, R.id.img_back_arrow, "field 'imgBackArrow'");
    view = finder.findRequiredView(source, R.id.text_page_title, "field 'textPageTitle'");
    target.textPageTitle = finder.castView(view, R.id.text_page_title, "field 'textPageTitle'");
    view = finder.findRequiredView(source, R.id.text_my_publish, "field 'textMyPublish'");
    target.textMyPublish = finder.castView(view, R.id.text_my_publish, "field 'textMyPublish'");
    view = finder.findRequiredView(source, R.id.text_filter_button, "field 'textFilterButton'");
    target.textFilterButton = finder.castView(view, R.id.text_filter_button, "field 'textFilterButton'");
    view = finder.findRequiredView(source, R.id.tab_layout, "field 'tabLayout'");
    target.tabLayout = finder.castView(view, R.id.tab_layout, "field 'tabLayout'");
    view = finder.findRequiredView(source, R.id.layout_tab_container, "field 'layoutTabContainer'");
    target.layoutTabContainer = finder.castView(view, R.id.layout_tab_container, "field 'layoutTabContainer'");
    view = finder.findRequiredView(source, R.id.common_view_pager, "field 'commonViewPager'");
    target.commonViewPager = finder.castView(view, R.id.common_view_pager, "field 'commonViewPager'");
    view = finder.findRequiredView(source, R.id.image_anonymous_send, "field 'imageAnonymousSend'");
    target.imageAnonymousSend = finder.castView(view, R.id.image_anonymous_send, "field 'imageAnonymousSend'");
    view = finder.findRequiredView(source, R.id.app_bar_layout, "field 'appBarLayout'");
    target.appBarLayout = finder.castView(view, R.id.app_bar_layout, "field 'appBarLayout'");
  }

  @Override
  public void unbind(T target) {
    // Clearing the references lets the views be collected after unbind; the fields must not be
    // used after this call.
    target.imgBackArrow = null;
    target.textPageTitle = null;
    target.textMyPublish = null;
    target.textFilterButton = null;
    target.tabLayout = null;
    target.layoutTabContainer = null;
    target.commonViewPager = null;
    target.imageAnonymousSend = null;
    target.appBarLayout = null;
  }
}
