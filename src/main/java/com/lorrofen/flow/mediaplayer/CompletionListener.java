/*
 * Announces the end of a track: one stateless shared listener is attached to the player and posts
 * a COMPLETE PlayMusicStateEvent on the default EventBus when playback finishes.
 */
package com.lorrofen.flow.mediaplayer;

import android.media.MediaPlayer;

import com.lorrofen.flow.data.event.PlayMusicStateEvent;

import de.greenrobot.event.EventBus;

final class CompletionListener implements MediaPlayer.OnCompletionListener {

    private static final CompletionListener INSTANCE = new CompletionListener();

    private CompletionListener() {

    }

    public static MediaPlayer.OnCompletionListener getInstance() {
        return INSTANCE;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        EventBus.getDefault().post(new PlayMusicStateEvent(PlayMusicStateEvent.State.COMPLETE));
    }
}
