/*
 * Input bar that holds an input switch, a mention-aware edit text, send and share controls, an
 * avatar and count labels. It exposes these children through getters and has no behaviour of its
 * own. When inflation finishes, onFinishInflate binds all thirteen fields through ButterKnife.
 * Every getter returns null before that point and after an unbind.
 */
package com.lorrofen.flow.widget.keyboard.mvp.view;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lorrofen.flow.R;
import com.lorrofen.flow.commonui.edittext.mention.MentionEditText;
import com.lorrofen.flow.commonui.framework.view.ViewProvider;

public class BottomInputItemView extends RelativeLayout implements ViewProvider {

    /**
     * Package-private so the binder can assign them. Each declared type must match the view in the
     * layout, or binding fails with a cast error.
     */
    @Bind(R.id.image_input_switch)
    ImageView imageInputSwitch;
    @Bind(R.id.editText_input)
    MentionEditText editTextInput;
    @Bind(R.id.text_send_action)
    AppCompatTextView textSendAction;
    @Bind(R.id.image_share_button)
    ImageView imageShareButton;
    @Bind(R.id.layout_bottom_input)
    LinearLayout layoutBottomInput;
    @Bind(R.id.layout_bottom_first_show)
    RelativeLayout layoutBottomFirstShow;
    @Bind(R.id.text_bottom_input_button)
    TextView textInputButton;
    @Bind(R.id.text_feed_collected_count)
    TextView textFeedCollectedCount;
    @Bind(R.id.text_feed_like_count)
    TextView textFeedLikeCount;
    @Bind(R.id.image_user_avatar)
    ImageView imageUserAvatar;
    @Bind(R.id.text_feed_comment_count)
    TextView textFeedCommentCount;
    /**
     * The id and the field name differ; the binder maps one to the other.
     */
    @Bind(R.id.view_driver_line)
    View lineView;
    @Bind(R.id.layout_content)
    LinearLayout layoutContent;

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

    public LinearLayout getLayoutBottomInput() {
        return layoutBottomInput;
    }

    public RelativeLayout getLayoutBottomFirstShow() {
        return layoutBottomFirstShow;
    }

    public TextView getTextInputButton() {
        return textInputButton;
    }

    public TextView getTextFeedCollectedCount() {
        return textFeedCollectedCount;
    }

    public TextView getTextFeedLikeCount() {
        return textFeedLikeCount;
    }

    public ImageView getImageUserAvatar() {
        return imageUserAvatar;
    }

    public TextView getTextFeedCommentCount() {
        return textFeedCommentCount;
    }

    public View getLineView() {
        return lineView;
    }

    public LinearLayout getLayoutContent() {
        return layoutContent;
    }

    /**
     * The constructors chain to the three-argument form with null attrs and defStyleAttr 0.
     */
    public BottomInputItemView(Context context) {
        this(context, null);
    }

    public BottomInputItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BottomInputItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Binding runs after the children exist; an earlier bind would find none of the ids.
        ButterKnife.bind(this, this);
    }

    @Override
    public View getView() {
        return this;
    }
}
