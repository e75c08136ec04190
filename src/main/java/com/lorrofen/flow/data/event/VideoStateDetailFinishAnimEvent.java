/*
 * Carries an animation key and the callback for the end of that animation; both fields are final,
 * and neither is checked for null by the constructor, so getListener can return null.
 */
package com.lorrofen.flow.data.event;

public class VideoStateDetailFinishAnimEvent {

    /**
     * 该动画对应的key，用于限定动画之后回调执行的行为
     */
    private final String key;

    public String getKey() {
        return key;
    }

    public OnAnimEndListener getListener() {
        return listener;
    }

    /**
     * 动画结束后需要回调的接口
     */
    private final OnAnimEndListener listener;

    public VideoStateDetailFinishAnimEvent(String key, OnAnimEndListener listener) {
        this.key = key;
        this.listener = listener;
    }

    /**
     * 动画结束的监听
     */
    public interface OnAnimEndListener {
        void onAnimEnd();
    }

}
