package com.lorrofen.flow.commonui.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextUtils;
import android.util.AttributeSet;

/**
 * Text that shows its first SHRINK_LINES lines (ending in an ellipsis) while shrunk and all of
 * it while expanded; a click on the text switches between the two unless the view is forbidden
 * to, or the click landed on a link span (which reports itself through setLinkClickSpan).
 */
public class ExpandableTextView extends AppCompatTextView {

    public static final int STATE_SHRINK = 0;
    public static final int STATE_EXPAND = 1;
    private static final int SHRINK_LINES = 3;

    /** Told when the text opens up or closes again. */
    public interface ExpandListener {
        void onExpand(ExpandableTextView view);

        void onShrink(ExpandableTextView view);
    }

    private CharSequence origText = "";
    private int expandState = STATE_SHRINK;
    private int layoutWidth;
    private boolean shrinkEnabled = true;
    private boolean forbidden;
    private boolean linkClickSpan;
    private ExpandListener expandListener;

    public ExpandableTextView(Context context) {
        super(context);
    }

    public ExpandableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        origText = text == null ? "" : text;
        super.setText(text, type);
        applyState();
    }

    /** Sets the text for a known width (px) of its lines and the state to show it in. */
    public void updateText(CharSequence text, int width, int state) {
        layoutWidth = width;
        expandState = state;
        setText(text);
    }

    public void setContent(CharSequence text, int width, int state) {
        updateText(text, width, state);
    }

    public void setContentText(CharSequence text, int width, int state) {
        updateText(text, width, state);
    }

    public void setExpandableText(CharSequence text, int width, int state) {
        updateText(text, width, state);
    }

    public void setTextWithLimit(CharSequence text, int width, int state) {
        updateText(text, width, state);
    }

    public CharSequence getOrigText() {
        return origText;
    }

    public int getExpandState() {
        return expandState;
    }

    public void setExpandListener(ExpandListener expandListener) {
        this.expandListener = expandListener;
    }

    /** With false, an expanded text stays expanded. */
    public void setShrinkEnabled(boolean shrinkEnabled) {
        this.shrinkEnabled = shrinkEnabled;
    }

    /** With true, clicks no longer switch between shrunk and expanded. */
    public void setForbidden(boolean forbidden) {
        this.forbidden = forbidden;
    }

    /** Marks that a link span took the current click, so the click does not switch the state. */
    public void setLinkClickSpan(boolean linkClickSpan) {
        this.linkClickSpan = linkClickSpan;
    }

    /** True when the whole text needs more than the shrunk number of lines. */
    public boolean isExpandable() {
        int width = layoutWidth > 0 ? layoutWidth : getWidth() - getPaddingLeft() - getPaddingRight();
        if (width <= 0 || TextUtils.isEmpty(origText)) {
            return false;
        }
        StaticLayout layout = new StaticLayout(origText, getPaint(), width, Layout.Alignment.ALIGN_NORMAL,
                getLineSpacingMultiplier(), getLineSpacingExtra(), getIncludeFontPadding());
        return layout.getLineCount() > SHRINK_LINES;
    }

    /** True while shrunk with more text than the shrunk lines show. */
    public boolean canExpand() {
        return expandState == STATE_SHRINK && isExpandable();
    }

    public boolean isShrunk() {
        return expandState == STATE_SHRINK;
    }

    public boolean isExpanded() {
        return expandState == STATE_EXPAND;
    }

    /** Expands a shrunk text, shrinks an expanded one (unless shrinking is turned off). */
    public void toggle() {
        if (expandState == STATE_SHRINK) {
            expand();
        } else {
            shrink();
        }
    }

    public void expand() {
        expandState = STATE_EXPAND;
        applyState();
        if (expandListener != null) {
            expandListener.onExpand(this);
        }
    }

    private void shrink() {
        if (!shrinkEnabled) {
            return;
        }
        expandState = STATE_SHRINK;
        applyState();
        if (expandListener != null) {
            expandListener.onShrink(this);
        }
    }

    @Override
    public boolean performClick() {
        if (linkClickSpan) {
            linkClickSpan = false;
            return true;
        }
        if (!forbidden && isExpandable()) {
            toggle();
        }
        return super.performClick();
    }

    private void applyState() {
        if (expandState == STATE_SHRINK) {
            setMaxLines(SHRINK_LINES);
            setEllipsize(TextUtils.TruncateAt.END);
        } else {
            setMaxLines(Integer.MAX_VALUE);
            setEllipsize(null);
        }
    }
}
