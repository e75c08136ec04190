package com.lorrofen.flow.commonui.widget;

/**
 * Maps each tick to the owner's static function together with the starting seconds; values must be
 * Long.
 */
final class CountDownTickFunction implements rx.functions.Func1 {

    private final int seconds;

    private CountDownTickFunction(int seconds) {
        this.seconds = seconds;
    }

    public static rx.functions.Func1 create(int seconds) {
        return new CountDownTickFunction(seconds);
    }

    @Override
    public Object call(Object aLong) {
        return seconds - (Long) aLong;
    }
}
