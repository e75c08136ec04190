/*
 * Starts playback once asynchronous preparation of the loaded URL finishes, then marks the shared
 * playing flag true; PlayCallback attaches a new instance before each prepareAsync.
 */
package com.lorrofen.flow.mediaplayer;

import android.media.MediaPlayer;

final class PreparedListener implements MediaPlayer.OnPreparedListener {

    private final MusicPlayer musicPlayer;

    private PreparedListener(MusicPlayer musicPlayer) {
        this.musicPlayer = musicPlayer;
    }

    public static MediaPlayer.OnPreparedListener create(MusicPlayer musicPlayer) {
        return new PreparedListener(musicPlayer);
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        musicPlayer.player.start();
        MusicServiceHelper.setPlaying(true);
    }
}
