/*
 * Callback contract for reporting video merge timestamps and progress.
 */
package com.baidu.ugc.record;

public interface OnVideoMergeProgressListener {
    void onPtsTime(long time);
    void onUpdateProgress(int progress);
    void onUpdateProgressFinished();
}
