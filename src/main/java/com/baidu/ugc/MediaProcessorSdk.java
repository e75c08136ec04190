package com.baidu.ugc;

import android.content.Context;

import java.util.List;
import java.util.Map;

/**
 * The media SDK's shared state: the application context its helpers read files through, and the
 * optional reporter of its performance and error events.
 */
public class MediaProcessorSdk {

    private static final MediaProcessorSdk INSTANCE = new MediaProcessorSdk();

    private Context context;
    private UgcSdkReportCallback ugcSdkReportCallback;

    public static MediaProcessorSdk getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        this.context = context.getApplicationContext();
    }

    /** Null until init is called. */
    public Context getContext() {
        return context;
    }

    /** Null while no reporter is registered; the callers then skip their reports. */
    public UgcSdkReportCallback getUgcSdkReportCallback() {
        return ugcSdkReportCallback;
    }

    public void setUgcSdkReportCallback(UgcSdkReportCallback ugcSdkReportCallback) {
        this.ugcSdkReportCallback = ugcSdkReportCallback;
    }

    public interface UgcSdkReportCallback {
        void doOtherKeyReport(String key, String type, String source, String page, String ext,
                              String value, String errorCode, String errorMessage,
                              List<Map.Entry<String, String>> extData);
    }
}
