/*
 * Lifecycle Observer that casts each observed value to Resource and hands it, together with the
 * captured fragment, to the static SimpleListPageFragment.handleData.
 */
package com.lorrofen.flow.userprofile.fragment;

import com.lorrofen.flow.commonui.framework.resource.Resource;

final class SimpleListPageDataObserver implements android.arch.lifecycle.Observer {
    private final SimpleListPageFragment fragment;

    private SimpleListPageDataObserver(SimpleListPageFragment fragment) {
        this.fragment = fragment;
    }

    public static android.arch.lifecycle.Observer create(SimpleListPageFragment fragment) {
        return new SimpleListPageDataObserver(fragment);
    }

    @Override
    public void onChanged(Object value) {
        // A value of any other type throws ClassCastException.
        SimpleListPageFragment.handleData(fragment, (Resource) value);
    }
}
