/*
 * Fills ShareHandler's view fields from a layout and wires its two clickable areas. bind looks up
 * each view by id through the finder, casts it to the field's type where needed, and assigns it to
 * the field. The description strings only name the field or method when a required view is
 * missing. unbind sets all eight fields back to null.
 */
package com.lorrofen.flow.ioc;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lorrofen.flow.R;

public class ShareHandler$$ViewBinder<T extends ShareHandler> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        target.mSharePreviewWebView = finder.castView(finder.findRequiredView(source,
                R.id.web_view_preview, "field 'mSharePreviewWebView'"), R.id.web_view_preview, "field 'mSharePreviewWebView'");
        target.mImageSharePic = finder.castView(finder.findRequiredView(source, R.id.image_share_pic,
                "field 'mImageSharePic'"), R.id.image_share_pic, "field 'mImageSharePic'");
        View view;
        // The same view is both stored in the field and given a click listener that forwards to
        // onViewClicked, which tells the two click sources apart by id.
        view = finder.findRequiredView(source, R.id.layout_save_local, "field 'mLayoutSaveLocal' and method 'onViewClicked'");
        target.mLayoutSaveLocal = finder.castView(view, R.id.layout_save_local, "field 'mLayoutSaveLocal'");
        // DebouncingOnClickListener drops a click that arrives before the previous one has been
        // handled, so a quick double tap does not run saveToLocal twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = finder.findRequiredView(source, R.id.view_profile_share_out_side, "field 'viewProfileShareOutSide' and method 'onViewClicked'");
        target.viewProfileShareOutSide = finder.castView(view, R.id.view_profile_share_out_side, "field 'viewProfileShareOutSide'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        // These plain View fields need no cast; ShareHandler only changes their visibility.
        target.layoutProfileShareRoot = finder.findRequiredView(source, R.id.layout_share_root, "field 'layoutProfileShareRoot'");
        target.mGenerateSharedImages = finder.findRequiredView(source, R.id.share_row_2, "field 'mGenerateSharedImages'");
        target.mCopyLink = finder.findRequiredView(source, R.id.share_row_1, "field 'mCopyLink'");
        target.mShareLine = finder.findRequiredView(source, R.id.share_line, "field 'mShareLine'");
    }

    @Override
    public void unbind(T target) {
        // Nulls every bound field so the handler no longer holds the views.
        target.mSharePreviewWebView = null;
        target.mImageSharePic = null;
        target.mLayoutSaveLocal = null;
        target.viewProfileShareOutSide = null;
        target.layoutProfileShareRoot = null;
        target.mGenerateSharedImages = null;
        target.mCopyLink = null;
        target.mShareLine = null;
    }
}
