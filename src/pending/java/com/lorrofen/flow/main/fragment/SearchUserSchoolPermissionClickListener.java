/*
 * Turns a view click into a call to SearchUserSchoolFragment's static checkPermissionAndClick. It
 * hands over the fragment, the RxPermissions instance and the clicked view.
 */
package com.lorrofen.flow.main.fragment;

import android.view.View;

import com.tbruyelle.rxpermissions.RxPermissions;

final class SearchUserSchoolPermissionClickListener implements View.OnClickListener {

    private final SearchUserSchoolFragment fragment;
    private final RxPermissions permissions;

    private SearchUserSchoolPermissionClickListener(SearchUserSchoolFragment fragment, RxPermissions permissions) {
        this.fragment = fragment;
        // Both references are fixed at construction, so one listener always uses the same
        // permissions helper.
        this.permissions = permissions;
    }

    public static View.OnClickListener newInstance(SearchUserSchoolFragment fragment, RxPermissions permissions) {
        return new SearchUserSchoolPermissionClickListener(fragment, permissions);
    }

    @Override
    public void onClick(View view) {
        SearchUserSchoolFragment.checkPermissionAndClick(fragment, permissions, view);
    }
}
