/*
 * Connects a FeedMoreFilterPreview's two view fields to children of its layout and clears them
 * again. bind looks up each child by id in source and casts it to the field's type. unbind sets
 * both fields back to null.
 */
package com.lorrofen.flow.tool.mvp.view;

import android.view.View;

import butterknife.ButterKnife;

import com.lorrofen.flow.R;
import com.lorrofen.flow.commonui.recyclerview.PullRecyclerView;
import com.lorrofen.flow.commonui.widget.ExtendedTouchLayout;

public class FeedMoreFilterPreview$$ViewBinder<T extends FeedMoreFilterPreview> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with an error naming the field when no child has this id. A
        // layout without it breaks binding at once instead of leaving a null field.
        view = finder.findRequiredView(source, R.id.recycle_view_more_filter, "field 'recyclerViewMoreFilter'");
        target.recyclerViewMoreFilter = finder.castView(view, R.id.recycle_view_more_filter, "field 'recyclerViewMoreFilter'");
        view = finder.findRequiredView(source, R.id.extend_touch_layout, "field 'extendedTouchLayout'");
        target.extendedTouchLayout = finder.castView(view, R.id.extend_touch_layout, "field 'extendedTouchLayout'");
    }

    /**
     * After this runs, both getters on the target return null until bind is called again.
     */
    @Override
    public void unbind(T target) {
        target.recyclerViewMoreFilter = null;
        target.extendedTouchLayout = null;
    }
}
