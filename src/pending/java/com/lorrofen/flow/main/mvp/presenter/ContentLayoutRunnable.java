/*
 * Runnable that applies a captured LayoutParams object to the presenter's feed picture ViewPager,
 * so the size change can be posted and applied later.
 */
package com.lorrofen.flow.main.mvp.presenter;

import android.view.ViewGroup;

final class ContentLayoutRunnable implements Runnable {

    private final ItemFeedContentPresenter presenter;
    private final ViewGroup.LayoutParams params;

    private ContentLayoutRunnable(ItemFeedContentPresenter presenter, ViewGroup.LayoutParams params) {
        this.presenter = presenter;
        this.params = params;
    }

    public static Runnable create(ItemFeedContentPresenter presenter, ViewGroup.LayoutParams params) {
        return new ContentLayoutRunnable(presenter, params);
    }

    @Override
    public void run() {
        // The params object is applied as it stands when run() executes, including any changes
        // made to it after creation.
        presenter.contentView.getViewPagerFeedPic().setLayoutParams(params);
    }
}
