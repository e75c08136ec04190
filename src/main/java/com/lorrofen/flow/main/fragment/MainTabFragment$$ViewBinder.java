/*
 * Binds the main tab screen's views into the fields of a MainTabFragment by id, and clears them
 * again on unbind. bind looks up each view in the source, casts it to the field's type and assigns
 * it. unbind sets the same twelve fields back to null.
 */
package com.lorrofen.flow.main.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.lorrofen.flow.R;

/**
 * The binder writes the target's fields directly, so those fields cannot be private. The bound T
 * lets it bind subclasses of MainTabFragment as well.
 */
public class MainTabFragment$$ViewBinder<T extends MainTabFragment> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One variable is reused for every lookup, because each view is needed only until its
        // field is assigned.
        View view;
        // findRequiredView fails with an error naming the quoted field when the id is missing from
        // the layout, so every view listed here must exist in the inflated layout.
        view = finder.findRequiredView(source, R.id.home_sliding_tab_layout, "field 'tabLayout'");
        target.tabLayout = finder.castView(view, R.id.home_sliding_tab_layout, "field 'tabLayout'");
        view = finder.findRequiredView(source, R.id.image_user_profile, "field 'imageUserProfile'");
        target.imageUserProfile = finder.castView(view, R.id.image_user_profile, "field 'imageUserProfile'");
        view = finder.findRequiredView(source, R.id.image_camera, "field 'imageCamera'");
        target.imageCamera = finder.castView(view, R.id.image_camera, "field 'imageCamera'");
        view = finder.findRequiredView(source, R.id.common_view_pager_src, "field 'commonViewPager'");
        target.commonViewPager = finder.castView(view, R.id.common_view_pager_src, "field 'commonViewPager'");
        view = finder.findRequiredView(source, R.id.view_home_red_point, "field 'viewMessageRedPoint'");
        // This view is assigned without castView because the field is a plain View.
        target.viewMessageRedPoint = view;
        view = finder.findRequiredView(source, R.id.layout_main_new_message_tip, "field 'layoutMainNewMessageTip'");
        target.layoutMainNewMessageTip = finder.castView(view, R.id.layout_main_new_message_tip, "field 'layoutMainNewMessageTip'");
        view = finder.findRequiredView(source, R.id.layout_navigation_bar, "field 'layoutNavigationBar'");
        target.layoutNavigationBar = finder.castView(view, R.id.layout_navigation_bar, "field 'layoutNavigationBar'");
        view = finder.findRequiredView(source, R.id.image_send_feed_guide, "field 'imageSendFeedGuide'");
        target.imageSendFeedGuide = finder.castView(view, R.id.image_send_feed_guide, "field 'imageSendFeedGuide'");
        view = finder.findRequiredView(source, R.id.scroll_shutdown, "field 'scrollShutdown'");
        target.scrollShutdown = finder.castView(view, R.id.scroll_shutdown, "field 'scrollShutdown'");
        view = finder.findRequiredView(source, R.id.img_shutdown, "field 'imgShutdown'");
        target.imgShutdown = finder.castView(view, R.id.img_shutdown, "field 'imgShutdown'");
        view = finder.findRequiredView(source, R.id.view_line, "field 'viewLine'");
        target.viewLine = view;
        view = finder.findRequiredView(source, R.id.task_meter_container, "field 'meterContainer'");
        target.meterContainer = finder.castView(view, R.id.task_meter_container, "field 'meterContainer'");
    }

    @Override
    public void unbind(T target) {
        // Clearing every field drops the fragment's references to the old view hierarchy, and any
        // later access to these fields sees null.
        target.tabLayout = null;
        target.imageUserProfile = null;
        target.imageCamera = null;
        target.commonViewPager = null;
        target.viewMessageRedPoint = null;
        target.layoutMainNewMessageTip = null;
        target.layoutNavigationBar = null;
        target.imageSendFeedGuide = null;
        target.scrollShutdown = null;
        target.imgShutdown = null;
        target.viewLine = null;
        target.meterContainer = null;
    }
}
