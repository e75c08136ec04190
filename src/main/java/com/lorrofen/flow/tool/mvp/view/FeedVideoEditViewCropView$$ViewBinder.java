/*
 * Binds the six view fields of FeedVideoEditViewCropView to children of its layout, in the order
 * the fields are declared, and resets all six to null in unbind. Each lookup fails with an error
 * naming the field if its id is absent. Each typed field also fails in castView if the child is of
 * another class.
 */
package com.lorrofen.flow.tool.mvp.view;

import android.view.View;

import butterknife.ButterKnife;

import com.lorrofen.flow.R;

public class FeedVideoEditViewCropView$$ViewBinder<T extends FeedVideoEditViewCropView> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Field textCropTipTime maps to id text_crop_time. Because the names differ, search by the
        // id, not the field name, when changing the layout.
        view = finder.findRequiredView(source, R.id.text_crop_time, "field 'textCropTipTime'");
        target.textCropTipTime = finder.castView(view, R.id.text_crop_time, "field 'textCropTipTime'");
        view = finder.findRequiredView(source, R.id.text_crop_range_time, "field 'textCropRangeTime'");
        target.textCropRangeTime = finder.castView(view, R.id.text_crop_range_time, "field 'textCropRangeTime'");
        view = finder.findRequiredView(source, R.id.crop_recyclerView, "field 'cropRecyclerView'");
        target.cropRecyclerView = finder.castView(view, R.id.crop_recyclerView, "field 'cropRecyclerView'");
        view = finder.findRequiredView(source, R.id.icon_crop_cursor_right, "field 'iconCropCursorRight'");
        target.iconCropCursorRight = finder.castView(view, R.id.icon_crop_cursor_right, "field 'iconCropCursorRight'");
        view = finder.findRequiredView(source, R.id.view_top_line, "field 'viewTopLine'");
        // viewTopLine is a plain View, so it is assigned directly with no type check.
        target.viewTopLine = view;
        view = finder.findRequiredView(source, R.id.crop_Video_Cursor_Layout, "field 'cropVideoCursorLayout'");
        // The id crop_Video_Cursor_Layout is mixed case and must match the layout resource
        // exactly.
        target.cropVideoCursorLayout = finder.castView(view, R.id.crop_Video_Cursor_Layout, "field 'cropVideoCursorLayout'");
    }

    @Override
    public void unbind(T target) {
        target.textCropTipTime = null;
        target.textCropRangeTime = null;
        target.cropRecyclerView = null;
        target.iconCropCursorRight = null;
        target.viewTopLine = null;
        target.cropVideoCursorLayout = null;
    }
}
