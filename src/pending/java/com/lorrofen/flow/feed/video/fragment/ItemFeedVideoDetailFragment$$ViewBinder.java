/*
 * Binds the views of an ItemFeedVideoDetailFragment with ButterKnife. bind looks up each view
 * field in the source by resource id and assigns it to the target, and unbind sets the same fields
 * back to null. Every lookup uses findRequiredView, which throws when the id is absent. Most
 * lookups also go through castView, which throws when the view's type does not match the field.
 * bind must run after the view hierarchy exists, and unbind once those views are no longer used,
 * so the fragment stops holding them.
 */
package com.lorrofen.flow.feed.video.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.lorrofen.flow.R;

/**
 * The binder is generic over the concrete fragment type, so subclasses of
 * ItemFeedVideoDetailFragment can reuse it and each field assignment is typed by T.
 */
public class ItemFeedVideoDetailFragment$$ViewBinder<T extends ItemFeedVideoDetailFragment> implements ButterKnife.ViewBinder<T> {
    /**
     * Runs 24 assignments in order. If one lookup throws, the fields after it stay unassigned and
     * the ones before it keep their views.
     */
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
      // Each line repeats the id for the lookup and for the cast, and the quoted field name goes
      // into the exception message when the view is missing or has the wrong type.
      target.imageHasV = finder.castView((View) finder.findRequiredView(source, 2131296805, "field 'imageHasV'"), 2131296805, "field 'imageHasV'");
      target.customTitleBarItem = finder.castView((View) finder.findRequiredView(source, R.id.customTitleBarItem, "field 'customTitleBarItem'"), R.id.customTitleBarItem, "field 'customTitleBarItem'");
      target.imageUserAvatar = finder.castView((View) finder.findRequiredView(source, 2131296932, "field 'imageUserAvatar'"), 2131296932, "field 'imageUserAvatar'");
      target.textUserName = finder.castView((View) finder.findRequiredView(source, 2131298096, "field 'textUserName'"), 2131298096, "field 'textUserName'");
      // This id is read from another package's R class, unlike the other named ids, so the layout
      // must contain a view carrying that id.
      target.textSubTitle = finder.castView((View) finder.findRequiredView(source, com.baidu.flow.share.R.id.text_sub_title, "field 'textSubTitle'"), com.baidu.flow.share.R.id.text_sub_title, "field 'textSubTitle'");
      target.layoutFollowButton = finder.castView((View) finder.findRequiredView(source, 2131297128, "field 'layoutFollowButton'"), 2131297128, "field 'layoutFollowButton'");
      target.mVideoContainer = finder.castView((View) finder.findRequiredView(source, 2131298285, "field 'mVideoContainer'"), 2131298285, "field 'mVideoContainer'");
      target.swipeRefreshLayoutContainer = finder.castView((View) finder.findRequiredView(source, 2131297322, "field 'swipeRefreshLayoutContainer'"), 2131297322, "field 'swipeRefreshLayoutContainer'");
      target.kpSwitchRootFrameLayout = finder.castView((View) finder.findRequiredView(source, R.id.frameLayout_full_screen, "field 'kpSwitchRootFrameLayout'"), R.id.frameLayout_full_screen, "field 'kpSwitchRootFrameLayout'");
      target.fullScreenMask = finder.castView((View) finder.findRequiredView(source, 2131296647, "field 'fullScreenMask'"), 2131296647, "field 'fullScreenMask'");
      target.textFeedContent = finder.castView((View) finder.findRequiredView(source, 2131297837, "field 'textFeedContent'"), 2131297837, "field 'textFeedContent'");
      target.textTitle = finder.castView((View) finder.findRequiredView(source, 2131298068, "field 'textTitle'"), 2131298068, "field 'textTitle'");
      target.feedContentLayout = finder.castView((View) finder.findRequiredView(source, 2131297106, "field 'feedContentLayout'"), 2131297106, "field 'feedContentLayout'");
      // headerView is assigned without castView, so it takes any View with no type check;
      // interceptTop and interceptBottom below work the same way.
      target.headerView = finder.findRequiredView(source, 2131298282, "field 'headerView'");
      target.interactionVideoIcon = finder.castView((View) finder.findRequiredView(source, 2131297892, "field 'interactionVideoIcon'"), 2131297892, "field 'interactionVideoIcon'");
      target.likeAnimationLayout = finder.castView((View) finder.findRequiredView(source, 2131297157, "field 'likeAnimationLayout'"), 2131297157, "field 'likeAnimationLayout'");
      target.feedBottomView = finder.castView((View) finder.findRequiredView(source, 2131298309, "field 'feedBottomView'"), 2131298309, "field 'feedBottomView'");
      target.keyboardView = finder.castView((View) finder.findRequiredView(source, 2131298324, "field 'keyboardView'"), 2131298324, "field 'keyboardView'");
      target.progress = finder.castView((View) finder.findRequiredView(source, R.id.progress, "field 'progress'"), R.id.progress, "field 'progress'");
      target.expandShark = finder.castView((View) finder.findRequiredView(source, 2131296585, "field 'expandShark'"), 2131296585, "field 'expandShark'");
      target.interceptTop = finder.findRequiredView(source, 2131298323, "field 'interceptTop'");
      target.interceptBottom = finder.findRequiredView(source, 2131298322, "field 'interceptBottom'");
      target.layoutSeekBarContainer = finder.castView((View) finder.findRequiredView(source, 2131297226, "field 'layoutSeekBarContainer'"), 2131297226, "field 'layoutSeekBarContainer'");
      target.feedContentScrollView = finder.castView((View) finder.findRequiredView(source, 2131297562, "field 'feedContentScrollView'"), 2131297562, "field 'feedContentScrollView'");
    }

    /**
     * Nulls exactly the 24 fields that bind sets, so each new binding needs a matching line here
     * or its view stays referenced after unbind.
     */
    @Override
    public void unbind(T target) {
      target.imageHasV = null;
      target.customTitleBarItem = null;
      target.imageUserAvatar = null;
      target.textUserName = null;
      target.textSubTitle = null;
      target.layoutFollowButton = null;
      target.mVideoContainer = null;
      target.swipeRefreshLayoutContainer = null;
      target.kpSwitchRootFrameLayout = null;
      target.fullScreenMask = null;
      target.textFeedContent = null;
      target.textTitle = null;
      target.feedContentLayout = null;
      target.headerView = null;
      target.interactionVideoIcon = null;
      target.likeAnimationLayout = null;
      target.feedBottomView = null;
      target.keyboardView = null;
      target.progress = null;
      target.expandShark = null;
      target.interceptTop = null;
      target.interceptBottom = null;
      target.layoutSeekBarContainer = null;
      target.feedContentScrollView = null;
    }
}
