/*
 * Fills SearchBrandFragment's list and progress bar fields from the source by id on bind, and
 * clears both on unbind.
 */
package com.lorrofen.flow.search.fragemnt;

import butterknife.ButterKnife;

import com.lorrofen.flow.R;

public class SearchBrandFragment$$ViewBinder<T extends SearchBrandFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        target.recyclerViewSearchBrand = finder.castView(finder.findRequiredView(source,
                R.id.recyclerView_search_user, "field 'recyclerViewSearchBrand'"), R.id.recyclerView_search_user,
                "field 'recyclerViewSearchBrand'");
        // The progress bar id comes from the com.baidu.flow.share R class, the same one
        // SearchBrandFragment's @Bind uses, while the list id comes from the app's own R.
        target.progressBar = finder.castView(finder.findRequiredView(source,
                com.baidu.flow.share.R.id.progress_bar, "field 'progressBar'"), com.baidu.flow.share.R.id.progress_bar,
                "field 'progressBar'");
    }

    @Override
    public void unbind(T target) {
        target.recyclerViewSearchBrand = null;
        target.progressBar = null;
    }
}
