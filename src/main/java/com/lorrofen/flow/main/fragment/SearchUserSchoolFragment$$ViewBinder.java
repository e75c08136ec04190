/*
 * Binds the eight view fields of SearchUserSchoolFragment to views found in the layout, and clears
 * them again on unbind. bind looks up each view by its resource id and casts it to the field's
 * declared type. The message string given with each lookup names the field, so a missing or
 * wrongly typed view can be traced to it. unbind sets every field back to null so the fragment no
 * longer holds views once they are torn down.
 */
package com.lorrofen.flow.main.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lorrofen.flow.R;
import com.lorrofen.flow.commonui.widget.DrawableClickEditText;

public class SearchUserSchoolFragment$$ViewBinder<T extends SearchUserSchoolFragment> implements ButterKnife.ViewBinder<T> {
    /**
     * Each lookup is required, so a layout without one of these ids fails here rather than leaving
     * a null field for later code to hit.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, T target, Object source) {
        target.schoolEditSearch = (DrawableClickEditText)finder.castView((View) finder.findRequiredView(source, R.id.school_edit_search, "field 'schoolEditSearch'"), R.id.school_edit_search, "field 'schoolEditSearch'");
        target.schoolTextCancel = (TextView)finder.castView((View) finder.findRequiredView(source, R.id.school_text_cancel, "field 'schoolTextCancel'"), R.id.school_text_cancel, "field 'schoolTextCancel'");
        target.schoolDefaultRecycleView = (RecyclerView)finder.castView((View) finder.findRequiredView(source, R.id.school_default_recycle_view, "field 'schoolDefaultRecycleView'"), R.id.school_default_recycle_view, "field 'schoolDefaultRecycleView'");
        target.schoolSearchRecycleView = (RecyclerView)finder.castView((View) finder.findRequiredView(source, R.id.school_search_recycle_view, "field 'schoolSearchRecycleView'"), R.id.school_search_recycle_view, "field 'schoolSearchRecycleView'");
        target.schoolLayoutPermission = (LinearLayout)finder.castView((View) finder.findRequiredView(source, R.id.layout_school_permission, "field 'schoolLayoutPermission'"), R.id.layout_school_permission, "field 'schoolLayoutPermission'");
        target.schoolViewLocationAuthority = (TextView)finder.castView((View) finder.findRequiredView(source, R.id.start_location_authority, "field 'schoolViewLocationAuthority'"), R.id.start_location_authority, "field 'schoolViewLocationAuthority'");
        target.smartSwipeRefresh = (SwipeRefreshLayout)finder.castView((View) finder.findRequiredView(source, R.id.smart_swipe_refresh, "field 'smartSwipeRefresh'"), R.id.smart_swipe_refresh, "field 'smartSwipeRefresh'");
        // The progress bar id comes from the share module's R class, not the app's, so the layout
        // must include a view from that module.
        target.progressBar = (ProgressBar)finder.castView((View) finder.findRequiredView(source, com.baidu.flow.share.R.id.progress_bar, "field 'progressBar'"), com.baidu.flow.share.R.id.progress_bar, "field 'progressBar'");
    }

    /**
     * Clears the same eight fields bind set, so code that runs after unbind sees null views.
     */
    @Override
    public void unbind(T target) {
        target.schoolEditSearch = null;
        target.schoolTextCancel = null;
        target.schoolDefaultRecycleView = null;
        target.schoolSearchRecycleView = null;
        target.schoolLayoutPermission = null;
        target.schoolViewLocationAuthority = null;
        target.smartSwipeRefresh = null;
        target.progressBar = null;
    }
}
