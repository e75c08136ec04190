/*
 * Row view that exposes a title, a picture count, a middle text and two images through getters.
 * Instances come from the item_subject layout through inflate. Once inflation finishes,
 * onFinishInflate binds the child views into the annotated fields, so every getter returns null
 * before that point.
 */
package com.lorrofen.flow.subject.mvp.view;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lorrofen.flow.R;
import com.lorrofen.flow.common.ViewUtils;
import com.lorrofen.flow.commonui.framework.view.ViewProvider;

/**
 * Desc: 话题添加界面
 */
public class AddSubjectView extends LinearLayout implements ViewProvider {
    @Bind(R.id.subject_title)
    TextView subjectTitle;
    @Bind(R.id.subject_picture_count)
    TextView subjectPictureCount;
    @Bind(R.id.text_subject_middle)
    TextView textSubjectMiddle;
    @Bind(R.id.image_movement)
    ImageView imageMovement;
    @Bind(R.id.image_item_delete)
    ImageView imageItemDelete;

    public TextView getSubjectTitle() {
        return subjectTitle;
    }

    public TextView getSubjectPictureCount() {
        return subjectPictureCount;
    }

    public TextView getTextSubjectMiddle() {
        return textSubjectMiddle;
    }

    public ImageView getImageMovement() {
        return imageMovement;
    }

    public ImageView getImageItemDelete() {
        return imageItemDelete;
    }

    public AddSubjectView(Context context) {
        this(context, null);
    }

    public AddSubjectView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs, 0);
    }

    public AddSubjectView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The cast requires the root element of item_subject to be this class; any other root throws
     * ClassCastException here.
     */
    public static AddSubjectView inflate(ViewGroup parent){
        return (AddSubjectView) ViewUtils.inflateFromParent(parent, R.layout.item_subject);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Binding has to happen here rather than in a constructor, because the child views only
        // exist after inflation. The view is both the target and the source of the lookups.
        ButterKnife.bind(this, this);
    }

    @Override
    public View getView() {
        return this;
    }
}
