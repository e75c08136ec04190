/*
 * Binds the section title of the user search results, showing its text and a delete-all button
 * that is visible only for the NEARLY_SEARCH title.
 */
package com.lorrofen.flow.search.adapter;

import android.view.View;

import com.lorrofen.flow.commonui.framework.view.BasePresenter;
import com.lorrofen.flow.search.mvp.model.SearchUserTitleModel;
import com.lorrofen.flow.subject.mvp.view.ItemWithDeleteAllTitleView;
import com.lorrofen.flow.utils.FeedViewUtils;

class SearchUserTitlePresenter extends BasePresenter<ItemWithDeleteAllTitleView, SearchUserTitleModel> {

    SearchUserTitlePresenter(SearchUserAdapter adapter, ItemWithDeleteAllTitleView titleView) {
        super(titleView);
        this.adapter = adapter;
    }

    /**
     * Read by SearchUserTitleAction to reach clearNearlySearchHistory.
     */
    final SearchUserAdapter adapter;

    @Override
    public void bindData(SearchUserTitleModel model) {
        view.getTextTitle().setText(model.getTitleText());
        view.getTextDeleteAllButton().setVisibility(model.getTitleType() == SearchUserTitleModel.TitleType.NEARLY_SEARCH ? View.VISIBLE : View.GONE);
        // The listener is set on every bind, even when the button is hidden, with a 1000 ms
        // interval passed to FeedViewUtils.setIntervalClickListener.
        FeedViewUtils.setIntervalClickListener(view.getTextDeleteAllButton(), 1000L, SearchUserTitleAction.create(this));
    }
}
