/*
 * Binds and releases the three views of ItemStarRankDetailFragment through ButterKnife: bind looks
 * up each view by its resource id in the source and assigns it, cast, to the matching field, and
 * unbind clears those fields.
 */
package com.lorrofen.flow.main.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.lorrofen.flow.R;
import com.lorrofen.flow.commonui.recyclerview.PullRecyclerView;
import com.lorrofen.flow.main.mvp.view.StarRankToMeView;
import com.lorrofen.flow.main.mvp.view.SubjectRankShareView;

public class ItemStarRankDetailFragment$$ViewBinder<T extends ItemStarRankDetailFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails if the id is absent from the layout; the quoted field name is
        // used only in that error message.
        view = finder.findRequiredView(source, R.id.recyclerView_rank_list, "field 'recyclerViewRankList'");
        target.recyclerViewRankList = (PullRecyclerView) finder.castView(view, R.id.recyclerView_rank_list, "field 'recyclerViewRankList'");
        view = finder.findRequiredView(source, R.id.layout_star_rank_to_me, "field 'layoutStarRankToMe'");
        target.layoutStarRankToMe = (StarRankToMeView) finder.castView(view, R.id.layout_star_rank_to_me, "field 'layoutStarRankToMe'");
        view = finder.findRequiredView(source, R.id.layout_subject_rank_share, "field 'layoutSubjectShare'");
        target.layoutSubjectShare = (SubjectRankShareView) finder.castView(view, R.id.layout_subject_rank_share, "field 'layoutSubjectShare'");
    }

    @Override
    public void unbind(T target) {
        // Nulling the fields stops the fragment from keeping references to views after they are
        // released.
        target.recyclerViewRankList = null;
        target.layoutStarRankToMe = null;
        target.layoutSubjectShare = null;
    }
}
