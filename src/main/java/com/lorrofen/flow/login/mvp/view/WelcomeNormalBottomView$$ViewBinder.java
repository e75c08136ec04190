/*
 * Fills the register and login text view fields of a WelcomeNormalBottomView by id from the given
 * source, and sets both to null again in unbind.
 */
package com.lorrofen.flow.login.mvp.view;

import butterknife.ButterKnife;

import com.lorrofen.flow.R;

public class WelcomeNormalBottomView$$ViewBinder<T extends WelcomeNormalBottomView> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // findRequiredView fails when the id is absent from the source. castView then casts the
        // found view to the field's type, and the quoted field name is used in its error messages.
        target.textRegister = finder.castView(finder.findRequiredView(source, R.id.text_register, "field 'textRegister'"), R.id.text_register, "field 'textRegister'");
        target.textLogin = finder.castView(finder.findRequiredView(source, R.id.text_login, "field 'textLogin'"), R.id.text_login, "field 'textLogin'");
    }

    @Override
    public void unbind(T target) {
        target.textRegister = null;
        target.textLogin = null;
    }
}
