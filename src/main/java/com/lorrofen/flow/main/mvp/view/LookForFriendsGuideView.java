/*
 * A linear layout for a guide panel holding a skip text, a title, an action text and an image,
 * exposed through getters. Its fields are bound in onFinishInflate, so they are non-null only for
 * instances inflated from XML. getView returns the layout itself.
 */
package com.lorrofen.flow.main.mvp.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lorrofen.flow.R;
import com.lorrofen.flow.commonui.framework.view.ViewProvider;
import com.lorrofen.flow.commonui.image.view.FlowImageView;

public class LookForFriendsGuideView extends LinearLayout implements ViewProvider {
    @Bind(R.id.text_skip_guide)
    TextView textSkipGuide;

    @Bind(R.id.text_guide_title)
    TextView textGuideTitle;

    @Bind(R.id.text_guide_action)
    TextView textGuideAction;

    @Bind(R.id.image_look_friend_guide)
    FlowImageView imageLookFriendGuide;

    public LookForFriendsGuideView(Context context) {
        super(context);
    }

    public LookForFriendsGuideView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public LookForFriendsGuideView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Like the other getters, returns null if called before onFinishInflate has run.
     */
    public TextView getTextSkipGuide() {
        return textSkipGuide;
    }

    public TextView getTextGuideTitle() {
        return textGuideTitle;
    }

    public TextView getTextGuideAction() {
        return textGuideAction;
    }

    public FlowImageView getImageLookFriendGuide() {
        return imageLookFriendGuide;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Bound here because the children declared in XML are attached only by the time
        // onFinishInflate is called.
        ButterKnife.bind(this, this);

    }

    /**
     * Returns this instance, so the ViewProvider and the view are the same object.
     */
    @Override
    public View getView() {
        return this;
    }
}
