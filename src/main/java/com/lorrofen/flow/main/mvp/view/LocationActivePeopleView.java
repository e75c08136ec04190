/*
 * A linear layout holding a title, a see-more text, a RecyclerView and an over-scroll container,
 * all handed out through getters. The static inflate builds it from item_location_active_people
 * for a given parent. After that inflation, onFinishInflate binds the four fields, and getView
 * returns the layout itself to ViewProvider callers.
 */
package com.lorrofen.flow.main.mvp.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lorrofen.flow.R;
import com.lorrofen.flow.common.ViewUtils;
import com.lorrofen.flow.commonui.framework.view.ViewProvider;
import com.lorrofen.flow.commonui.overscroll.OverScrollRelativeLayout;

public class LocationActivePeopleView extends LinearLayout implements ViewProvider {
    @Bind(R.id.text_location_title)
    TextView textTitle;

    @Bind(R.id.text_see_more)
    TextView textSeeMore;

    /**
     * The list widget. This class sets no adapter or layout manager on it.
     */
    @Bind(R.id.rv_location_detail_active_people)
    RecyclerView rvLocationDetailActivePeople;

    @Bind(R.id.over_scroll_layout)
    OverScrollRelativeLayout overScrollLayout;

    public TextView getTextTitle() {
        return textTitle;
    }

    public TextView getTextSeeMore() {
        return textSeeMore;
    }

    public RecyclerView getRvLocationDetailActivePeople() {
        return rvLocationDetailActivePeople;
    }

    public OverScrollRelativeLayout getOverScrollLayout() {
        return overScrollLayout;
    }

    public LocationActivePeopleView(Context context) {
        super(context);
    }

    public LocationActivePeopleView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public LocationActivePeopleView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Binding happens after inflation. A view built with a constructor rather than from XML
        // never reaches this point, so its fields stay null.
        ButterKnife.bind(this, this);
    }

    /**
     * The cast requires the view returned for item_location_active_people to be a
     * LocationActivePeopleView; any other class throws ClassCastException.
     */
    public static LocationActivePeopleView inflate(ViewGroup parent) {
        return (LocationActivePeopleView) ViewUtils.inflateFromParent(parent, R.layout.item_location_active_people);
    }

    @Override
    public View getView() {
        return this;
    }
}
