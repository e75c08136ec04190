/*
 * Row of eight emoji TextViews that CommentEmojiHelper fills by slot number 1 to 8. It is built
 * from layout_all_bottom_emoji_view through inflate. onFinishInflate binds the fields, so the
 * getters return null until inflation has finished and again after an unbind.
 */
package com.lorrofen.flow.widget.keyboard.mvp.view;

import android.content.Context;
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

public class AllBottomEmojiView extends LinearLayout implements ViewProvider {

    /**
     * Package-private so the binder in this package can assign them. Slots 1 to 8 match the index
     * used by CommentEmojiHelper.findEmojiTextView.
     */
    @Bind(R.id.text_emoji1)
    TextView textEmoji1;
    @Bind(R.id.text_emoji2)
    TextView textEmoji2;
    @Bind(R.id.text_emoji3)
    TextView textEmoji3;
    @Bind(R.id.text_emoji4)
    TextView textEmoji4;
    @Bind(R.id.text_emoji5)
    TextView textEmoji5;
    @Bind(R.id.text_emoji6)
    TextView textEmoji6;
    @Bind(R.id.text_emoji7)
    TextView textEmoji7;
    @Bind(R.id.text_emoji8)
    TextView textEmoji8;

    public TextView getTextEmoji1() {
        return textEmoji1;
    }

    public TextView getTextEmoji2() {
        return textEmoji2;
    }

    public TextView getTextEmoji3() {
        return textEmoji3;
    }

    public TextView getTextEmoji4() {
        return textEmoji4;
    }

    public TextView getTextEmoji5() {
        return textEmoji5;
    }

    public TextView getTextEmoji6() {
        return textEmoji6;
    }

    public TextView getTextEmoji7() {
        return textEmoji7;
    }

    public TextView getTextEmoji8() {
        return textEmoji8;
    }

    /**
     * The constructors chain to the three-argument form with null attrs and defStyleAttr 0.
     */
    public AllBottomEmojiView(Context context) {
        this(context, null);
    }

    public AllBottomEmojiView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AllBottomEmojiView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public static AllBottomEmojiView inflate(ViewGroup parent) {
        // The cast holds only if the view returned for this layout is an AllBottomEmojiView.
        return (AllBottomEmojiView) ViewUtils.inflateFromParent(parent, R.layout.layout_all_bottom_emoji_view);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Binding after the children are inflated is what lets the id lookups succeed.
        ButterKnife.bind(this, this);
    }

    @Override
    public View getView() {
        return this;
    }
}
