/*
 * Pushes the presenter's current alpha value into the seek bar and forces a redraw; it is posted
 * from selectPosition so the bar follows a changed selection.
 */
package com.lorrofen.flow.tool.mvp.presenter;

final class AlphaProgressRunnable implements Runnable {

    private final EditFeedFilterAlphaPresenter presenter;

    private AlphaProgressRunnable(EditFeedFilterAlphaPresenter presenter) {
        this.presenter = presenter;
    }

    public static Runnable create(EditFeedFilterAlphaPresenter presenter) {
        return new AlphaProgressRunnable(presenter);
    }

    /**
     * alphaValue is read when this runs, not when it was posted, and the int cast truncates it, so
     * 37.9 shows as progress 37.
     */
    @Override
    public void run() {
        // 设置progress
        presenter.view.getIndicatorSeekBar().setProgress((int) presenter.alphaValue);
        // 刷新View
        presenter.view.getIndicatorSeekBar().invalidate();
    }
}
