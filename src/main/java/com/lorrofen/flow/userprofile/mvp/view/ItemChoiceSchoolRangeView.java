/*
 * A row with a range text and a check image, bound by ButterKnife once inflation from XML finishes
 * and served through ViewProvider.
 */
package com.lorrofen.flow.userprofile.mvp.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lorrofen.flow.R;
import com.lorrofen.flow.commonui.framework.view.ViewProvider;

public class ItemChoiceSchoolRangeView extends RelativeLayout implements ViewProvider {

    /**
     * The field name differs from its id, text_school_visible_range; both this annotation and the
     * binder refer to that id.
     */
    @Bind(R.id.text_school_visible_range)
    TextView textRange;
    @Bind(R.id.image_check)
    ImageView imageCheck;

    public TextView getTextRange() {
        return textRange;
    }

    public ImageView getImageCheck() {
        return imageCheck;
    }

    public ItemChoiceSchoolRangeView(Context context) {
        super(context);
    }

    public ItemChoiceSchoolRangeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ItemChoiceSchoolRangeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Only inflation calls this, so a row made with a constructor in code keeps both fields
        // null.
        ButterKnife.bind(this, this);
    }

    @Override
    public View getView() {
        return this;
    }
}
