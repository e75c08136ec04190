/*
 * Wires the ten child views of a ProfileEditorView layout into the target's fields, and clears
 * them on unbind. The ten are six UserProfileEditorView rows, an avatar FlowImageView with its
 * container, a FlowForbidPasteEditText and a TipTextView. ButterKnife picks this class by name
 * when the editor view binds itself in onFinishInflate.
 */
package com.lorrofen.flow.userprofile.mvp.view;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.lorrofen.flow.R;
import com.lorrofen.flow.commonui.image.view.FlowImageView;
import com.lorrofen.flow.commonui.widget.FlowForbidPasteEditText;
import com.lorrofen.flow.commonui.widget.TipTextView;

public class ProfileEditorView$$ViewBinder<T extends ProfileEditorView> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView throws when an id is missing from source, and castView throws when the
        // view's class does not match the field type, naming the quoted field. A layout missing
        // any of these ten ids therefore fails at inflation rather than later.
        target.itemUserNickname = finder.castView((View) finder.findRequiredView(source, R.id.item_nick_name, "field 'itemUserNickname'"), R.id.item_nick_name, "field 'itemUserNickname'");
        target.itemUserFlowId = finder.castView((View) finder.findRequiredView(source, R.id.item_flow_id, "field 'itemUserFlowId'"), R.id.item_flow_id, "field 'itemUserFlowId'");
        target.itemUserGender = finder.castView((View) finder.findRequiredView(source, R.id.item_user_gender, "field 'itemUserGender'"), R.id.item_user_gender, "field 'itemUserGender'");
        target.itemUserBirthday = finder.castView((View) finder.findRequiredView(source, R.id.item_user_birthday, "field 'itemUserBirthday'"), R.id.item_user_birthday, "field 'itemUserBirthday'");
        target.itemUserArea = finder.castView((View) finder.findRequiredView(source, R.id.item_user_area, "field 'itemUserArea'"), R.id.item_user_area, "field 'itemUserArea'");
        target.itemUserSchool = finder.castView((View) finder.findRequiredView(source, R.id.item_user_school, "field 'itemUserSchool'"), R.id.item_user_school, "field 'itemUserSchool'");
        target.itemUserAvatar = finder.castView((View) finder.findRequiredView(source, R.id.item_avatar_view, "field 'itemUserAvatar'"), R.id.item_avatar_view, "field 'itemUserAvatar'");
        // Ids and field names differ here: update_avatar feeds layoutUserAvatar, while
        // item_avatar_view feeds the avatar image. Renaming an id means changing it here and in
        // the matching @Bind annotation.
        target.layoutUserAvatar = finder.castView((View) finder.findRequiredView(source, R.id.update_avatar, "field 'layoutUserAvatar'"), R.id.update_avatar, "field 'layoutUserAvatar'");
        target.userSignEditContent = finder.castView((View) finder.findRequiredView(source, R.id.user_sign_edit_content, "field 'userSignEditContent'"), R.id.user_sign_edit_content, "field 'userSignEditContent'");
        target.tipTextView = finder.castView((View) finder.findRequiredView(source, R.id.text_toast_tip, "field 'tipTextView'"), R.id.text_toast_tip, "field 'tipTextView'");
    }

    @Override
    public void unbind(T target) {
        // Unbind nulls every field set in bind, so each field added to bind needs a matching null
        // here to release its view.
        target.itemUserNickname = null;
        target.itemUserFlowId = null;
        target.itemUserGender = null;
        target.itemUserBirthday = null;
        target.itemUserArea = null;
        target.itemUserSchool = null;
        target.itemUserAvatar = null;
        target.layoutUserAvatar = null;
        target.userSignEditContent = null;
        target.tipTextView = null;
    }
}
