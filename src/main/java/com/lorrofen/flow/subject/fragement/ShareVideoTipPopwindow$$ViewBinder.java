/*
 * Wires the five views of a ShareVideoTipPopwindow content view into its fields by id and clears
 * them on unbind. bind requires each view and stops with the quoted field name if an id is missing
 * or the view has another type. The field names do not all match their ids: tv_title fills
 * tvGuideTitle and img_share fills imgShareBtn.
 */
package com.lorrofen.flow.subject.fragement;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.ButterKnife.Finder;

import com.lorrofen.flow.R;

public class ShareVideoTipPopwindow$$ViewBinder<T extends ShareVideoTipPopwindow> implements ButterKnife.ViewBinder<T> {
    public ShareVideoTipPopwindow$$ViewBinder() {
    }

    /**
     * The popup calls bind with its inflated content view as the source, so the ids are looked up
     * inside that view.
     */
    public void bind(Finder finder, T target, Object source) {
        View view = (View)finder.findRequiredView(source, R.id.root_view, "field \'rootView\'");
        target.rootView = (LinearLayout)finder.castView(view, R.id.root_view, "field \'rootView\'");
        view = (View)finder.findRequiredView(source, R.id.img_close, "field \'imgClose\'");
        target.imgClose = (ImageView)finder.castView(view, R.id.img_close, "field \'imgClose\'");
        view = (View)finder.findRequiredView(source, R.id.tv_title, "field \'tvGuideTitle\'");
        target.tvGuideTitle = (TextView)finder.castView(view, R.id.tv_title, "field \'tvGuideTitle\'");
        view = (View)finder.findRequiredView(source, R.id.img_share_guide, "field \'imgGuide\'");
        target.imgGuide = (ImageView)finder.castView(view, R.id.img_share_guide, "field \'imgGuide\'");
        view = (View)finder.findRequiredView(source, R.id.img_share, "field \'imgShareBtn\'");
        target.imgShareBtn = (ImageView)finder.castView(view, R.id.img_share, "field \'imgShareBtn\'");
    }

    /**
     * Clears the same five fields bind set.
     */
    public void unbind(T target) {
        target.rootView = null;
        target.imgClose = null;
        target.tvGuideTitle = null;
        target.imgGuide = null;
        target.imgShareBtn = null;
    }
}
