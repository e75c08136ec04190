/*
 * Container that exposes one RecyclerView, looked up by id once inflation finishes rather than
 * through ButterKnife.
 */
package com.lorrofen.flow.subject.mvp.view;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.lorrofen.flow.R;
import com.lorrofen.flow.commonui.framework.view.ViewProvider;

public class SubjectDetailHotView extends LinearLayout implements ViewProvider {

    /**
     * Stays null until onFinishInflate runs, which happens only for XML inflation. A view created
     * through a constructor in code keeps it null.
     */
    private RecyclerView subjectHotRecyclerView;

    public RecyclerView getSubjectHotRecyclerView() {
        return subjectHotRecyclerView;
    }

    public SubjectDetailHotView(Context context) {
        this(context, null);
    }

    public SubjectDetailHotView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs, 0);
    }

    public SubjectDetailHotView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // findViewById returns null if the layout has no subject_hot_recycler_view, and the cast
        // throws if that id belongs to another view type.
        subjectHotRecyclerView = (RecyclerView) findViewById(R.id.subject_hot_recycler_view);
    }

    @Override
    public View getView() {
        return this;
    }
}
