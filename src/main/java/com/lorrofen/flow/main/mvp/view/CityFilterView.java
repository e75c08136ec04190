/*
 * City filter row with a position marker, a city label and a filter icon, created by inflate from
 * item_city_filter and exposed as a ViewProvider. The one- and two-argument constructors chain to
 * the three-argument one, and the children are bound in onFinishInflate, so the getters return
 * null until the layout has finished inflating.
 */
package com.lorrofen.flow.main.mvp.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lorrofen.flow.R;
import com.lorrofen.flow.common.ViewUtils;
import com.lorrofen.flow.commonui.framework.view.ViewProvider;

public class CityFilterView extends RelativeLayout implements ViewProvider {
    @Bind(R.id.view_position)
    View viewPos;

    @Bind(R.id.tv_city)
    TextView tvCity;

    @Bind(R.id.img_filter)
    View viewFilter;

    public View getViewPos() {
        return viewPos;
    }

    public TextView getTvCity() {
        return tvCity;
    }

    public View getViewFilter() {
        return viewFilter;
    }

    public CityFilterView(Context context) {
        this(context, null);
    }

    public CityFilterView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CityFilterView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public View getView() {
        return this;
    }

    public static CityFilterView inflate(ViewGroup parent) {
        return (CityFilterView) ViewUtils.newInstance(parent, R.layout.item_city_filter);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Runs after XML inflation has added the children, which is the earliest point their ids
        // can be found.
        ButterKnife.bind(this);
    }
}
