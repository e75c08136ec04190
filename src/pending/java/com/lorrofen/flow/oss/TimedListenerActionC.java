package com.lorrofen.flow.oss;

import com.lorrofen.flow.listener.ResultListener;

import rx.functions.Action1;

final class TimedListenerActionC implements Action1 {

    private final long timeMillis;
    private final ResultListener listener;

    private TimedListenerActionC(long timeMillis, ResultListener listener) {
        this.timeMillis = timeMillis;
        this.listener = listener;
    }

    public static Action1 create(long timeMillis, ResultListener listener) {
        return new TimedListenerActionC(timeMillis, listener);
    }

    @Override
    public void call(Object o) {
        android.util.Log.e("aliyun", "公有 ：" + (System.currentTimeMillis() - timeMillis));
        listener.onResult((String) o);
    }
}
