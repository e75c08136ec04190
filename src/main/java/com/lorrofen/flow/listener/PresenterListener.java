package com.lorrofen.flow.listener;

import com.lorrofen.flow.main.mvp.presenter.ItemNearOnlinePresenter;

/**
 * Told of each nearby-online presenter that is attached.
 */
public interface PresenterListener {

    void onPresenterAttached(ItemNearOnlinePresenter presenter);
}
