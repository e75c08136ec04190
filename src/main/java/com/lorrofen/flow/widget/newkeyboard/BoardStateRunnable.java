package com.lorrofen.flow.widget.newkeyboard;
import cn.dreamtobe.kpswitch.util.KeyboardUtil;

/**
 * Runnable bound to one presenter; each run shows the keyboard for that presenter's input field
 * and gives it focus.
 */
final class BoardStateRunnable implements Runnable {
    private final CommentInputPresenter presenter;

    private BoardStateRunnable(CommentInputPresenter commentInputPresenter) {
        this.presenter = commentInputPresenter;
    }

    public static Runnable create(CommentInputPresenter commentInputPresenter) {
        return new BoardStateRunnable(commentInputPresenter);
    }

    @Override
    public void run() {
        KeyboardUtil.showKeyboard(presenter.view.inputView.getEditTextInput());
        presenter.view.setInputFocus(true);
    }
}
