/*
 * Forwards grid item clicks from GridListAdapter to SubjectFeedFragment's static onGridItemClick.
 * It passes the clicked BaseGridDataModel along with the fragment captured at creation.
 */
package com.lorrofen.flow.main.fragment;

import com.lorrofen.flow.main.adapter.GridListAdapter;
import com.lorrofen.flow.main.mvp.model.BaseGridDataModel;

final class SubjectFeedModelClickListener implements GridListAdapter.OnGridItemClickListener {

    private final SubjectFeedFragment fragment;

    private SubjectFeedModelClickListener(SubjectFeedFragment fragment) {
        this.fragment = fragment;
    }

    public static GridListAdapter.OnGridItemClickListener newInstance(SubjectFeedFragment fragment) {
        return new SubjectFeedModelClickListener(fragment);
    }

    @Override
    public void onItemClick(BaseGridDataModel model) {
        // The model comes straight from the adapter and is not checked here.
        SubjectFeedFragment.onGridItemClick(fragment, model);
    }
}
