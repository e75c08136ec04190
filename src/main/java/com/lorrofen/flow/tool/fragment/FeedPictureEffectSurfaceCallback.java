/*
 * Ties the effect player's lifetime to the preview surface: the player is built once the new
 * surface reports its size and is released when the surface goes away.
 */
package com.lorrofen.flow.tool.fragment;

import android.view.SurfaceHolder;

import com.lorrofen.flow.data.model.common.ItemMusicInfoDataEntity;

final class FeedPictureEffectSurfaceCallback implements SurfaceHolder.Callback {
    final FeedPictureEffectFragment fragment;
    final ItemMusicInfoDataEntity itemMusicInfo;

    FeedPictureEffectSurfaceCallback(final FeedPictureEffectFragment fragment, final ItemMusicInfoDataEntity itemMusicInfo) {
        this.fragment = fragment;
        this.itemMusicInfo = itemMusicInfo;
    }

    @Override
    public final void surfaceCreated(final SurfaceHolder surfaceHolder) {
        // Only marks the surface as ready; building the player waits for surfaceChanged, which
        // brings the size.
        fragment.surfaceReady = true;
    }

    @Override
    public final void surfaceChanged(final SurfaceHolder surfaceHolder, final int format, final int width, final int height) {
        // The flag is cleared before building, so later size changes of the same surface do not
        // create a second player.
        if (fragment.surfaceReady) {
            fragment.surfaceReady = false;
            FeedPictureEffectFragment.createEffectPlayer(fragment, surfaceHolder, itemMusicInfo);
        }
    }

    @Override
    public final void surfaceDestroyed(final SurfaceHolder surfaceHolder) {
        // After this the fragment's effectPlayer stays null until the next surface is created and
        // changed, or until the music scroll listener creates one.
        FeedPictureEffectFragment.releaseEffectPlayer(fragment);
    }
}
