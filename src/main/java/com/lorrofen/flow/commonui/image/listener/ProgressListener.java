/*
 * Receives download progress as a completion flag, whole percent and byte counts.
 */
package com.lorrofen.flow.commonui.image.listener;

public interface ProgressListener {

    void onProgress(boolean isComplete, int percentage, long bytesRead, long totalBytes);

}
