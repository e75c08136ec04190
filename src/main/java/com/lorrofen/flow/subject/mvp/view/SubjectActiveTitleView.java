/*
 * Title row made of a text and a top spacer, inflated from item_subject_title_text_view. After
 * inflation ButterKnife fills the two fields, and getters expose them to callers. Before that,
 * both getters return null.
 */
package com.lorrofen.flow.subject.mvp.view;

import android.content.Context;
import android.support.v4.widget.Space;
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

public class SubjectActiveTitleView extends LinearLayout implements ViewProvider{

    @Bind(R.id.text_title)
    TextView textTitle;
    @Bind(R.id.space_top)
    Space spaceTop;

    public TextView getTextTitle() {
        return textTitle;
    }

    public Space getSpaceTop() {
        return spaceTop;
    }

    public SubjectActiveTitleView(Context context) {
        super(context);
    }

    public SubjectActiveTitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SubjectActiveTitleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Requires the layout root to be this class, or the cast throws.
     */
    public static SubjectActiveTitleView inflate(ViewGroup parent){
        return (SubjectActiveTitleView) ViewUtils.inflateFromParent(parent, R.layout.item_subject_title_text_view);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Binding needs the child views, which exist only after inflation; the view itself is both
        // target and source.
        ButterKnife.bind(this);
    }

    @Override
    public View getView() {
        return this;
    }
}
