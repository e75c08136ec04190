/*
 * A header item holding one text view. It inflates from its layout, binds textCommentSize once
 * inflation finishes, and returns itself from getView.
 */
package com.lorrofen.flow.bibi.mvp.view;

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

public class SchoolBibiCommentDescView extends LinearLayout implements ViewProvider {

    @Bind(R.id.text_comment_size)
    TextView textCommentSize;

    /**
     * Returns null until onFinishInflate binds the field.
     */
    public TextView getTextCommentSize() {
        return textCommentSize;
    }

    public SchoolBibiCommentDescView(Context context) {
        super(context);
    }

    public SchoolBibiCommentDescView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public SchoolBibiCommentDescView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    /**
     * Inflates item_school_bibi_comment_desc_view for parent; the cast requires that layout's root
     * to be this class.
     */
    public static SchoolBibiCommentDescView inflate(ViewGroup parent) {
        return (SchoolBibiCommentDescView) ViewUtils.inflateFromParent(parent, R.layout.item_school_bibi_comment_desc_view);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Binding must wait for onFinishInflate, when the children exist; in a constructor called
        // during inflation the lookup would find nothing and throw.
        ButterKnife.bind(this, this);
    }

    @Override
    public View getView() {
        return this;
    }
}
