/*
 * Wires seven child widgets of a LookForFriendsTipView into its fields, and nulls them on unbind.
 * They are two ImageViews, a FrameLayout, three LinearLayouts and a RelativeLayout. ButterKnife
 * finds this binder by the target's class name when LookForFriendsTipView calls ButterKnife.bind.
 */
package com.lorrofen.flow.main.mvp.view;

import android.view.View;

import butterknife.ButterKnife;

import com.lorrofen.flow.R;

public class LookForFriendsTipView$$ViewBinder<T extends com.lorrofen.flow.main.mvp.view.LookForFriendsTipView> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView throws when an id is absent from the source's hierarchy. castView throws when
   * the found view is not the field's declared type. Either way, binding stops at that entry and
   * the fields after it remain null.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.image_find_friend_avatar, "field 'avatarImageView'");
    target.avatarImageView = finder.castView(view, R.id.image_find_friend_avatar, "field 'avatarImageView'");
    view = finder.findRequiredView(source, R.id.image_find_friend_animation, "field 'animationImageView'");
    target.animationImageView = finder.castView(view, R.id.image_find_friend_animation, "field 'animationImageView'");
    view = finder.findRequiredView(source, R.id.container_searching, "field 'containerSearch'");
    target.containerSearch = finder.castView(view, R.id.container_searching, "field 'containerSearch'");
    view = finder.findRequiredView(source, R.id.container_load_fail, "field 'containerNetFail'");
    target.containerNetFail = finder.castView(view, R.id.container_load_fail, "field 'containerNetFail'");
    view = finder.findRequiredView(source, R.id.container_no_more_data, "field 'containerNoMore'");
    target.containerNoMore = finder.castView(view, R.id.container_no_more_data, "field 'containerNoMore'");
    view = finder.findRequiredView(source, R.id.container_reach_limit, "field 'containerLimit'");
    target.containerLimit = finder.castView(view, R.id.container_reach_limit, "field 'containerLimit'");
    view = finder.findRequiredView(source, R.id.layout_vip_function_tip, "field 'layoutVipFunctionTip'");
    target.layoutVipFunctionTip = finder.castView(view, R.id.layout_vip_function_tip, "field 'layoutVipFunctionTip'");
  }

  /**
   * Clears the seven references set by bind. From then on, the view's getters return null.
   */
  @Override public void unbind(T target) {
    target.avatarImageView = null;
    target.animationImageView = null;
    target.containerSearch = null;
    target.containerNetFail = null;
    target.containerNoMore = null;
    target.containerLimit = null;
    target.layoutVipFunctionTip = null;
  }
}
