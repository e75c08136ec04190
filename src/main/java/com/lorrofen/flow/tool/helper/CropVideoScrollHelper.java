/*
 * Ties horizontal RecyclerView scrolling to video playback. Each horizontal scroll delta is
 * converted to a time offset, and the player seeks by that amount from its current position.
 * Playback resumes once scrolling comes to rest. The inner listener reads both collaborators from
 * its enclosing helper, so it only exists alongside a helper instance.
 */
package com.lorrofen.flow.tool.helper;

import android.support.v7.widget.RecyclerView;

import com.lorrofen.flow.listener.PlaybackController;
import com.lorrofen.flow.listener.ScrollOffsetConverter;

public final class CropVideoScrollHelper {
    final ScrollOffsetConverter offsetConverter;
    final PlaybackController playbackController;

    public CropVideoScrollHelper(ScrollOffsetConverter offsetConverter, PlaybackController playbackController) {
        this.offsetConverter = offsetConverter;
        this.playbackController = playbackController;
    }

    public final class CropVideoOnScrollListener extends RecyclerView.OnScrollListener {
        private CropVideoOnScrollListener() {
        }

        @Override
        public final void onScrolled(RecyclerView view, int dx, int dy) {
            super.onScrolled(view, dx, dy);
            // Events with a dx of 0, such as vertical-only scrolls, cause no seek.
            if (dx != 0) {
                long offsetTimeMs = offsetConverter.convert(dx);
                // The seek is relative. For example, a position of 5000 ms plus a converted offset
                // of -200 ms seeks to 4800 ms, with the sign taken from the converter.
                long newPosition = playbackController.getPosition() + offsetTimeMs;
                playbackController.seekTo(newPosition);
            }
        }

        @Override
        public final void onScrollStateChanged(RecyclerView view, int scrollState) {
            super.onScrollStateChanged(view, scrollState);
            if (scrollState == RecyclerView.SCROLL_STATE_IDLE) {
                playbackController.resume();
            }
        }
    }
}
