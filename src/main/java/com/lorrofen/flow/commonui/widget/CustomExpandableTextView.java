package com.lorrofen.flow.commonui.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.View;

import com.lorrofen.flow.commonui.R;

/**
 * Text folded after a number of lines (setMaxLines) with an "Expand" link at the end of the last
 * line; expanded, it ends in a "Collapse" link. The links' colours can be set. The width the text
 * is laid out to is given by initWidth before the text is set with setOriginalText.
 */
public class CustomExpandableTextView extends AppCompatTextView {

    private static final String ELLIPSIS = "… ";

    private CharSequence originalText = "";
    private int layoutWidth;
    private int foldLines;
    private boolean expanded;
    private int openSuffixColor;
    private int closeSuffixColor;

    public CustomExpandableTextView(Context context) {
        super(context);
    }

    public CustomExpandableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void initWidth(int width) {
        layoutWidth = width;
    }

    /** The number of lines shown while folded; the view itself is not limited. */
    @Override
    public void setMaxLines(int maxLines) {
        foldLines = maxLines;
        super.setMaxLines(Integer.MAX_VALUE);
    }

    public void setOpenSuffixColor(int openSuffixColor) {
        this.openSuffixColor = openSuffixColor;
    }

    public void setCloseSuffixColor(int closeSuffixColor) {
        this.closeSuffixColor = closeSuffixColor;
    }

    /** Shows text folded; it is laid out once the view has been laid out itself. */
    public void setOriginalText(CharSequence text) {
        originalText = text == null ? "" : text;
        expanded = false;
        setText(originalText);
        post(ExpandableTextRunnable.create(this));
    }

    /** Lays the text out folded or expanded, with the matching link at its end. */
    void applyOriginalText() {
        int width = layoutWidth > 0 ? layoutWidth : getWidth() - getPaddingLeft() - getPaddingRight();
        if (width <= 0 || foldLines <= 0) {
            setText(originalText);
            return;
        }
        Layout layout = layoutOf(originalText, width);
        if (layout.getLineCount() <= foldLines) {
            setText(originalText);
            return;
        }
        SpannableStringBuilder builder = new SpannableStringBuilder();
        String suffix;
        if (expanded) {
            builder.append(originalText).append(' ');
            suffix = getResources().getString(R.string.text_collapse);
        } else {
            suffix = getResources().getString(R.string.text_expand);
            // Cut the text back until it, the ellipsis and the link fit into the folded lines.
            int end = layout.getLineEnd(foldLines - 1);
            while (end > 0 && layoutOf(new SpannableStringBuilder(originalText.subSequence(0, end))
                    .append(ELLIPSIS).append(suffix), width).getLineCount() > foldLines) {
                end--;
            }
            builder.append(originalText.subSequence(0, end)).append(ELLIPSIS);
        }
        int start = builder.length();
        builder.append(suffix);
        final int color = expanded ? closeSuffixColor : openSuffixColor;
        builder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                ExpandableTextClickListener.create(CustomExpandableTextView.this).onClick(widget);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(color);
                ds.setUnderlineText(false);
            }
        }, start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        setText(builder);
    }

    private Layout layoutOf(CharSequence text, int width) {
        return new StaticLayout(text, getPaint(), width, Layout.Alignment.ALIGN_NORMAL,
                getLineSpacingMultiplier(), getLineSpacingExtra(), getIncludeFontPadding());
    }

    /** The link at the end was tapped: fold or unfold. */
    void toggleExpanded(View link) {
        expanded = !expanded;
        applyOriginalText();
    }
}
