/*
 * A LinearLayout for the subject detail screen that gathers title text, a picture count, a
 * hot-picture RecyclerView and two nested custom views, and hands them out through getters.
 * ButterKnife fills all five fields in onFinishInflate, so the getters and addItemTouchListener
 * rely on inflation having finished. addItemTouchListener forwards touch listeners to the
 * RecyclerView, and getView returns the layout itself.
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
import com.lorrofen.flow.commonui.framework.mvp.ItemViewProvider;

public class SubjectDetailView extends LinearLayout implements ItemViewProvider {
    public SubjectDetailView(Context context) {
        // Passes null attributes to the two-argument constructor, which adds defStyleAttr 0, so
        // all three constructors reach the same three-argument LinearLayout constructor.
        this(context, null);
    }

    public SubjectDetailView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs, 0);
    }

    public SubjectDetailView(@NonNull Context context, @Nullable AttributeSet attrs,
                             int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Bind(R.id.subject_detail_text)
    TextView subjectDetailText;
    @Bind(R.id.subject_hot_recycler_view)
    RecyclerView subjectHotRecyclerView;
    @Bind(R.id.text_picture_total_count)
    TextView textPictureTotalCount;
    @Bind(R.id.subject_detail_hot_root_layout)
    SubjectDetailHotView subjectDetailHotRootLayout;
    /**
     * SubjectDetailHeaderView also holds a subject_detail_text child, so the lookup for
     * subjectDetailText takes whichever match the search of this view's tree finds first.
     */
    @Bind(R.id.subject_detail_introduce)
    SubjectDetailHeaderView subjectDetailIntroduce;

    public TextView getSubjectDetailText() {
        return subjectDetailText;
    }

    public RecyclerView getSubjectHotRecyclerView() {
        return subjectHotRecyclerView;
    }

    public TextView getTextPictureTotalCount() {
        return textPictureTotalCount;
    }

    public SubjectDetailHotView getSubjectDetailHotRootLayout() {
        return subjectDetailHotRootLayout;
    }

    public SubjectDetailHeaderView getSubjectDetailIntroduce() {
        return subjectDetailIntroduce;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Before this runs, every getter returns null and addItemTouchListener throws a
        // NullPointerException on the unset RecyclerView.
        ButterKnife.bind(this, this);
    }

    public void addItemTouchListener(RecyclerView.OnItemTouchListener onItemTouchListener) {
        // Each call adds another listener to the RecyclerView; none are removed here, so repeated
        // calls stack them.
        subjectHotRecyclerView.addOnItemTouchListener(onItemTouchListener);
    }

    @Override
    public View getView() {
        return this;
    }
}
