/*
 * Wires the four views of a ShareVideoResultView layout into its fields by view id and clears them
 * again. bind looks up each id in the source and stops with the quoted field name if the view is
 * missing or has another type. unbind nulls the same four fields so the target no longer holds the
 * views.
 */
package com.lorrofen.flow.subject.fragement;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.ButterKnife.Finder;

import com.lorrofen.flow.R;

public class ShareVideoResultView$$ViewBinder<T extends ShareVideoResultView> implements ButterKnife.ViewBinder<T> {
    public ShareVideoResultView$$ViewBinder() {
    }

    /**
     * Every lookup is required, so a layout lacking one of these ids fails at that view instead of
     * leaving a null field behind.
     */
    public void bind(final Finder finder, final T target, Object source) {
        View view = (View)finder.findRequiredView(source, R.id.img_avatar, "field \'imageAvatar\'");
        target.imageAvatar = (ImageView)finder.castView(view, R.id.img_avatar, "field \'imageAvatar\'");
        view = (View)finder.findRequiredView(source, R.id.tv_name, "field \'tvName\'");
        target.tvName = (TextView)finder.castView(view, R.id.tv_name, "field \'tvName\'");
        view = (View)finder.findRequiredView(source, R.id.tv_id, "field \'tvId\'");
        target.tvId = (TextView)finder.castView(view, R.id.tv_id, "field \'tvId\'");
        view = (View)finder.findRequiredView(source, R.id.img_bg, "field \'imgBg\'");
        target.imgBg = (ImageView)finder.castView(view, R.id.img_bg, "field \'imgBg\'");
    }

    /**
     * Nulls exactly the fields bind set, so the view objects can be released once the target is
     * done with them.
     */
    public void unbind(T target) {
        target.imageAvatar = null;
        target.tvName = null;
        target.tvId = null;
        target.imgBg = null;
    }
}
