/*
 * Header view with a title and a content text, built from the item_subject_feed_list_header
 * layout. inflate creates it under a parent, and onFinishInflate then fills both TextView fields
 * through ButterKnife. The getters hand these fields to callers and return null if called before
 * inflation has finished.
 */
package com.lorrofen.flow.subject.mvp.view;

import android.content.Context;
import android.support.annotation.Nullable;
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

public class ItemSubjectHeaderView extends LinearLayout implements ViewProvider {
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.subject_detail_text)
    TextView tvContent;

    public TextView getTvTitle() {
        return tvTitle;
    }

    public TextView getTvContent() {
        return tvContent;
    }

    public ItemSubjectHeaderView(Context context) {
        this(context, null);
    }

    /**
     * Delegates to the three-argument constructor with 0, so every constructor path ends in a
     * single super call.
     */
    public ItemSubjectHeaderView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ItemSubjectHeaderView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public static ItemSubjectHeaderView inflate(ViewGroup parent) {
        return (ItemSubjectHeaderView) ViewUtils.inflateFromParent(parent, R.layout.item_subject_feed_list_header);
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The single-argument bind uses this view as both the target and the lookup source.
        ButterKnife.bind(this);
    }
}
