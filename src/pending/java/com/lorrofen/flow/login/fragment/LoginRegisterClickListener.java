/*
 * Forwards each click to AbstractLoginRegisterFragment.handleViewClick with the captured fragment
 * and the clicked view. The click handling itself lives in that static method.
 */
package com.lorrofen.flow.login.fragment;

import android.view.View;

final class LoginRegisterClickListener implements View.OnClickListener {

    private final AbstractLoginRegisterFragment fragment;

    private LoginRegisterClickListener(AbstractLoginRegisterFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * The constructor is private, so of is the only way to build one.
     */
    public static View.OnClickListener of(AbstractLoginRegisterFragment fragment) {
        return new LoginRegisterClickListener(fragment);
    }

    @Override
    public void onClick(View v) {
        AbstractLoginRegisterFragment.handleViewClick(fragment, v);
    }
}
