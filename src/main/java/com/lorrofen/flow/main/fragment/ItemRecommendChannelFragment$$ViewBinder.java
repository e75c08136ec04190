/*
 * Binds the channel fragment's single pull-to-refresh list field to its view by id, throwing if it
 * is missing, and nulls that field on unbind.
 */
package com.lorrofen.flow.main.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.lorrofen.flow.R;

public class ItemRecommendChannelFragment$$ViewBinder<T extends ItemRecommendChannelFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, T target, Object source) {
                target.recyclerViewRecommendChannel = finder.castView((View) finder.findRequiredView(source, R.id.recyclerView_recommend_channel, "field 'recyclerViewRecommendChannel'"), R.id.recyclerView_recommend_channel, "field 'recyclerViewRecommendChannel'");
    }

    @Override
    public void unbind(T target) {
                target.recyclerViewRecommendChannel = null;
    }
}
