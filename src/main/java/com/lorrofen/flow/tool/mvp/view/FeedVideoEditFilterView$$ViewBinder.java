/*
 * Binds and clears the single recycler view field of FeedVideoEditFilterView. bind finds the child
 * by id in source and casts it to RecyclerView, failing if it is missing or of another type.
 * unbind resets the field to null.
 */
package com.lorrofen.flow.tool.mvp.view;

import android.view.View;

import butterknife.ButterKnife;

import com.lorrofen.flow.R;

public class FeedVideoEditFilterView$$ViewBinder<T extends FeedVideoEditFilterView> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.recyclerView_video_filter, "field 'recyclerViewVideoFilter'");
        target.recyclerViewVideoFilter = finder.castView(view, R.id.recyclerView_video_filter, "field 'recyclerViewVideoFilter'");
    }

    @Override
    public void unbind(T target) {
        target.recyclerViewVideoFilter = null;
    }
}
