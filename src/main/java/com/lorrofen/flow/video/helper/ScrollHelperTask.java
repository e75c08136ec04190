/*
 * Wraps a FeedVideoScrollHelper as a Runnable so a call to its checkVisibleVideos can be queued
 * and run later.
 */
package com.lorrofen.flow.video.helper;

final class ScrollHelperTask implements Runnable {

    private final FeedVideoScrollHelper helper;

    private ScrollHelperTask(FeedVideoScrollHelper helper) {
        this.helper = helper;
    }

    /**
     * 为传入的FeedVideoScrollHelper对象创建一个Runnable<br>
     * 其返回的Runnable中将调用传入对象的checkVisibleVideos方法
     */
    public static Runnable create(FeedVideoScrollHelper helper) {
        return new ScrollHelperTask(helper);
    }

    @Override
    public void run() {
        helper.checkVisibleVideos();
    }
}
