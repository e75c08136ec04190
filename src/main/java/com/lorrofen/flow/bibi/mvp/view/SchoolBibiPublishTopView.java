/*
 * The top section of a publishing form, holding a MentionEditText and a FrameLayout container.
 * Both are bound in onFinishInflate and exposed through getters, and the view is its own
 * ViewProvider.
 */
package com.lorrofen.flow.bibi.mvp.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lorrofen.flow.R;
import com.lorrofen.flow.commonui.edittext.mention.MentionEditText;
import com.lorrofen.flow.commonui.framework.view.ViewProvider;

public class SchoolBibiPublishTopView extends LinearLayout implements ViewProvider {

    /**
     * editTextAppendContent is typed MentionEditText, so edit_append_content in the layout must be
     * that widget or binding throws.
     */
    @Bind(R.id.edit_append_content)
    MentionEditText editTextAppendContent;
    @Bind(R.id.layout_view_container)
    FrameLayout layoutPhotoContainer;

    public MentionEditText getEditTextAppendContent() {
        return editTextAppendContent;
    }

    public FrameLayout getLayoutPhotoContainer() {
        return layoutPhotoContainer;
    }

    public SchoolBibiPublishTopView(Context context) {
        super(context);
    }

    public SchoolBibiPublishTopView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public SchoolBibiPublishTopView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * There is no inflate factory here, so binding depends on this class being inflated from XML;
     * if it is built with new, both getters stay null.
     */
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
