/*
 * A LinearLayout card created from item_empty_follow_card through inflate. After inflation it
 * binds a DiscreteScrollView and a guide tip TextView, which callers fill or configure through the
 * getters. The card acts as its own ViewProvider view.
 */
package com.lorrofen.flow.main.mvp.view;

import android.content.Context;
import android.support.annotation.NonNull;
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
import com.yarolegovich.discretescrollview.DiscreteScrollView;

public class ItemEmptyFollowCardView extends LinearLayout implements ViewProvider {

    /**
     * Both fields stay null until onFinishInflate has run.
     */
    @Bind(R.id.discrete_scroll_view)
    DiscreteScrollView discreteScrollView;

    @Bind(R.id.text_empty_follow_guide_tip)
    TextView textEmptyFollowGuideTip;

    public DiscreteScrollView getDiscreteScrollView() {
        return discreteScrollView;
    }

    public TextView getTextEmptyFollowGuideTip() {
        return textEmptyFollowGuideTip;
    }

    /**
     * Each constructor calls super directly and none binds or inflates, so an instance made in
     * code keeps null fields.
     */
    public ItemEmptyFollowCardView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public ItemEmptyFollowCardView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ItemEmptyFollowCardView(@NonNull Context context) {
        super(context);
    }

    /**
     * The cast holds only if the view built from item_empty_follow_card is this class.
     */
    public static ItemEmptyFollowCardView inflate(ViewGroup parent) {
        return (ItemEmptyFollowCardView) ViewUtils.newInstance(parent, R.layout.item_empty_follow_card);
    }

    /**
     * Binding must wait until inflation has added the scroll view and tip text as children.
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        ButterKnife.bind(this, this);
    }

    /**
     * Hands back this same instance as the provided view.
     */
    @Override
    public View getView() {
        return this;
    }
}
