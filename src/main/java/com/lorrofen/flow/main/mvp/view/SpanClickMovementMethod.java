/*
 * Movement method for a TextView that holds ClickableSpans. A tap on a span calls its onClick, a
 * tap elsewhere passes the view's tag to an optional listener, and D-pad or arrow keys step a
 * selection from one visible span to the next. The up, down, left and right handlers all go
 * through moveLinkFocus, which reads the buffer's selection and writes the new one, so key and
 * touch handling share state only through that selection. initialize and onTakeFocus clear the
 * selection and set or remove a zero-width marker span that tells moveLinkFocus where to start.
 * Instances come only from create() and get the tap listener through setClickListener.
 */
package com.lorrofen.flow.main.mvp.view;

import android.text.Layout;
import android.text.NoCopySpan;
import android.text.Selection;
import android.text.Spannable;
import android.text.method.ScrollingMovementMethod;
import android.text.style.ClickableSpan;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.TextView;

import com.lorrofen.flow.common.ContextHolder;

import rx.functions.Action1;

public class SpanClickMovementMethod extends ScrollingMovementMethod {

    /**
     * Direction codes for moveLinkFocus: CLICK fires the span under the selection, UP picks the
     * nearest span ending before it, and DOWN picks the nearest span starting after it.
     */
    private static final int CLICK = 1;
    private static final int UP = 2;
    private static final int DOWN = 3;

    // Marks that focus arrived backward, so link navigation starts from the end of the text.
    private static Object sentinelSpan = new NoCopySpan.Concrete();

    /**
     * Position and wall-clock time of the last ACTION_DOWN, used to tell a tap from a drag or a
     * long press.
     */
    private float downY, downX;
    private long downTime;
    /**
     * Receives widget.getTag() when a short tap that has not moved lands outside every
     * ClickableSpan; when null, such taps only clear the selection.
     */
    Action1<Object> clickListener;
    /**
     * Rewritten on each ACTION_MOVE, so at ACTION_UP it reflects only whether the last move was
     * beyond touchSlop on either axis.
     */
    private boolean touchMoved;
    /**
     * Scaled touch slop in pixels, read once per instance from the context supplied by
     * ContextHolder.
     */
    private final int touchSlop = ViewConfiguration.get(ContextHolder.getContext()).getScaledTouchSlop();

    /**
     * Allows the selection to sit at any offset, such as a span's start and end.
     */
    @Override
    public boolean canSelectArbitrarily() {
        return true;
    }

    @Override
    protected boolean handleMovementKey(TextView widget, Spannable buffer, int keyCode, int movementMetaState, KeyEvent event) {
        // Center and Enter click the selected span only with no modifiers and only on the first
        // ACTION_DOWN (repeat count 0). moveLinkFocus never reports a change for CLICK, so the key
        // still falls through to super after onClick runs.
        switch (keyCode) {
            case KeyEvent.KEYCODE_DPAD_CENTER:
            case KeyEvent.KEYCODE_ENTER:
                if (KeyEvent.metaStateHasNoModifiers(movementMetaState)) {
                    if (event.getAction() == KeyEvent.ACTION_DOWN && event.getRepeatCount() == 0 && moveLinkFocus(CLICK, widget, buffer)) {
                        return true;
                    }
                }
                break;
        }
        return super.handleMovementKey(widget, buffer, keyCode, movementMetaState, event);
    }

    /**
     * Up and left both step to the previous span; the default scroll runs only when no earlier
     * span is visible.
     */
    @Override
    protected boolean up(TextView widget, Spannable buffer) {
        if (moveLinkFocus(UP, widget, buffer)) {
            return true;
        }
        return super.up(widget, buffer);
    }

    /**
     * Down and right both step to the next visible span, and they scroll only when no later span
     * is visible.
     */
    @Override
    protected boolean down(TextView widget, Spannable buffer) {
        if (moveLinkFocus(DOWN, widget, buffer)) {
            return true;
        }
        return super.down(widget, buffer);
    }

    @Override
    protected boolean left(TextView widget, Spannable buffer) {
        if (moveLinkFocus(UP, widget, buffer)) {
            return true;
        }
        return super.left(widget, buffer);
    }

    @Override
    protected boolean right(TextView widget, Spannable buffer) {
        if (moveLinkFocus(DOWN, widget, buffer)) {
            return true;
        }
        return super.right(widget, buffer);
    }

    /**
     * Searches only the ClickableSpans on the lines now scrolled into view, then clicks the
     * selected span or moves the selection to a neighbour. Returns true only when the selection
     * was moved.
     */
    private boolean moveLinkFocus(int dir, TextView widget, Spannable buffer) {
        boolean isChanged = false;

        Layout layout = widget.getLayout();
        // The visible band runs from scrollY to scrollY plus the inner height, and the first and
        // last lines in that band bound the search. For example, with scrollY 120, height 340 and
        // padding 40, the lines at y 120 and y 420 are used.
        int padding = widget.getTotalPaddingTop() + widget.getTotalPaddingBottom();
        int areaTop = widget.getScrollY();
        int areaBot = areaTop + widget.getHeight() - padding;
        int lineTop = layout.getLineForVertical(areaTop);
        int lineBot = layout.getLineForVertical(areaBot);
        int first = layout.getLineStart(lineTop);
        int last = layout.getLineEnd(lineBot);

        ClickableSpan[] links = buffer.getSpans(first, last, ClickableSpan.class);

        // With no selection, both ends are -1.
        int selStart = Selection.getSelectionStart(buffer);
        int selEnd = Selection.getSelectionEnd(buffer);

        int min = Math.min(selStart, selEnd);
        int max = Math.max(selStart, selEnd);

        // If there is no selection and focus came in backward, the search starts from the end of
        // the text, so UP picks the last visible span.
        if (min < 0 && buffer.getSpanStart(sentinelSpan) >= 0) {
            min = buffer.length();
            max = min;
        }

        // A selection below the visible band counts as infinitely far down, and one above it
        // counts as -1. The next UP or DOWN then picks the nearest visible span from that side.
        if (min > last) {
            min = Integer.MAX_VALUE;
            max = Integer.MAX_VALUE;
        }
        if (max < first) {
            min = -1;
            max = -1;
        }

        switch (dir) {
            case CLICK:
                // Clicks only when exactly one span overlaps the selection; if none or several
                // overlap, nothing happens.
                ClickableSpan[] currentLink = buffer.getSpans(min, max, ClickableSpan.class);
                if (currentLink.length == 1) {
                    currentLink[0].onClick(widget);
                }
                break;
            // Keeps the span with the largest end that lies before the selection's far end. With a
            // caret (min == max, including -1 for no selection) every span qualifies, so the last
            // one wins. Example: with spans 5-10 and 20-25 and selection 20-25, only 10 < 25, so
            // 5-10 is chosen.
            case UP: {
                int bestEnd = -1;
                int bestStart = -1;

                for (int i = 0; i < links.length; i++) {
                    int end = buffer.getSpanEnd(links[i]);

                    if ((end < max)
                            || (min == max)) {
                        if (end > bestEnd) {
                            bestStart = buffer.getSpanStart(links[i]);
                            bestEnd = end;
                        }
                    }
                }

                if (bestStart >= 0) {
                    // The span end is passed first, so it becomes the selection anchor.
                    Selection.setSelection(buffer, bestEnd, bestStart);
                    isChanged = true;
                }
                break;
            }
            // Keeps the span with the smallest start that lies after the selection's near end, and
            // a caret lets every span qualify. Example: with spans 5-10 and 20-25 and selection
            // 5-10, only 20 > 5, so 20-25 is chosen.
            case DOWN: {
                int bestEnd = Integer.MAX_VALUE;
                int bestStart = Integer.MAX_VALUE;

                for (int i = 0; i < links.length; i++) {
                    int start = buffer.getSpanStart(links[i]);

                    if ((start > min)
                            || (min == max)) {
                        if (start < bestStart) {
                            bestStart = start;
                            bestEnd = buffer.getSpanEnd(links[i]);
                        }
                    }
                }

                // MAX_VALUE left here means no span qualified.
                if (bestEnd < Integer.MAX_VALUE) {
                    Selection.setSelection(buffer, bestStart, bestEnd);
                    isChanged = true;
                }
                break;
            }
            default:
                break;
        }
        return isChanged;
    }

    /**
     * On ACTION_DOWN and ACTION_UP, maps the touch point to a text offset and looks for a span at
     * that offset.
     */
    @Override
    public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
        int action = event.getAction();

        if (action == MotionEvent.ACTION_DOWN) {
            downY = event.getY();
            downX = event.getX();
            downTime = System.currentTimeMillis();
        } else if (action == MotionEvent.ACTION_MOVE) {
            float deltaX = event.getX() - downX;
            float deltaY = event.getY() - downY;
            if (Math.abs(deltaX) > touchSlop || Math.abs(deltaY) > touchSlop) {
                touchMoved = true;
            } else {
                touchMoved = false;
            }
        }

        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_DOWN) {
            int x = (int) event.getX();
            int y = (int) event.getY();

            // Removing the padding and adding the scroll turns view coordinates into layout
            // coordinates, so the offset matches the text under the finger while scrolled.
            x -= widget.getTotalPaddingLeft();
            y -= widget.getTotalPaddingTop();

            x += widget.getScrollX();
            y += widget.getScrollY();

            Layout layout = widget.getLayout();
            int line = layout.getLineForVertical(y);
            int off = layout.getOffsetForHorizontal(line, x);

            ClickableSpan[] link = buffer.getSpans(off, off, ClickableSpan.class);

            // A hit consumes the event. Down selects the first span's range, and up clicks it if
            // the release comes within 600 ms of the down; touchMoved is not checked on this path.
            if (link.length != 0) {
                if (action == MotionEvent.ACTION_UP) {
                    if (System.currentTimeMillis() - downTime < 600) {
                        link[0].onClick(widget);
                    }
                } else if (action == MotionEvent.ACTION_DOWN) {
                    Selection.setSelection(buffer, buffer.getSpanStart(link[0]), buffer.getSpanEnd(link[0]));
                }
                return true;
            } else {
                // A miss reports the tag only for a release under 600 ms without movement past the
                // slop. It then clears the selection and leaves the event to the scrolling
                // behaviour.
                if (action == MotionEvent.ACTION_UP) {
                    if (clickListener != null && !touchMoved) {
                        if (System.currentTimeMillis() - downTime < 600) {
                            clickListener.call(widget.getTag());
                        }
                    }
                }
                Selection.removeSelection(buffer);
            }
        }
        return super.onTouchEvent(widget, buffer, event);
    }

    /**
     * Each new text starts with no selection and no backward-focus marker.
     */
    @Override
    public void initialize(TextView widget, Spannable text) {
        Selection.removeSelection(text);
        text.removeSpan(sentinelSpan);
    }

    /**
     * Focus arriving backward places the zero-width marker at offset 0, so the next UP starts from
     * the end. Focus from any other direction removes it.
     */
    @Override
    public void onTakeFocus(TextView view, Spannable text, int dir) {
        Selection.removeSelection(text);

        if ((dir & View.FOCUS_BACKWARD) != 0) {
            text.setSpan(sentinelSpan, 0, 0, Spannable.SPAN_POINT_POINT);
        } else {
            text.removeSpan(sentinelSpan);
        }
    }

    /**
     * The only way to get an instance, since the constructor is private.
     */
    public static SpanClickMovementMethod create() {
        return new SpanClickMovementMethod();
    }

    private SpanClickMovementMethod() {
    }

    /**
     * Replaces any earlier listener; null turns off tag callbacks for taps outside spans.
     */
    public void setClickListener(Action1<Object> listener) {
        this.clickListener = listener;
    }
}
