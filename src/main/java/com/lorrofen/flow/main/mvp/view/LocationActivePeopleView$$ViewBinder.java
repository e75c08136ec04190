/*
 * Assigns the four widget fields of LocationActivePeopleView from children found by id, and nulls
 * them in unbind. ButterKnife.bind on the view calls bind with the view itself as the source, so
 * the lookups search only its subtree.
 */
package com.lorrofen.flow.main.mvp.view;

import android.view.View;

import butterknife.ButterKnife;

import com.lorrofen.flow.R;

public class LocationActivePeopleView$$ViewBinder<T extends LocationActivePeopleView> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The id text_location_title fills the field named textTitle. The lookup fails with an
        // exception naming that field if the layout lacks the id or holds a view of another type
        // there.
        view = finder.findRequiredView(source, R.id.text_location_title, "field 'textTitle'");
        target.textTitle = finder.castView(view, R.id.text_location_title, "field 'textTitle'");
        view = finder.findRequiredView(source, R.id.text_see_more, "field 'textSeeMore'");
        target.textSeeMore = finder.castView(view, R.id.text_see_more, "field 'textSeeMore'");
        view = finder.findRequiredView(source, R.id.rv_location_detail_active_people, "field 'rvLocationDetailActivePeople'");
        target.rvLocationDetailActivePeople = finder.castView(view, R.id.rv_location_detail_active_people, "field 'rvLocationDetailActivePeople'");
        view = finder.findRequiredView(source, R.id.over_scroll_layout, "field 'overScrollLayout'");
        target.overScrollLayout = finder.castView(view, R.id.over_scroll_layout, "field 'overScrollLayout'");
    }

    /**
     * Clears the same four fields that bind set, leaving the view's getters returning null.
     */
    @Override
    public void unbind(T target) {
        target.textTitle = null;
        target.textSeeMore = null;
        target.rvLocationDetailActivePeople = null;
        target.overScrollLayout = null;
    }
}
