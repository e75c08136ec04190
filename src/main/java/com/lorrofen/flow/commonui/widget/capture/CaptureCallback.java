/*
 * Playback controls that a capture widget can call on its host, plus the touch area rect.
 */
package com.lorrofen.flow.commonui.widget.capture;

import android.graphics.Rect;

public interface CaptureCallback {
    void seekTo(long position);

    void setDisplayMode(int displayMode);

    void stop();

    void pause();

    void resume();

    Rect getTouchRect();
}
