/*
 * Connects each of the ten view fields of BindAccountChangeFragment to its view in the inflated
 * layout, and later releases them. The fragment calls bind before it touches any field. For each
 * field, bind finds the view by id in source and then casts it to the field's declared type. The
 * quoted text names the field in the error raised when a required id is missing. unbind nulls
 * exactly the fields that bind set, so the fragment stops holding views that belong to a destroyed
 * layout.
 */
package com.lorrofen.flow.setting.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lorrofen.flow.R;
import com.lorrofen.flow.commonui.widget.CountDownTextView;

public class BindAccountChangeFragment$$ViewBinder<T extends BindAccountChangeFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Each find is followed by a cast, so a view whose class differs from the field's declared type
   * fails here at bind time rather than later on first use.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.text_main_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.text_main_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.layout_submit, "field 'layoutSubmit'");
    target.layoutSubmit = finder.castView(view, R.id.layout_submit, "field 'layoutSubmit'");
    view = finder.findRequiredView(source, R.id.image_submit, "field 'imageSubmit'");
    target.imageSubmit = finder.castView(view, R.id.image_submit, "field 'imageSubmit'");
    view = finder.findRequiredView(source, R.id.text_submit, "field 'textSubmit'");
    target.textSubmit = finder.castView(view, R.id.text_submit, "field 'textSubmit'");
    view = finder.findRequiredView(source, R.id.et_verify, "field 'etVerify'");
    target.etVerify = finder.castView(view, R.id.et_verify, "field 'etVerify'");
    view = finder.findRequiredView(source, R.id.tv_get_verify, "field 'tvGetVerify'");
    target.tvGetVerify = finder.castView(view, R.id.tv_get_verify, "field 'tvGetVerify'");
    view = finder.findRequiredView(source, R.id.text_layout_phone_zone, "field 'textLayoutPhoneZone'");
    target.textLayoutPhoneZone = finder.castView(view, R.id.text_layout_phone_zone, "field 'textLayoutPhoneZone'");
    view = finder.findRequiredView(source, R.id.text_phone_number, "field 'textPhoneNumber'");
    target.textPhoneNumber = finder.castView(view, R.id.text_phone_number, "field 'textPhoneNumber'");
    view = finder.findRequiredView(source, R.id.editText_phone_number, "field 'editTextPhoneNumber'");
    target.editTextPhoneNumber = finder.castView(view, R.id.editText_phone_number, "field 'editTextPhoneNumber'");
    view = finder.findRequiredView(source, R.id.text_phone_number_can_use, "field 'textPhoneNumCanUse'");
    target.textPhoneNumCanUse = finder.castView(view, R.id.text_phone_number_can_use, "field 'textPhoneNumCanUse'");
  }

  @Override
  public void unbind(T target) {
    target.tvTitle = null;
    target.layoutSubmit = null;
    target.imageSubmit = null;
    target.textSubmit = null;
    target.etVerify = null;
    target.tvGetVerify = null;
    target.textLayoutPhoneZone = null;
    target.textPhoneNumber = null;
    target.editTextPhoneNumber = null;
    target.textPhoneNumCanUse = null;
  }
}
