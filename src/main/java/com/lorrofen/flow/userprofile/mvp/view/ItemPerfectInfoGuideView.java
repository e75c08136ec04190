/*
 * A LinearLayout guide card with a title and two LinearLayout containers, one for the signature
 * and one for user search. inflate builds it from item_perfect_profile_guide. onFinishInflate
 * binds the three children, and callers reach them through the getters, for example to attach
 * click handling to the containers. getView returns the layout itself.
 */
package com.lorrofen.flow.userprofile.mvp.view;

import android.content.Context;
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

public class ItemPerfectInfoGuideView extends LinearLayout implements ViewProvider {

    /**
     * The three bound fields are null until onFinishInflate runs.
     */
    @Bind(R.id.text_perfect_profile_title)
    TextView textTitle;
    @Bind(R.id.container_perfect_signature)
    LinearLayout containerPerfectSignature;
    @Bind(R.id.container_search_user)
    LinearLayout containerSearchUser;

    public TextView getTextTitle() {
        return textTitle;
    }

    /**
     * Returns the container itself rather than a child, so callers act on the whole signature row.
     */
    public LinearLayout getContainerPerfectSignature() {
        return containerPerfectSignature;
    }

    public LinearLayout getContainerSearchUser() {
        return containerSearchUser;
    }

    public ItemPerfectInfoGuideView(Context context) {
        // These constructors call the matching super constructor directly instead of chaining
        // through the three-argument form.
        super(context);
    }

    public ItemPerfectInfoGuideView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ItemPerfectInfoGuideView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public static ItemPerfectInfoGuideView inflate(ViewGroup parent) {
        // Throws ClassCastException unless item_perfect_profile_guide's root is an
        // ItemPerfectInfoGuideView.
        return (ItemPerfectInfoGuideView) ViewUtils.inflateFromParent(parent, R.layout.item_perfect_profile_guide);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Binding waits for super.onFinishInflate so that the title and both containers exist as
        // children.
        ButterKnife.bind(this, this);
    }

    @Override
    public View getView() {
        return this;
    }
}
