/*
 * Holds the editor's tagged ranges in a list, plus one active range that marks the whole-range
 * selection made by backspace. Lookups walk the list in its current order and return the first
 * match, or null when nothing matches.
 */
package com.lorrofen.flow.commonui.edittext.range;

import com.lorrofen.flow.commonui.edittext.model.Range;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

abstract public class MentionRangeManager {

    /**
     * getRanges and iterator hand out this list itself, so sorting or removing through them
     * changes the stored ranges. ensureList recreates the list if it is null.
     */
    private List<Range> ranges = new ArrayList<Range>();
    private Range activeRange;

    /**
     * Package-private, so only subclasses in this package can exist.
     */
    MentionRangeManager() {
    }

    public List<? extends Range> getRanges() {
        ensureList();
        return ranges;
    }

    public <T extends Range> void addRange(T range) {
        ensureList();
        ranges.add(range);
    }

    public boolean isEmpty() {
        ensureList();
        return ranges.isEmpty();
    }

    public Iterator<? extends Range> iterator() {
        ensureList();
        return ranges.iterator();
    }

    private void ensureList() {
        if (ranges == null) {
            ranges = new ArrayList<Range>();
        }
    }

    public Range findContainingRange(int start, int end) {
        // Returns the first range whose covers accepts the bounds.
        if (ranges != null) {
            for (Range r : ranges) {
                if (r.covers(start, end)) {
                    return r;
                }
            }
        }
        return null;
    }

    public Range findBoundaryRange(int start, int end) {
        if (ranges != null) {
            for (Range r : ranges) {
                // The first range that intersects the bounds wins, even if more than one does.
                if (r.intersects(start, end)) {
                    return r;
                }
            }
        }
        return null;
    }

    public boolean isActiveRangeAt(int start, int end) {
        // False when no active range has been set.
        return activeRange != null && activeRange.matchesRange(start, end);
    }

    public void setActiveRange(Range range) {
        activeRange = range;
    }
}
