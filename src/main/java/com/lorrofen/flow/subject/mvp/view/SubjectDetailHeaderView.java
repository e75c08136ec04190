/*
 * A LinearLayout header that finds its subject_detail_text child by hand in onFinishInflate and
 * exposes it through a getter. The text field stays null until the children have been inflated.
 * getView returns the header itself for ItemViewProvider callers.
 */
package com.lorrofen.flow.subject.mvp.view;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorrofen.flow.R;
import com.lorrofen.flow.commonui.framework.mvp.ItemViewProvider;

/**
 * 用户话题详情页Header视图
 */

public class SubjectDetailHeaderView extends LinearLayout implements ItemViewProvider {
    public SubjectDetailHeaderView(Context context) {
        // Passes null attributes to the two-argument constructor, which supplies a default style
        // attribute of 0.
        this(context,null);
    }

    public SubjectDetailHeaderView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs, 0);
    }

    public SubjectDetailHeaderView(@NonNull Context context, @Nullable AttributeSet attrs,
                                   int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private TextView subjectDetailText;

    public TextView getSubjectDetailText() {
        return subjectDetailText;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Unlike the ButterKnife-bound views, a missing id does not fail here: findViewById
        // returns null and the getter then returns null.
        subjectDetailText = (TextView) findViewById(R.id.subject_detail_text);
    }

    @Override
    public View getView() {
        return this;
    }
}
