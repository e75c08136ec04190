/*
 * Forwards each LiveData change from the subject search to the static
 * SearchSubjectFragment.onSubjectResult. It passes the captured fragment explicitly, along with
 * the value cast to Resource.
 */
package com.lorrofen.flow.search.fragemnt;

import android.arch.lifecycle.Observer;
import com.lorrofen.flow.commonui.framework.resource.Resource;

final class SearchSubjectDataObserver implements Observer {
    private final SearchSubjectFragment fragment;

    private SearchSubjectDataObserver(SearchSubjectFragment searchSubjectFragment) {
        this.fragment = searchSubjectFragment;
    }

    public static Observer create(SearchSubjectFragment fragment) {
        return new SearchSubjectDataObserver(fragment);
    }

    @Override
    public void onChanged(Object resource) {
        SearchSubjectFragment.onSubjectResult(this.fragment, (Resource) resource);
    }
}
