/*
 * Attaches the seven view fields of SchoolBibiChooseRoleFragment to views found under the given
 * source by resource id, casting each one to the field's declared type, and unbind sets the same
 * seven fields back to null. bind has to run before the fragment reads any of these fields, and
 * after unbind they must not be read again.
 */
package com.lorrofen.flow.bibi.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lorrofen.flow.R;
import com.lorrofen.flow.commonui.widget.ImageCheckView;

public class SchoolBibiChooseRoleFragment$$ViewBinder<T extends com.lorrofen.flow.bibi.fragment.SchoolBibiChooseRoleFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails, naming the quoted field in its message, when the layout lacks the
    // id, so removing or renaming any of these ids in the layout breaks binding for the whole
    // fragment.
    view = finder.findRequiredView(source, R.id.text_school_name, "field 'textSchoolName'");
    // castView converts the found view to the field's type, so the view declared under each id
    // must match that type, for example an ImageCheckView for checkbox_student_role.
    target.textSchoolName = finder.castView(view, R.id.text_school_name, "field 'textSchoolName'");
    view = finder.findRequiredView(source, R.id.checkbox_student_role, "field 'checkboxStudentRole'");
    target.checkboxStudentRole = finder.castView(view, R.id.checkbox_student_role, "field 'checkboxStudentRole'");
    view = finder.findRequiredView(source, R.id.text_anonymous_name, "field 'textAnonymousName'");
    target.textAnonymousName = finder.castView(view, R.id.text_anonymous_name, "field 'textAnonymousName'");
    view = finder.findRequiredView(source, R.id.image_refresh_button, "field 'imageRefreshButton'");
    target.imageRefreshButton = finder.castView(view, R.id.image_refresh_button, "field 'imageRefreshButton'");
    view = finder.findRequiredView(source, R.id.checkbox_anonymous_role, "field 'checkboxAnonymousRole'");
    target.checkboxAnonymousRole = finder.castView(view, R.id.checkbox_anonymous_role, "field 'checkboxAnonymousRole'");
    view = finder.findRequiredView(source, R.id.layout_school_info_role, "field 'layoutSchoolInfoRole'");
    target.layoutSchoolInfoRole = finder.castView(view, R.id.layout_school_info_role, "field 'layoutSchoolInfoRole'");
    view = finder.findRequiredView(source, R.id.text_none_school_tip, "field 'textNoneSchoolTip'");
    target.textNoneSchoolTip = finder.castView(view, R.id.text_none_school_tip, "field 'textNoneSchoolTip'");
  }

  @Override
  public void unbind(T target) {
    // Each field bound above is cleared here, so any callback that still touches them after unbind
    // will see null.
    target.textSchoolName = null;
    target.checkboxStudentRole = null;
    target.textAnonymousName = null;
    target.imageRefreshButton = null;
    target.checkboxAnonymousRole = null;
    target.layoutSchoolInfoRole = null;
    target.textNoneSchoolTip = null;
  }
}
