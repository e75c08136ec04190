/*
 * Forwards each LiveData change from the music search to the fragment's onMusicResult, with the
 * value cast to Resource.
 */
package com.lorrofen.flow.search.fragemnt;

import android.arch.lifecycle.Observer;
import com.lorrofen.flow.commonui.framework.resource.Resource;

final class SearchMusicDataObserver implements Observer {
    private final SearchMusicFragment fragment;

    private SearchMusicDataObserver(SearchMusicFragment searchMusicFragment) {
        this.fragment = searchMusicFragment;
    }

    public static Observer create(SearchMusicFragment fragment) {
        return new SearchMusicDataObserver(fragment);
    }

    @Override
    public void onChanged(Object resource) {
        // A value of another type fails the cast.
        this.fragment.onMusicResult((Resource) resource);
    }
}
