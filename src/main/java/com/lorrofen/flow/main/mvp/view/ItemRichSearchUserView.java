/*
 * Search-result row for a user that, after XML inflation, exposes five child views through getters
 * so other code can fill them, and returns itself as the ViewProvider view. ButterKnife sets the
 * fields in onFinishInflate, so they stay null for an instance built in code.
 */
package com.lorrofen.flow.main.mvp.view;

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
import com.lorrofen.flow.commonui.image.view.FlowImageView;
import com.lorrofen.flow.widget.FlowTextView;

public class ItemRichSearchUserView extends RelativeLayout implements ViewProvider {

    /**
     * Filled by ButterKnife.bind; the id in each of these annotations must exist in the inflated
     * layout.
     */
    @Bind(R.id.image_user_avatar)
    FlowImageView imageUserAvatar;

    @Bind(R.id.text_user_name)
    FlowTextView textUserName;

    @Bind(R.id.image_user_has_v)
    ImageView imageHasV;

    @Bind(R.id.text_user_flow_id)
    TextView textUserFlowId;

    @Bind(R.id.text_user_fans)
    TextView textUserFans;

    public FlowImageView getImageUserAvatar() {
        return imageUserAvatar;
    }

    public FlowTextView getTextUserName() {
        return textUserName;
    }

    public ImageView getImageHasV() {
        return imageHasV;
    }

    public TextView getTextUserFlowId() {
        return textUserFlowId;
    }

    public TextView getTextUserFans() {
        return textUserFans;
    }

    public ItemRichSearchUserView(Context context) {
        super(context);
    }

    public ItemRichSearchUserView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ItemRichSearchUserView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Children are attached only once inflation has finished, so binding here rather than in a
        // constructor lets the lookups succeed; the view is both target and source.
        ButterKnife.bind(this, this);
    }

    @Override
    public View getView() {
        return this;
    }
}
