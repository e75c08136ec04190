/*
 * Wraps a single Banner in a RelativeLayout row. inflate builds the row from
 * item_subject_banner_view, onFinishInflate binds the banner field, and getBanner hands that
 * Banner to callers to fill.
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

public class ItemSubjectBannerView extends RelativeLayout implements ViewProvider {

    @Bind(R.id.city_banner)
    Banner banner;

    public Banner getBanner() {
        return banner;
    }

    /**
     * The one- and two-argument constructors chain to the three-argument one with null attributes
     * and a zero default style, so all construction passes through one super call.
     */
    public ItemSubjectBannerView(Context context) {
        this(context, null);
    }

    public ItemSubjectBannerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ItemSubjectBannerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    @Override
    public View getView() {
        return this;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        ButterKnife.bind(this, this);
    }

    public static ItemSubjectBannerView inflate(ViewGroup parent) {
        // Throws ClassCastException unless the root of item_subject_banner_view is this class.
        return (ItemSubjectBannerView) ViewUtils.newInstance(parent, R.layout.item_subject_banner_view);
    }
}
