/*
 * Binds the user result list and its progress bar from a layout into a SearchUserFragment, and
 * unbind sets both back to null. A missing or mistyped view makes bind throw an exception naming
 * the field.
 */
package com.lorrofen.flow.search.fragemnt;

import android.view.View;
import android.widget.ProgressBar;

import butterknife.ButterKnife;

import com.lorrofen.flow.R;
import com.lorrofen.flow.commonui.recyclerview.PullRecyclerView;

/**
 * ButterKnife View注解绑定及解绑Binder
 */

public class SearchUserFragment$$ViewBinder<T extends SearchUserFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        target.recyclerViewSearchUser = (PullRecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.recyclerView_search_user, "field 'recyclerViewSearchUser'"), R.id.recyclerView_search_user, "field 'recyclerViewSearchUser'");
        // The progress bar id is read from a separate R class, not from the app's own R that the
        // list id uses.
        target.progressBar = (ProgressBar) finder.castView((View) finder.findRequiredView(source, com.baidu.flow.share.R.id.progress_bar, "field 'progressBar'"), com.baidu.flow.share.R.id.progress_bar, "field 'progressBar'");
    }

    @Override
    public void unbind(T target) {
        target.recyclerViewSearchUser = null;
        target.progressBar = null;
    }
}
