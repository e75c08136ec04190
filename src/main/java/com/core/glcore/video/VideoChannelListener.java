package com.core.glcore.video;

import android.view.SurfaceView;

/**
 * Callback fired when a video channel, keyed by a long id, gets a view or is removed.
 */
public interface VideoChannelListener {
    public void onVideoChannelAdded(long channel,SurfaceView videoView, int width, int height);
    public void onVideoChannelRemove(long channel,int width);
}
