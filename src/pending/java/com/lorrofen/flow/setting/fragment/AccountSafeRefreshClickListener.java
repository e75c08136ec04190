/*
 * Forwards a click on a view to AccountSafeFragment.onRefreshClick, together with the clicked
 * view.
 */
package com.lorrofen.flow.setting.fragment;

import android.view.View;

final class AccountSafeRefreshClickListener implements View.OnClickListener {
    private final AccountSafeFragment fragment;

    private AccountSafeRefreshClickListener(AccountSafeFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Private constructor makes this the only entry point; each call returns a new listener bound
     * to the given fragment.
     */
    public static View.OnClickListener create(AccountSafeFragment fragment) {
        return new AccountSafeRefreshClickListener(fragment);
    }

    @Override
    public void onClick(View view) {
        fragment.onRefreshClick(view);
    }
}
