/*
 * Shows one line of text as a list row. inflate builds it from item_rank_text, onFinishInflate
 * binds its tv_title child to tvTextDesc, and callers set the text through getTvTextDesc.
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

public class ItemTextView extends LinearLayout implements ViewProvider {

    @Bind(R.id.tv_title)
    TextView tvTextDesc;


    public TextView getTvTextDesc() {
        return tvTextDesc;
    }

    /**
     * The constructors chain to the three-argument form with null attributes and a zero default
     * style.
     */
    public ItemTextView(Context context) {
        this(context, null);
    }

    public ItemTextView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ItemTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public static ItemTextView inflate(ViewGroup parent) {
        return (ItemTextView) ViewUtils.newInstance(parent, R.layout.item_rank_text);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Binding here, after the XML children exist, is what makes getTvTextDesc non-null. A row
        // made with new ItemTextView(context) has no inflated children and is never bound.
        ButterKnife.bind(this, this);
    }

    @Override
    public View getView() {
        return this;
    }
}
