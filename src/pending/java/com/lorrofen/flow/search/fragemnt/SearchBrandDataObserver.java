package com.lorrofen.flow.search.fragemnt;

import android.arch.lifecycle.Observer;
import com.lorrofen.flow.commonui.framework.resource.Resource;

/**
 * Casts each observed value to Resource and hands it to the brand fragment. Any other type throws
 * ClassCastException here.
 */
final class SearchBrandDataObserver implements Observer {
    private final SearchBrandFragment fragment;

    private SearchBrandDataObserver(SearchBrandFragment searchBrandFragment) {
        this.fragment = searchBrandFragment;
    }

    public static Observer create(SearchBrandFragment fragment) {
        return new SearchBrandDataObserver(fragment);
    }

    @Override
    public void onChanged(Object obj) {
        SearchBrandFragment.access$9700(this.fragment, (Resource) obj);
    }
}
