/*
 * Fills the five view fields of an AddSubjectView from a layout source and clears them again. bind
 * looks up each id with findRequiredView, then casts the view to the field's type. It passes a
 * label with the field name so that any failure names that field. unbind sets the same five fields
 * back to null. The fields must stay non-private and in this package for these direct assignments
 * to compile.
 */
package com.lorrofen.flow.subject.mvp.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lorrofen.flow.R;

public class AddSubjectView$$ViewBinder<T extends AddSubjectView> implements ButterKnife.ViewBinder<T> {
    /**
     * The order of the lookups does not matter, since each pair only reuses the local view. A
     * missing or wrongly typed id stops binding with an error instead of leaving a null field.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.subject_title, "field 'subjectTitle'");
        target.subjectTitle = (TextView) finder.castView(view, R.id.subject_title, "field 'subjectTitle'");
        view = finder.findRequiredView(source, R.id.subject_picture_count, "field 'subjectPictureCount'");
        target.subjectPictureCount = (TextView) finder.castView(view, R.id.subject_picture_count, "field 'subjectPictureCount'");
        view = finder.findRequiredView(source, R.id.text_subject_middle, "field 'textSubjectMiddle'");
        target.textSubjectMiddle = (TextView) finder.castView(view, R.id.text_subject_middle, "field 'textSubjectMiddle'");
        view = finder.findRequiredView(source, R.id.image_movement, "field 'imageMovement'");
        target.imageMovement = (ImageView) finder.castView(view, R.id.image_movement, "field 'imageMovement'");
        view = finder.findRequiredView(source, R.id.image_item_delete, "field 'imageItemDelete'");
        target.imageItemDelete = (ImageView) finder.castView(view, R.id.image_item_delete, "field 'imageItemDelete'");
    }

    @Override
    public void unbind(T target) {
        target.subjectTitle = null;
        target.subjectPictureCount = null;
        target.textSubjectMiddle = null;
        target.imageMovement = null;
        target.imageItemDelete = null;
    }
}
