/*
 * Uploader for TrackRecord entries. It keeps its TrackDatabase as the base record store and also
 * typed as trackStore, alongside a PeriodicTimer field and a volatile interval that starts at 1.
 * Static accessors expose the store and the timer, and the remaining operations are native.
 */
package com.mobile.auth.upload;

import android.content.Context;

import com.mobile.auth.model.TrackRecord;
import com.mobile.auth.storage.TrackDatabase;
import com.mobile.auth.thread.PeriodicTimer;
import com.mobile.auth.thread.SerialExecutor;

import java.util.List;

/**
 * uploader for track records
 */
public class TrackUploader extends BaseUploader<TrackRecord> {
    private TrackDatabase trackStore;

    /**
     * volatile, so a write on one thread is seen by reads on other threads without locking.
     */
    private volatile int interval = 1;

    /**
     * Not set by the constructor, so it is null after construction until some method assigns it;
     * users of access$9700 may therefore receive null.
     */
    private PeriodicTimer timer;

    static {
        System.loadLibrary("alicomphonenumberauthsdk-log-online-release_alijtca_plus");
    }

    static TrackDatabase access$9600(TrackUploader trackUploader) {
        return trackUploader.trackStore;
    }

    static PeriodicTimer access$9700(TrackUploader trackUploader) {
        return trackUploader.timer;
    }

    /**
     * As in LogUploader, one TrackDatabase object serves as both the base class's recordStore and
     * trackStore.
     */
    public TrackUploader(Context context, TrackDatabase trackDatabase, VideoPrivateShowListener<TrackRecord> videoPrivateShowListener, SerialExecutor serialExecutor) {
        super(context, videoPrivateShowListener, trackDatabase, serialExecutor);
        this.trackStore = trackDatabase;
    }

    private native void g();

    public native void a();

    public native void a(int i);

    public native void b();

    public native void c();

    @Override
    protected native void a(List<TrackRecord> list);
}
