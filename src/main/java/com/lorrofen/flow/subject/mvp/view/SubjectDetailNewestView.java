/*
 * Section view with a title, a total picture count and a RecyclerView, all filled by ButterKnife
 * when inflation finishes. It has no inflate helper. Its fields are filled only through
 * onFinishInflate, so they stay null when the view is built by a constructor in code, and the
 * getters return those nulls.
 */
package com.lorrofen.flow.subject.mvp.view;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lorrofen.flow.R;
import com.lorrofen.flow.commonui.framework.view.ViewProvider;

public class SubjectDetailNewestView extends LinearLayout implements ViewProvider {

    @Bind(R.id.text_title)
    TextView textTitle;
    @Bind(R.id.text_picture_total_count)
    TextView textPictureTotalCount;
    /**
     * Package-private so that the binder class in this package can assign it directly.
     */
    @Bind(R.id.subject_newest_recycler_view)
    RecyclerView subjectNewsRecycleView;

    public TextView getTextTitle() {
        return textTitle;
    }

    public TextView getTextPictureTotalCount() {
        return textPictureTotalCount;
    }

    public RecyclerView getSubjectNewsRecycleView() {
        return subjectNewsRecycleView;
    }

    public SubjectDetailNewestView(Context context) {
        // Chains to the two-argument constructor with null attrs, which passes 0 as the style
        // attribute.
        this(context, null);
    }

    public SubjectDetailNewestView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs, 0);
    }

    public SubjectDetailNewestView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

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
