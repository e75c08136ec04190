/*
 * Callbacks a video processing job reports: start, progress, output file name, failure.
 */
package com.renrara.mcamera.videoprocess;

public interface VideoProcessListener {
    void onStart();

    void onProcessProgress(float progress);

    void onProcessFinish(String outputFileName);

    void onFail(Exception e);
}
