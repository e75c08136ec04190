/*
 * Row holding one text view, tvEmpty, whose text callers set through getTvEmpty. It is made by
 * inflate from item_empty_feed, binds tvEmpty in onFinishInflate once the children exist, and
 * serves itself as the ViewProvider view.
 */
package com.lorrofen.flow.main.mvp.view;

import android.content.Context;
import android.support.annotation.Nullable;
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

public class EmptyFeedView extends LinearLayout implements ViewProvider {
    @Bind(R.id.tv_empty)
    TextView tvEmpty;

    public TextView getTvEmpty() {
        return tvEmpty;
    }

    public EmptyFeedView(Context context) {
        this(context, null);
    }

    public EmptyFeedView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EmptyFeedView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public View getView() {
        return this;
    }

    public static EmptyFeedView inflate(ViewGroup parent) {
        return (EmptyFeedView) ViewUtils.newInstance(parent, R.layout.item_empty_feed);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Passing this as both target and source binds the fields from this view's own children.
        ButterKnife.bind(this, this);
    }
}
