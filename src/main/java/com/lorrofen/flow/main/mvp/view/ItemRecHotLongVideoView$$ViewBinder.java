/*
 * Wires the recycler, the over-scroll layout and the bottom Space of the hot long-video row into
 * ItemRecHotLongVideoView, and nulls the same three fields on unbind.
 */
package com.lorrofen.flow.main.mvp.view;

import android.support.v4.widget.Space;
import android.view.View;

import butterknife.ButterKnife;

import com.lorrofen.flow.R;
import com.lorrofen.flow.commonui.overscroll.OverScrollRelativeLayout;
import com.lorrofen.flow.commonui.widget.HorizontalRecyclerView;

public class ItemRecHotLongVideoView$$ViewBinder<T extends ItemRecHotLongVideoView> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // Each view is required. A missing id, or a view of another type, makes bind throw and
        // name the quoted field.
        target.hotLongVideoRecycler = finder.castView((View) finder.findRequiredView(source, R.id.hot_long_video_recycler, "field 'hotLongVideoRecycler'"), R.id.hot_long_video_recycler, "field 'hotLongVideoRecycler'");
        target.overScrollLayout = finder.castView((View) finder.findRequiredView(source, R.id.over_scroll_layout, "field 'overScrollLayout'"), R.id.over_scroll_layout, "field 'overScrollLayout'");
        target.dividerSpaceBottom = finder.castView((View) finder.findRequiredView(source, R.id.divider_space_bottom, "field 'dividerSpaceBottom'"), R.id.divider_space_bottom, "field 'dividerSpaceBottom'");
    }

    @Override
    public void unbind(T target) {
        // Clears the same three fields that bind sets, so the row no longer references its
        // children.
        target.hotLongVideoRecycler = null;
        target.overScrollLayout = null;
        target.dividerSpaceBottom = null;
    }
}
