/*
 * Row view with a horizontal recycler, an over-scroll layout and a bottom Space, bound by
 * ButterKnife once inflated and exposed through getters. inflate builds it from
 * item_rec_hot_long_video, and onFinishInflate fills the three fields through
 * ItemRecHotLongVideoView$$ViewBinder.
 */
package com.lorrofen.flow.main.mvp.view;

import android.content.Context;
import android.support.v4.widget.Space;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lorrofen.flow.R;
import com.lorrofen.flow.common.ViewUtils;
import com.lorrofen.flow.commonui.framework.view.ViewProvider;
import com.lorrofen.flow.commonui.overscroll.OverScrollRelativeLayout;
import com.lorrofen.flow.commonui.widget.HorizontalRecyclerView;

public class ItemRecHotLongVideoView extends RelativeLayout implements ViewProvider {
    /**
     * These fields are package-private so that the binder can assign them, and they are null until
     * binding runs.
     */
    @Bind(R.id.hot_long_video_recycler) HorizontalRecyclerView hotLongVideoRecycler;
    @Bind(R.id.over_scroll_layout) OverScrollRelativeLayout overScrollLayout;
    @Bind(R.id.divider_space_bottom) Space dividerSpaceBottom;

    public HorizontalRecyclerView getHotLongVideoRecycler() { return hotLongVideoRecycler; }
    public OverScrollRelativeLayout getOverScrollLayout() { return overScrollLayout; }
    public Space getDividerSpaceBottom() {
        return dividerSpaceBottom;
    }

    public ItemRecHotLongVideoView(Context context) {
        super(context);
    }

    public ItemRecHotLongVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ItemRecHotLongVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Throws ClassCastException if the layout's root is not this class.
     */
    public static ItemRecHotLongVideoView inflate(ViewGroup parent){
        return (ItemRecHotLongVideoView) ViewUtils.newInstance(parent, R.layout.item_rec_hot_long_video);
    }

    @Override
    protected void onFinishInflate() {
        // Binding must wait until the children have been added. Constructing the view directly
        // never triggers it, so the fields stay null.
        super.onFinishInflate();
        ButterKnife.bind(this,this);
    }

    @Override
    public View getView() {
        return this;
    }

}
