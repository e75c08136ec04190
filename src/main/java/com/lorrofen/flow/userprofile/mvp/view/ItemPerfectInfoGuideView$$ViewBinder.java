/*
 * Binds ItemPerfectInfoGuideView's title text and its two LinearLayout containers, signature and
 * search-user, to their ids, and unbind clears all three.
 */
package com.lorrofen.flow.userprofile.mvp.view;

import android.view.View;

import butterknife.ButterKnife;

import com.lorrofen.flow.R;

public class ItemPerfectInfoGuideView$$ViewBinder<T extends ItemPerfectInfoGuideView> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, T target, Object source) {
        // The field is named textTitle but is read from text_perfect_profile_title, and the error
        // text quotes the field name rather than the id.
        target.textTitle = finder.castView((View) finder.findRequiredView(source, R.id.text_perfect_profile_title, "field 'textTitle'"), R.id.text_perfect_profile_title, "field 'textTitle'");
        // Both containers are cast to LinearLayout, the field type, so a different view class at
        // either id fails at bind time.
        target.containerPerfectSignature = finder.castView((View) finder.findRequiredView(source, R.id.container_perfect_signature, "field 'containerPerfectSignature'"), R.id.container_perfect_signature, "field 'containerPerfectSignature'");
        target.containerSearchUser = finder.castView((View) finder.findRequiredView(source, R.id.container_search_user, "field 'containerSearchUser'"), R.id.container_search_user, "field 'containerSearchUser'");
    }

    @Override
    public void unbind(T target) {
        // Nulling the three fields releases the container references held by the row.
        target.textTitle = null;
        target.containerPerfectSignature = null;
        target.containerSearchUser = null;
    }
}
