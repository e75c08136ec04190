/*
 * Binds FeedVideoEditPreviewView's preview field to the child with id edit_video_view and casts it
 * to GLMediaPreviewView, failing if the child is missing or of another type. unbind sets the field
 * back to null.
 */
package com.lorrofen.flow.tool.mvp.view;

import android.view.View;

import butterknife.ButterKnife;

import com.lorrofen.flow.R;

public class FeedVideoEditPreviewView$$ViewBinder<T extends FeedVideoEditPreviewView> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.edit_video_view, "field 'glMediaPreviewView'");
        target.glMediaPreviewView = finder.castView(view, R.id.edit_video_view, "field 'glMediaPreviewView'");
    }

    @Override
    public void unbind(T target) {
        target.glMediaPreviewView = null;
    }
}
