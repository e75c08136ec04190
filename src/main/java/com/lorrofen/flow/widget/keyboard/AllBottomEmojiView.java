/*
 * A LinearLayout that holds eight emoji TextViews laid out in layout_all_bottom_emoji_view. The
 * static inflate builds it from that layout through ViewUtils. Once inflation finishes,
 * onFinishInflate lets ButterKnife fill the eight fields through the generated binder, so the
 * getters return null before that point. getView returns the view itself for code that works with
 * BaseViewHolder2.
 */
package com.lorrofen.flow.widget.keyboard;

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
import com.lorrofen.flow.commonui.framework.base.BaseViewHolder2;

public class AllBottomEmojiView extends LinearLayout implements BaseViewHolder2 {

    /**
     * Fields are package-private rather than private because the generated binder in the same
     * package assigns them directly.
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

    public AllBottomEmojiView(Context context) {
        this(context, null);
    }

    /**
     * The two-argument form is the one layout inflation calls; both shorter forms chain to the
     * three-argument constructor with null attrs and style 0.
     */
    public AllBottomEmojiView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AllBottomEmojiView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public static AllBottomEmojiView inflate(ViewGroup parent) {
        // Relies on the layout's root being an AllBottomEmojiView; any other root type throws
        // ClassCastException here.
        return (AllBottomEmojiView) ViewUtils.inflate(parent, R.layout.layout_all_bottom_emoji_view);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The view is both the target and the source of lookups, so the ids are searched among its
        // own inflated children.
        ButterKnife.bind(this, this);
    }

    @Override
    public View getView() {
        return this;
    }
}
