/*
 * A contact header item created from item_contact_header_view through inflate. Once inflation
 * completes, it binds its inner contact_root_view container, which callers reach through
 * getContactRootView; the view also serves as its own ViewProvider view.
 */
package com.lorrofen.flow.main.mvp.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lorrofen.flow.R;
import com.lorrofen.flow.common.ViewUtils;
import com.lorrofen.flow.commonui.framework.view.ViewProvider;

public class ItemContactHeaderView extends LinearLayout implements ViewProvider {
    /**
     * This is an inner container with its own id, a separate object from this view. It is null
     * until onFinishInflate has run.
     */
    @Bind(R.id.contact_root_view)
    LinearLayout contactRootView;

    public LinearLayout getContactRootView() {
        return contactRootView;
    }

    /**
     * None of the constructors inflates or binds, so an instance created in code has no children
     * and a null container.
     */
    public ItemContactHeaderView(Context context) {
        this(context, null);
    }

    public ItemContactHeaderView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ItemContactHeaderView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The cast holds only if the view built from item_contact_header_view is this class.
     */
    public static ItemContactHeaderView inflate(ViewGroup parent) {
        return (ItemContactHeaderView) ViewUtils.newInstance(parent, R.layout.item_contact_header_view);
    }

    /**
     * The inflater calls this after adding the children, which is the first point at which the id
     * lookup can succeed.
     */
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
