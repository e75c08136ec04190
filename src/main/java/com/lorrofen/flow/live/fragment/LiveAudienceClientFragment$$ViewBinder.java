/*
 * Binds three views from the fragment's inflated layout to its fields and clears them again on
 * unbind. The root and heart views are cast to their custom types, while the bottom line is stored
 * as a plain View.
 */
package com.lorrofen.flow.live.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.lorrofen.flow.R;
import com.lorrofen.flow.commonui.widget.LiveHeartLikeView;
import com.lorrofen.flow.live.mvp.view.ItemAudienceLayoutView;

public class LiveAudienceClientFragment$$ViewBinder<T extends LiveAudienceClientFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.audience_root_view, "field 'audienceRootView'");
        target.audienceRootView = (ItemAudienceLayoutView) finder.castView(view, R.id.audience_root_view, "field 'audienceRootView'");
        view = finder.findRequiredView(source, R.id.icon_audience_heart_live_like, "field 'heartLikeView'");
        target.heartLikeView = (LiveHeartLikeView) finder.castView(view, R.id.icon_audience_heart_live_like, "field 'heartLikeView'");
        view = finder.findRequiredView(source, R.id.bottom_line, "field 'liveBottomLine'");
        // No cast is needed here because the field is declared as View.
        target.liveBottomLine = view;
    }

    @Override
    public void unbind(T target) {
        target.audienceRootView = null;
        target.heartLikeView = null;
        target.liveBottomLine = null;
    }
}
