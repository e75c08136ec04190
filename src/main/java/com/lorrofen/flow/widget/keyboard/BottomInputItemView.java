/*
 * A LinearLayout for an input row with a switch image, a MentionEditText, a send text and a share
 * image. After the XML children are inflated, onFinishInflate binds them through ButterKnife and
 * the generated binder, so the getters return null until then. getView returns the view itself for
 * BaseViewHolder2 users.
 */
package com.lorrofen.flow.widget.keyboard;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lorrofen.flow.R;
import com.lorrofen.flow.commonui.edittext.mention.MentionEditText;
import com.lorrofen.flow.commonui.framework.base.BaseViewHolder2;

public class BottomInputItemView extends LinearLayout implements BaseViewHolder2 {

    /**
     * Package-private so the generated binder in the same package can assign the field directly.
     */
    @Bind(R.id.image_input_switch)
    ImageView imageInputSwitch;
    @Bind(R.id.editText_input)
    MentionEditText editTextInput;
    @Bind(R.id.text_send_action)
    AppCompatTextView textSendAction;
    @Bind(R.id.image_share_button)
    ImageView imageShareButton;


    public ImageView getImageInputSwitch() {
        return imageInputSwitch;
    }

    public MentionEditText getEditTextInput() {
        return editTextInput;
    }

    public AppCompatTextView getTextSendAction() {
        return textSendAction;
    }

    public ImageView getImageShareButton() {
        return imageShareButton;
    }

    public BottomInputItemView(Context context) {
        this(context, null);
    }

    public BottomInputItemView(Context context, AttributeSet attrs) {
        // Both shorter constructors chain to the three-argument one, with null attrs and style 0.
        this(context, attrs, 0);
    }

    public BottomInputItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The view serves as both target and source, so the four ids must be among its own
        // children.
        ButterKnife.bind(this, this);
    }

    @Override
    public View getView() {
        return this;
    }
}
