/*
 * A tip row with a text and a close image, inflated from its layout, bound by ButterKnife once
 * inflation finishes and handed to callers through ViewProvider.
 */
package com.lorrofen.flow.userprofile.mvp.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lorrofen.flow.R;
import com.lorrofen.flow.common.ViewUtils;
import com.lorrofen.flow.commonui.framework.view.ViewProvider;

public class ItemChatFoldStrangerTipView extends RelativeLayout implements ViewProvider {

    @Bind(R.id.text_fold_chat_tip)
    TextView textFoldChatTip;
    /**
     * Bound from image_close_tip; null before binding and after unbind.
     */
    @Bind(R.id.image_close_tip)
    ImageView imageCloseTip;

    public TextView getTextFoldChatTip() {
        return textFoldChatTip;
    }

    public ImageView getImageCloseTip() {
        return imageCloseTip;
    }

    public ItemChatFoldStrangerTipView(Context context) {
        super(context);
    }

    public ItemChatFoldStrangerTipView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ItemChatFoldStrangerTipView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Uses the item_chat_fold_stranger_tip layout, whose root element must be this class for the
     * cast to succeed.
     */
    public static ItemChatFoldStrangerTipView inflate(ViewGroup parent) {
        return (ItemChatFoldStrangerTipView) ViewUtils.inflateFromParent(parent, R.layout.item_chat_fold_stranger_tip);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Binding here finds the tip's children, which are not yet attached while the constructors
        // run.
        ButterKnife.bind(this, this);
    }

    @Override
    public View getView() {
        return this;
    }
}
