/*
 * Plain title row built from the item_search_rec_topic_title layout. It declares no bound fields,
 * so it only offers construction, inflation and itself as its ViewProvider view.
 */
package com.lorrofen.flow.subject.mvp.view;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.lorrofen.flow.R;
import com.lorrofen.flow.common.ViewUtils;
import com.lorrofen.flow.commonui.framework.view.ViewProvider;

public class ItemSimpleTitleView extends RelativeLayout implements ViewProvider {

    /**
     * Passing null attrs leads to the two-argument constructor, which uses 0 as the default style
     * attribute.
     */
    public ItemSimpleTitleView(Context context) {
        this(context, null);
    }

    public ItemSimpleTitleView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs, 0);
    }

    public ItemSimpleTitleView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public static ItemSimpleTitleView inflate(ViewGroup parent){
        // The cast assumes the root of the layout is this class; otherwise it throws
        // ClassCastException.
        return (ItemSimpleTitleView) ViewUtils.inflateFromParent(parent, R.layout.item_search_rec_topic_title);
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
