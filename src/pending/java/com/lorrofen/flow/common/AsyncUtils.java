package com.lorrofen.flow.common;

import java.util.concurrent.Callable;

import rx.functions.Action1;

/**
 * Runs work off the UI thread and hands its result back on the UI thread.
 */
public class AsyncUtils {

    public static <T> void execute(Callable<T> callable, Action1<T> resultAction) {
        ThreadUtils.runCallable(callable, resultAction);
    }
}
