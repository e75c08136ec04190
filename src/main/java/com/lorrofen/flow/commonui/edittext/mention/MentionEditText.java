/*
 * An EditText that holds mentions and topics as tracked ranges alongside plain text. insertMention
 * puts a tag's text at the cursor, records its range in a FormattingRangeManager and styles it.
 * The MentionTextWatcher added in init shifts or drops ranges on every edit and reports drops
 * through notifyHashTagDeleted. The MentionInputConnection makes backspace select a whole range
 * before deleting it, and onSelectionChanged moves the cursor to range edges; the selected flag is
 * shared between those two. getFormatCharSequence produces the outgoing text, with each range
 * replaced by its formatter's output.
 */
package com.lorrofen.flow.commonui.edittext.mention;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;

import com.lorrofen.flow.common.ResourceUtils;
import com.lorrofen.flow.commonui.R;
import com.lorrofen.flow.commonui.edittext.input.HashTagDeleteListener;
import com.lorrofen.flow.commonui.edittext.input.MentionInputConnection;
import com.lorrofen.flow.commonui.edittext.input.MentionTextWatcher;
import com.lorrofen.flow.commonui.edittext.model.FormattedRange;
import com.lorrofen.flow.commonui.edittext.model.HashTagItem;
import com.lorrofen.flow.commonui.edittext.model.HashTagType;
import com.lorrofen.flow.commonui.edittext.model.Range;
import com.lorrofen.flow.commonui.edittext.range.FormattingRangeManager;
import com.lorrofen.flow.commonui.edittext.range.MentionRangeManager;

/**
 * 功能：自定义样式的多文本编辑类
 */

public class MentionEditText extends AppCompatEditText {
    /**
     * Created in init. The watcher and the input connection each read it once via getRangeManager,
     * so replacing it later would leave them working on the old one.
     */
    protected FormattingRangeManager rangeManager;

    private HashTagDeleteListener deleteHashTagListener;

    /**
     * Must be true for notifyHashTagDeleted to reach the listener.
     */
    private boolean specialDelete;
    /**
     * Set by the input connection after a first backspace selects a whole range, so that the next
     * backspace deletes it. It is cleared by a normal delete or when the cursor lands on a range's
     * end.
     */
    private boolean selected;
    private Runnable cursorRunnable;

    private OnTouchEventDelegate onTouchEventDelegate;

    /**
     * Hooks that run before the editor's own handling; onKeyPreIme2 returning true consumes the
     * key, while the result of onTouchEvent2 is ignored.
     */
    public interface OnTouchEventDelegate {
        boolean onKeyPreIme2(int keyCode, KeyEvent event);

        boolean onTouchEvent2(MotionEvent event);

    }

    public MentionEditText(Context context) {
        this(context, null);
    }

    public MentionEditText(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MentionEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @Override
    public InputConnection onCreateInputConnection(EditorInfo outAttrs) {
        InputConnection inputConnection = super.onCreateInputConnection(outAttrs);
        // Every connection the keyboard gets is wrapped, so backspace always goes through the
        // range logic.
        return new MentionInputConnection(inputConnection, true, this);
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        super.setText(text, type);
        // One runnable is reused; posting it moves the caret to the end once the new text is in
        // place.
        if (cursorRunnable == null) {
            cursorRunnable = CursorToEndRunnable.create(this);
        }
        post(cursorRunnable);
    }

    public void setDeleteHashTagListener(HashTagDeleteListener listener) {
        this.deleteHashTagListener = listener;
    }

    public void setSpecialDelete(boolean specialDelete) {
        this.specialDelete = specialDelete;
    }

    public void notifyHashTagDeleted(String hashTag) {
        if (TextUtils.isEmpty(hashTag)) {
            return;
        }
        // The first character decides the tag kind. Unknown kinds, a missing listener or
        // specialDelete being off all end here.
        HashTagType hashTagType = HashTagType.get(hashTag.charAt(0));
        if (null == hashTagType || deleteHashTagListener == null || hashTag.length() < 1 || !specialDelete) {
            return;
        }

        // For an AT tag the first character is dropped before the callback; a TOPIC tag is passed
        // whole.
        if (hashTagType == HashTagType.AT) {
            deleteHashTagListener.onMentionDeleted(hashTag.substring(1));
        } else if (hashTagType == HashTagType.TOPIC) {
            deleteHashTagListener.onTopicDeleted(hashTag);
        }

    }

    /**
     * 用户选择变化
     *
     * @param selStart 选择好的起始位置
     * @param selEnd   选择好的结束位置
     */
    @Override
    protected void onSelectionChanged(int selStart, int selEnd) {
        super.onSelectionChanged(selStart, selEnd);
        // Skipped when isActiveRangeAt reports the active range at these bounds, which is the
        // range selected by the input connection's first backspace.
        if (rangeManager != null && !rangeManager.isActiveRangeAt(selStart, selEnd)) {
            Range containing = rangeManager.findContainingRange(selStart, selEnd);
            // A cursor that ends exactly at a range's end clears the pending whole-range delete.
            if (containing != null && containing.getTo() == selEnd) {
                selected = false;
            }

            // Each setSelection below calls this method again with the new bounds.
            Range boundary = rangeManager.findBoundaryRange(selStart, selEnd);
            if (boundary != null) {
                // A collapsed caret is moved to whichever edge nearestEdge returns for it.
                if (selStart == selEnd) {
                    setSelection(boundary.nearestEdge(selStart));
                } else {
                    // A selection that partly covers the range is widened to include it: first its
                    // end is pushed to the range end, then its start is pulled back to the range
                    // start.
                    if (selEnd < boundary.getTo()) {
                        setSelection(selStart, boundary.getTo());
                    }

                    if (selStart > boundary.getFrom()) {
                        setSelection(boundary.getFrom(), selEnd);
                    }
                }
            }
        }
    }

    public void insertMention(HashTagItem formatCharSequence) {
        if (formatCharSequence != null) {
            CharSequence source = formatCharSequence.charSequence();
            Editable editable = getText();
            // The tag goes in at the selection start, and its range runs from start to start plus
            // the tag's length.
            int start = getSelectionStart();

            int displayLength = source.length();
            int end = start + displayLength;

            // The text is inserted before the range is added because the watcher runs during the
            // insert and shifts ranges at or after the insertion point, which could move the new
            // range off its own text.
            editable.insert(start, source);
            FormattedRange.Formatter formatter = formatCharSequence.formatData();
            FormattedRange range = new FormattedRange(start, end);
            range.setFormatter(formatter);
            rangeManager.addRange(range);
            //set input mention foreground color
            int color = formatCharSequence.color();
            // EXCLUSIVE_EXCLUSIVE keeps text typed at either edge out of the bold and the colour.
            editable.setSpan(new StyleSpan(Typeface.BOLD), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            editable.setSpan(new ForegroundColorSpan(color), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }

    public void insertText(CharSequence text) {
        // Plain text is tracked as a range as well: it is styled, and it is formatted back as
        // itself.
        MentionPayload payload = new MentionPayload(text);
        insertMention(payload);
    }

    public CharSequence getFormatCharSequence() {
        String text = getText().toString();
        // Each range is replaced by its formatter's output; text with no ranges comes back
        // unchanged.
        return rangeManager.formatText(text);
    }

    private void init() {
        setFocusableInTouchMode(true);
        setFocusable(true);
        rangeManager = new FormattingRangeManager();
        addTextChangedListener(new MentionTextWatcher(this));
    }

    public MentionRangeManager getRangeManager() {
        return rangeManager;
    }

    @Override
    public boolean isSelected() {
        return selected;
    }

    @Override
    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public OnTouchEventDelegate getOnTouchEventDelegate() {
        return onTouchEventDelegate;
    }

    public void setOnTouchEventDelegate(OnTouchEventDelegate onTouchEventDelegate) {
        this.onTouchEventDelegate = onTouchEventDelegate;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (onTouchEventDelegate != null) {
            // The delegate only observes here; the editor still handles the touch.
            onTouchEventDelegate.onTouchEvent2(event);
        }
        return super.onTouchEvent(event);
    }

    @Override
    public boolean onKeyPreIme(int keyCode, KeyEvent event) {
        if (onTouchEventDelegate != null && onTouchEventDelegate.onKeyPreIme2(keyCode, event)) {
            return true;
        }
        return super.onKeyPreIme(keyCode, event);
    }


    /**
     * 插入话题或@功能实体model
     */
    class MentionPayload implements HashTagItem {
        /**
         * The text shown in the editor, which PayloadFormatter also returns, so formatting leaves
         * it as it is; the colour comes from the mid_blue resource.
         */
        private final CharSequence text;

        MentionPayload(CharSequence text) {
            this.text = text;
        }

        @Override
        public CharSequence charSequence() {
            return text;
        }

        @Override
        public FormattedRange.Formatter formatData() {
            FormattedRange.Formatter formatter = new PayloadFormatter();
            return formatter;
        }

        @Override
        public int color() {
            return ResourceUtils.getColor(R.color.mid_blue);
        }


        class PayloadFormatter implements FormattedRange.Formatter {
            @Override
            public CharSequence formatCharSequence() {
                return text;
            }
        }
    }


}
