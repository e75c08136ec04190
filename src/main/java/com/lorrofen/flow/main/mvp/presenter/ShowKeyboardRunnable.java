/*
 * Posted by addAtFriend 100 ms after an @ tag is inserted. It shows the soft keyboard on the input
 * field and focuses it, without changing the keyboard's visibility or the comment source.
 */
package com.lorrofen.flow.main.mvp.presenter;

import cn.dreamtobe.kpswitch.util.KeyboardUtil;

final class ShowKeyboardRunnable implements Runnable {

    private final ItemFeedDetailBottomPresenter presenter;

    private ShowKeyboardRunnable(ItemFeedDetailBottomPresenter presenter) {
        this.presenter = presenter;
    }

    public static Runnable create(ItemFeedDetailBottomPresenter presenter) {
        return new ShowKeyboardRunnable(presenter);
    }

    @Override
    public void run() {
        KeyboardUtil.showKeyboard(presenter.view.getKeyboard().inputView.getEditTextInput());
        presenter.view.getKeyboard().setInputFocus(true);
    }
}
