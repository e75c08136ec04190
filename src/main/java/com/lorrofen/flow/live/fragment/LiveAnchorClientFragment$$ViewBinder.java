/*
 * Wires the views of the LiveAnchorClientFragment layout into that fragment's fields and clears
 * them again. bind looks up nine views by resource id in source and casts each to its field's
 * type. unbind sets the same nine fields to null, so a field added to or removed from one method
 * must also be added to or removed from the other.
 */
package com.lorrofen.flow.live.fragment;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.lorrofen.flow.R;
import com.lorrofen.flow.commonui.image.view.FlowImageView;
import com.lorrofen.flow.commonui.widget.CameraSurfaceView;
import com.lorrofen.flow.live.mvp.view.ItemAnchorClientBottomView;
import com.lorrofen.flow.live.mvp.view.ItemAnchorClientTopView;
import com.lorrofen.flow.live.mvp.view.ItemAuthorityApplyView;
import com.lorrofen.flow.live.mvp.view.ItemLiveFinishView;
import com.lorrofen.flow.live.mvp.view.ItemPrepareStartLiveView;
import com.lorrofen.flow.live.mvp.view.LiveMessageView;

/**
 * Because the binder is in the fragment's package and assigns target's fields directly, none of
 * the bound fields in LiveAnchorClientFragment can be private.
 */
public class LiveAnchorClientFragment$$ViewBinder<T extends LiveAnchorClientFragment> implements ButterKnife.ViewBinder<T> {
    /**
     * Each lookup uses findRequiredView, so a layout that lacks any of these ids makes binding
     * fail instead of leaving a field null. The quoted text only names the field in that failure
     * message.
     */
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup. castView converts it to the declared type of the
        // target field, for example live_surface_view becomes a CameraSurfaceView.
        View view;
        view = finder.findRequiredView(source, R.id.live_surface_view, "field 'liveSurfaceView'");
        target.liveSurfaceView = finder.castView(view, R.id.live_surface_view, "field 'liveSurfaceView'");
        view = finder.findRequiredView(source, R.id.view_prepare_start_live, "field 'viewPrepareStartLive'");
        target.viewPrepareStartLive = finder.castView(view, R.id.view_prepare_start_live, "field 'viewPrepareStartLive'");
        view = finder.findRequiredView(source, R.id.view_authority_apply, "field 'viewAuthorityApply'");
        target.viewAuthorityApply = finder.castView(view, R.id.view_authority_apply, "field 'viewAuthorityApply'");
        // The ids for the top and bottom bars (view_live_anchor_page_top and _bottom) differ from
        // the field names viewAnchorClientTop and viewAnchorClientBottom, so search by id when
        // renaming either one.
        view = finder.findRequiredView(source, R.id.view_live_anchor_page_top, "field 'viewAnchorClientTop'");
        target.viewAnchorClientTop = finder.castView(view, R.id.view_live_anchor_page_top, "field 'viewAnchorClientTop'");
        view = finder.findRequiredView(source, R.id.view_live_anchor_page_bottom, "field 'viewAnchorClientBottom'");
        target.viewAnchorClientBottom = finder.castView(view, R.id.view_live_anchor_page_bottom, "field 'viewAnchorClientBottom'");
        view = finder.findRequiredView(source, R.id.view_live_finish, "field 'viewLiveFinish'");
        target.viewLiveFinish = finder.castView(view, R.id.view_live_finish, "field 'viewLiveFinish'");
        view = finder.findRequiredView(source, R.id.view_live_message, "field 'viewLiveMessage'");
        target.viewLiveMessage = finder.castView(view, R.id.view_live_message, "field 'viewLiveMessage'");
        view = finder.findRequiredView(source, R.id.image_blur_view, "field 'imageBlurView'");
        target.imageBlurView = finder.castView(view, R.id.image_blur_view, "field 'imageBlurView'");
        view = finder.findRequiredView(source, R.id.layout_live_signal_lower, "field 'layoutLiveSignalLower'");
        target.layoutLiveSignalLower = finder.castView(view, R.id.layout_live_signal_lower, "field 'layoutLiveSignalLower'");
    }

    /**
     * After this runs, every view field of the fragment is null, and fragment code must not
     * dereference those fields until bind runs again.
     */
    @Override
    public void unbind(T target) {
        target.liveSurfaceView = null;
        target.viewPrepareStartLive = null;
        target.viewAuthorityApply = null;
        target.viewAnchorClientTop = null;
        target.viewAnchorClientBottom = null;
        target.viewLiveFinish = null;
        target.viewLiveMessage = null;
        target.imageBlurView = null;
        target.layoutLiveSignalLower = null;
    }
}
