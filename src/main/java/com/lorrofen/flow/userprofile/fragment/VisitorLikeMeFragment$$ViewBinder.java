/*
 * Binds the four view fields of VisitorLikeMeFragment to views found by id in the source passed to
 * bind, and unbind sets those same four fields back to null. The fields are package-private, so
 * this class can assign them directly. Each lookup gives the finder a field description, which
 * findRequiredView uses in its failure when an id is absent.
 */
package com.lorrofen.flow.userprofile.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.lorrofen.flow.R;

public class VisitorLikeMeFragment$$ViewBinder<T extends VisitorLikeMeFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.recycler_view, "field 'recyclerView'");
        target.recyclerView = finder.castView(view, R.id.recycler_view, "field 'recyclerView'");
        view = finder.findRequiredView(source, R.id.view_pay, "field 'viewPay'");
        // viewPay is declared as a plain View, so unlike the other fields it needs no cast.
        target.viewPay = view;
        view = finder.findRequiredView(source, R.id.tv_vip_pay, "field 'tvPay'");
        target.tvPay = finder.castView(view, R.id.tv_vip_pay, "field 'tvPay'");
        view = finder.findRequiredView(source, R.id.text_empty_view, "field 'textEmptyView'");
        target.textEmptyView = finder.castView(view, R.id.text_empty_view, "field 'textEmptyView'");
    }

    @Override
    public void unbind(T target) {
        target.recyclerView = null;
        target.viewPay = null;
        target.tvPay = null;
        target.textEmptyView = null;
    }
}
