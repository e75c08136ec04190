/*
 * A list item row: a LinearLayout with two TextViews. It is built through the static inflate
 * helper and binds its children with ButterKnife as soon as inflation finishes. Callers fill the
 * row through the two getters.
 */
package com.lorrofen.flow.main.mvp.view;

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

public class MoreTopicListItemView extends LinearLayout implements ViewProvider {

    @Bind(R.id.subject_title)
    TextView subjectTitle;
    @Bind(R.id.text_subject_middle)
    TextView textSubjectMiddle;


    public TextView getSubjectTitle() {
        return subjectTitle;
    }

    public TextView getTextSubjectMiddle() {
        return textSubjectMiddle;
    }

    public MoreTopicListItemView(Context context) {
        super(context);
    }

    public MoreTopicListItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MoreTopicListItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The cast requires the view returned for item_more_topic_list_item to be this class. Any
     * other type makes the call throw ClassCastException.
     */
    public static MoreTopicListItemView inflate(ViewGroup parent) {
        return (MoreTopicListItemView) ViewUtils.inflateFromParent(parent, R.layout.item_more_topic_list_item);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Binds after super, so both TextViews already exist. The getters return null until this
        // has run.
        ButterKnife.bind(this, this);
    }

    @Override
    public View getView() {
        return this;
    }
}
