/*
 * Turns an interval tick count into a count of remaining ticks: with 5, ticks 0 to 4 become 5, 4,
 * 3, 2 and 1.
 */
package com.lorrofen.flow.main.mvp.presenter;

final class SecondsCountdownMapper implements rx.functions.Func1<Long, Long> {

    private final int index;

    private SecondsCountdownMapper(int index) {
        this.index = index;
    }

    public static rx.functions.Func1<Long, Long> create(int index) {
        return new SecondsCountdownMapper(index);
    }

    @Override
    public Long call(Long occurIndex) {
        return index - occurIndex;
    }
}
