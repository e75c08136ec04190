/*
 * Connects the four view fields of FeedVideoEditScreenShotView to children of its layout and
 * clears all four in unbind. Each lookup fails with an error naming the field when its id is
 * absent.
 */
package com.lorrofen.flow.tool.mvp.view;

import android.view.View;

import butterknife.ButterKnife;

import com.lorrofen.flow.R;

public class FeedVideoEditScreenShotView$$ViewBinder<T extends FeedVideoEditScreenShotView> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.screen_shot_linear_layout, "field 'screenShotLinearLayout'");
        target.screenShotLinearLayout = finder.castView(view, R.id.screen_shot_linear_layout, "field 'screenShotLinearLayout'");
        view = finder.findRequiredView(source, R.id.view_stroke_cover, "field 'viewStrokeCover'");
        target.viewStrokeCover = finder.castView(view, R.id.view_stroke_cover, "field 'viewStrokeCover'");
        // The two grey cover fields are plain View, so the found view is assigned without a cast.
        // The typed fields above go through castView, which fails on a type mismatch.
        view = finder.findRequiredView(source, R.id.view_left_grey_cover, "field 'viewLeftGreyCover'");
        target.viewLeftGreyCover = view;
        view = finder.findRequiredView(source, R.id.view_right_grey_cover, "field 'viewRightGreyCover'");
        target.viewRightGreyCover = view;
    }

    @Override
    public void unbind(T target) {
        target.screenShotLinearLayout = null;
        target.viewStrokeCover = null;
        target.viewLeftGreyCover = null;
        target.viewRightGreyCover = null;
    }
}
