package com.lorrofen.flow.tool.mvp.presenter;

/**
 * Runnable that forwards to DragTagPresenter.layoutDragTags, so the presenter can be handed to
 * posting APIs as a plain Runnable.
 */
final class BrandPresenterRunnable implements Runnable {

    private final DragTagPresenter presenter;

    private BrandPresenterRunnable(DragTagPresenter presenter) {
        this.presenter = presenter;
    }

    public static Runnable create(DragTagPresenter presenter) {
        return new BrandPresenterRunnable(presenter);
    }

    @Override
    public void run() {
        presenter.layoutDragTags();
    }
}
