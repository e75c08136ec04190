/*
 * Fills the four view fields of a WelcomeBackFragment from a view source and clears them again.
 * bind looks up each view by its resource id through the Finder, casts it to the field's type and
 * stores it on the target; unbind sets the same fields back to null so the fragment no longer
 * holds references to them.
 */
package com.lorrofen.flow.login.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lorrofen.flow.R;
import com.lorrofen.flow.widget.FlowTextView;

public class WelcomeBackFragment$$ViewBinder<T extends com.lorrofen.flow.login.fragment.WelcomeBackFragment> implements butterknife.ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with an error naming the field when the id is missing, so a
        // layout lacking any of these ids stops binding at that view.
        view = finder.findRequiredView(source, R.id.image_user_avatar, "field 'imageUserAvatar'");
        target.imageUserAvatar = (ImageView) finder.castView(view, R.id.image_user_avatar, "field 'imageUserAvatar'");
        view = finder.findRequiredView(source, R.id.text_user_nick_name, "field 'textUserNickName'");
        target.textUserNickName = (FlowTextView) finder.castView(view, R.id.text_user_nick_name, "field 'textUserNickName'");
        view = finder.findRequiredView(source, R.id.image_quick_login_button, "field 'imageQuickLoginButton'");
        target.imageQuickLoginButton = (ImageView) finder.castView(view, R.id.image_quick_login_button, "field 'imageQuickLoginButton'");
        view = finder.findRequiredView(source, R.id.text_change_other_user, "field 'textChangeOtherUser'");
        target.textChangeOtherUser = (TextView) finder.castView(view, R.id.text_change_other_user, "field 'textChangeOtherUser'");
    }

    @Override
    public void unbind(T target) {
        target.imageUserAvatar = null;
        target.textUserNickName = null;
        target.imageQuickLoginButton = null;
        target.textChangeOtherUser = null;
    }
}
