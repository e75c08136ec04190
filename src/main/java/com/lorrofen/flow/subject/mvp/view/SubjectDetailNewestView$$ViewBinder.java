/*
 * Assigns the title text, the picture total count text and the RecyclerView of a
 * SubjectDetailNewestView from a layout source, and clears all three in unbind. Each lookup reuses
 * one local view. findRequiredView fails if the id is absent and castView fails if the view has
 * another type, and both errors quote the field name.
 */
package com.lorrofen.flow.subject.mvp.view;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lorrofen.flow.R;

public class SubjectDetailNewestView$$ViewBinder<T extends SubjectDetailNewestView> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.text_title, "field 'textTitle'");
        target.textTitle = (TextView) finder.castView(view, R.id.text_title, "field 'textTitle'");
        view = finder.findRequiredView(source, R.id.text_picture_total_count, "field 'textPictureTotalCount'");
        target.textPictureTotalCount = (TextView) finder.castView(view, R.id.text_picture_total_count, "field 'textPictureTotalCount'");
        // The list field is called subjectNewsRecycleView while its id is
        // subject_newest_recycler_view.
        view = finder.findRequiredView(source, R.id.subject_newest_recycler_view, "field 'subjectNewsRecycleView'");
        target.subjectNewsRecycleView = (RecyclerView) finder.castView(view, R.id.subject_newest_recycler_view, "field 'subjectNewsRecycleView'");
    }

    @Override
    public void unbind(T target) {
        target.textTitle = null;
        target.textPictureTotalCount = null;
        target.subjectNewsRecycleView = null;
    }
}
