/*
 * Copies the views of an inflated PerfectInfoFragment layout into the fragment's fields, and
 * clears them again on teardown. bind looks up each id with findRequiredView, which throws when
 * the id is not in the hierarchy. castView then casts the view to the field's declared type. The
 * quoted "field '…'" text only names the field in those error messages. unbind undoes bind, so
 * bind must run before any of these fields is read.
 */
package com.lorrofen.flow.login.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lorrofen.flow.R;
import com.lorrofen.flow.commonui.image.view.FlowImageView;
import com.lorrofen.flow.commonui.widget.FlowForbidPasteAndAutoBoldEditText;

/**
 * The type bound T lets the same binder fill a PerfectInfoFragment or any subclass of it, through
 * the fields it inherits.
 */
public class PerfectInfoFragment$$ViewBinder<T extends PerfectInfoFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // Each line resolves one id against source, the root view or holder passed by ButterKnife,
        // and assigns the result straight onto the target field.
        target.textSubmit = finder.castView((View) finder.findRequiredView(source, R.id.text_submit, "field 'textSubmit'"), R.id.text_submit, "field 'textSubmit'");
        target.editTextNickName = finder.castView((View) finder.findRequiredView(source, R.id.editText_nick_name, "field 'editTextNickName'"), R.id.editText_nick_name, "field 'editTextNickName'");
        target.textAddAvatarTip = finder.castView((View) finder.findRequiredView(source, R.id.text_add_avatar_tip, "field 'textAddAvatarTip'"), R.id.text_add_avatar_tip, "field 'textAddAvatarTip'");
        target.imageSelectAvatar = finder.castView((View) finder.findRequiredView(source, R.id.image_select_avatar, "field 'imageSelectAvatar'"), R.id.image_select_avatar, "field 'imageSelectAvatar'");
        // Only this field skips castView, so the found view is assigned as a plain View and the
        // field's type has to accept View.
        target.layoutSelectSchool = (View) finder.findRequiredView(source, R.id.layout_select_school, "field 'layoutSelectSchool'");
        target.textSelectSchool = finder.castView((View) finder.findRequiredView(source, R.id.text_select_school, "field 'textSelectSchool'"), R.id.text_select_school, "field 'textSelectSchool'");
        target.imageClearSchool = finder.castView((View) finder.findRequiredView(source, R.id.image_clear_school, "field 'imageClearSchool'"), R.id.image_clear_school, "field 'imageClearSchool'");
        // The man and woman pairs each bind a container, an icon and a label.
        target.linearMan = finder.castView((View) finder.findRequiredView(source, R.id.linear_man, "field 'linearMan'"), R.id.linear_man, "field 'linearMan'");
        target.imageMan = finder.castView((View) finder.findRequiredView(source, R.id.image_man, "field 'imageMan'"), R.id.image_man, "field 'imageMan'");
        target.textMan = finder.castView((View) finder.findRequiredView(source, R.id.text_man, "field 'textMan'"), R.id.text_man, "field 'textMan'");
        target.linearWoman = finder.castView((View) finder.findRequiredView(source, R.id.linear_woman, "field 'linearWoman'"), R.id.linear_woman, "field 'linearWoman'");
        target.imageWoman = finder.castView((View) finder.findRequiredView(source, R.id.image_woman, "field 'imageWoman'"), R.id.image_woman, "field 'imageWoman'");
        target.textWoman = finder.castView((View) finder.findRequiredView(source, R.id.text_woman, "field 'textWoman'"), R.id.text_woman, "field 'textWoman'");
        target.textLine = finder.castView((View) finder.findRequiredView(source, R.id.text_line, "field 'textLine'"), R.id.text_line, "field 'textLine'");
        // The field name and the id differ here: selectCamera is filled from select_avatar_camera,
        // while the error text still names the field.
        target.selectCamera = finder.castView((View) finder.findRequiredView(source, R.id.select_avatar_camera, "field 'selectCamera'"), R.id.select_avatar_camera, "field 'selectCamera'");
    }

    @Override
    public void unbind(T target) {
        // All fifteen fields set in bind are nulled, so the fragment keeps no references to its
        // old view tree once unbind runs.
        target.textSubmit = null;
        target.editTextNickName = null;
        target.textAddAvatarTip = null;
        target.imageSelectAvatar = null;
        target.layoutSelectSchool = null;
        target.textSelectSchool = null;
        target.imageClearSchool = null;
        target.linearMan = null;
        target.imageMan = null;
        target.textMan = null;
        target.linearWoman = null;
        target.imageWoman = null;
        target.textWoman = null;
        target.textLine = null;
        target.selectCamera = null;
    }
}
