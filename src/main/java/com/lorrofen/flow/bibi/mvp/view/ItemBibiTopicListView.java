/*
 * A list row that shows one topic name. It is inflated from its own layout, binds its text view
 * once inflation completes, and returns itself as its own ViewProvider view.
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

public class ItemBibiTopicListView extends LinearLayout implements ViewProvider {

    @Bind(R.id.text_topic_name)
    TextView textTopicName;

    /**
     * Returns null until onFinishInflate has bound the view.
     */
    public TextView getTextTopicName() {
        return textTopicName;
    }

    public ItemBibiTopicListView(Context context) {
        super(context);
    }

    public ItemBibiTopicListView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ItemBibiTopicListView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    /**
     * The cast holds only if the layout's root element is an ItemBibiTopicListView; any other root
     * type throws ClassCastException here.
     */
    public static ItemBibiTopicListView inflate(ViewGroup parent) {
        return (ItemBibiTopicListView) ViewUtils.inflateFromParent(parent,R.layout.item_bibi_hot_topic_list);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Children exist only after inflation finishes, so binding here lets ButterKnife find
        // text_topic_name; before this call textTopicName is null.
        ButterKnife.bind(this, this);
    }

    @Override
    public View getView() {
        return this;
    }


}
