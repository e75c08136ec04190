/*
 * Feed row showing a school-feed tip text followed by a Space view, built by inflate from the
 * item_school_feed_tip_view layout. onFinishInflate binds both fields through the generated
 * binder, after which the getters return them. getView supplies the widget to ViewProvider
 * callers.
 */
package com.lorrofen.flow.main.mvp.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v4.widget.Space;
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

public class ItemFeedSchoolFeedTipView extends LinearLayout implements ViewProvider {

    @Bind(R.id.text_school_feed_tip)
    TextView textSchoolFeedTip;
    @Bind(R.id.space_view)
    Space spaceView;

    /**
     * The constructors pass straight to the superclass and inflate nothing, so a widget created in
     * code has null fields.
     */
    public ItemFeedSchoolFeedTipView(Context context) {
        super(context);
    }

    public ItemFeedSchoolFeedTipView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ItemFeedSchoolFeedTipView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public TextView getTextSchoolFeedTip() {
        return textSchoolFeedTip;
    }

    public Space getSpaceView() {
        return spaceView;
    }

    public static ItemFeedSchoolFeedTipView inflate(ViewGroup parent) {
        // The layout name differs from the class name, but its root must still be this class for
        // the cast to succeed.
        return (ItemFeedSchoolFeedTipView) ViewUtils.inflateFromParent(parent, R.layout.item_school_feed_tip_view);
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
