/*
 * Forwards see-more taps to ItemNearOnlinePresenter.handleSeeMoreClick, along with the presenter,
 * recycler and model captured at creation. renderNearOnline sets a new instance on every bind, so
 * a tap uses the model from the latest bind. The handler reads this recycler's layout manager when
 * it needs the last visible position to choose where the full page starts.
 */
package com.lorrofen.flow.main.mvp.presenter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.lorrofen.flow.main.mvp.model.ItemNearOnlineModel;

final class SeeMoreClickListener implements View.OnClickListener {

    private final ItemNearOnlinePresenter itemNearOnlinePresenter;
    private final RecyclerView nearOnlineRecycler;
    private final ItemNearOnlineModel model;

    private SeeMoreClickListener(ItemNearOnlinePresenter itemNearOnlinePresenter, RecyclerView nearOnlineRecycler, ItemNearOnlineModel model) {
        this.itemNearOnlinePresenter = itemNearOnlinePresenter;
        this.nearOnlineRecycler = nearOnlineRecycler;
        this.model = model;
    }

    public static View.OnClickListener create(ItemNearOnlinePresenter itemNearOnlinePresenter, RecyclerView nearOnlineRecycler, ItemNearOnlineModel model) {
        return new SeeMoreClickListener(itemNearOnlinePresenter, nearOnlineRecycler, model);
    }

    @Override
    public void onClick(View v) {
        ItemNearOnlinePresenter.handleSeeMoreClick(itemNearOnlinePresenter, nearOnlineRecycler, model, v);
    }
}
