/*
 * Stops playback when audio focus moves away: on any focus change other than a full gain, the
 * shared MediaPlayer of the given MusicPlayer is reset.
 */
package com.lorrofen.flow.mediaplayer;

import android.media.AudioManager;

final class AudioFocusListener implements AudioManager.OnAudioFocusChangeListener {

    private final MusicPlayer musicPlayer;

    private AudioFocusListener(MusicPlayer musicPlayer) {
        this.musicPlayer = musicPlayer;
    }

    public static AudioManager.OnAudioFocusChangeListener create(MusicPlayer musicPlayer) {
        return new AudioFocusListener(musicPlayer);
    }
    @Override
    public void onAudioFocusChange(int focusChange) {
        if(focusChange != AudioManager.AUDIOFOCUS_GAIN) {
            // The player field is null after MusicPlayer.release, so late focus callbacks do
            // nothing.
            if(musicPlayer.player != null) {
                musicPlayer.player.reset();
            }
        }
    }

}
