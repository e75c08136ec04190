/*
 * A chat message row built from a layout with an avatar, a message text, a loading image view and
 * two shape views, exposed through getters so callers can fill them. inflate builds the row under
 * a parent; when inflation finishes, ButterKnife fills the @Bind fields through the matching
 * ViewBinder, and getView hands the row itself to ViewProvider users.
 */
package com.lorrofen.flow.userprofile.mvp.view;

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
import com.lorrofen.flow.commonui.image.view.FlowImageView;
import com.lorrofen.flow.commonui.widget.progressimage.FlowWithLoadingImageView;

public class ChatTargetUserMessageView extends LinearLayout implements ViewProvider {
    /**
     * Package-private so the binder in this package can assign it; each bound field is null until
     * onFinishInflate has run the binding.
     */
    @Bind(R.id.image_user_avatar)
    FlowImageView imageUserAvatar;
    @Bind(R.id.text_message)
    TextView textMessage;
    @Bind(R.id.flowWithLoadingImageView)
    FlowWithLoadingImageView flowWithLoadingImageView;
    @Bind(R.id.shape_outside)
    View shapeOutside;
    @Bind(R.id.shape_inside)
    View shapeInside;

    /**
     * Returns null if the view was built with a constructor in code and never inflated, because
     * only inflation from XML calls onFinishInflate.
     */
    public FlowImageView getImageUserAvatar() {
        return imageUserAvatar;
    }

    public TextView getTextMessage() {
        return textMessage;
    }

    public FlowWithLoadingImageView getFlowWithLoadingImageView() {
        return flowWithLoadingImageView;
    }

    public View getShapeOutside() {
        return shapeOutside;
    }

    public View getShapeInside() {
        return shapeInside;
    }

    public ChatTargetUserMessageView(Context context) {
        super(context);
    }

    public ChatTargetUserMessageView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ChatTargetUserMessageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public static ChatTargetUserMessageView inflate(ViewGroup parent) {
        return (ChatTargetUserMessageView) ViewUtils.inflateFromParent(parent, R.layout.item_chat_target_user_message_view);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Binding has to wait until here, because the layout's children are attached only once
        // inflation finishes.
        ButterKnife.bind(this, this);
    }

    @Override
    public View getView() {
        return this;
    }
}
