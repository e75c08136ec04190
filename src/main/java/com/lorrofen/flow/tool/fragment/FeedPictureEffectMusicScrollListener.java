/*
 * Turns horizontal scrolling of the full music wave list into a start-point scale for the
 * fragment, and seeks the effect player once scrolling stops. onScrolled accumulates pixel
 * movement in musicBeatHelper and converts each step of at least 4dp into a position change. It
 * reports position / 10 to the helper's scale listener and to fragment.currentScale, and
 * onScrollStateChanged reads that value when scrolling goes idle.
 */
package com.lorrofen.flow.tool.fragment;

import android.support.v7.widget.RecyclerView;

import com.lorrofen.flow.common.AppContextHolder;
import com.lorrofen.flow.common.NumberUtils;
import com.lorrofen.flow.common.ThreadUtils;
import com.lorrofen.flow.common.ViewUtils;
import com.lorrofen.flow.filterutils.EffectPlayer;
import com.lorrofen.flow.listener.ChangeListener;
import com.lorrofen.flow.tool.helper.MusicScaleHelper;

final class FeedPictureEffectMusicScrollListener extends RecyclerView.OnScrollListener {
    final FeedPictureEffectFragment fragment;

    FeedPictureEffectMusicScrollListener(final FeedPictureEffectFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onScrolled(final RecyclerView recyclerView, final int dx, final int dy) {
        // The helper is set in setupMusicWave, which adds this listener only after creating it.
        final MusicScaleHelper musicBeatHelper = fragment.musicBeatHelper;
        final ChangeListener<Double> changeListener = (currentScale) -> fragment.currentScale = currentScale;
        if (dx != 0) {
            musicBeatHelper.scrollOffset += dx;
            // Moves under 4dp stay in scrollOffset and keep accumulating across calls.
            if (Math.abs(ViewUtils.pxToDp(AppContextHolder.getContext(), musicBeatHelper.scrollOffset)) < 4.0f) {
                return;
            }
            // Every 4dp is one position unit and ten units make one scale unit. With position 120
            // and 12dp scrolled, delta is 3, so the position becomes 123 and the reported scale is
            // 12.3.
            final float delta = ViewUtils.pxToDp(AppContextHolder.getContext(), musicBeatHelper.scrollOffset) / 4.0f;
            // Invalid or negative results clamp to zero; fragment.currentScale is set to zero
            // in that case.
            if (NumberUtils.isInvalid(musicBeatHelper.currentPosition + delta) || musicBeatHelper.currentPosition + delta < 0.0) {
                musicBeatHelper.scaleListener.onChanged((double) 0);
                changeListener.onChanged((double) 0);
                musicBeatHelper.currentPosition = 0.0;
            } else {
                final double scale = (musicBeatHelper.currentPosition + delta) / 10.0;
                musicBeatHelper.scaleListener.onChanged(scale);
                changeListener.onChanged(scale);
                musicBeatHelper.currentPosition += delta;
            }
            // The whole offset is used up in either branch, since delta keeps its fraction and
            // nothing is left over.
            musicBeatHelper.scrollOffset = 0;
        }
    }

    @Override
    public final void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            if (fragment.effectPlayer == null) {
                fragment.effectPlayer = new EffectPlayer(AppContextHolder.getContext());
            }
            // The player is created here if it is null, and the seek then runs off the main thread
            // at currentScale * 1000, so 12.3 becomes 12300.
            ThreadUtils.runInBackground(() -> {
                fragment.effectPlayer.seekTo((int) (fragment.currentScale * 1000.0));
            });
        }
    }
}
