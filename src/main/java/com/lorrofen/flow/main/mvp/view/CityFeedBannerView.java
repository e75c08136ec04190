/*
 * Row view holding a city Banner, made through inflate from item_city_feed_banner_view and handed
 * to list code as its own ViewProvider view. The banner field is bound only in onFinishInflate, so
 * an instance built with a plain constructor and no layout keeps cityBanner null.
 */
package com.lorrofen.flow.main.mvp.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lorrofen.flow.R;
import com.lorrofen.flow.common.ViewUtils;
import com.lorrofen.flow.commonui.banner.Banner;
import com.lorrofen.flow.commonui.framework.view.ViewProvider;

public class CityFeedBannerView extends RelativeLayout implements ViewProvider {
    @Bind(R.id.city_banner)
    Banner cityBanner;

    public Banner getCityBanner() {
        return cityBanner;
    }

    public CityFeedBannerView(Context context) {
        super(context);
    }

    public CityFeedBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CityFeedBannerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public static CityFeedBannerView inflate(ViewGroup parent) {
        // The cast holds only while the layout's root element is this class; any other root type
        // throws ClassCastException.
        return (CityFeedBannerView) ViewUtils.newInstance(parent, R.layout.item_city_feed_banner_view);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        ButterKnife.bind(this, this);
    }

    @Override
    public View getView() {
        return this;
    }
}
