/*
 * Receives brand search results. The list's refreshData(true) runs on every emission, even a null
 * one, and only when data is present is the progress bar hidden and the brand data appended
 * through the fragment.
 */
package com.lorrofen.flow.search.fragemnt;

import android.arch.lifecycle.Observer;
import com.lorrofen.flow.commonui.framework.resource.Resource;
import android.view.View;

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
        Resource resource = (Resource) obj;
        this.fragment.recyclerViewSearchBrand.refreshData(true);
        if (resource != null && resource.data != null) {
            // The progress bar can be null here, so it is checked before being hidden.
            if (this.fragment.progressBar != null) {
                this.fragment.progressBar.setVisibility(View.GONE);
            }
            this.fragment.appendBrandList(resource.data.getData());
        }
    }
}
