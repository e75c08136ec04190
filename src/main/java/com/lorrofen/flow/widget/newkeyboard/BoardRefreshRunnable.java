package com.lorrofen.flow.widget.newkeyboard;
import cn.dreamtobe.kpswitch.util.KeyboardUtil;

/**
 * Holds the presenter given to create; every run shows the keyboard for the presenter's input
 * field and gives it focus, nothing else.
 */
final class BoardRefreshRunnable implements Runnable {
    private final CommentInputPresenter presenter;

    private BoardRefreshRunnable(CommentInputPresenter commentInputPresenter) {
        this.presenter = commentInputPresenter;
    }

    public static Runnable create(CommentInputPresenter commentInputPresenter) {
        return new BoardRefreshRunnable(commentInputPresenter);
    }

    @Override
    public void run() {
        KeyboardUtil.showKeyboard(presenter.view.inputView.getEditTextInput());
        presenter.view.setInputFocus(true);
    }
}
