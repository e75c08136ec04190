/*
 * Shared base for uploaders of one record type. It holds the context, a VideoPrivateShowListener
 * typed on the record, a RecordStore bound to a BaseDatabase of that type and a SerialExecutor. It
 * also registers the ConfigManager singleton in serviceMap under its class. Subclasses implement
 * the abstract a(List<T>), and the other operations are native.
 */
package com.mobile.auth.upload;

import android.content.Context;

import com.mobile.auth.model.BaseRecord;
import com.mobile.auth.model.SdkConfig;
import com.mobile.auth.storage.RecordStore;
import com.mobile.auth.database.BaseDatabase;
import com.mobile.auth.thread.SerialExecutor;
import com.mobile.auth.upload.config.ConfigManager;
import com.mobile.auth.upload.config.ManagerService;
import com.mobile.auth.upload.config.UploadStore;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * base uploader for records
 */
public abstract class BaseUploader<T extends BaseRecord> {
    protected Context context;

    protected VideoPrivateShowListener<T> database;

    protected RecordStore<T, ? extends BaseDatabase<T>> recordStore;

    private boolean running;

    /**
     * Maps a service class to its instance so that it can be looked up by class; the constructor
     * adds ConfigManager.
     */
    protected Map<Class, ManagerService> serviceMap = new HashMap<>();

    protected SerialExecutor config;

    private UploadStore store;

    /**
     * A private monitor separate from the uploader object, so code that synchronizes on the
     * uploader itself does not contend with it.
     */
    private Object lock = new Object();

    static {
        System.loadLibrary("alicomphonenumberauthsdk-log-online-release_alijtca_plus");
    }

    /**
     * Sets running and returns the same value, so a caller can assign and test it in one step.
     */
    static boolean access$9600(BaseUploader baseUploader, boolean running) {
        baseUploader.running = running;
        return running;
    }

    public BaseUploader(Context context2, VideoPrivateShowListener<T> videoPrivateShowListener, RecordStore<T, ? extends BaseDatabase<T>> recordStore2, SerialExecutor serialExecutor) {
        this.context = context2;
        this.database = videoPrivateShowListener;
        this.recordStore = recordStore2;
        this.config = serialExecutor;
        // Every uploader gets the same ConfigManager, because getInstance returns the singleton;
        // only the first context ever passed to it is kept.
        this.serviceMap.put(ConfigManager.class, ConfigManager.getInstance(this.context));
    }

    public native boolean e();

    protected native boolean b(List<T> list);

    protected abstract void a(List<T> list);

    public native void a(boolean z);

    public native void d();

    public native void f();

    public native void a(SdkConfig sdkConfig);
}
