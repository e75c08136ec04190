/*
 * Implements a raw lifecycle Observer whose onChanged passes each value to
 * BindAccountChangeFragment.onErrorChanged as a Resource.
 */
package com.lorrofen.flow.setting.fragment;

import android.arch.lifecycle.Observer;

import com.lorrofen.flow.commonui.framework.resource.Resource;

final class BindAccountChangeErrorObserver implements Observer {
    private final BindAccountChangeFragment fragment;

    private BindAccountChangeErrorObserver(BindAccountChangeFragment fragment) {
        this.fragment = fragment;
    }

    public static Observer create(BindAccountChangeFragment fragment) {
        return new BindAccountChangeErrorObserver(fragment);
    }

    @Override
    public void onChanged(Object param) {
        // Since the Observer is raw, the cast is checked only at run time: a non-Resource value
        // throws ClassCastException, while null passes through.
        fragment.onErrorChanged((Resource) param);
    }
}
