/*
 * Turns a click into a call to the static VisitorLikeMeFragment.handlePayClick, passing the held
 * fragment and the clicked view; the private constructor leaves create as the only way to build
 * one.
 */
package com.lorrofen.flow.userprofile.fragment;

import android.view.View;

/**
 * 对访客我喜欢页进行点击监听
 */

final class VisitorLikeMeClickListener implements View.OnClickListener{

    /**
     * Passed to the static handler on every click.
     */
    private final VisitorLikeMeFragment fragment;

    private VisitorLikeMeClickListener(VisitorLikeMeFragment fragment) {
        this.fragment = fragment;
    }

    public static View.OnClickListener create(VisitorLikeMeFragment fragment) {
        return new VisitorLikeMeClickListener(fragment);
    }

    @Override
    public void onClick(View view) {
        VisitorLikeMeFragment.handlePayClick(fragment, view);
    }
}
