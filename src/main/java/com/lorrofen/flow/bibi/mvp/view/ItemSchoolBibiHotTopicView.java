/*
 * A block with a "more" text button and a LinearLayout container. It inflates from its own layout,
 * binds both views once inflation completes, and acts as its own ViewProvider.
 */
package com.lorrofen.flow.bibi.mvp.view;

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

public class ItemSchoolBibiHotTopicView extends LinearLayout implements ViewProvider {

    @Bind(R.id.text_more_button)
    TextView textMoreButton;
    /**
     * layoutTopicContainer is a LinearLayout, so any views added to it are placed in a single row
     * or column according to its orientation.
     */
    @Bind(R.id.layout_topic_container)
    LinearLayout layoutTopicContainer;

    /**
     * Both getters return null until onFinishInflate has bound the fields.
     */
    public TextView getTextMoreButton() {
        return textMoreButton;
    }

    public LinearLayout getLayoutTopicContainer() {
        return layoutTopicContainer;
    }

    public ItemSchoolBibiHotTopicView(Context context) {
        super(context);
    }

    public ItemSchoolBibiHotTopicView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ItemSchoolBibiHotTopicView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    /**
     * The cast succeeds only when the root of item_school_bibi_hot_topic_view is an
     * ItemSchoolBibiHotTopicView.
     */
    public static ItemSchoolBibiHotTopicView inflate(ViewGroup parent) {
        return (ItemSchoolBibiHotTopicView) ViewUtils.inflateFromParent(parent, R.layout.item_school_bibi_hot_topic_view);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Runs after the children are attached, so both fields become non-null here.
        ButterKnife.bind(this, this);
    }

    @Override
    public View getView() {
        return this;
    }
}
