/*
 * Runs work on RxJava's io scheduler and, in most variants, delivers the result on the Android
 * main thread. Each run method wraps a Callable or Runnable in an Observable, subscribes
 * immediately and returns without waiting; the variants differ in how errors reach the caller.
 * runKeyedCallable stores its Subscription in a shared static map under the given key, so that
 * cancelKeyedTask can later unsubscribe it.
 */
package com.lorrofen.flow.common;

import android.support.annotation.NonNull;
import android.util.Log;

import com.nanchen.compresshelper.StringUtil;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class ThreadUtils {

    /**
     * Entries leave only through cancelKeyedTask, so finished tasks keep their entries here.
     */
    private static Map<String, Subscription> subscriptionMap = new HashMap<>();

    public static void runVoidTask(Observable.OnSubscribe<Void> action) {
        Observable.create(action).subscribeOn(rx.schedulers.Schedulers.io())//在非UI线程执行
                .observeOn(AndroidSchedulers.mainThread())//在UI线程执行
                .subscribe(new EmptySubscriber());
    }

    /**
     * Apply with Observable.compose so that any chain subscribes on the io scheduler and observes
     * on the main thread.
     */
    public static <T> Observable.Transformer<T, T> composeSchedulers() {
        return new Observable.Transformer<T, T>() {
            @Override
            public Observable<T> call(Observable<T> tObservable) {
                return tObservable.subscribeOn(rx.schedulers.Schedulers.io())//在非UI线程执行
                        .observeOn(AndroidSchedulers.mainThread());//在UI线程执行
            }
        };
    }

    public static <T> void runCallable(final Callable<T> callable,final Action1<T> successAction) {
        Observable.create(new Observable.OnSubscribe<T>() {
            @Override
            public void call(Subscriber<? super T> subscriber) {
                try {
                    // A Callable that returns null still reaches successAction, as a null value.
                    // The onCompleted that follows an onError is ignored, because subscribe wraps
                    // the subscriber so that it stops after the first terminal event.
                    subscriber.onNext(callable.call());
                } catch (Throwable throwable) {
                    subscriber.onError(throwable);
                }
                subscriber.onCompleted();
            }
        }).subscribeOn(rx.schedulers.Schedulers.io())//在非UI线程执行
                .observeOn(AndroidSchedulers.mainThread())//在UI线程执行
                .subscribe(successAction, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        throwable.printStackTrace();
                        // Errors are only logged here; successAction is not called when the
                        // Callable throws.
                        Log.e("TAG", "rxJava 抛出异常了，请检查调用代码或者检查数据库升级是否正确!");
                    }
                });
    }

    // 带 key 的任务, 可通过 cancelKeyedTask 取消
    public static <T> void runKeyedCallable(String key, final Callable<T> callable, @NonNull final Action1<T> successAction, final Action1<T> errorAction) {
        Subscription subscription = Observable.create(new Observable.OnSubscribe<T>() {
            @Override
            public void call(Subscriber<? super T> subscriber) {
                try {
                    subscriber.onNext(callable.call());
                } catch (Throwable throwable) {
                    subscriber.onError(throwable);
                }
                subscriber.onCompleted();
            }
        }).subscribeOn(rx.schedulers.Schedulers.io())//在非UI线程执行
                .observeOn(AndroidSchedulers.mainThread())//在UI线程执行
                .subscribe(successAction, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        throwable.printStackTrace();
                        Log.e("TAG", "rxJava 抛出异常了，请检查调用代码或者检查数据库升级是否正确!");
                        if (errorAction != null) {
                            // The error callback gets null rather than the thrown exception, so
                            // callers learn only that the task failed.
                            errorAction.call(null);
                        }
                    }
                });

        // An empty key still runs the task but leaves it untracked, so it cannot be cancelled.
        if (StringUtil.isEmpty(key)) {
            return;
        }

        // Reusing a key replaces the stored subscription without unsubscribing it, so only the
        // latest task under that key stays cancellable.
        subscriptionMap.put(key, subscription);
    }

    public static void cancelKeyedTask(String key) {
        if (StringUtil.isEmpty(key)) {
            return;
        }

        // Nothing is removed for a key whose subscription has already ended, so that entry stays
        // in the map.
        if (subscriptionMap.get(key) == null || subscriptionMap.get(key).isUnsubscribed()) {
            return;
        }

        Subscription subscription = subscriptionMap.remove(key);
        subscription.unsubscribe();
    }

    public static <T> void runCallableWithError(final Callable<T> callable,final Action1<T> successAction,final Action1<T> errorAction) {
        Observable.create(new Observable.OnSubscribe<T>() {
            @Override
            public void call(Subscriber<? super T> subscriber) {
                try {
                    subscriber.onNext(callable.call());
                } catch (Throwable throwable) {
                    subscriber.onError(throwable);
                }
                subscriber.onCompleted();
            }
        }).subscribeOn(rx.schedulers.Schedulers.io())//在非UI线程执行
                .observeOn(AndroidSchedulers.mainThread())//在UI线程执行
                .subscribe(successAction, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Unlike runCallable, nothing is logged; the error is passed on only as a
                        // null to errorAction.
                        if (errorAction != null) {
                            errorAction.call(null);
                        }
                    }
                });
    }

    public static void runInBackground(final Runnable runnable) {
        // With no observeOn, the runnable and both callbacks run on the io scheduler, and failures
        // are only printed.
        Observable.create(new Observable.OnSubscribe<Object>() {
            @Override
            public void call(Subscriber<? super Object> subscriber) {
                try {
                    runnable.run();
                } catch (Throwable throwable) {
                    subscriber.onError(throwable);
                }
                subscriber.onCompleted();
            }
        }).subscribeOn(rx.schedulers.Schedulers.io())//在非UI线程执行
                .subscribe(new Action1<Object>() {
                    @Override
                    public void call(Object o) {

                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        throwable.printStackTrace();
                    }
                });
    }

}
