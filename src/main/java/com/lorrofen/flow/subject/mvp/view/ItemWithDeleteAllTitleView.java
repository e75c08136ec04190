/*
 * Title row holding a title text and a second text view named as a delete-all button, inflated
 * from item_with_delete_all_title. The two TextViews are bound after inflation and reached through
 * getters. This class sets no click handling on either of them.
 */
package com.lorrofen.flow.subject.mvp.view;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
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

public class ItemWithDeleteAllTitleView extends RelativeLayout implements ViewProvider {

    @Bind(R.id.text_title)
    TextView textTitle;
    @Bind(R.id.text_delete_all_button)
    TextView textDeleteAllButton;

    public TextView getTextTitle() {
        return textTitle;
    }

    public TextView getTextDeleteAllButton() {
        return textDeleteAllButton;
    }

    public ItemWithDeleteAllTitleView(Context context) {
        this(context, null);
    }

    public ItemWithDeleteAllTitleView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs, 0);
    }

    public ItemWithDeleteAllTitleView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Casts the inflated root, so the layout must use this class as its root element.
     */
    public static ItemWithDeleteAllTitleView inflate(ViewGroup parent){
        return (ItemWithDeleteAllTitleView) ViewUtils.inflateFromParent(parent, R.layout.item_with_delete_all_title);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The fields stay null until this runs, so a view built directly in code returns null from
        // both getters.
        ButterKnife.bind(this, this);
    }

    @Override
    public View getView() {
        return this;
    }
}
