/*
 * Turns a view click into a call to AccountSafeFragment.onBindClick, passing along the clicked
 * view.
 */
package com.lorrofen.flow.setting.fragment;

import android.view.View;

final class AccountSafeBindClickListener implements View.OnClickListener {
    private final AccountSafeFragment fragment;

    /**
     * Private, so instances come only from create, which binds each new listener to one fragment.
     */
    private AccountSafeBindClickListener(AccountSafeFragment fragment) {
        this.fragment = fragment;
    }

    public static View.OnClickListener create(AccountSafeFragment fragment) {
        return new AccountSafeBindClickListener(fragment);
    }

    @Override
    public void onClick(View view) {
        fragment.onBindClick(view);
    }
}
