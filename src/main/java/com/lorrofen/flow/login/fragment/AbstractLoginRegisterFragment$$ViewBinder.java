/*
 * Connects AbstractLoginRegisterFragment's twelve @Bind fields to views in its layout. bind looks
 * up each id through ButterKnife's Finder and casts the view to the field's type, and unbind sets
 * the same fields back to null. The fragment's ButterKnife.bind(this, rootView) call in initView
 * reaches bind, so the fields can be used only after it. Each description string names the field
 * in the exception raised when the view is missing or has the wrong type.
 */
package com.lorrofen.flow.login.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lorrofen.flow.R;

/**
 * The target may be any subclass; every field assigned belongs to the base class and is reachable
 * because the binder is in the same package.
 */
public class AbstractLoginRegisterFragment$$ViewBinder<T extends AbstractLoginRegisterFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView throws when the id is not found in source, so a layout missing any of
        // these ids fails at bind time instead of leaving a field null.
        target.textMainTitle = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.text_main_title, "field 'textMainTitle'"), R.id.text_main_title, "field 'textMainTitle'");
        target.textLayoutPhoneZone = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.text_layout_phone_zone, "field 'textLayoutPhoneZone'"), R.id.text_layout_phone_zone, "field 'textLayoutPhoneZone'");
        target.textPhoneNumber = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.text_phone_number, "field 'textPhoneNumber'"), R.id.text_phone_number, "field 'textPhoneNumber'");
        target.textForgotPassword = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.text_forgot_password, "field 'textForgotPassword'"), R.id.text_forgot_password, "field 'textForgotPassword'");
        target.textSubmit = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.text_submit, "field 'textSubmit'"), R.id.text_submit, "field 'textSubmit'");
        target.editTextPhoneNumber = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.editText_phone_number, "field 'editTextPhoneNumber'"), R.id.editText_phone_number, "field 'editTextPhoneNumber'");
        target.editTextPassword = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.editText_password, "field 'editTextPassword'"), R.id.editText_password, "field 'editTextPassword'");
        target.wrapperCanScroll = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.wrapper_can_scroll, "field 'wrapperCanScroll'"), R.id.wrapper_can_scroll, "field 'wrapperCanScroll'");
        target.layoutSubmit = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.layout_submit, "field 'layoutSubmit'"), R.id.layout_submit, "field 'layoutSubmit'");
        target.imageSubmit = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.image_submit, "field 'imageSubmit'"), R.id.image_submit, "field 'imageSubmit'");
        target.imagePasswordVisible = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.image_password_visible, "field 'imagePasswordVisible'"), R.id.image_password_visible, "field 'imagePasswordVisible'");
        // Lines follow the field declaration order. A new @Bind field needs a matching line here
        // and one in unbind.
        target.textPhoneNumberCanUse = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.text_phone_number_can_use, "field 'textPhoneNumberCanUse'"), R.id.text_phone_number_can_use, "field 'textPhoneNumberCanUse'");
    }

    @Override
    public void unbind(T target) {
        // Drops every view reference so the fragment holds none after unbinding; reading these
        // fields afterwards gives null.
        target.textMainTitle = null;
        target.textLayoutPhoneZone = null;
        target.textPhoneNumber = null;
        target.textForgotPassword = null;
        target.textSubmit = null;
        target.editTextPhoneNumber = null;
        target.editTextPassword = null;
        target.wrapperCanScroll = null;
        target.layoutSubmit = null;
        target.imageSubmit = null;
        target.imagePasswordVisible = null;
        target.textPhoneNumberCanUse = null;
    }
}
