/*
 * LinearLayout that holds a single placeholder child, bound by ButterKnife after XML inflation and
 * exposed through a getter; getView returns the layout itself.
 */
package com.lorrofen.flow.main.mvp.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lorrofen.flow.R;
import com.lorrofen.flow.common.ViewUtils;
import com.lorrofen.flow.commonui.framework.view.ViewProvider;

/**
 * 占位布局
 */
public class ItemRecommendPlaceholderView extends LinearLayout implements ViewProvider {


    /**
     * Returns null before onFinishInflate has bound the child and after the binder's unbind.
     */
    public View getPlaceholderView() {
        return placeholderView;
    }

    @Bind(R.id.view_place_holder)
    View placeholderView;

    /**
     * Each constructor calls its own LinearLayout counterpart directly rather than chaining
     * through another constructor, and none of them binds children.
     */
    public ItemRecommendPlaceholderView(Context context) {
        super(context);
    }

    public ItemRecommendPlaceholderView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ItemRecommendPlaceholderView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The cast succeeds only if the root element of the inflated layout is this class; otherwise
     * it throws ClassCastException.
     */
    public static ItemRecommendPlaceholderView inflate(ViewGroup parent) {
        return (ItemRecommendPlaceholderView) ViewUtils.inflateFromParent(parent, R.layout.item_recommend_placeholder);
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
