/*
 * Frame layout grouping a linear layout, a VideoShotView and two grey cover views, each exposed
 * through a getter for other code to position or fill. It holds no logic of its own. ButterKnife
 * sets all four fields in onFinishInflate, and they are null until then. The matching binder's
 * unbind sets them to null again.
 */
package com.lorrofen.flow.tool.mvp.view;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lorrofen.flow.R;
import com.lorrofen.flow.commonui.framework.view.ViewProvider;
import com.lorrofen.flow.commonui.widget.VideoShotView;

public class FeedVideoEditScreenShotView extends FrameLayout implements ViewProvider {

    @Bind(R.id.screen_shot_linear_layout)
    LinearLayout screenShotLinearLayout;

    @Bind(R.id.view_stroke_cover)
    VideoShotView viewStrokeCover;

    /**
     * Typed only as View, so a child of any class with this id is accepted.
     */
    @Bind(R.id.view_left_grey_cover)
    View viewLeftGreyCover;

    @Bind(R.id.view_right_grey_cover)
    View viewRightGreyCover;

    public LinearLayout getScreenShotLinearLayout() {
        return screenShotLinearLayout;
    }

    public VideoShotView getViewStrokeCover() {
        return viewStrokeCover;
    }

    public View getViewLeftGreyCover() {
        return viewLeftGreyCover;
    }

    public View getViewRightGreyCover() {
        return viewRightGreyCover;
    }

    /**
     * Each constructor calls the matching FrameLayout constructor directly rather than chaining to
     * another constructor here.
     */
    public FeedVideoEditScreenShotView(@NonNull Context context) {
        super(context);
    }

    public FeedVideoEditScreenShotView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public FeedVideoEditScreenShotView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Fills all four fields from the inflated children. Without XML inflation this never runs
        // and the getters return null.
        ButterKnife.bind(this, this);
    }

    @Override
    public View getView() {
        return this;
    }
}
