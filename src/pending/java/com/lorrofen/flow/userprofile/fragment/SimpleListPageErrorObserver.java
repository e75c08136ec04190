/*
 * Lifecycle Observer that casts each observed value to Resource and hands it, together with the
 * captured fragment, to the static SimpleListPageFragment.handleError.
 */
package com.lorrofen.flow.userprofile.fragment;

import com.lorrofen.flow.commonui.framework.resource.Resource;

final class SimpleListPageErrorObserver implements android.arch.lifecycle.Observer {
    private final SimpleListPageFragment fragment;

    private SimpleListPageErrorObserver(SimpleListPageFragment fragment) {
        this.fragment = fragment;
    }

    public static android.arch.lifecycle.Observer create(SimpleListPageFragment fragment) {
        return new SimpleListPageErrorObserver(fragment);
    }

    @Override
    public void onChanged(Object value) {
        // A value of any other type throws ClassCastException.
        SimpleListPageFragment.handleError(fragment, (Resource) value);
    }
}
