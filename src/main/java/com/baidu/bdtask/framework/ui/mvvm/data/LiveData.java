package com.baidu.bdtask.framework.ui.mvvm.data;

import android.os.Handler;
import android.os.Looper;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.Map;

/**
 * 可观察的数据：setValue在主线程更新并通知所有观察者，postValue可在任意线程调用，切到主线程后更新
 */
public class LiveData<T> {

    private final IterableMap<Observer<T>, Boolean> mObservers = new IterableMap<>();

    private final Handler mMainHandler = new Handler(Looper.getMainLooper());

    private volatile T mData;

    public void observe(@NotNull Observer<T> observer) {
        mObservers.putIfAbsent(observer, Boolean.TRUE);
    }

    public void removeObserver(@NotNull Observer<T> observer) {
        mObservers.remove(observer);
    }

    @Nullable
    public T getValue() {
        return mData;
    }

    protected void postValue(final T value) {
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                setValue(value);
            }
        });
    }

    protected void setValue(T value) {
        mData = value;
        for (Map.Entry<Observer<T>, Boolean> entry : mObservers) {
            entry.getKey().onChanged(value);
        }
    }
}
