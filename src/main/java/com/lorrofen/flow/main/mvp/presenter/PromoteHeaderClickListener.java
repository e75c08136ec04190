/*
 * Forwards taps on the promote header to PromoteHeaderPresenter.handleHeaderClick, along with the
 * presenter, model and page-promote data captured when bindData ran. The click therefore acts on
 * the data of that bind. Each bind creates a new instance and replaces the view's previous
 * listener.
 */
package com.lorrofen.flow.main.mvp.presenter;

import android.view.View;

import com.lorrofen.flow.data.model.main.response.FeedDataListResponse;
import com.lorrofen.flow.main.mvp.model.ItemPromoteHeaderModel;

final class PromoteHeaderClickListener implements View.OnClickListener {

    private final PromoteHeaderPresenter presenter;
    private final ItemPromoteHeaderModel model;
    private final FeedDataListResponse.PagePromote pagePromote;
    private PromoteHeaderClickListener(PromoteHeaderPresenter presenter, ItemPromoteHeaderModel model, FeedDataListResponse.PagePromote pagePromote) {
        this.presenter = presenter;
        this.model = model;
        this.pagePromote = pagePromote;
    }

    public static View.OnClickListener create(PromoteHeaderPresenter presenter, ItemPromoteHeaderModel model, FeedDataListResponse.PagePromote pagePromote) {
        return new PromoteHeaderClickListener(presenter, model, pagePromote);
    }

    @Override
    public void onClick(View v) {
        PromoteHeaderPresenter.handleHeaderClick(presenter, model, pagePromote, v);
    }
}
