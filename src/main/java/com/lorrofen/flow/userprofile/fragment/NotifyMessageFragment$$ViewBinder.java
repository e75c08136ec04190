/*
 * Binds the fragment's recyclerViewMessage field to the view with id recyclerView_message found in
 * the given source, cast to PullRecyclerView, and clears that field on unbind.
 */
package com.lorrofen.flow.userprofile.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.lorrofen.flow.R;
import com.lorrofen.flow.commonui.recyclerview.PullRecyclerView;

public class NotifyMessageFragment$$ViewBinder<T extends NotifyMessageFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // A missing id makes findRequiredView throw with the field named, instead of leaving the
        // field null.
        target.recyclerViewMessage = (PullRecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.recyclerView_message, "field 'recyclerViewMessage'"), R.id.recyclerView_message, "field 'recyclerViewMessage'");
    }

    @Override
    public void unbind(T target) {
        target.recyclerViewMessage = null;
    }
}
