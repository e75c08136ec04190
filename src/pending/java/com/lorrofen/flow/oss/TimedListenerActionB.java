package com.lorrofen.flow.oss;

import com.lorrofen.flow.listener.ResultListener;

import rx.functions.Action1;

final class TimedListenerActionB implements Action1 {

    private final long timeMillis;
    private final ResultListener listener;

    private TimedListenerActionB(long timeMillis, ResultListener listener) {
        this.timeMillis = timeMillis;
        this.listener = listener;
    }

    public static Action1 create(long timeMillis, ResultListener listener) {
        return new TimedListenerActionB(timeMillis, listener);
    }

    @Override
    public void call(Object o) {
        android.util.Log.e("aliyun", "私有 ：" + (System.currentTimeMillis() - timeMillis));
        listener.onResult((String) o);
    }
}
