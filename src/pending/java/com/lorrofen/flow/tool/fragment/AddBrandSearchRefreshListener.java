/*
 * Adapts the recycler list's listener to AddBrandSearchFragment: create wraps one fragment, and
 * each onLoadMore call passes that fragment to the static onRefresh method.
 */
package com.lorrofen.flow.tool.fragment;

import com.lorrofen.flow.commonui.recyclerview.RecyclerListeners;

/**
 * Refresh listener for the recycler list that sends each refresh request to
 * AddBrandSearchFragment.onRefresh.
 */
final class AddBrandSearchRefreshListener implements RecyclerListeners.RecyclerRefreshListener {

    private final AddBrandSearchFragment fragment;

    private AddBrandSearchRefreshListener(AddBrandSearchFragment fragment){
        this.fragment = fragment;
    }


    /**
     * The constructor is private, so create is the only way to build one; the fragment is stored
     * as given.
     */
    public static RecyclerListeners.RecyclerRefreshListener create(AddBrandSearchFragment fragment){
        return new AddBrandSearchRefreshListener(fragment);
    }

    @Override
    public void onLoadMore() {
        // onRefresh is static, so the stored fragment is passed in to tell it which fragment to
        // act on.
        AddBrandSearchFragment.onRefresh(fragment);
    }
}
