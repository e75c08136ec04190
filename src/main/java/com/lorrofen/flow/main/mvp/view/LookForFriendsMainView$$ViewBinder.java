/*
 * Wires the fifteen widgets of a LookForFriendsMainView to its fields, and clears them again.
 * ButterKnife.bind finds this binder by the target's class name and calls bind once inflation is
 * complete. unbind nulls every reference that bind set. Each entry uses findRequiredView and then
 * castView, so a missing or mistyped view stops binding at that entry, and all later fields stay
 * unassigned.
 */
package com.lorrofen.flow.main.mvp.view;

import android.view.View;

import butterknife.ButterKnife;

import com.lorrofen.flow.R;

/**
 * The type bound T lets a subclass of LookForFriendsMainView reuse this binder. The fields written
 * here must stay non-private and in this package.
 */
public class LookForFriendsMainView$$ViewBinder<T extends com.lorrofen.flow.main.mvp.view.LookForFriendsMainView> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the object searched for views. Here it is the view itself, because onFinishInflate
   * passes it as both target and source. A missing id throws from findRequiredView, with the
   * quoted field description in the message. A view of the wrong widget class throws from
   * castView.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.button_pull_back, "field 'buttonPullBack'");
    target.buttonPullBack = finder.castView(view, R.id.button_pull_back, "field 'buttonPullBack'");
    view = finder.findRequiredView(source, R.id.button_next_one, "field 'buttonNextOne'");
    target.buttonNextOne = finder.castView(view, R.id.button_next_one, "field 'buttonNextOne'");
    view = finder.findRequiredView(source, R.id.button_trigger_like, "field 'buttonTriggerLike'");
    target.buttonTriggerLike = finder.castView(view, R.id.button_trigger_like, "field 'buttonTriggerLike'");
    view = finder.findRequiredView(source, R.id.button_say_hi, "field 'buttonSayHi'");
    target.buttonSayHi = finder.castView(view, R.id.button_say_hi, "field 'buttonSayHi'");
    view = finder.findRequiredView(source, R.id.swipeFlingCardView, "field 'swipeFlingCardView'");
    target.swipeFlingCardView = finder.castView(view, R.id.swipeFlingCardView, "field 'swipeFlingCardView'");
    view = finder.findRequiredView(source, R.id.image_gesture_guide, "field 'imageGestureGuide'");
    target.imageGestureGuide = finder.castView(view, R.id.image_gesture_guide, "field 'imageGestureGuide'");
    view = finder.findRequiredView(source, R.id.layout_gesture_guide, "field 'layoutGestureGuide'");
    target.layoutGestureGuide = finder.castView(view, R.id.layout_gesture_guide, "field 'layoutGestureGuide'");
    view = finder.findRequiredView(source, R.id.layout_button_wrapper, "field 'layoutButtonsWrapper'");
    target.layoutButtonsWrapper = finder.castView(view, R.id.layout_button_wrapper, "field 'layoutButtonsWrapper'");
    view = finder.findRequiredView(source, R.id.layout_button, "field 'layoutButtons'");
    target.layoutButtons = finder.castView(view, R.id.layout_button, "field 'layoutButtons'");
    view = finder.findRequiredView(source, R.id.layout_text_button, "field 'layoutTextButtons'");
    target.layoutTextButtons = finder.castView(view, R.id.layout_text_button, "field 'layoutTextButtons'");
    view = finder.findRequiredView(source, R.id.text_pull_back, "field 'textPullBack'");
    target.textPullBack = finder.castView(view, R.id.text_pull_back, "field 'textPullBack'");
    view = finder.findRequiredView(source, R.id.text_next_one, "field 'textNextOne'");
    target.textNextOne = finder.castView(view, R.id.text_next_one, "field 'textNextOne'");
    view = finder.findRequiredView(source, R.id.text_say_hi, "field 'textSayHi'");
    target.textSayHi = finder.castView(view, R.id.text_say_hi, "field 'textSayHi'");
    view = finder.findRequiredView(source, R.id.text_trigger_like, "field 'textTriggerLike'");
    target.textTriggerLike = finder.castView(view, R.id.text_trigger_like, "field 'textTriggerLike'");
    view = finder.findRequiredView(source, R.id.image_pullback_fake, "field 'imagePullbackFake'");
    target.imagePullbackFake = finder.castView(view, R.id.image_pullback_fake, "field 'imagePullbackFake'");
  }

  /**
   * Sets each field assigned in bind back to null, so the target holds no widget references. After
   * this, every getter on the view returns null until bind runs again.
   */
  @Override public void unbind(T target) {
    target.buttonPullBack = null;
    target.buttonNextOne = null;
    target.buttonTriggerLike = null;
    target.buttonSayHi = null;
    target.swipeFlingCardView = null;
    target.imageGestureGuide = null;
    target.layoutGestureGuide = null;
    target.layoutButtonsWrapper = null;
    target.layoutButtons = null;
    target.layoutTextButtons = null;
    target.textPullBack = null;
    target.textNextOne = null;
    target.textSayHi = null;
    target.textTriggerLike = null;
    target.imagePullbackFake = null;
  }
}
