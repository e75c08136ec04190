/*
 * Binds the layout views of an EditFeedPictureFragment to its package-visible fields, and later
 * clears them. bind looks up each view by id in the given source, casts it to the field's type and
 * assigns it. unbind sets the same eight fields to null, so the fragment holds no view references
 * after teardown. bind must run before the fragment reads any of these fields.
 */
package com.lorrofen.flow.tool.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lorrofen.flow.R;
import com.lorrofen.flow.commonui.widget.CustomTitleBarItem;
import com.lorrofen.flow.tool.mvp.view.EditFeedFilterAlphaView;
import com.lorrofen.flow.tool.mvp.view.EditFeedPictureAngleRatioView;
import com.lorrofen.flow.tool.mvp.view.EditFeedPictureFilterView;
import com.lorrofen.flow.tool.mvp.view.EditFeedPicturePreView;

/**
 * The type parameter lets one binder serve subclasses of the fragment, because it only writes
 * fields declared on EditFeedPictureFragment.
 */
public class EditFeedPictureFragment$$ViewBinder<T extends EditFeedPictureFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // A single scratch View is reused for every lookup. Each description string names the
        // target field, so an error points at the field that failed.
        View view;
        // ButterKnife's findRequiredView throws when the id is absent rather than returning null,
        // so every field is non-null once bind returns.
        view = finder.findRequiredView(source, R.id.customTitleBarItem, "field 'customTitleBarItem'");
        target.customTitleBarItem = finder.castView(view, R.id.customTitleBarItem, "field 'customTitleBarItem'");
        view = finder.findRequiredView(source, R.id.feed_picture_filter_view, "field 'feedPictureFilterView'");
        target.feedPictureFilterView = finder.castView(view, R.id.feed_picture_filter_view, "field 'feedPictureFilterView'");
        view = finder.findRequiredView(source, R.id.feed_picture_edit_preview, "field 'feedPicturePreView'");
        target.feedPicturePreView = finder.castView(view, R.id.feed_picture_edit_preview, "field 'feedPicturePreView'");
        view = finder.findRequiredView(source, R.id.feed_picture_alpha_view, "field 'feedPictureAlphaView'");
        target.feedPictureAlphaView = finder.castView(view, R.id.feed_picture_alpha_view, "field 'feedPictureAlphaView'");
        view = finder.findRequiredView(source, R.id.feed_picture_angle_view, "field 'feedPictureAngleView'");
        target.feedPictureAngleView = finder.castView(view, R.id.feed_picture_angle_view, "field 'feedPictureAngleView'");
        view = finder.findRequiredView(source, R.id.layout_bottom_button, "field 'layoutBottomButton'");
        target.layoutBottomButton = finder.castView(view, R.id.layout_bottom_button, "field 'layoutBottomButton'");
        view = finder.findRequiredView(source, R.id.text_filter_button, "field 'textFilterButton'");
        target.textFilterButton = finder.castView(view, R.id.text_filter_button, "field 'textFilterButton'");
        // The id text_cut_button feeds the field textClipButton; the layout id and field name
        // differ here.
        view = finder.findRequiredView(source, R.id.text_cut_button, "field 'textClipButton'");
        target.textClipButton = finder.castView(view, R.id.text_cut_button, "field 'textClipButton'");
    }

    @Override
    public void unbind(T target) {
        // This list must mirror bind field by field. A field added to bind but left out here would
        // keep its view referenced after unbind.
        target.customTitleBarItem = null;
        target.feedPictureFilterView = null;
        target.feedPicturePreView = null;
        target.feedPictureAlphaView = null;
        target.feedPictureAngleView = null;
        target.layoutBottomButton = null;
        target.textFilterButton = null;
        target.textClipButton = null;
    }
}
