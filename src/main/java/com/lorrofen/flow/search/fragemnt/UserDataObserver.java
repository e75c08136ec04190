/*
 * Passes each user search result to a SearchUserFragment. It ends the list's refresh state, stores
 * the response's total so loadPage can work out the last page, and calls showUsers with the page
 * data.
 */
package com.lorrofen.flow.search.fragemnt;

import android.arch.lifecycle.Observer;
import android.view.View;

import com.lorrofen.flow.commonui.framework.resource.Resource;
import com.lorrofen.flow.data.model.search.response.SearchUserResponse;

final class UserDataObserver implements Observer {

    private final SearchUserFragment fragment;


    private UserDataObserver(SearchUserFragment fragment) {
        this.fragment = fragment;
    }

    public static Observer create(SearchUserFragment fragment) {
        return new UserDataObserver(fragment);
    }

    @Override
    public void onChanged(Object o) {
        Resource<SearchUserResponse> result = (Resource<SearchUserResponse>) o;
        // Runs before the null check, so the list leaves its loading state even when the result
        // has no data.
        fragment.recyclerViewSearchUser.refreshData(true);
        if (result == null || result.data == null)
            return;
        if (fragment.progressBar != null)
            fragment.progressBar.setVisibility(View.GONE);
        // The total is stored before showUsers, so the next loadPage uses the latest count.
        fragment.total = result.data.getData().getTotal();
        fragment.showUsers(result.data.getData());
    }
}
