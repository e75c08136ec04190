/*
 * Forwards View clicks to a static NearStudentFragment handler, passing along the fragment
 * captured when create built the listener; the private constructor leaves create as the only way
 * to get one.
 */
package com.lorrofen.flow.nearbyschool.view;

import android.view.View;

/**
 * Sends clicks on the back button to the fragment's onBackClick.
 */
final class NearStudentBackClickListener implements View.OnClickListener {

    private final NearStudentFragment fragment;

    private NearStudentBackClickListener(NearStudentFragment fragment) {
        this.fragment = fragment;
    }

    public static View.OnClickListener create(NearStudentFragment fragment) {
        return new NearStudentBackClickListener(fragment);
    }

    @Override
    public void onClick(View v) {
        // The fragment goes first because the handler is static and holds no instance of its own.
        NearStudentFragment.onBackClick(fragment, v);
    }
}
