/*
 * Forwards each click to AccountSafeFragment.onItemClick with the clicked view, holding nothing
 * but the fragment reference.
 */
package com.lorrofen.flow.setting.fragment;

import android.view.View;

final class AccountSafeClickListener2 implements View.OnClickListener {
    private final AccountSafeFragment fragment;

    private AccountSafeClickListener2(AccountSafeFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Each call builds a fresh listener tied to the given fragment, since the constructor is
     * private.
     */
    public static View.OnClickListener create(AccountSafeFragment fragment) {
        return new AccountSafeClickListener2(fragment);
    }

    @Override
    public void onClick(View view) {
        fragment.onItemClick(view);
    }
}
