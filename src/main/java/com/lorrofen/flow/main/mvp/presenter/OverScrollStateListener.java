/*
 * Forwards over-scroll state changes to ItemNearOnlinePresenter.handleOverScrollStateChange, along
 * with the presenter and model captured at creation. That handler opens the model's full page when
 * the up state arrives while the arrow is up, and clears the arrow flag on the settle state. Each
 * footer built in addSeeMoreFooter gets its own instance.
 */
package com.lorrofen.flow.main.mvp.presenter;

import com.lorrofen.flow.commonui.overscroll.OverScrollState;
import com.lorrofen.flow.commonui.overscroll.OverScrollStateChangeListener;
import com.lorrofen.flow.main.mvp.model.ItemNearOnlineModel;

final class OverScrollStateListener implements OverScrollStateChangeListener {

    private final ItemNearOnlinePresenter presenter;
    private final ItemNearOnlineModel model;

    private OverScrollStateListener(ItemNearOnlinePresenter presenter, ItemNearOnlineModel model) {
        this.presenter = presenter;
        this.model = model;
    }

    public static OverScrollStateChangeListener create(ItemNearOnlinePresenter presenter, ItemNearOnlineModel model) {
        return new OverScrollStateListener(presenter, model);
    }

    @Override
    public void onOverScrollStateChange(OverScrollState overScrollState, int offset, int overScrollStateInt) {
        ItemNearOnlinePresenter.handleOverScrollStateChange(presenter, model, overScrollState, offset, overScrollStateInt);
    }
}
