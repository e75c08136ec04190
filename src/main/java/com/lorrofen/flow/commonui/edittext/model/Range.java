package com.lorrofen.flow.commonui.edittext.model;

/**
 * A span of a text field's characters, from (inclusive) to to (exclusive), that is edited as a
 * whole: a mention or a topic tag. Ranges sort by their start.
 */
public class Range implements Comparable<Range> {

    private int from;
    private int to;

    public Range(int from, int to) {
        this.from = from;
        this.to = to;
    }

    public int getFrom() {
        return from;
    }

    public int getTo() {
        return to;
    }

    /** True when an edit of the characters start..end reaches into this range. */
    public boolean contains(int start, int end) {
        return start < to && end > from;
    }

    /** True when the selection start..end lies within this range, its edges included. */
    public boolean covers(int start, int end) {
        return from <= start && end <= to;
    }

    /** True when the selection start..end begins or ends strictly inside this range. */
    public boolean intersects(int start, int end) {
        return (from < start && start < to) || (from < end && end < to);
    }

    /** True when the selection is exactly this range, in either direction. */
    public boolean matchesRange(int start, int end) {
        return (from == start && to == end) || (from == end && to == start);
    }

    /** The edge of this range closer to position; the end on a tie. */
    public int nearestEdge(int position) {
        return position - from < to - position ? from : to;
    }

    /** Moves the range by offset characters, after text was inserted or removed before it. */
    public void offset(int offset) {
        from += offset;
        to += offset;
    }

    @Override
    public int compareTo(Range other) {
        return Integer.compare(from, other.from);
    }
}
