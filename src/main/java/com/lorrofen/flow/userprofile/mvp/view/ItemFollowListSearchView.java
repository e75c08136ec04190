/*
 * Search-box row for a follow list that exposes its DrawableClickEditText through getEditText.
 * inflate builds it from item_follow_list_search_view. onFinishInflate then binds the edit field,
 * and getView returns the layout itself.
 */
package com.lorrofen.flow.userprofile.mvp.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lorrofen.flow.R;
import com.lorrofen.flow.common.ViewUtils;
import com.lorrofen.flow.commonui.framework.view.ViewProvider;
import com.lorrofen.flow.commonui.widget.DrawableClickEditText;

public class ItemFollowListSearchView extends RelativeLayout implements ViewProvider {

    /**
     * Holds null until binding, so a caller that touches getEditText before inflation completes
     * gets null.
     */
    @Bind(R.id.edit_search)
    DrawableClickEditText editText;

    public DrawableClickEditText getEditText() {
        return editText;
    }

    public ItemFollowListSearchView(Context context) {
        // One- and two-argument constructors pass null attrs and a defStyleAttr of 0 down to the
        // three-argument form.
        this(context, null);
    }

    public ItemFollowListSearchView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ItemFollowListSearchView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public static ItemFollowListSearchView inflate(ViewGroup viewGroup) {
        // The cast depends on the layout's root element being an ItemFollowListSearchView.
        return (ItemFollowListSearchView) ViewUtils.inflateFromParent(viewGroup, R.layout.item_follow_list_search_view);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Binding follows super.onFinishInflate so that edit_search is already attached as a
        // child.
        ButterKnife.bind(this, this);
    }

    @Override
    public View getView() {
        return this;
    }
}
