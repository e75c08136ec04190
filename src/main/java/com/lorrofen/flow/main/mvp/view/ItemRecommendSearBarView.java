/*
 * Text view for a search bar row that has no bound children. inflate builds it from a layout
 * resource, and getView returns the view itself so it can be handled through ViewProvider like the
 * other item views.
 */
package com.lorrofen.flow.main.mvp.view;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.lorrofen.flow.R;
import com.lorrofen.flow.common.ViewUtils;
import com.lorrofen.flow.commonui.framework.view.ViewProvider;

/**
 * 推荐页搜索栏
 */
public class ItemRecommendSearBarView extends AppCompatTextView implements ViewProvider {

    public ItemRecommendSearBarView(Context context) {
        super(context);
    }

    public ItemRecommendSearBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ItemRecommendSearBarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The root of the inflated layout must be this class for the cast to succeed.
     */
    public static ItemRecommendSearBarView inflate(ViewGroup parent) {
        return (ItemRecommendSearBarView) ViewUtils.inflateFromParent(parent, R.layout.item_search_bar_view);
    }

    @Override
    public View getView() {
        return this;
    }

}
