/*
 * Fills CityFilterView's three fields from view_position, tv_city and img_filter on bind and
 * clears all three on unbind.
 */
package com.lorrofen.flow.main.mvp.view;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lorrofen.flow.R;

public class CityFilterView$$ViewBinder<T extends CityFilterView> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // viewPos and viewFilter need no cast because they are plain View fields; tvCity is
        // checked to be a TextView, and any missing id fails the bind with the field's name.
        target.viewPos = (View) finder.findRequiredView(source, R.id.view_position, "field 'viewPos'");
        target.tvCity = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_city, "field 'tvCity'"), R.id.tv_city, "field 'tvCity'");
        target.viewFilter = (View) finder.findRequiredView(source, R.id.img_filter, "field 'viewFilter'");
    }

    @Override
    public void unbind(T target) {
        target.viewPos = null;
        target.tvCity = null;
        target.viewFilter = null;
    }
}
