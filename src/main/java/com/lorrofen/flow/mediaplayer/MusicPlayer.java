/*
 * Plays one audio slice at a time on a single MediaPlayer and updates the shared playing flag in
 * MusicServiceHelper. play toggles: asking again for the slice in progress stops it, while a new
 * slice is recorded in currentSlice before its URL is looked up, and PlayCallback then loads the
 * URL only if currentSlice still names that slice.
 */
package com.lorrofen.flow.mediaplayer;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.text.TextUtils;

import com.lorrofen.flow.data.model.type.OssFileServerType;
import com.lorrofen.flow.oss.OssManager;

/**
 * Wraps one MediaPlayer; the player and currentSlice fields are package-visible so the focus,
 * prepare and callback listeners can reach them.
 */
class MusicPlayer {

    MediaPlayer player;
    private final AudioManager audioManager;
    private final AudioManager.OnAudioFocusChangeListener focusListener;

    String currentSlice;

    MusicPlayer(Context context) {
        this.focusListener = AudioFocusListener.create(this);
        if (player == null) {
            player = new MediaPlayer();
        }
        player.reset();
        player.setVolume(1.0f, 1.0f);

        audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
    }

    void play(String musicSlice, OssFileServerType ossFileServerType) {
        if (player != null) {
            // Playback only proceeds when transient, duck-allowed focus is granted; a refused
            // request leaves the player and currentSlice untouched.
            int code = audioManager.requestAudioFocus(focusListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT_MAY_DUCK);
            if (code == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
                if(!TextUtils.isEmpty(currentSlice) && currentSlice.equals(musicSlice)) {
                    //正在播放该音乐，则停止当前音乐
                    player.reset();
                    currentSlice = null;
                    MusicServiceHelper.setPlaying(false);
                } else {
                    // Set before the asynchronous lookup: after play("A") then play("B"), the
                    // callback for A sees currentSlice "B" and drops its URL.
                    currentSlice = musicSlice;
                    OssManager.getPrivateUrl(ossFileServerType, musicSlice, PlayCallback.create(this, musicSlice));
                }
            }
        }
    }

    void pause() {
        if (player != null && player.isPlaying()) {
            player.pause();
            MusicServiceHelper.setPlaying(false);
        }
    }

    void resume() {
        if (player != null) {
            player.start();
            MusicServiceHelper.setPlaying(true);
        }
    }

    void release() {
        if (player != null) {
            currentSlice = null;
            audioManager.abandonAudioFocus(focusListener);
            player.release();
            MusicServiceHelper.setPlaying(false);
            // Nulling the player turns later play, pause and resume calls into no-ops.
            player = null;
        }
    }
}
