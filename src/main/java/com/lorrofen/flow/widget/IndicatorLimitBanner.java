package com.lorrofen.flow.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.lorrofen.flow.commonui.banner.Banner;

/**
 * The banner of the vip card; it works as the common Banner does.
 */
public class IndicatorLimitBanner extends Banner {

    public IndicatorLimitBanner(Context context) {
        super(context);
    }

    public IndicatorLimitBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
