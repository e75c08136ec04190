/*
 * Click listener that hands each click, with the clicked view, to DefaultLoadMoreView.handleClick
 * together with the footer it was built for; the factory is the only way to create one.
 */
package com.lorrofen.flow.commonui.recyclerview;

import android.view.View;

final class FooterClickListener implements View.OnClickListener {

    private final DefaultLoadMoreView footer;

    private FooterClickListener(DefaultLoadMoreView footer) {
        this.footer = footer;
    }

    public static View.OnClickListener create(DefaultLoadMoreView footer) {
        return new FooterClickListener(footer);
    }

    @Override
    public void onClick(View v) {
        DefaultLoadMoreView.handleClick(footer, v);
    }
}
