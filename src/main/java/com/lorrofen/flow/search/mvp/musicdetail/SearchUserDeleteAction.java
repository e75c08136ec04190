/*
 * Turns a search user row's delete event into a call to the presenter's deleteAction, with the row
 * position and user info fixed at create time.
 */
package com.lorrofen.flow.search.mvp.musicdetail;

import com.lorrofen.flow.data.model.search.response.SearchUserResponse;

final class SearchUserDeleteAction implements rx.functions.Action1{
    private final SearchUserPresenter presenter;
    private final int position;
    private final SearchUserResponse.SearchUserInfo info;

    private SearchUserDeleteAction(SearchUserPresenter presenter, int position, SearchUserResponse.SearchUserInfo info) {
        this.presenter = presenter;
        this.position = position;
        this.info = info;
    }

    public static rx.functions.Action1 create(SearchUserPresenter presenter, int position, SearchUserResponse.SearchUserInfo info){
        return new SearchUserDeleteAction(presenter, position, info);
    }

    @Override
    public void call(Object o) {
        // The incoming value is ignored, and deleteAction is read at call time, so with no handler
        // set the call does nothing.
        if (this.presenter.deleteAction != null) {
            this.presenter.deleteAction.call(position, info);
        }
    }
}
