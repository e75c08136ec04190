/*
 * Looks up each annotated view of the mark-brand fragment in the given source and assigns it to
 * the matching field; unbind later clears those same fields.
 */
package com.lorrofen.flow.tool.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lorrofen.flow.R;
import com.lorrofen.flow.commonui.image.view.FlowImageView;
import com.lorrofen.flow.widget.FlowDragNvsLiveWindow;

/**
 * T may be any subclass of the fragment, because only fields declared on the fragment are written.
 */
public class MarkBrandFragment$$ViewBinder<T extends MarkBrandFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // In this library findRequiredView throws when the id is absent and castView throws when
        // the view has another type; the quoted description names the field in the error message.
        View view = (View) finder.findRequiredView(source, R.id.rl_header_container, "field 'headerContainer'");
        target.headerContainer = (RelativeLayout) finder.castView(view, R.id.rl_header_container, "field 'headerContainer'");
        View view2 = (View) finder.findRequiredView(source, R.id.layout_content_view, "field 'layoutHeaderContent'");
        target.layoutHeaderContent = (RelativeLayout) finder.castView(view2, R.id.layout_content_view, "field 'layoutHeaderContent'");
        // The two locals are reused in turn; each holds only the view just found, so nothing
        // carries over between lookups.
        view = (View) finder.findRequiredView(source, R.id.image_publish_feed, "field 'imagePublishFeed'");
        target.imagePublishFeed = (FlowImageView) finder.castView(view, R.id.image_publish_feed, "field 'imagePublishFeed'");
        view2 = (View) finder.findRequiredView(source, R.id.rv_mark_list, "field 'listMarkBrand'");
        target.listMarkBrand = (RecyclerView) finder.castView(view2, R.id.rv_mark_list, "field 'listMarkBrand'");
        view = (View) finder.findRequiredView(source, R.id.rv_mark_list_bottom, "field 'listMarkBrandBottom'");
        target.listMarkBrandBottom = (RecyclerView) finder.castView(view, R.id.rv_mark_list_bottom, "field 'listMarkBrandBottom'");
        view2 = (View) finder.findRequiredView(source, R.id.rl_tip_container, "field 'tipContainer'");
        target.tipContainer = (RelativeLayout) finder.castView(view2, R.id.rl_tip_container, "field 'tipContainer'");
        view = (View) finder.findRequiredView(source, R.id.text_mark_other_brand, "field 'textMarkOtherBrand'");
        // The cast follows the field's declared LinearLayout type, so the layout must declare a
        // LinearLayout under this id or binding throws.
        target.textMarkOtherBrand = (LinearLayout) finder.castView(view, R.id.text_mark_other_brand, "field 'textMarkOtherBrand'");
        view2 = (View) finder.findRequiredView(source, R.id.text_mark_brand_limit, "field 'textMarkBrandLimit'");
        target.textMarkBrandLimit = (TextView) finder.castView(view2, R.id.text_mark_brand_limit, "field 'textMarkBrandLimit'");
        view = (View) finder.findRequiredView(source, R.id.text_drag_brand_reorder, "field 'textDragReOrder'");
        target.textDragReOrder = (TextView) finder.castView(view, R.id.text_drag_brand_reorder, "field 'textDragReOrder'");
        view2 = (View) finder.findRequiredView(source, R.id.ll_goto_mark, "field 'llClickToMarkBrand'");
        target.llClickToMarkBrand = (LinearLayout) finder.castView(view2, R.id.ll_goto_mark, "field 'llClickToMarkBrand'");
        // The live window is bound the same way as the plain views; it is the surface the fragment
        // later plays video into.
        view = (View) finder.findRequiredView(source, R.id.nvsLiveWindow, "field 'nvsLiveWindow'");
        target.nvsLiveWindow = (FlowDragNvsLiveWindow) finder.castView(view, R.id.nvsLiveWindow, "field 'nvsLiveWindow'");
    }

    @Override
    public void unbind(T target) {
        target.headerContainer = null;
        target.layoutHeaderContent = null;
        target.imagePublishFeed = null;
        target.listMarkBrand = null;
        target.listMarkBrandBottom = null;
        target.tipContainer = null;
        target.textMarkOtherBrand = null;
        target.textMarkBrandLimit = null;
        target.textDragReOrder = null;
        target.llClickToMarkBrand = null;
        target.nvsLiveWindow = null;
    }
}
