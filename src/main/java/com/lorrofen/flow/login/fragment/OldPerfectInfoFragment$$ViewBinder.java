/*
 * Copies views from an inflated layout into the fields of an OldPerfectInfoFragment. bind resolves
 * each view id through the finder against source and casts it to the field's type. unbind clears
 * the same fields, so the two methods keep one matching list of fields.
 */
package com.lorrofen.flow.login.fragment;

import butterknife.ButterKnife;

import com.lorrofen.flow.R;

public class OldPerfectInfoFragment$$ViewBinder<T extends OldPerfectInfoFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView fails with the given field description when the id is absent from
        // source, so a layout missing any of these ids stops binding at that line. castView then
        // converts the found View to the field's declared type.
        target.textSubmit = finder.castView(finder.findRequiredView(source, R.id.text_submit, "field 'textSubmit'"), R.id.text_submit, "field 'textSubmit'");
        target.editTextNickName = finder.castView(finder.findRequiredView(source, R.id.editText_nick_name, "field 'editTextNickName'"), R.id.editText_nick_name, "field 'editTextNickName'");
        target.textSelectGender = finder.castView(finder.findRequiredView(source, R.id.text_select_gender, "field 'textSelectGender'"), R.id.text_select_gender, "field 'textSelectGender'");
        target.textAddAvatarTip = finder.castView(finder.findRequiredView(source, R.id.text_add_avatar_tip, "field 'textAddAvatarTip'"), R.id.text_add_avatar_tip, "field 'textAddAvatarTip'");
        target.layoutSelectGender = finder.castView(finder.findRequiredView(source, R.id.layout_select_gender, "field 'layoutSelectGender'"), R.id.layout_select_gender, "field 'layoutSelectGender'");
        target.imageSelectAvatar = finder.castView(finder.findRequiredView(source, R.id.image_select_avatar, "field 'imageSelectAvatar'"), R.id.image_select_avatar, "field 'imageSelectAvatar'");
        // No cast is applied here, so this field takes the found View as returned.
        target.layoutSelectSchool = finder.findRequiredView(source, R.id.layout_select_school, "field 'layoutSelectSchool'");
        target.textSelectSchool = finder.castView(finder.findRequiredView(source, R.id.text_select_school, "field 'textSelectSchool'"), R.id.text_select_school, "field 'textSelectSchool'");
        target.imageClearSchool = finder.castView(finder.findRequiredView(source, R.id.image_clear_school, "field 'imageClearSchool'"), R.id.image_clear_school, "field 'imageClearSchool'");
    }

    @Override
    public void unbind(T target) {
        // Every field assigned in bind is reset to null here, so a field added to bind needs a
        // matching line in this method.
        target.textSubmit = null;
        target.editTextNickName = null;
        target.textSelectGender = null;
        target.textAddAvatarTip = null;
        target.layoutSelectGender = null;
        target.imageSelectAvatar = null;
        target.layoutSelectSchool = null;
        target.textSelectSchool = null;
        target.imageClearSchool = null;
    }
}
