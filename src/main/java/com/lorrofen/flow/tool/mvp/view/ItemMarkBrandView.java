/*
 * A LinearLayout item whose only bound child is a name TextView, returned by getTextBrandName.
 * Unlike its sibling items it has no inflate factory, so it gets its binding only when some layout
 * that contains it is inflated.
 */
package com.lorrofen.flow.tool.mvp.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lorrofen.flow.R;
import com.lorrofen.flow.commonui.framework.view.ViewProvider;

public class ItemMarkBrandView extends LinearLayout implements ViewProvider {

    @Bind(R.id.text_brand_name)
    TextView textBrandName;

    public TextView getTextBrandName() {
        return textBrandName;
    }

    public ItemMarkBrandView(Context context) {
        super(context);
    }

    public ItemMarkBrandView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ItemMarkBrandView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Without this call textBrandName stays null, because nothing else assigns it.
        ButterKnife.bind(this, this);
    }

    @Override
    public View getView() {
        return this;
    }
}
