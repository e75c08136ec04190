/*
 * Connects each view field of BaseAddSchoolFragment to the view with the matching id inside the
 * fragment's layout, and releases those references again. bind runs from ButterKnife.bind in
 * onInitView and fills all twelve fields; unbind sets the same twelve fields back to null.
 */
package com.lorrofen.flow.userprofile.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.lorrofen.flow.R;

public class BaseAddSchoolFragment$$ViewBinder<T extends BaseAddSchoolFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.container_school_name, "field 'containerSchoolName'");
    // castView converts the found view to the declared type of the field, such as RelativeLayout
    // here.
    target.containerSchoolName = finder.castView(view, R.id.container_school_name, "field 'containerSchoolName'");
    view = finder.findRequiredView(source, R.id.text_school_name, "field 'textSchoolName'");
    target.textSchoolName = finder.castView(view, R.id.text_school_name, "field 'textSchoolName'");
    view = finder.findRequiredView(source, R.id.text_school_visible_range, "field 'textSchoolVisibleRange'");
    target.textSchoolVisibleRange = finder.castView(view, R.id.text_school_visible_range, "field 'textSchoolVisibleRange'");
    view = finder.findRequiredView(source, R.id.image_clear, "field 'imageClear'");
    target.imageClear = finder.castView(view, R.id.image_clear, "field 'imageClear'");
    view = finder.findRequiredView(source, R.id.image_arrow_school, "field 'imageArrowSchool'");
    target.imageArrowSchool = finder.castView(view, R.id.image_arrow_school, "field 'imageArrowSchool'");
    view = finder.findRequiredView(source, R.id.image_arrow_range, "field 'imageArrowRange'");
    target.imageArrowRange = finder.castView(view, R.id.image_arrow_range, "field 'imageArrowRange'");
    view = finder.findRequiredView(source, R.id.text_toast_tip, "field 'tipTextView'");
    target.tipTextView = finder.castView(view, R.id.text_toast_tip, "field 'tipTextView'");
    view = finder.findRequiredView(source, R.id.rl_in_school, "field 'viewInSchool'");
    // viewInSchool is declared as a plain View, so it is assigned without a cast; viewRedDot and
    // icInSchool are handled the same way.
    target.viewInSchool = view;
    view = finder.findRequiredView(source, R.id.text_in_school, "field 'tvInSchool'");
    target.tvInSchool = finder.castView(view, R.id.text_in_school, "field 'tvInSchool'");
    view = finder.findRequiredView(source, R.id.view_red_point, "field 'viewRedDot'");
    target.viewRedDot = view;
    view = finder.findRequiredView(source, R.id.empty_text, "field 'emptyTip'");
    target.emptyTip = finder.castView(view, R.id.empty_text, "field 'emptyTip'");
    view = finder.findRequiredView(source, R.id.view_select_in_school, "field 'icInSchool'");
    target.icInSchool = view;
  }

  @Override
  public void unbind(T target) {
    target.containerSchoolName = null;
    target.textSchoolName = null;
    target.textSchoolVisibleRange = null;
    target.imageClear = null;
    target.imageArrowSchool = null;
    target.imageArrowRange = null;
    target.tipTextView = null;
    target.viewInSchool = null;
    target.tvInSchool = null;
    target.viewRedDot = null;
    target.emptyTip = null;
    target.icInSchool = null;
  }
}
