/*
 * A RelativeLayout list row that shows an empty-state tip. The inflate factory builds it from
 * item_common_empty_view under a parent. When XML inflation finishes, onFinishInflate binds
 * textEmptyTip through the matching ViewBinder. getView then hands the layout itself to
 * ViewProvider callers.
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

public class ItemCommonEmptyView extends RelativeLayout implements ViewProvider {

    /**
     * Stays null until onFinishInflate binds it, so a view created only through a constructor
     * never gets it.
     */
    @Bind(R.id.text_empty_tip)
    TextView textEmptyTip;

    public TextView getTextEmptyTip() {
        return textEmptyTip;
    }

    public ItemCommonEmptyView(Context context) {
        super(context);
    }

    public ItemCommonEmptyView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ItemCommonEmptyView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public static ItemCommonEmptyView inflate(ViewGroup viewGroup) {
        // The cast throws ClassCastException if the layout's root view is not an
        // ItemCommonEmptyView.
        return (ItemCommonEmptyView) ViewUtils.inflateFromParent(viewGroup, R.layout.item_common_empty_view);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Binding has to wait until here, when the inflated children exist; before that,
        // findRequiredView would not find text_empty_tip.
        ButterKnife.bind(this, this);
    }

    @Override
    public View getView() {
        return this;
    }
}
