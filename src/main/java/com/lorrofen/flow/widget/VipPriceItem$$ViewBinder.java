/*
 * Butter Knife binder for VipPriceItem: bind looks up the four required views in source by id and
 * writes them into the target's package-visible fields, and unbind sets the same fields back to
 * null. Each lookup gets a field description for the message used when a view is missing; three
 * results go through castView to TextView, while imgSelected is kept as a plain View.
 */
package com.lorrofen.flow.widget;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lorrofen.flow.R;

public class VipPriceItem$$ViewBinder<T extends VipPriceItem> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        target.tvMonth = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.tv_month, "field \'tvMonth\'"), R.id.tv_month, "field \'tvMonth\'");
        target.tvPrice = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.tv_price, "field \'tvPrice\'"), R.id.tv_price, "field \'tvPrice\'");
        target.tvDesc = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.tv_desc, "field \'tvDesc\'"), R.id.tv_desc, "field \'tvDesc\'");
        target.imgSelected = (View)finder.findRequiredView(source, R.id.view_selected, "field \'imgSelected\'");
    }

    @Override
    public void unbind(T target) {
        target.tvMonth = null;
        target.tvPrice = null;
        target.tvDesc = null;
        target.imgSelected = null;
    }
}
