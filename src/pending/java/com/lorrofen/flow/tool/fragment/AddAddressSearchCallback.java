/*
 * Turns the recycler list's load-more event into a call on the address search fragment: create
 * wraps one fragment, and each onLoadMore passes that same fragment to
 * AddAddressSearchFragment.access$10100.
 */
package com.lorrofen.flow.tool.fragment;

import com.lorrofen.flow.commonui.recyclerview.RecyclerListeners;

/**
 * Adapts the list's refresh callback to the address search fragment, which then handles the
 * refresh.
 */
final class AddAddressSearchCallback implements RecyclerListeners.RecyclerRefreshListener {
    private final AddAddressSearchFragment fragment;

    private AddAddressSearchCallback(AddAddressSearchFragment addAddressSearchFragment) {
        this.fragment = addAddressSearchFragment;
    }

    public static RecyclerListeners.RecyclerRefreshListener create(AddAddressSearchFragment addAddressSearchFragment) {
        return new AddAddressSearchCallback(addAddressSearchFragment);
    }

    @Override // com.lorrofen.flow.commonui.recyclerview.RecyclerListeners.RecyclerRefreshListener
    public void onLoadMore() {
        // The fragment is fixed at creation, so every load-more event reaches that same instance.
        AddAddressSearchFragment.access$10100(this.fragment);
    }
}
