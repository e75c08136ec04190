/*
 * Binds and clears the seven view fields of a UserProfileEditorView. bind looks each field up by
 * id in the source and casts it to the field's type; a missing or wrongly typed view makes bind
 * fail part way. unbind nulls the same fields in the same order.
 */
package com.lorrofen.flow.userprofile.mvp.view;

import butterknife.ButterKnife;

import com.lorrofen.flow.R;

public class UserProfileEditorView$$ViewBinder<T extends com.lorrofen.flow.userprofile.mvp.view.UserProfileEditorView> implements ButterKnife.ViewBinder<T> {
	@Override
	@SuppressWarnings("all")
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		// The description string is used only in the failure message, and it names the field that
		// could not be bound.
		target.textTitle = (android.widget.TextView) finder.castView((android.view.View) finder.findRequiredView(source, R.id.text_title, "field 'textTitle'"), R.id.text_title, "field 'textTitle'");
		target.userTextContent = (android.widget.TextView) finder.castView((android.view.View) finder.findRequiredView(source, R.id.user_text_content, "field 'userTextContent'"), R.id.user_text_content, "field 'userTextContent'");
		target.userEditContent = (com.lorrofen.flow.commonui.widget.FlowForbidPasteEditText) finder.castView((android.view.View) finder.findRequiredView(source, R.id.user_edit_content, "field 'userEditContent'"), R.id.user_edit_content, "field 'userEditContent'");
		target.userClear = (android.widget.ImageView) finder.castView((android.view.View) finder.findRequiredView(source, R.id.user_clear, "field 'userClear'"), R.id.user_clear, "field 'userClear'");
		target.userArrow = (android.widget.ImageView) finder.castView((android.view.View) finder.findRequiredView(source, R.id.user_arrow, "field 'userArrow'"), R.id.user_arrow, "field 'userArrow'");
		target.userRightTitle = (android.widget.TextView) finder.castView((android.view.View) finder.findRequiredView(source, R.id.user_right_title, "field 'userRightTitle'"), R.id.user_right_title, "field 'userRightTitle'");
		// viewRedDot is a plain View, so it needs no castView check.
		target.viewRedDot = (android.view.View) finder.findRequiredView(source, R.id.view_red_point, "field 'viewRedDot'");
	}

	@Override
	public void unbind(T target) {
		target.textTitle = null;
		target.userTextContent = null;
		target.userEditContent = null;
		target.userClear = null;
		target.userArrow = null;
		target.userRightTitle = null;
		target.viewRedDot = null;
	}
}
