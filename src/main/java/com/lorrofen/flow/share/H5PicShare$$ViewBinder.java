/*
 * Binds and releases the four views that H5PicShare holds. bind finds each required view by id in
 * the source and casts it into the matching target field, and unbind sets those same fields back
 * to null.
 */
package com.lorrofen.flow.share;

import android.view.View;

import com.lorrofen.flow.R;

public class H5PicShare$$ViewBinder<T extends H5PicShare> implements butterknife.ButterKnife.ViewBinder<T> { @Override
public void bind(butterknife.ButterKnife.Finder finder, final T target, Object source) { View view; view = finder.findRequiredView(source, R.id.layout_profile_share_root, "field 'layoutProfileShareRoot'");
    // findRequiredView fails for a missing id, using the quoted field text in its message, so the
    // layout must contain every one of these ids.
    target.layoutProfileShareRoot = finder.castView(view, R.id.layout_profile_share_root, "field 'layoutProfileShareRoot'");
    view = finder.findRequiredView(source, R.id.web_view_preview, "field 'sharePreviewWebView'");
    target.sharePreviewWebView = finder.castView(view, R.id.web_view_preview, "field 'sharePreviewWebView'");
    view = finder.findRequiredView(source, R.id.image_photo_content, "field 'imagePhotoContent'");
    target.imagePhotoContent = finder.castView(view, R.id.image_photo_content, "field 'imagePhotoContent'");
    view = finder.findRequiredView(source, R.id.layout_photo_root, "field 'layoutPhotoRoot'");
    target.layoutPhotoRoot = finder.castView(view, R.id.layout_photo_root, "field 'layoutPhotoRoot'");
} @Override
public void unbind(T target) { target.layoutProfileShareRoot = null;
    // Nulling the fields keeps the target from holding views of a layout it no longer uses.
    target.sharePreviewWebView = null;
    target.imagePhotoContent = null;
    target.layoutPhotoRoot = null;
}
}
