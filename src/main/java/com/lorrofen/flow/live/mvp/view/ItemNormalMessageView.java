/*
 * A RelativeLayout row with an avatar, a nickname, an anchor flag and message text, built through
 * inflate from its own layout resource. Inflation triggers onFinishInflate, which binds the four
 * child fields, so rows made that way have working getters, while rows built with a bare
 * constructor return null from them. getView returns the row itself.
 */
package com.lorrofen.flow.live.mvp.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lorrofen.flow.R;
import com.lorrofen.flow.common.ScreenUtils;
import com.lorrofen.flow.commonui.framework.mvp.ViewProvider;
import com.lorrofen.flow.commonui.image.view.FlowImageView;

public class ItemNormalMessageView extends RelativeLayout implements ViewProvider {
    @Bind(R.id.image_user_avatar)
    FlowImageView imageUserAvatar;
    @Bind(R.id.text_nick_name)
    TextView textNickName;
    @Bind(R.id.text_anchor_flag)
    TextView textAnchorFlag;
    @Bind(R.id.text_send_message)
    TextView textSendMessage;

    public FlowImageView getImageUserAvatar() {
        return imageUserAvatar;
    }

    public TextView getTextNickName() {
        return textNickName;
    }

    public TextView getTextAnchorFlag() {
        return textAnchorFlag;
    }

    public TextView getTextSendMessage() {
        return textSendMessage;
    }

    public ItemNormalMessageView(Context context) {
        super(context);
    }

    public ItemNormalMessageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ItemNormalMessageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The cast succeeds only if the view ScreenUtils.inflate returns is an ItemNormalMessageView,
     * so the root of item_live_normal_message_view must be this class.
     */
    public static ItemNormalMessageView inflate(ViewGroup parent) {
        return (ItemNormalMessageView) ScreenUtils.inflate(parent, R.layout.item_live_normal_message_view);
    }


    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Runs after the children are attached, which is the earliest point the four ids can be
        // found.
        ButterKnife.bind(this,this);
    }

    @Override
    public View getView() {
        return this;
    }
}
