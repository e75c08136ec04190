/*
 * A bottom row for the collection wall holding one tip text, built by inflate from its layout,
 * bound once inflation finishes and returned as its own ViewProvider view.
 */
package com.lorrofen.flow.userprofile.mvp.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lorrofen.flow.R;
import com.lorrofen.flow.common.ViewUtils;
import com.lorrofen.flow.commonui.framework.view.ViewProvider;

public class ItemCollectionWallBottomView extends RelativeLayout implements ViewProvider {
    /**
     * Bound from the id text_tip_view; null before binding and after unbind.
     */
    @Bind(R.id.text_tip_view)
    TextView textBottomTip;

    public TextView getTextBottomTip() {
        return textBottomTip;
    }

    public ItemCollectionWallBottomView(Context context) {
        super(context);
    }

    public ItemCollectionWallBottomView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ItemCollectionWallBottomView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public static ItemCollectionWallBottomView inflate(ViewGroup parent) {
        // The cast requires the bottom view layout's root element to be this class.
        return (ItemCollectionWallBottomView) ViewUtils.inflateFromParent(parent, R.layout.item_collection_wall_bottom_view);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The children exist only now, after inflation, so the lookup of text_tip_view can find
        // them.
        ButterKnife.bind(this, this);
    }

    @Override
    public View getView() {
        return this;
    }
}
