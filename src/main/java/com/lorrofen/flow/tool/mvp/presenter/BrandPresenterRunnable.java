package com.lorrofen.flow.tool.mvp.presenter;

/**
 * Runnable that forwards to a DragTagPresenter accessor, so the presenter can be handed to posting
 * APIs as a plain Runnable.
 */
final class BrandPresenterRunnable implements Runnable {

    private final DragTagPresenter presenter;

    private BrandPresenterRunnable(DragTagPresenter presenter) {
        this.presenter = presenter;
    }

    public static Runnable create(DragTagPresenter finalPresenter) {
        return new BrandPresenterRunnable(finalPresenter);
    }

    @Override
    public void run() {
        presenter.layoutDragTags();
    }
}
